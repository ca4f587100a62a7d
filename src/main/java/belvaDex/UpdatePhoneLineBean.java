/*
 * Session-scoped JSF backing bean for editing one phone line. A caller first sets phoneLine, then
 * calls showPhoneLineData, which copies the line's fields into editable properties, builds the
 * list of device ids the view may offer, and redirects to the edit page. The view binds to those
 * properties. updatePhoneLine sends them to the management service, queues a success or error
 * message kept in the flash, then calls the phone line list bean. Because the bean lives for the
 * whole session, its two device collections are reused across edits.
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
import velveDor.PhoneLineJPA;

@Named("updatephoneline")
@SessionScoped
public class UpdatePhoneLineBean implements Serializable {
	private static final long serialVersionUID = -21596011821706187L;

	@Inject
	private IManagementBusiness management;
	
	@Inject
	private ListPhoneLinesBean listPhoneLinesBean;
	
	
	
	/**
	 * The line being edited. showPhoneLineData reads it before its try block with no null check,
	 * so it must be set before that method runs.
	 */
	private PhoneLineJPA phoneLine;

	private String number;
	
	private String ICC;
  
	private String PIN;
  
	private String PUK;
  
	private String company;
  
	private String holder;
  
	private Integer deviceId;
  
	private Collection<DeviceJPA> devicesCollection = new ArrayList<DeviceJPA>();
  
	private Collection<Integer> devicesIdCollection = new ArrayList<Integer>();


	
	public PhoneLineJPA getPhoneLine() {
		return phoneLine;
	}


	public void setPhoneLine(PhoneLineJPA phoneLine) {
		this.phoneLine = phoneLine;
	}


	public String getNumber() {
		return number;
	}


	public void setNumber(String number) {
		this.number = number;
	}


	public String getICC() {
		return ICC;
	}


	public void setICC(String iCC) {
		ICC = iCC;
	}


	public String getPIN() {
		return PIN;
	}


	public void setPIN(String pIN) {
		PIN = pIN;
	}


	public String getPUK() {
		return PUK;
	}


	public void setPUK(String pUK) {
		PUK = pUK;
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


	public Integer getDeviceId() {
		return deviceId;
	}


	public void setDeviceId(Integer deviceId) {
		this.deviceId = deviceId;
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
	


	public String showPhoneLineData() {
		
		this.number = phoneLine.getPhoneNumber();
		this.ICC = phoneLine.getICC();
		this.PIN = phoneLine.getPIN();
		this.PUK = phoneLine.getPUK();
		this.company = phoneLine.getCompany();
		this.holder = phoneLine.getHolder();
		
		// Reset first so a line with no device does not keep the id from the line shown before. A
		// null id also makes the filter below offer only devices with no phone line.
		this.deviceId = null;
		if (phoneLine.getDevice() != null) {
			this.deviceId = phoneLine.getDevice().getId();
		}
		
		try {
		    
			// Clearing is needed because the session bean keeps these lists between edits; without
			// it, devices from earlier loads would pile up on each call.
			this.devicesCollection.clear();
			this.devicesIdCollection.clear(); 

	    	// Add the devices to the list of the view
	    	this.devicesCollection.addAll(this.management.getDevices());
	    	// Devices with no phone line are offered, and the device already attached to this line.
	    	for (DeviceJPA dev : devicesCollection) {

	    		// Add the ids of the devices that have no phone line assigned, and this line's device
	    		if ( dev.getPhoneLine() == null || dev.getId().equals(this.deviceId)) {

		    		// For example, with device 1 having no line, device 2 on another line and
		    		// device 3 on this line (deviceId 3), the ids kept are 1 and 3.
		    		this.devicesIdCollection.add(dev.getId());	        		   		 

	    		}
    		 
	    	}
    		
		}
		catch (Exception e) {
		    // Any failure from the service or the loop ends up here; the method still returns the
		    // redirect, with the lists holding whatever was added before the failure.
		    FacesContext fc = FacesContext.getCurrentInstance();
		    fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while getting phone line data", null));
		}
		return "updatephoneline.xhtml?faces-redirect=true";
	}
	
	public void updatePhoneLine() {	
		try {
			// deviceId is null when the line has no device and none was picked in the view.
			boolean result = this.management.updatePhoneLine(this.number, this.ICC, this.PIN, this.PUK, this.company, this.holder, this.deviceId);
			if (result) {
			    FacesContext fc = FacesContext.getCurrentInstance();
			    fc.addMessage(null, new FacesMessage("Sucess","Phone line updated"));
		        // Keeping flash messages lets them outlive a redirect into the next request.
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
    	// Reached on every outcome (success, false result or exception) after the matching message
    	// is queued.
    	listPhoneLinesBean.getPhoneLinesList();		

		
	}
}
