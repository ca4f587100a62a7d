package rendadex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The device web service as the simulator calls it, on the deployed war.
 */
public class ReceptionServiceIT {

	@Test
	public void unregisteredDeviceAndMalformedBatteryAreRefused() {
		// Client port for the deployed service, so the war must be running. Refusals arrive as
		// false or an empty list, not as faults.
		ReceptionFacadeEJB port = new ReceptionFacadeEJBService().getReceptionFacadeEJBPort();
		assertFalse(port.receiveStatus("Jradia-01-1245 status: Gsm active, GSM sending, GPS active, GPS awake"));
		assertFalse(port.receiveBatteryLevel("Jradia-01-1234 battery:  aaa mV"));
		assertTrue(port.obtainConfiguration("Jradia-01-1234").isEmpty());
	}
}
