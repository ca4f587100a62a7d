/*
 * Backs a request-scoped form that registers one device. After construction, init fills the two
 * option lists from the enum constants. The page then binds the chosen model, serial number,
 * firmware version and communication type. addDevice passes those four values to the management
 * service and reports the outcome as a global faces message. A new instance is made for each
 * request, so nothing entered survives between submissions.
 */
package belvaDex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.annotation.PostConstruct;
import javax.enterprise.context.RequestScoped;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.inject.Inject;
import javax.inject.Named;

import rendaDex.IManagementBusiness;

import velveDor.CommunicationType;
import velveDor.DeviceModel;

@Named("device")
@RequestScoped
public class AddDeviceBean {

	@Inject
	private IManagementBusiness management;

	private DeviceModel model;
	private String serialNumber;
	private String firmwareVersion;

	private CommunicationType communicationType;
	/**
	 * Choices offered for the communication type; these stay empty until init runs after
	 * injection.
	 */
	private Collection<CommunicationType> communicationsTypesCollection = new ArrayList<CommunicationType>();
	private Collection<DeviceModel> deviceModelCollection = new ArrayList<DeviceModel>();

	public DeviceModel getModel() {
		return model;
	}

	public void setModel(DeviceModel model) {
		this.model = model;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}

	public CommunicationType getCommunicationType() {
		return communicationType;
	}

	public void setCommunicationType(CommunicationType communicationType) {
		this.communicationType = communicationType;
	}

	public Collection<CommunicationType> getCommunicationsTypesCollection() {
		return communicationsTypesCollection;
	}

	public void setCommunicationsTypesCollection(Collection<CommunicationType> communicationsTypesCollection) {
		this.communicationsTypesCollection = communicationsTypesCollection;
	}

	public Collection<DeviceModel> getDeviceModelCollection() {
		return deviceModelCollection;
	}

	public void setDeviceModelCollection(Collection<DeviceModel> deviceModelCollection) {
		this.deviceModelCollection = deviceModelCollection;
	}

	@PostConstruct
	public void init() {
		// Copies every enum constant in declaration order; because the bean is request scoped,
		// this runs once per request and the lists never collect duplicates.
		communicationsTypesCollection.addAll(Arrays.asList(CommunicationType.values()));
		deviceModelCollection.addAll(Arrays.asList(DeviceModel.values()));
	}

	public void addDevice() {
		try {
			// A false return from the service and a thrown exception lead to different error
			// messages, so the page can tell a rejected device from a failure while adding.
			if (management.addDevice(model, serialNumber, firmwareVersion, communicationType)) {
				StringBuilder message = new StringBuilder("Sucess: \n device ").append(model).append(" ")
						.append(serialNumber).append(" added");
				FacesContext fc = FacesContext.getCurrentInstance();
				// A null client id makes the message global rather than tied to one input; with no
				// severity given it is shown as informational.
				fc.addMessage(null, new FacesMessage(message.toString(), null));
			} else {
				FacesContext fc = FacesContext.getCurrentInstance();
				fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error creating Jradia01", null));
			}
		} catch (Exception e) {
			FacesContext fc = FacesContext.getCurrentInstance();
			fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while adding Jradia", null));
		}
	}
}
