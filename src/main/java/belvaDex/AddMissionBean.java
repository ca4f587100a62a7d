/*
 * Backs a request-scoped form that creates a mission from an id, description, start date and end
 * date. addMission checks the date order only when an end date is given. It then calls the
 * management service and turns its boolean result, or any exception, into a global faces message.
 */
package belvaDex;

import java.util.Date;

import javax.enterprise.context.RequestScoped;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.inject.Inject;
import javax.inject.Named;

import rendaDex.IManagementBusiness;

@Named("mission")
@RequestScoped
public class AddMissionBean {

	@Inject
	private IManagementBusiness management;

	private String id;
	private String description;
	private Date startDate;
	private Date endDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void addMission() {

		try {
			// An open-ended mission with no end date skips the order check and goes straight to
			// the service.
			if (this.endDate != null) {
				// after is strict, so an end date equal to the start date is also refused; a null
				// start date here throws and ends in the catch message.
				if (endDate.after(startDate)) {
					if (management.addMission(id, description, startDate, endDate)) {
						StringBuilder message = new StringBuilder("Sucess: mission ").append(id).append(" ")
								.append(" added");
						FacesContext fc = FacesContext.getCurrentInstance();
						fc.addMessage(null, new FacesMessage(message.toString(), null));
					} else {
						FacesContext fc = FacesContext.getCurrentInstance();
						fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error creating mission",
								null));
					}
				} else {
					FacesContext fc = FacesContext.getCurrentInstance();
					fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "End date before start date",
							null));
				}
			} else {
				if (management.addMission(id, description, startDate, endDate)) {
					StringBuilder message = new StringBuilder("Sucess: mission: ").append(id).append(" ")
							.append(" added");
					FacesContext fc = FacesContext.getCurrentInstance();
					fc.addMessage(null, new FacesMessage(message.toString(), null));
				} else {
					FacesContext fc = FacesContext.getCurrentInstance();
					fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error creating mission", null));
				}
			}
		} catch (Exception e) {
			FacesContext fc = FacesContext.getCurrentInstance();
			// Unlike the other messages, this one passes the mission id as its detail text.
			fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while adding mission", this.id));
		}
	}
}
