/*
 * Loads the device list returned by the command service so a page can show device status.
 * checkStatus fills the list and returns the navigation outcome for the status page, and it
 * returns that outcome even after an error.
 */
package belvaDex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import javax.enterprise.context.RequestScoped;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.inject.Inject;
import javax.inject.Named;

import rendaDex.ICommandBusiness;

import velveDor.DeviceJPA;

@Named("checkstatus")
@RequestScoped
public class CheckStatusBean implements Serializable {

	private static final long serialVersionUID = 879519691022486860L;

	@Inject
	private ICommandBusiness commander;

	private Collection<DeviceJPA> devicesCollection = new ArrayList<DeviceJPA>();

	public Collection<DeviceJPA> getDevicesCollection() {
		return devicesCollection;
	}

	public void setDevicesCollection(Collection<DeviceJPA> devicesCollection) {
		this.devicesCollection = devicesCollection;
	}

	public String checkStatus() {
		try {
			// No clear is needed: the bean is request scoped, so the list starts empty on each
			// request.
			devicesCollection.addAll(commander.checkStatus());
		} catch (Exception e) {
			FacesContext fc = FacesContext.getCurrentInstance();
			fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while getting devices status",
					null));
			// Keeping the flash messages lets the error survive navigation to the returned view.
			FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
		}
		return "checkstatus.xhtml";
	}
}
