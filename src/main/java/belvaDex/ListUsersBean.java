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

import velveDor.UserJPA;

import org.primefaces.event.RowEditEvent;

/**
 * Session-scoped backing bean for the users view, holding the loaded users and the selected user
 * id.
 */
@Named(value = "users")
@SessionScoped
public class ListUsersBean implements Serializable{
    
    /**
     * Class constructor
     */
    public ListUsersBean() {
        
    }
    
    /*
    CLASS ATTRIBUTES
    */
    
    private static final long serialVersionUID = 2710728442123008996L;
    @Inject
    private IManagementBusiness management;
    private Collection<UserJPA> usersCollection = new ArrayList<>();
    private String userId;
    
    /*
    GETTERS & SETTERS
    */
    
    public Collection<UserJPA> getUsersCollection() {
        return usersCollection;
    }

    public void setUsersCollection(Collection<UserJPA> usersCollection) {
        this.usersCollection = usersCollection;
    }
    
    /**
     * Second setter for the same field, so either property name binds to one list.
     */
    public void setUsersCol(Collection<UserJPA> usersCol) {
        this.usersCollection = usersCol;
    }
    
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    
    
    /*
    METHODS
    */
    
    public void getUsersList() {

        try {
            //Clears the collection and populates it again with data from the database
            usersCollection.clear();
            // On failure the list stays empty because it was cleared first.
            usersCollection.addAll(management.getUsers());
        }
        catch(Exception e) {
            e.printStackTrace();
            FacesContext fc = FacesContext.getCurrentInstance();
            fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while getting users", null));
            FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
        }
        
        //Redirect to 'users.xhtml' view
        try {
            // Redirects even after a failed load, showing an empty table.
            FacesContext.getCurrentInstance().getExternalContext().redirect("users.xhtml");
        }   
        catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public void deleteUser() {
        
        try {
            
            // Throws on a null id; the catch below then reports a failed delete with "null" in the
            // text.
            if (userId.equals("admin")) {
                
                //The administrator user cannot be deleted, it shows an error message
                FacesContext fc = FacesContext.getCurrentInstance();
                // The "admin" account is protected by exact match only, so a different case is not
                // blocked here.
                fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, new StringBuilder().append("Imposible to delete ").append(userId).toString(), null));
            }
            else {
                // Only a successful delete reloads the list and redirects; failures stay on the
                // current page.
                if(management.deleteUser(userId)) {
                
                    //If the user is deleted it shows the positive message
                    FacesContext fc = FacesContext.getCurrentInstance();
                    fc.addMessage(null, new FacesMessage("Sucess"));

                    //Message kept in Flash scope
                    FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);

                    //Updates the information
                    this.getUsersList();
                }
                else {
                    //If the user is not deleted it shows an error message
                    FacesContext fc = FacesContext.getCurrentInstance();
                    fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, new StringBuilder().append("Imposible to delete ").append(userId).toString(), null));

                    //Message kept in Flash scope
                    FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
                }
            }
        }
        catch(Exception e) {
            //If a server error occured it shows an error message
            FacesContext fc = FacesContext.getCurrentInstance();
            // This message is not kept in the flash, unlike the other outcomes.
            fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, new StringBuilder().append("Imposible to delete ").append(userId).toString(), null));
        }
    }
    
    /**
     * Row edit handler: the edited row object carries the new values; the "admin" row is never
     * updated.
     */
    public String onEdit(RowEditEvent event) {
        
        UserJPA user = (UserJPA) event.getObject();
        
        try {
            // A null login name throws and is reported as an update error.
            if (user.getLogname().equals("admin")) {
                FacesContext fc = FacesContext.getCurrentInstance();
                fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, new StringBuilder().append("Imposible to update ").append(user.getLogname()).toString(), null));
            }
            else {
                // Throws if the user has no role, which lands in the generic error branch.
                if(management.updateUser(user.getLogname(), user.getName(), user.getSurname(), user.getEmail(), user.getPhone(), user.getRole().getRole())) {
                    //If the user is updated it shows the positive message
                    FacesContext fc = FacesContext.getCurrentInstance();
                    fc.addMessage(null, new FacesMessage("Sucess"));
                }
                else {
                    //If the user is not updated it shows an error message
                    FacesContext fc = FacesContext.getCurrentInstance();
                    fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while updating", null));
                }
            }
        }
        catch(Exception e) {
            //If a server error occured it shows an error message
            FacesContext fc = FacesContext.getCurrentInstance();
            fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while updating", null));
        }
        
        //Redirect to 'users.xhtml' view
        return "users.xhtml";
    }

    /**
     * Returning null keeps the current view.
     */
    public String onCancel(RowEditEvent event) {
        
        //Edit cancelled message
        FacesContext fc = FacesContext.getCurrentInstance();
        fc.addMessage(null, new FacesMessage("Action cancelled by user"));
        
        //No navigation
        return null;
    }

}
