/*
 * Holds the session's device list and handles deleting and inline editing of devices in a
 * PrimeFaces table. getDevicesList reloads the list from the management service and redirects to
 * the devices page. deleteDevice and onEdit call the service and then reload through
 * getDevicesList. The communication type chosen while editing a row lives in this bean rather than
 * on the row, and it is cleared after each edit attempt. Messages are kept in the flash so they
 * survive the redirect.
 */
package belvaDex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.annotation.PostConstruct;
import javax.enterprise.context.SessionScoped;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.inject.Inject;
import javax.inject.Named;

import rendaDex.IManagementBusiness;

import velveDor.CommunicationType;
import velveDor.DeviceJPA;

import org.primefaces.event.RowEditEvent;

@Named("devices")
@SessionScoped
public class ListDevicesBean implements Serializable {

	private static final long serialVersionUID = -164825335845644230L;
	@Inject
	private IManagementBusiness management;

	private Collection<DeviceJPA> devicesCollection = new ArrayList<DeviceJPA>();
	/**
	 * Options offered for the communication type, filled once in init when the session bean is
	 * created.
	 */
	private Collection<CommunicationType> communicationsTypesCollection = new ArrayList<CommunicationType>();
	/**
	 * Id read by deleteDevice; it must be set through its setter before that call.
	 */
	private Integer deviceId;
	private CommunicationType communicationType;

	public Collection<DeviceJPA> getDevicesCollection() {
		return devicesCollection;
	}

	public void setDevicesCollection(Collection<DeviceJPA> devicesCollection) {
		this.devicesCollection = devicesCollection;
	}

	public Integer getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(Integer deviceId) {
		this.deviceId = deviceId;
	}

	@PostConstruct
	public void init() {
		communicationsTypesCollection.addAll(Arrays.asList(CommunicationType.values()));
	}

	public void getDevicesList() {
		try {
			// The list lives for the whole session, so it is cleared before refilling to avoid
			// duplicate rows.
			devicesCollection.clear();
			devicesCollection.addAll(management.getDevices());
			FacesContext.getCurrentInstance().getExternalContext().redirect("devices.xhtml");
		} catch (Exception e) {
			FacesContext fc = FacesContext.getCurrentInstance();
			fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while getting devices", null));
			// If the service call fails after the clear, the list stays empty until the next
			// successful reload.
			FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
		}
	}

	public void deleteDevice() {
		try {
			if (management.deleteDevice(deviceId)) {

				FacesContext fc = FacesContext.getCurrentInstance();
				fc.addMessage(null, new FacesMessage("Sucess"));
				FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
				// Only a successful delete reloads the list; both error paths leave it as it was.
				getDevicesList();
			} else {
				FacesContext fc = FacesContext.getCurrentInstance();
				fc.addMessage(null,
						new FacesMessage(FacesMessage.SEVERITY_ERROR,
								new StringBuilder("Imposible to delete ").append(deviceId).toString(), null));
				FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
			}
		} catch (Exception e) {
			FacesContext fc = FacesContext.getCurrentInstance();
			fc.addMessage(null,
					new FacesMessage(FacesMessage.SEVERITY_ERROR,
							new StringBuilder("Imposible to delete ").append(deviceId).toString(), null));
			FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
		}

	}

	public Collection<CommunicationType> getCommunicationsTypesCollection() {
		return communicationsTypesCollection;
	}

	public void setCommunicationsTypesCollection(Collection<CommunicationType> communicationsTypesCollection) {
		this.communicationsTypesCollection = communicationsTypesCollection;
	}

	public CommunicationType getCommunicationType() {
		return communicationType;
	}

	public void setCommunicationType(CommunicationType communicationType) {
		this.communicationType = communicationType;
	}

	public void onEdit(RowEditEvent event) {

		DeviceJPA dev = (DeviceJPA) event.getObject();

		try {
			// Model, serial number and firmware come from the edited row, but the communication
			// type comes from this bean's field, so it must be set during the edit.
			if (management.updateDevice(dev.getId(), dev.getModel(), dev.getSerialNumber(), dev.getFirmwareVersion(),
					communicationType)) {
				FacesContext fc = FacesContext.getCurrentInstance();
				fc.addMessage(null, new FacesMessage("Sucess"));
				FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
			} else {
				FacesContext fc = FacesContext.getCurrentInstance();
				fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "error while updating", null));
				FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
			}
		} catch (Exception e) {
			FacesContext fc = FacesContext.getCurrentInstance();
			fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while updating", null));
			FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
		} finally {
			// Reset in finally so a value chosen for one row is never applied to the next edit,
			// whatever the outcome.
			communicationType = null;
		}
		// Runs after every edit, successful or not, so the table is refreshed from the service and
		// the flash keeps the message across the redirect.
		getDevicesList();
	}

	public String onCancel(RowEditEvent event) {
		FacesContext fc = FacesContext.getCurrentInstance();
		// Not kept in the flash, unlike the other messages, since no redirect follows.
		fc.addMessage(null, new FacesMessage("Action cancelled by user"));
		return null;
	}

}
