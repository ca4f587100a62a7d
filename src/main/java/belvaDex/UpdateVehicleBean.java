/*
 * Session-scoped JSF backing bean for editing one vehicle. A caller sets vehicle, then calls
 * showVehicleData, which copies the vehicle's fields into editable properties, loads all missions
 * and devices from the management service, derives the id lists the view offers, and redirects to
 * the edit page. updateVehicle passes the edited properties back to the service, queues a message
 * kept in the flash, and then calls the vehicle list bean. The four collections are session state
 * reused on every load, so each load clears them before filling them.
 */
package belvaDex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import javax.enterprise.context.SessionScoped;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.inject.Inject;
import javax.inject.Named;

import rendaDex.IManagementBusiness;

import velveDor.DeviceJPA;
import velveDor.MissionJPA;
import velveDor.VehicleJPA;

@Named("updatevehicle")
@SessionScoped
public class UpdateVehicleBean implements Serializable {
	private static final long serialVersionUID = 7427275019249783336L;


	@Inject
	private IManagementBusiness management;
	
	@Inject
	private ListVehiclesBean listVehiclesBean;
	
	
	/**
	 * The vehicle being edited. showVehicleData dereferences it outside its try block, so it must
	 * be set before that method is called.
	 */
	private VehicleJPA vehicle;
	
	private String plate;
  
	private String brand;
  
	private String model;
  
	private String color;
  
	/**
	 * Selected mission id as a string. It is an empty string, not null, when the vehicle has no
	 * mission.
	 */
	private String missionId;
  
	private Integer deviceID;
  
	private Collection<MissionJPA> missionsCollection = new ArrayList<MissionJPA>();
  
	/**
	 * Every mission id is offered with no filtering, unlike the device ids, which are limited to
	 * free devices plus the vehicle's own.
	 */
	private Collection<String> missionsIdCollection = new ArrayList<String>();
  
	private Collection<DeviceJPA> devicesCollection = new ArrayList<DeviceJPA>();
  
	private Collection<Integer> devicesIdCollection = new ArrayList<Integer>();

	
	
	public VehicleJPA getVehicle() {
		return vehicle;
	}


	public void setVehicle(VehicleJPA vehicle) {
		this.vehicle = vehicle;
	}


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


	public String getMissionId() {
		return missionId;
	}


	public void setMissionId(String missionId) {
		this.missionId = missionId;
	}


	public Integer getDeviceID() {
		return deviceID;
	}


	public void setDeviceID(Integer deviceID) {
		this.deviceID = deviceID;
	}


	public Collection<MissionJPA> getMissionsCollection() {
		return missionsCollection;
	}


	public void setMissionsCollection(Collection<MissionJPA> missionsCollection) {
		this.missionsCollection = missionsCollection;
	}


	public Collection<String> getMissionsIdCollection() {
		return missionsIdCollection;
	}


	public void setMissionsIdCollection(Collection<String> missionsIdCollection) {
		this.missionsIdCollection = missionsIdCollection;
	}


	public Collection<DeviceJPA> getDevicesCollection() {
		return devicesCollection;
	}


	public void setDevicesCollection(Collection<DeviceJPA> devicesCollection) {
		this.devicesCollection = devicesCollection;
	}


	public Collection<Integer> getDevicesIdCollection() {
		return devicesIdCollection;
	}


	public void setDevicesIdCollection(Collection<Integer> devicesIdCollection) {
		this.devicesIdCollection = devicesIdCollection;
	}
	


	public String showVehicleData() {
		
		
		this.plate = vehicle.getPlate();
		this.brand = vehicle.getBrand();
		this.model=vehicle.getModel();
		this.color=vehicle.getColor();
		
		// Reset to empty so a vehicle without a mission does not keep the id of the vehicle shown
		// before.
		this.missionId = "";
		if (vehicle.getMission() != null) {
			this.missionId=vehicle.getMission().getId();
		}
		
		// A null device id also means the device filter below matches only devices with no
		// vehicle.
		this.deviceID = null;
		if (vehicle.getDevice() != null) {
			this.deviceID=vehicle.getDevice().getId();
		}
		
		
		try {
		    
			// All four lists are cleared first; otherwise entries from earlier loads in the same
			// session would be duplicated.
			this.missionsCollection.clear();
			this.missionsIdCollection.clear();
			this.devicesCollection.clear();
			this.devicesIdCollection.clear(); 

	    	// Add the devices and the missions to the list of the view
	    	this.missionsCollection.addAll(this.management.getMissions());
	    	this.devicesCollection.addAll(this.management.getDevices());
	    	
	    	// Mission ids are copied in the order the service returned the missions.
	    	for (MissionJPA miss : missionsCollection) {
	    		
	    		this.missionsIdCollection.add(miss.getId());
	    		
	    	}
	    	
	    	// Devices with no vehicle are offered, and the device this vehicle already holds.
	    	for (DeviceJPA dev : devicesCollection) {

	    		// Add the ids of the devices that have no vehicle assigned, and this vehicle's device
	    		if ( dev.getVehicle() == null || dev.getId().equals(this.deviceID)) {

		    		// For example, with device 4 having no vehicle, device 5 in another vehicle
		    		// and device 6 in this one (deviceID 6), the ids kept are 4 and 6.
		    		this.devicesIdCollection.add(dev.getId());	        		   		 

	    		}
    		 
	    	}
    		
		}
		catch (Exception e) {
		    // A failure while loading leaves the lists partly filled, but the redirect below is
		    // still returned.
		    FacesContext fc = FacesContext.getCurrentInstance();
		    fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while getting vehicle data", null));
		}
		return "updatevehicle.xhtml?faces-redirect=true";
	}
	
	public void updateVehicle() {		
		try {
			// missionId may be an empty string and deviceID may be null when nothing is assigned.
			boolean result = this.management.updateVehicle(this.plate, this.brand, this.model, this.color, this.missionId, this.deviceID);
			if (result) {
			    FacesContext fc = FacesContext.getCurrentInstance();
			    fc.addMessage(null, new FacesMessage("Sucess","Vehicle updated"));
		        // Keeping flash messages lets them survive a redirect into the next request.
		        FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);


			}
			else { 
			    FacesContext fc = FacesContext.getCurrentInstance();
			    fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error to update ", null));
		        FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);


			}
		} catch (Exception e) {
			FacesContext fc = FacesContext.getCurrentInstance();
			fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error to update ", null));
	        FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);

		}
    	// Called after every outcome, including a false result or an exception.
    	listVehiclesBean.getVehiclesList();		

		
	}

}
