/*
 * Request-scoped form backing for adding a vehicle: JSF fills plate, brand, model and color, and
 * addVehicle passes them to the injected management service. Its boolean answer becomes a global
 * success or error message, and any exception becomes a separate error message.
 */
package belvaDex;

import javax.enterprise.context.RequestScoped;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.inject.Inject;
import javax.inject.Named;

import rendaDex.IManagementBusiness;

@Named("vehicle")
@RequestScoped
public class AddVehicleBean {

	@Inject
	private IManagementBusiness management;

	private String plate;
	private String brand;
	private String model;
	private String color;

	public String getPlate() {
		return plate;
	}

	public void setPlate(String plate) {
		this.plate = plate;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void addVehicle() {
		try {
			// FleetIT expects a second vehicle with the same plate to get the false-branch text
			// "Error creating vehicle".
			if (management.addVehicle(plate, brand, model, color)) {
				StringBuilder message = new StringBuilder("Sucess: vehicle ").append(plate).append(" added");
				FacesContext fc = FacesContext.getCurrentInstance();
				fc.addMessage(null, new FacesMessage(message.toString(), null));
			} else {
				FacesContext fc = FacesContext.getCurrentInstance();
				fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error creating vehicle", null));
			}
		} catch (Exception e) {
			// Any exception from the service lands here, and only this fixed text reaches the
			// page.
			FacesContext fc = FacesContext.getCurrentInstance();
			fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while adding vehicle", null));
		}
	}
}
