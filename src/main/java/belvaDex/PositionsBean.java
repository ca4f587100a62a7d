/*
 * Holds the session's map search state (the selected plate, the date range and the vehicle list
 * for choosing a plate) and fills position collections from the mapping business layer. init must
 * run first, because every action method clears collections that init creates. retrievePositions
 * and getRealTime share the positions collection, while retrievePositionsTable fills
 * positionsTable, which the map bean reads when painting a track. Failures become faces error
 * messages instead of exceptions, and preProcess sets up the PDF export of the table.
 */
package belvaDex;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.annotation.PostConstruct;
import javax.enterprise.context.SessionScoped;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.inject.Inject;
import javax.inject.Named;

import rendaDex.IManagementBusiness;
import rendaDex.IMappingBusiness;

import velveDor.PositionJPA;
import velveDor.VehicleJPA;

import org.primefaces.component.export.PDFOptions;

@Named(value = "positions")
@SessionScoped
public class PositionsBean implements Serializable {

    /**
     * Class constructor
     */
    public PositionsBean() {
    }

    /*
    CLASS ATRIBUTES
    */
    
    private static final long serialVersionUID = 2123164684269763885L;
    
    /**
     * Supplies positions either by plate and date range, or for real time by plate only.
     */
    @Inject
    private IMappingBusiness mapper;
    
    /**
     * Used here only to load the vehicle list in setValues.
     */
    @Inject
    private IManagementBusiness manager;
    
    private float latitud;
    private float longitud;
    private String plate;
    private Date startDate;
    private Date endDate;
    private PDFOptions pdfOpt;
    
    /**
     * Shared by retrievePositions and getRealTime, so whichever of them ran last decides what this
     * collection holds.
     */
    private Collection<PositionJPA> positions;
    /**
     * Kept separate from positions, so loading the table does not replace what the real-time view
     * shows.
     */
    private Collection<PositionJPA> positionsTable;
    private Collection<VehicleJPA> vehicles;
    /**
     * Plates copied from vehicles in the same order, for a plate selector.
     */
    private Collection<String> vehiclesId;
    
    
    /*
    GETTERS & SETTERS
    */
    

    public float getLatitud() {
        return latitud;
    }

    public void setLatitud(float latitud) {
        this.latitud = latitud;
    }

    public float getLongitud() {
        return longitud;
    }

    public void setLongitud(float longitud) {
        this.longitud = longitud;
    }

    public Collection<PositionJPA> getPositions() {
        return positions;
    }

    public void setPositions(Collection<PositionJPA> positions) {
        this.positions = positions;
    }

    public Collection<PositionJPA> getPositionsTable() {
        return positionsTable;
    }

    public void setPositionsTable(Collection<PositionJPA> positionsTable) {
        this.positionsTable = positionsTable;
    }

    public Collection<VehicleJPA> getVehicles() {
        return vehicles;
    }

    public void setVehicles(Collection<VehicleJPA> vehicles) {
        this.vehicles = vehicles;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public Collection<String> getVehiclesId() {
        return vehiclesId;
    }

    public void setVehiclesId(Collection<String> vehiclesId) {
        this.vehiclesId = vehiclesId;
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

    public PDFOptions getPdfOpt() {
        return pdfOpt;
    }

    
    
    
    /*
    METHODS
    */
    
    //Reading the positions table from the database (based on the Vehicle and Date Interval)
    public void retrievePositions() {
        
        // A failure leaves the list empty after the clear, and an error message.
        try {
            positions.clear();
            positions.addAll(mapper.getPositions(plate, startDate, endDate));
        }
        catch(Exception e) {
            FacesContext fc = FacesContext.getCurrentInstance();
            fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while getting positions", null));
        }
    }
    
    //Reading the positions table from the database (based on the Vehicle and Date Interval)
    public void retrievePositionsTable() {
     
        // Runs the same query as retrievePositions but into positionsTable. On error the table
        // stays empty, and the message is not kept in flash, so it shows only in the current
        // response.
        try {
            positionsTable.clear();
            positionsTable.addAll(mapper.getPositions(plate, startDate, endDate));
        }
        catch(Exception e) {
            FacesContext fc = FacesContext.getCurrentInstance();
            fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while getting positions", null));
        }
    }
    
    public void getRealTime() {
        
        try {
            // Clearing first makes repeated polling replace the positions instead of piling them
            // up; this query uses the plate but not the dates.
            positions.clear();
            positions.addAll(mapper.getRealTime(plate));
        }
        catch(Exception e) {
            FacesContext fc = FacesContext.getCurrentInstance();
            fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while getting positions", null));
        }
        
    }
    
    public String setValues() {
        
        try {
            // Both lists are cleared before reloading, so repeated visits do not duplicate plates.
            vehicles.clear();
            vehiclesId.clear();
            vehicles.addAll(manager.getVehicles());

            for(VehicleJPA vehi : vehicles) {
                
                vehiclesId.add(vehi.getPlate());
            }
            
            return "mapping.xhtml?faces-redirect=true";
        }
        catch(Exception e) {
            FacesContext fc = FacesContext.getCurrentInstance();
            fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while getting vehicles", null));
            // Messages are kept in flash because the outcome is a redirect, which would otherwise
            // drop them before the mapping view renders.
            FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
        }
        
        // Both paths navigate to mapping, so a failed load still opens the page, with empty lists.
        return "mapping.xhtml?faces-redirect=true";
    }

    
    /**
     * Sets up the bean ready to be invoked
     * This operation is executed after the constructor and
     * the injections, before the bean goes live
     */
    @PostConstruct
    public void init() {
        
        //Initializing the control attributes
        positions = new ArrayList<>();
        positionsTable = new ArrayList<>();
        vehicles = new ArrayList<>();
        vehiclesId = new ArrayList<>();
        // Options read by the PDF exporter; the cell font size is given as text.
        pdfOpt = new PDFOptions();
        pdfOpt.setCellFontSize("10");
    }
    
    
    public void preProcess(Object document) throws IOException, BadElementException, DocumentException {
        
        Document pdf = (Document) document;
        // The page size is set before open() because the document applies it to pages created once
        // it is opened; rotating A4 gives a landscape page for the wide table.
        pdf.setPageSize(PageSize.A4.rotate());
        pdf.open();
        
    }
}
