/*
 * Builds a PrimeFaces map model for one request from the positions held by the session-level
 * positions bean. paintPositions draws a stored date-range track and getRealTime draws the latest
 * positions; each adds one marker per position and a polyline through all of them. init sets a
 * default center, zoom, interval, an empty model and an empty polyline. Because the bean is
 * request scoped, these are rebuilt on every request, so overlays do not carry over between
 * requests. The view reads center, zoom and the model through the getters, and sets the color that
 * painting uses as the polyline's stroke color.
 */
package belvaDex;

import java.io.Serializable;
import java.util.Collection;

import javax.annotation.PostConstruct;
import javax.enterprise.context.RequestScoped;
import javax.inject.Inject;
import javax.inject.Named;

import velveDor.PositionJPA;

import org.primefaces.model.map.DefaultMapModel;
import org.primefaces.model.map.LatLng;
import org.primefaces.model.map.MapModel;
import org.primefaces.model.map.Marker;
import org.primefaces.model.map.Polyline;

@Named(value = "mapping")
@RequestScoped
public class MappingBean implements Serializable{
    
    /**
     * Class constructor
     */
    public MappingBean() {
    }
    
    /*
    CLASS ATTRIBUTES
    */
    
    private static final long serialVersionUID = -6991723724835654417L;
    
    /**
     * Session-scoped source of the positions; this request-scoped bean asks it to reload and then
     * reads the reloaded collection.
     */
    @Inject
    private PositionsBean positionsbean;
    
    
    /**
     * Model handed to the map component; every marker and the polyline are added to it as
     * overlays.
     */
    private MapModel simpleModel;
    private Collection<PositionJPA> positionscollection;
    /**
     * Map center as "lat, lng" text, which painting overwrites with one marker's coordinates.
     */
    private String center;
    private int zoom;
    /**
     * A single polyline that both painting methods extend, so a second call in the same request
     * appends its points after the first call's points.
     */
    private Polyline polyLine;
    private Double lat;
    private Double lon;
    private String color;
    private int interval;
    
    
    /*
    GETTERS & SETTERS
    */
    
    public MapModel getSimpleModel() {
        return simpleModel;
    }

    public void setSimpleModel(MapModel simpleModel) {
        this.simpleModel = simpleModel;
    }

    public Collection<PositionJPA> getPositionscollection() {
        return positionscollection;
    }

    public void setPositionscollection(Collection<PositionJPA> positionscollection) {
        this.positionscollection = positionscollection;
    }

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public Polyline getPolyLine() {
        return polyLine;
    }

    public void setPolyLine(Polyline polyLine) {
        this.polyLine = polyLine;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }
    
    public String getColor() {
        return color;
    }
    
