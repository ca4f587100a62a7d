package rendaDex;

import java.util.Collection;
import java.util.Date;

import javax.ejb.Local;

import velveDor.PositionJPA;

/**
 * Read access to stored positions of a vehicle, selected by its plate, either over a date range or
 * as the latest real-time data.
 */
@Local
public interface IMappingBusiness {
	
	/**
	 * Retrieves a collection of positions within a specified date range for a given plate.
	 * 
	 * @param plate The license plate of the vehicle.
	 * @param startDate The start date of the date range.
	 * @param endDate The end date of the date range.
	 * @return A collection of PositionJPA entities.
	 */
	Collection<PositionJPA> getPositions(String plate, Date startDate, Date endDate);
	
	/**
	 * Retrieves a collection of real-time positions for a given plate.
	 * 
	 * @param plate The license plate of the vehicle.
	 * @return A collection of PositionJPA entities.
	 */
	Collection<PositionJPA> getRealTime(String plate);
}
