/*
 * Seeds one vehicle through the management facade and seven positions directly, stored out of time
 * order. It then checks that range queries come back in time order and that the real-time view
 * gives the five newest, newest first. Positions are compared only by their timestamps.
 */
package rendaDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import velveDor.GpsState;
import velveDor.PositionJPA;
import velveDor.VehicleJPA;

public class MappingFacadeEJBTest {

	private Container container;
	private IMappingBusiness mapper;

	@Before
	public void setUp() throws Exception {
		container = new Container();
		mapper = container.bean(IMappingBusiness.class, new MappingFacadeEJB());
		container.bean(IManagementBusiness.class, new ManagementFacadeEJB()).addVehicle("1234ABC", "Seat", "Ibiza",
				"red");
		// Positions at minutes 7, 1, 5, 3, 9, 2, 8, stored out of time order
		container.inTransaction(em -> {
			VehicleJPA vehicle = em.find(VehicleJPA.class, "1234ABC");
			for (int minute : new int[] { 7, 1, 5, 3, 9, 2, 8 }) {
				PositionJPA pos = new PositionJPA();
				pos.setVehicle(vehicle);
				pos.setPositionTimeStamp(at(minute));
				// Latitude varies with the minute, e.g. minute 7 gives 41.407, so no two seeded
				// positions are alike.
				pos.setLatitude(41.4 + minute / 1000.0);
				pos.setLongitude(2.19);
				pos.setSpeed(30f);
				pos.setGps(GpsState.THREE_D);
				em.persist(pos);
			}
		});
	}

	@After
	public void tearDown() {
		container.close();
	}

	/**
	 * Minutes from a fixed base, e.g. at(2) is 1500000000000 + 120000 = 1500000000120000 ms.
	 */
	private static Date at(int minute) {
		return new Date(1500000000000L + minute * 60000L);
	}

	private static List<Date> times(java.util.Collection<PositionJPA> positions) {
		List<Date> times = new ArrayList<>();
		for (PositionJPA pos : positions) {
			// Copies each timestamp into a plain `Date` holding the same milliseconds, to compare
			// with the expected values.
			times.add(new Date(pos.getPositionTimeStamp().getTime()));
		}
		return times;
	}

	@Test
	public void positionsBetweenBothDatesInTimeOrder() {
		List<Date> expected = new ArrayList<>();
		for (int minute : new int[] { 2, 3, 5, 7 }) {
			expected.add(at(minute));
		}
		// Both bounds are included (minutes 2 and 7) and 1, 8 and 9 are left out; reversed bounds
		// and an unknown plate both give an empty result.
		assertEquals(expected, times(mapper.getPositions("1234ABC", at(2), at(7))));
		assertTrue(mapper.getPositions("1234ABC", at(7), at(2)).isEmpty());
		assertTrue(mapper.getPositions("0000XYZ", at(0), at(9)).isEmpty());
	}

	@Test
	public void realTimeGivesTheFiveNewestNewestFirst() {
		List<Date> expected = new ArrayList<>();
		for (int minute : new int[] { 9, 8, 7, 5, 3 }) {
			expected.add(at(minute));
		}
		// Minutes 2 and 1 are the oldest two of seven and are left out.
		assertEquals(expected, times(mapper.getRealTime("1234ABC")));
	}
}