    /**
     * Prefixes the value with '#', so a value such as ff0000 from the view is stored as #ff0000
     * and handed straight to the polyline's stroke color.
     */
    public void setColor(String color) {
        
        StringBuilder sb = new StringBuilder();
        sb.append("#");
        sb.append(color);
        
        this.color = sb.toString();
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
    
    
    
    
    /*
    METHODS
    */
    
    
    public String clearMap() {
        
        // Replaces the model with an empty one, so no markers or polyline stay on the map; the
        // returned outcome navigates to mapping.
        setSimpleModel(new DefaultMapModel());
        return "mapping";
    }
    
    
    /**
     * Runs after injection, so the defaults are in place before any action method adds overlays or
     * reads center.
     */
    @PostConstruct
    public void init() {
        
        //Initializing the control attributes
        center = "41.406422, 2.194394";
        zoom = 11;
        interval = 10;
        simpleModel = new DefaultMapModel();
        polyLine = new Polyline();
    }
    
    
    public String paintPositions() {
        
        // Reloads the table positions for the session's plate and date range first, so the loop
        // sees the current search instead of an earlier one.
        positionsbean.retrievePositionsTable();
        
        positionscollection = positionsbean.getPositionsTable();
        
        
        //Marker index
        int i=0;
        
        for(PositionJPA pos : positionscollection) {
            
            StringBuilder title = new StringBuilder();
            
            //Defining the marker
            Marker mkr = new Marker(new LatLng(pos.getLatitude(), pos.getLongitude()), pos.getId().toString(), null, null);
            
            // Icons chosen by index mark the ends of the route. With 3 positions, index 0 gets the
            // start icon, index 1 the middle icon and index 2 the end icon. A single position only
            // ever takes this first branch.
            if (i == 0) {
                mkr.setIcon("http://maps.google.com/intl/en_us/mapfiles/ms/micons/green-dot.png");
            }
            else {
                if (i == (positionscollection.size() - 1)) {
                    mkr.setIcon("http://maps.google.com/intl/en_us/mapfiles/ms/micons/red-dot.png");
                }
                else {
                    mkr.setIcon("http://maps.google.com/intl/en_us/mapfiles/ms/micons/blue-dot.png");
                }
            }
            
            mkr.setClickable(true);
            mkr.setDraggable(true);
            
            //Setting the marker title
            title.append(String.valueOf(pos.getId())).append("  ");
            title.append(String.valueOf(pos.getPositionTimeStamp())).append("  ");
            title.append(String.valueOf(pos.getLatitude())).append("  ");
            title.append(String.valueOf(pos.getLongitude()));
            
            mkr.setTitle(title.toString());
            
            //Adding the marker to the map
            simpleModel.addOverlay(mkr);
            
            //Adding the point to the polyline
            polyLine.getPaths().add(new LatLng(pos.getLatitude(), pos.getLongitude()));
            
            // Strips the labels from the LatLng text. Because this runs for every marker, center
            // ends up holding the last marker's coordinates and the map opens on the end of the
            // track.
            String centro = mkr.getLatlng().toString();
            centro = centro.replace("Lat:", "");
            centro = centro.replace("Lng:", "");
            center = centro;
            
            i=i+1;
        }
        
        //Adding the polyline to the map
        simpleModel.addOverlay(polyLine);
        
        //Setting the polyline properties
        polyLine.setStrokeWeight(5);
        // Stroke settings are applied after the polyline is added to the model; it is the same
        // object, so the model sees them.
        polyLine.setStrokeColor(getColor());
        polyLine.setStrokeOpacity(1.0);
        
        // A null outcome keeps the current view, so it re-renders with the new overlays.
        return null;
    }
    
    public String getRealTime() {
        
        
        // Reloads the shared positions collection, not positionsTable, from the real-time query
        // for the selected plate.
        positionsbean.getRealTime();
        
        positionscollection = positionsbean.getPositions();
        
        
        //Marker index
        int i=0;
        
        for(PositionJPA pos : positionscollection) {
            
            StringBuilder title = new StringBuilder();
            
            //Defining the marker
            Marker mkr = new Marker(new LatLng(pos.getLatitude(), pos.getLongitude()), pos.getId().toString(), null, null);
            
            
            // Only index 0 sets the center and gets the distinct icon; every later position is a
            // plain marker, so the map opens on the first position returned.
            if (i == 0) {
                String centro = mkr.getLatlng().toString();
                centro = centro.replace("Lat:", "");
                centro = centro.replace("Lng:", "");
                center = centro;
                mkr.setIcon("http://maps.google.com/intl/en_us/mapfiles/ms/micons/red-dot.png");
            }
            else {
                mkr.setIcon("http://maps.google.com/intl/en_us/mapfiles/ms/micons/blue-dot.png");
            }
            
            mkr.setClickable(true);
            mkr.setDraggable(true);
            
            //Setting the marker title
            title.append(String.valueOf(pos.getId())).append("  ");
            title.append(String.valueOf(pos.getPositionTimeStamp())).append("  ");
            title.append(String.valueOf(pos.getLatitude())).append("  ");
            title.append(String.valueOf(pos.getLongitude()));
            
            mkr.setTitle(title.toString());
            
            //Adding the marker to the map
            simpleModel.addOverlay(mkr);
            
            //Adding the point to the polyline
            polyLine.getPaths().add(new LatLng(pos.getLatitude(), pos.getLongitude()));
            
            i=i+1;
        }
        
        //Adding the polyline to the map
        simpleModel.addOverlay(polyLine);
        
        //Setting the polyline properties
        polyLine.setStrokeWeight(5);
        polyLine.setStrokeColor(getColor());
        polyLine.setStrokeOpacity(1.0);
        
        return null;
    }
}
