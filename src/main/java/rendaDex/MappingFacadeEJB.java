/*
 * Reads a vehicle's stored positions for the maps page through a container-injected EntityManager.
 * getPositions returns the positions inside a time window, oldest first. getRealTime returns at
 * most the five newest, newest first. Both match on the plate of each position's vehicle. On any
 * failure they log through logInfo and return an empty list, never null, because the list exists
 * before the query runs.
 */
package rendaDex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import velveDor.PositionJPA;

import org.jboss.logging.Logger;

/**
 * Persistence logic to manage retrieving data from the app maps page.
 *
 */
@Stateless
public class MappingFacadeEJB implements IMappingBusiness{
	@PersistenceContext(unitName = "J-trackingJPA")
    private EntityManager em;

	private final static Logger log = Logger.getLogger(MappingFacadeEJB.class);
	
	@Override
	public Collection<PositionJPA> getPositions(
			final String plate,
			final Date startDate,
			final Date endDate) {
		List<PositionJPA>positions = null;
		Query query;
		
	    try{   
	        //Search the map positions for the plate of the vehicle and specified 
	    	//time frame
            positions = new ArrayList<PositionJPA>();
            // BETWEEN includes both ends, so a position stamped exactly at startDate or endDate is
            // returned.
            query = em.createQuery("SELECT p FROM  PositionJPA p WHERE p.vehicle.plate = :plate "
            		+ "AND p.positionTimeStamp BETWEEN :startDate AND :endDate ORDER BY p.positionTimeStamp asc");
            query.setParameter("plate", plate);
            query.setParameter("startDate", startDate);
            query.setParameter("endDate", endDate);
            positions.addAll(query.getResultList());
        }catch (Exception e) {
            this.logInfo("error", "Error getting positions for vehicle "+ plate);
            
        }
	    return positions;
	}
	
	@Override
	public Collection<PositionJPA> getRealTime(final String plate) {
		List<PositionJPA>positions = null;
		Query query;
		
	    try{   
	        //Search the five latest map positions for the plate of the vehicle
            positions = new ArrayList<PositionJPA>();
            // The limit applies after the descending sort. With positions at t1 to t8, the result
            // is t8, t7, t6, t5, t4.
            query = em.createQuery("SELECT p FROM  PositionJPA p WHERE p.vehicle.plate = :plate ORDER BY p.positionTimeStamp desc").setMaxResults(5);
            query.setParameter("plate", plate);
            positions.addAll(query.getResultList());
        }catch (Exception e) {
            this.logInfo("error", "Error getting real time positions for vehicle "+ plate);
            
        }
	    return positions;
	}	
	/**
	 * Only "info" and "error" produce output. Any other type string is dropped silently.
	 */
	protected void logInfo(String type, String message){
        switch(type){
        case "info":
            log.info(message);
            break;
        case "error":
            log.error(message);
        }
    }
}
