/*
 * Request-scoped form backing for adding a phone line: JSF fills the six string fields from the
 * page, then addPhoneLine hands them to the injected management service and turns its boolean
 * answer, or any exception, into one global page message.
 */
package belvaDex;

import javax.enterprise.context.RequestScoped;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.inject.Inject;
import javax.inject.Named;

import rendaDex.IManagementBusiness;

@Named("phoneline")
@RequestScoped
public class AddPhoneLineBean {

	/**
	 * Injected by the container; each request gets a fresh bean, so field values do not carry over
	 * between submissions.
	 */
	@Inject
	private IManagementBusiness management;

	private String number;
	private String ICC;
	private String PIN;
	private String PUK;
	private String company;
	private String holder;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getICC() {
		return ICC;
	}

	public void setICC(String ICC) {
		this.ICC = ICC;
	}

	public String getPIN() {
		return PIN;
	}

	public void setPIN(String PIN) {
		this.PIN = PIN;
	}

	public String getPUK() {
		return PUK;
	}

	public void setPUK(String PUK) {
		this.PUK = PUK;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getHolder() {
		return holder;
	}

	public void setHolder(String holder) {
		this.holder = holder;
	}

	public void addPhoneLine() {
		try {
			// A false answer and a thrown exception give different error texts; FleetIT expects a
			// repeated ICC to yield the false-branch text.
			if (management.addPhoneLine(number, ICC, PIN, PUK, company, holder)) {
				StringBuilder message = new StringBuilder("Sucess: phone line ").append(number).append(" added");
				FacesContext fc = FacesContext.getCurrentInstance();
				// A null client id makes the message global, and this two-argument constructor
				// leaves the severity at info.
				fc.addMessage(null, new FacesMessage(message.toString(), null));
			} else {
				FacesContext fc = FacesContext.getCurrentInstance();
				fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error creating phone line", null));
			}
		} catch (Exception e) {
			FacesContext fc = FacesContext.getCurrentInstance();
			fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while adding phone line", null));
		}
	}
}
