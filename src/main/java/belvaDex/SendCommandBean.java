/*
 * Lets the user pick a device and queue a command for it through the command business layer. init
 * loads all devices and their ids; because the bean is request scoped, this happens on every
 * request, so the id list the view offers is rebuilt each time. send picks the command from the id
 * of the component that fired the action and reports the result as a faces message. A true return
 * gives a command-specific success message, while false, an exception or an unknown id all give
 * the same generic error. Messages are not kept in flash, so they appear only in the response to
 * that request.
 */
package belvaDex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import javax.annotation.PostConstruct;
import javax.enterprise.context.RequestScoped;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.inject.Inject;
import javax.inject.Named;

import rendaDex.ICommandBusiness;
import rendaDex.IManagementBusiness;

import velveDor.DeviceJPA;

/**
 * Class that sends commands to the tracking devices
 */
@Named(value = "command")
@RequestScoped
public class SendCommandBean implements Serializable {

    /**
     * Class constructor
     */
    public SendCommandBean() {
       
    }

    /*
    CLASS ATRIBUTES
    */
    
    private static final long serialVersionUID = -5259030279235943703L;
    
    //Injected managers
    //Business Manager
    @Inject
    private IManagementBusiness management;
    
    //Command Manager
    @Inject
    private ICommandBusiness commander;
    
    //Device data
    private Collection<DeviceJPA> devicesCollection = new ArrayList<>();
    /**
     * Ids copied from devicesCollection in the same order, filled once per request by init.
     */
    private Collection<Integer> devicesIdCollection = new ArrayList<>();
    /**
     * The selected device, set by the view before send runs; every command is sent for this id.
     */
    private Integer deviceId;

    
    /*
    GETTERS & SETTERS
    */
    
    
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

    public Integer getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }
    
    /*
    METHODS
    */
    
    @PostConstruct
    public void init() {
        
        //Loading the collections
        devicesCollection.addAll(management.getDevices());
        
        //Adding the elements id to an Integer collection
        for(DeviceJPA dev : devicesCollection) {
            
            // Relies on management already being injected, which @PostConstruct ensures; an empty
            // device list leaves both collections empty.
            devicesIdCollection.add(dev.getId());
        }
    }
    
    public void send(ActionEvent evt) {
        // The case labels match only when this full client id equals the bare label, so the firing
        // buttons need ids such as battery with no naming-container prefix.
        String actionId = evt.getComponent().getClientId();
        switch (actionId) {
            
            case "battery":
                try {
                    
                    // A false return and a thrown exception are handled alike, and both give the
                    // generic error.
                    if(commander.requestBatteyLevel(deviceId)) {
                        
                        
                        addSucessMessage("Sucess: battery request queued");
                        
                    }
                    else {
                        
                        addErrorMessage();
                    }
                }
                catch(Exception e) {
                    
                    addErrorMessage();
                }
                break;
                
                
            case "signal":
                try {
                    
                    if(commander.requestGsmSignal(deviceId)) {
                        
                        addSucessMessage("Sucess: GSM signal request queued");
                        
                    }
                    else {
                        
                        addErrorMessage();
                    }
                }
                catch(Exception e) {
                    
                    addErrorMessage();
                }
                break;
                
            case "start":
                try {
                    
                    if(commander.startSendPositions(deviceId)) {
                        
                        addSucessMessage("Sucess: sending request queued");
                        
                    }
                    else {
                        
                        addErrorMessage();
                    }
                }
                catch(Exception e) {
                    
                    addErrorMessage();
                }
                break;
                
            case "stop":
                try {
                    
                    if(commander.stopSendPositions(deviceId)) {
                        
                        addSucessMessage("Sucess: stop request queued");
                        
                    }
                    else {
                        
                        addErrorMessage();
                    }
                }
                catch(Exception e) {
                    
                    addErrorMessage();
                }
                break;
                
            case "status":
                try {
                    
                    if(commander.requestStatus(deviceId)) {
                        
                        addSucessMessage("Sucess: status request queued");
                        
                    }
                    else {
                        
                        addErrorMessage();
                    }
                }
                catch(Exception e) {
                    
                    addErrorMessage();
                }
                break;
                
            default:
                // Any other component id queues nothing and reports the generic error.
                addErrorMessage();
                break;
        }
    }
    
    
    //Adds the sucess message to the current context
    protected void addSucessMessage(String message) {
        
        FacesContext fc = FacesContext.getCurrentInstance();
        // A summary-only message gets INFO severity by default, and the null client id makes it a
        // global message.
        fc.addMessage(null, new FacesMessage(message));
    }
    
    //Adds the error message to the current context
    protected void addErrorMessage() {
        
        FacesContext fc = FacesContext.getCurrentInstance();
        // The error text is the same for every command, so it does not say which command failed or
        // why.
        fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error requesting", null));
    }
}
