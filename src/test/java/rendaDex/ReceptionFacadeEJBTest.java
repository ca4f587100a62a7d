/*
 * Tests how the reception facade parses the text messages devices send. Setup adds devices 001 and
 * 002 and a vehicle on mission M1 linked to device 001 only, so device 002 has no vehicle. Each
 * test sends messages, checks the boolean reply, and reads back the device, or the positions
 * directly, to see what was stored.
 */
package rendaDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import velveDor.CommunicationType;
import velveDor.DeviceJPA;
import velveDor.DeviceModel;
import velveDor.GpsState;
import velveDor.PositionJPA;

public class ReceptionFacadeEJBTest {

	/**
	 * A valid position message for device 001; tests build malformed or misrouted variants with
	 * `replace`.
	 */
	private static final String POSITION = "Jradia-01-001 position: 1,07/14/2017,10:15:30,41.4021,N,2.1905,E,12.5,35.2,90,3";

	private Container container;
	private IReceptionBusiness reception;
	private IManagementBusiness management;

	@Before
	public void setUp() throws Exception {
		container = new Container();
		reception = container.bean(IReceptionBusiness.class, new ReceptionFacadeEJB());
		management = container.bean(IManagementBusiness.class, new ManagementFacadeEJB());
		management.addDevice(DeviceModel.JRADIA01, "001", "1.0", CommunicationType.GPRS);
		management.addDevice(DeviceModel.JRADIA01, "002", "1.0", CommunicationType.GPRS);
		management.addVehicle("1234ABC", "Seat", "Ibiza", "red");
		management.addMission("M1", "Reparto", null, null);
		// Finds device 001 by serial and links it to the vehicle and mission.
		for (DeviceJPA dev : management.getDevices()) {
			if (dev.getSerialNumber().equals("001")) {
				management.updateVehicle("1234ABC", "Seat", "Ibiza", "red", "M1", dev.getId());
			}
		}
	}

	@After
	public void tearDown() {
		container.close();
	}

	/**
	 * Fetches a fresh copy by serial, so the checks see values committed by earlier calls; gives
	 * null when absent.
	 */
	private DeviceJPA device(String serialNumber) throws Exception {
		for (DeviceJPA dev : management.getDevices()) {
			if (dev.getSerialNumber().equals(serialNumber)) {
				return dev;
			}
		}
		return null;
	}

	@Test
	public void statusBatteryAndSignalAreKept() throws Exception {
		assertTrue(reception.receiveStatus("Jradia-01-001 status: Gsm active, GSM sending, GPS active, GPS awake"));
		assertTrue(reception.receiveBatteryLevel("Jradia-01-001 battery:  4122 mV"));
		assertTrue(reception.receiveGsmSignal("Jradia-01-001 GSM signal strength: -73 dbm"));
		DeviceJPA dev = device("001");
		// Stored status drops the commas and gets a "Jradia01 status:" prefix; 4122 mV is stored
		// as 4.122, and -73 dbm as -73.
		assertEquals("Jradia01 status: Gsm active GSM sending GPS active GPS awake", dev.getStatus());
		assertEquals(4.122f, dev.getBatteryLevel(), 0.0001f);
		assertEquals(-73f, dev.getGsmSignal(), 0f);
	}

	@Test
	public void unknownDevicesAndMalformedMessagesAreRefused() throws Exception {
		// Refused: unknown serials, non-numeric values, a status with too few parts, an unknown
		// model prefix, a non-numeric latitude, and a last position field of 1.
		assertFalse(reception.receiveStatus("Jradia-01-1245 status: Gsm active, GSM sending, GPS active, GPS awake"));
		assertFalse(reception.receiveBatteryLevel("Jradia-01-1234 battery:  4122 mV"));
		assertFalse(reception.receiveGsmSignal("Jradia-01-1234 GSM signal strength: -100 dbm"));
		assertFalse(reception.receiveBatteryLevel("Jradia-01-001 battery:  aaa mV"));
		assertFalse(reception.receiveGsmSignal("Jradia-01-001 GSM signal strength: -xx dbm"));
		assertFalse(reception.receiveStatus("Jradia-01-001 status: Gsm active"));
		assertFalse(reception.receiveStatus("Other-01-001 status: Gsm active, GSM sending, GPS active, GPS awake"));
		assertFalse(reception.receivePosition(POSITION.replace("41.4021", "north")));
		assertFalse(reception.receivePosition(POSITION.replace("90,3", "90,1")));
		// Configuration for an unknown or malformed device name is empty rather than an error.
		assertTrue(reception.obtainConfiguration("Jradia-01-1234").isEmpty());
		assertTrue(reception.obtainConfiguration("device 001").isEmpty());
		// After all the refusals, the device's status is still the default text.
		assertEquals("Jradia01 status: Not available", device("001").getStatus());
	}

	@Test
	public void positionIsKeptOnlyForADeviceWithAVehicle() throws Exception {
		assertTrue(reception.receivePosition(POSITION));
		assertTrue(reception.receivePosition(
				"Jradia-01-001 position: 1,07/14/2017,10:15:40,41.4031,S,2.1915,W,12.0,30.0,90,2"));
		// The same message from device 002, which has no vehicle, is refused, as is one from an
		// unknown serial.
		assertFalse(reception.receivePosition(POSITION.replace("-001 ", "-002 ")));
		assertFalse(reception.receivePosition(POSITION.replace("-001 ", "-1234 ")));
		// Orders by timestamp so the 10:15:30 message comes first whatever the insert order.
		container.inTransaction(em -> {
			java.util.List<PositionJPA> positions = em
					.createQuery("SELECT p FROM PositionJPA p ORDER BY p.positionTimeStamp", PositionJPA.class)
					.getResultList();
			assertEquals(2, positions.size());
			PositionJPA first = positions.get(0);
			assertEquals("1234ABC", first.getVehicle().getPlate());
			assertEquals("07/14/2017 10:15:30",
					new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(first.getPositionTimeStamp()));
			assertEquals(41.4021, first.getLatitude(), 0);
			assertEquals(2.1905, first.getLongitude(), 0);
			assertEquals(12.5f, first.getAltitude(), 0);
			assertEquals(35.2f, first.getSpeed(), 0);
			assertEquals(GpsState.THREE_D, first.getGps());
			// S and W turn into negative latitude and longitude, and a last field of 2 gives TWO_D
			// where 3 gives THREE_D.
			assertEquals(-41.4031, positions.get(1).getLatitude(), 0);
			assertEquals(-2.1915, positions.get(1).getLongitude(), 0);
			assertEquals(GpsState.TWO_D, positions.get(1).getGps());
		});
	}
}
