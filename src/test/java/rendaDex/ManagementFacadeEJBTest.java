/*
 * Checks the management facade's add, update and delete rules on a fresh H2 database for each
 * test, opened through `Container`. Each facade call commits in its own transaction.
 * `container.inTransaction` reads entities directly to confirm what was stored, separate from the
 * boolean each call returns. Taken keys (logname, mission id, plate, model plus serial, ICC or
 * phone number) are refused with false, and a device still linked to a vehicle or phone line is
 * not deleted.
 */
package rendaDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import velveDor.CommunicationType;
import velveDor.DeviceJPA;
import velveDor.DeviceModel;
import velveDor.MissionJPA;
import velveDor.UserJPA;

public class ManagementFacadeEJBTest {

	private Container container;
	private IManagementBusiness management;

	@Before
	public void setUp() {
		container = new Container();
		management = container.bean(IManagementBusiness.class, new ManagementFacadeEJB());
	}

	@After
	public void tearDown() {
		container.close();
	}

	/**
	 * Linear scan of the device list by serial; gives null when none matches.
	 */
	private Integer deviceId(String serialNumber) throws Exception {
		for (DeviceJPA dev : management.getDevices()) {
			if (dev.getSerialNumber().equals(serialNumber)) {
				return dev.getId();
			}
		}
		return null;
	}

	@Test
	public void seededAdminAndRoles() throws Exception {
		// A fresh database already holds one user, admin with the admin role, whose stored
		// password must equal this fixed string.
		UserJPA admin = management.getUsers().iterator().next();
		assertEquals("admin", admin.getLogname());
		assertEquals("admin", admin.getRole().getRole());
		assertEquals("jGr40jIJWIS80Oh2Ha7Q47Gbmetb/Oj4kR0kWmVAbQg=", admin.getPassword());
	}

	@Test
	public void addUserRefusesTakenLogname() throws Exception {
		assertTrue(management.addUser("ana", "pw", "Ana", "Gil", "ana@x.es", "600", "user"));
		assertFalse(management.addUser("ana", "other", "Ana", "Roca", "ana@y.es", "700", "admin"));
		// Two users are the seeded admin plus ana; the refused add created nothing.
		assertEquals(2, management.getUsers().size());
		// A direct read shows the refused second add did not overwrite password or role.
		container.inTransaction(em -> {
			UserJPA ana = em.find(UserJPA.class, "ana");
			assertEquals("pw", ana.getPassword());
			assertEquals("user", ana.getRole().getRole());
		});
		assertTrue(management.updateUser("ana", "Anna", "Gil", "a@x.es", "601", "admin"));
		assertTrue(management.deleteUser("ana"));
		// Deleting again fails because the user is gone.
		assertFalse(management.deleteUser("ana"));
	}

	@Test
	public void changePasswordOnlyWithTheRightOldOne() throws Exception {
		management.addUser("ana", "old", "Ana", "Gil", "", "", "user");
		// Both a wrong old password and an unknown logname give false, and only the right old
		// password changes the stored value.
		assertFalse(management.changePassword("ana", "wrong", "new"));
		assertFalse(management.changePassword("nobody", "old", "new"));
		assertTrue(management.changePassword("ana", "old", "new"));
		container.inTransaction(em -> assertEquals("new", em.find(UserJPA.class, "ana").getPassword()));
	}

	@Test
	public void missionsAndVehiclesRefuseTakenIds() throws Exception {
		// Fixed millisecond dates keep the test repeatable; the repeat mission is refused even
		// with a null end date.
		Date start = new Date(1000000L);
		assertTrue(management.addMission("M1", "Reparto", start, new Date(2000000L)));
		assertFalse(management.addMission("M1", "Otra", start, null));
		assertTrue(management.addVehicle("1234ABC", "Seat", "Ibiza", "red"));
		assertFalse(management.addVehicle("1234ABC", "Ford", "Focus", "blue"));
		assertEquals(1, management.getMissions().size());
		assertEquals(1, management.getVehicles().size());
	}

	@Test
	public void devicesRefuseTheSameModelAndSerial() throws Exception {
		// The same model and serial are refused even with other firmware and communication; a new
		// serial is accepted.
		assertTrue(management.addDevice(DeviceModel.JRADIA01, "001", "1.0", CommunicationType.GPRS));
		assertFalse(management.addDevice(DeviceModel.JRADIA01, "001", "2.0", CommunicationType.SMS));
		assertTrue(management.addDevice(DeviceModel.JRADIA01, "002", "1.0", CommunicationType.GPRS));
		Integer second = deviceId("002");
		// Another device's serial is refused, the device's own is kept
		assertFalse(management.updateDevice(second, DeviceModel.JRADIA01, "001", "1.1", CommunicationType.LTE));
		assertTrue(management.updateDevice(second, DeviceModel.JRADIA01, "002", "1.1", CommunicationType.LTE));
		// A device may move to an unused serial; the check that follows reads the firmware from
		// this last update.
		assertTrue(management.updateDevice(second, DeviceModel.JRADIA01, "003", "1.2", CommunicationType.LTE));
		assertEquals("1.2", management.getDevices().stream().filter(d -> d.getId().equals(second)).findFirst().get()
				.getFirmwareVersion());
	}

	@Test
	public void phoneLinesRefuseTakenIccOrNumber() throws Exception {
		// A taken ICC is refused even with a new number, and a taken number is refused even with a
		// new ICC; the stored line keeps the first ICC.
		assertTrue(management.addPhoneLine("600111222", "8934001", "1234", "12345678", "Movi", "Ana"));
		assertFalse(management.addPhoneLine("600333444", "8934001", "1234", "12345678", "Movi", "Ana"));
		assertFalse(management.addPhoneLine("600111222", "8934002", "1234", "12345678", "Movi", "Ana"));
		assertEquals("8934001", management.getPhoneLines().iterator().next().getICC());
	}

	@Test
	public void deviceHeldByAVehicleOrAPhoneLineIsNotDeleted() throws Exception {
		management.addDevice(DeviceModel.JRADIA01, "001", "1.0", CommunicationType.GPRS);
		management.addDevice(DeviceModel.JRADIA01, "002", "1.0", CommunicationType.GPRS);
		management.addDevice(DeviceModel.JRADIA01, "003", "1.0", CommunicationType.GPRS);
		management.addMission("M1", "Reparto", new Date(1000000L), null);
		management.addVehicle("1234ABC", "Seat", "Ibiza", "red");
		management.addPhoneLine("600111222", "8934001", "1234", "12345678", "Movi", "Ana");

		// Links the vehicle to mission M1 and device 001, and the phone line to device 002; the
		// mission read-back shows the link from the mission side too.
		assertTrue(management.updateVehicle("1234ABC", "Seat", "Leon", "red", "M1", deviceId("001")));
		assertTrue(management.updatePhoneLine("600111222", "8934001", "1234", "12345678", "Movi", "Ana", deviceId("002")));
		container.inTransaction(em -> assertEquals("1234ABC",
				em.find(MissionJPA.class, "M1").getVehicles().iterator().next().getPlate()));

		// Linked devices 001 and 002 stay, unlinked 003 is deleted, and the unknown id -1 gives
		// false, leaving two devices.
		assertFalse(management.deleteDevice(deviceId("001")));
		assertFalse(management.deleteDevice(deviceId("002")));
		assertTrue(management.deleteDevice(deviceId("003")));
		assertFalse(management.deleteDevice(-1));
		assertEquals(2, management.getDevices().size());
	}
}
