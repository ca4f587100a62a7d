/*
 * Tests command queueing on facades that share one in-memory database through `Container`, and
 * each business call runs in its own transaction. Two devices are seeded, and the tests check that
 * a device holds at most one pending command of each kind. Fetching the configuration for the
 * device hands over its pending commands and frees those kinds, so each can be requested again.
 */
package rendaDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import velveDor.CommandJPA;
import velveDor.CommunicationType;
import velveDor.DeviceModel;

public class CommandFacadeEJBTest {

	private Container container;
	private ICommandBusiness commander;
	private IReceptionBusiness reception;
	private Integer deviceId;

	@Before
	public void setUp() throws Exception {
		container = new Container();
		commander = container.bean(ICommandBusiness.class, new CommandFacadeEJB());
		reception = container.bean(IReceptionBusiness.class, new ReceptionFacadeEJB());
		IManagementBusiness management = container.bean(IManagementBusiness.class, new ManagementFacadeEJB());
		management.addDevice(DeviceModel.JRADIA01, "001", "1.0", CommunicationType.GPRS);
		management.addDevice(DeviceModel.JRADIA01, "002", "1.0", CommunicationType.GPRS);
		// Takes the first device listed; the tests assert its serial is "001" and that it comes
		// first in the status list.
		deviceId = management.getDevices().iterator().next().getId();
	}

	@After
	public void tearDown() {
		container.close();
	}

	@Test
	public void onePendingCommandOfEachKind() throws Exception {
		assertTrue(commander.requestBatteyLevel(deviceId));
		assertTrue(commander.requestGsmSignal(deviceId));
		assertTrue(commander.startSendPositions(deviceId));
		assertTrue(commander.stopSendPositions(deviceId));
		assertTrue(commander.requestStatus(deviceId));

		// While a command of a kind is pending, a second request of that kind is refused and
		// nothing is added, so the list stays at five.
		assertFalse(commander.requestBatteyLevel(deviceId));
		assertFalse(commander.requestGsmSignal(deviceId));
		assertFalse(commander.startSendPositions(deviceId));
		assertFalse(commander.stopSendPositions(deviceId));
		assertFalse(commander.requestStatus(deviceId));
		assertEquals(5, commander.listCommands().size());

		// Once the device has taken them, each may be asked for again
		assertEquals(5, reception.obtainConfiguration("Jradia-01-001").size());
		assertTrue(commander.requestStatus(deviceId));
		assertEquals(Arrays.asList("Jradia #get status#"), reception.obtainConfiguration("Jradia-01-001"));
	}

	@Test
	public void unknownDeviceOrCommandIsRefused() throws Exception {
		// -1 is an id no device or command has, so both calls return false rather than throwing.
		assertFalse(commander.requestStatus(-1));
		assertFalse(commander.deleteCommand(-1));
		commander.requestStatus(deviceId);
		CommandJPA command = commander.listCommands().iterator().next();
		assertEquals("001", command.getDevice().getSerialNumber());
		assertTrue(commander.deleteCommand(command.getId()));
		assertTrue(commander.listCommands().isEmpty());
	}

	@Test
	public void checkStatusListsDevicesInIdOrder() throws Exception {
		// A device that has never reported keeps the "Not available" text; both seeded devices are
		// listed, lowest id first.
		assertEquals("Jradia01 status: Not available", commander.checkStatus().iterator().next().getStatus());
		assertEquals(2, commander.checkStatus().size());
		assertEquals(deviceId, commander.checkStatus().iterator().next().getId());
	}
}
