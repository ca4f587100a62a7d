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

import velveDor.PhoneLineJPA;

/**
 * Session-scoped backing bean for the phone lines view; the list and the selected number live for
 * the whole user session.
 */
@Named(value = "phonelines")
@SessionScoped
public class ListPhoneLinesBean implements Serializable{
    
    /**
     * Class constructor
     */
    public ListPhoneLinesBean() {
        
    }
    
    /*
    CLASS ATTRIBUTES
    */
    
    private static final long serialVersionUID = -1795791351976476365L;
    @Inject
    private IManagementBusiness management;
    /**
     * The same list instance is cleared and refilled in place, so a view holding this reference
     * sees the new rows.
     */
    private Collection<PhoneLineJPA> phoneLinesCollection = new ArrayList<>();
    private String number;
    
    /*
    GETTERS & SETTERS
    */
    
    public Collection<PhoneLineJPA> getPhoneLinesCollection() {
        return phoneLinesCollection;
    }

    public void setPhoneLinesCollection(Collection<PhoneLineJPA> phoneLinesCollection) {
        this.phoneLinesCollection = phoneLinesCollection;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
    
    /*
    METHODS
    */
    
    public void getPhoneLinesList() {
        try {
            //Clears the collection and populates it again with data from the database
            phoneLinesCollection.clear();
            // If the lookup throws, the list is left empty because the clear already ran.
            phoneLinesCollection.addAll(management.getPhoneLines());
        }
        catch(Exception e) {
            e.printStackTrace();
            FacesContext fc = FacesContext.getCurrentInstance();
            fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while getting phone lines", null));
            FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
        }
        
        //Redirect to 'phonelines.xhtml' view
        try {
            // The redirect runs even when loading failed, so the view then shows an empty table.
            FacesContext.getCurrentInstance().getExternalContext().redirect("phonelines.xhtml");
        }   
        catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public void deletePhoneLine() {
        
        try {
            
            // The number is whatever the view set last; it is not checked for null or blank here.
            if(management.deletePhoneLine(number)) {
                
                //If the phone line is deleted it shows the positive message
                FacesContext fc = FacesContext.getCurrentInstance();
                // Summary and detail are both set; the severity defaults to info.
                fc.addMessage(null, new FacesMessage("Sucess", "Phone line deleted"));
                
                //Message kept in Flash scope
                FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
            }
            else {
                
                //If the phone line is not deleted it shows the error message
                FacesContext fc = FacesContext.getCurrentInstance();
                fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while deleting phoneline", null));
                
                //Message kept in Flash scope
                FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
            }
        }
        catch(Exception e) {
            //If an error occurred while deleting, it shows the error message
            FacesContext fc = FacesContext.getCurrentInstance();
            fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while deleting phoneline", null));
            
            //Message kept in Flash scope
            FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
        }
        
        //Updates the information
        this.getPhoneLinesList();
    }
}
