package belvaDex;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import javax.enterprise.context.SessionScoped;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.inject.Inject;
import javax.inject.Named;

import rendaDex.IManagementBusiness;

import velveDor.VehicleJPA;

/**
 * Class that manages requests from the vehicles view
 */
@Named(value = "vehicles")
@SessionScoped
public class ListVehiclesBean implements Serializable {

    /**
     * Class constructor
     */
    public ListVehiclesBean() {
        
    }

    /*
    CLASS ATTRIBUTES
    */
    
    private static final long serialVersionUID = -5115094828867188765L;
    /**
     * Session-scoped bean, so the vehicle list and selected plate persist across requests.
     */
    @Inject
    private IManagementBusiness management;
    /**
     * Cleared and refilled in place rather than replaced, keeping the view's reference valid.
     */
    private Collection<VehicleJPA> vehicles = new ArrayList<>();
    private String plate;
    
    
    /*
    GETTERS & SETTERS
    */
    
    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }
    
    
    public Collection<VehicleJPA> getVehicles() {
        return vehicles;
    }

    public void setVehicles(Collection<VehicleJPA> vehicles) {
        this.vehicles = vehicles;
    }
    
    /*
    METHODS
    */
    
    public void getVehiclesList() {
        
        //Clears the collection and populates it again with data from the database
        try {
            vehicles.clear();
            // If the lookup throws, the list stays empty since it was cleared first.
            vehicles.addAll(management.getVehicles());
        }
        catch(Exception e) {
            e.printStackTrace();
            FacesContext fc = FacesContext.getCurrentInstance();
            fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while getting vehicles", null));
            FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
        }
        
        //Redirect to 'vehicles.xhtml' view
        try {
            // The redirect happens even after a failed load.
            FacesContext.getCurrentInstance().getExternalContext().redirect("vehicles.xhtml");
        }   
        catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public void deleteVehicle() {
        
        try {
            
            // The plate is used as set by the view, with no null or blank check.
            if(management.deleteVehicle(plate)) {
                
                //If the vehicle is deleted it shows the positive message
                FacesContext fc = FacesContext.getCurrentInstance();
                fc.addMessage(null, new FacesMessage("Sucess", "Vehicle deleted"));
                
                //Message kept in Flash scope
                FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
            }
            else {
                
                //If the vehicle is not deleted it shows the error message
                FacesContext fc = FacesContext.getCurrentInstance();
                fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while deleting vehicle", null));
                
                //Message kept in Flash scope
                FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
            }
        }
        catch(Exception e) {
            //If an error occurred while deleting, it shows the error message
            FacesContext fc = FacesContext.getCurrentInstance();
            fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while deleting vehicle", null));
            
            //Message kept in Flash scope
            FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
        }
        
        //Updates the information
        this.getVehiclesList();
    }
}
