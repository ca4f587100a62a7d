/*
 * Integration tests that combine the admin pages with the device-facing web service. Class setup
 * registers device 001, mission T1 and vehicle 5555TTT through the FleetIT helpers and opens one
 * service port. Each test then sends reports or commands through the port and checks the pages.
 * The last test runs the simulator's main and reads its console output.
 */
package belvaDex;

import static belvaDex.Browser.click;
import static belvaDex.Browser.press;
import static belvaDex.Browser.row;
import static belvaDex.Browser.select;
import static belvaDex.Browser.type;
import static belvaDex.FleetIT.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Pattern;

import org.htmlunit.Page;
import org.htmlunit.html.HtmlPage;
import org.junit.BeforeClass;
import org.junit.Test;

import rendadex.ReceptionFacadeEJB;
import rendadex.ReceptionFacadeEJBService;

/**
 * Commands, devices' status, the map and the positions PDF, with device JRADIA01 001 reporting
 * through the web service from a vehicle.
 */
public class TrackingIT {

	/**
	 * Each entry is both a button id on the send-command page and one of the five commands the
	 * device is later expected to take.
	 */
	private static final String[] COMMANDS = { "battery", "signal", "start", "stop", "status" };

	private static String deviceId;
	private static ReceptionFacadeEJB port;

	/** Device 001, mission T1 and vehicle 5555TTT that holds the device, through the pages. */
	@BeforeClass
	public static void registerDeviceAndVehicle() throws Exception {
		try (Browser browser = new Browser()) {
			browser.signIn("admin", "admin");
			FleetIT.addDevice(browser, "001");
			FleetIT.addMission(browser, "T1", "07/14/2017 08:00", "07/14/2017 20:00");
			FleetIT.addVehicle(browser, "5555TTT");
			deviceId = FleetIT.deviceId(browser, "001");
			// Assigns the device and mission to the vehicle, so the device id used below belongs
			// to vehicle 5555TTT.
			FleetIT.updateVehicle(browser, "5555TTT", "T1", deviceId);
		}
		port = new ReceptionFacadeEJBService().getReceptionFacadeEJBPort();
	}

	/**
	 * Split with limit -1 keeps trailing empty pieces, so pieces minus one is the number of
	 * occurrences: "aXbX" split on "X" gives three pieces, so two. Pattern.quote keeps the '(' in
	 * marker text literal.
	 */
	private static int count(String text, String part) {
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void commandsAreQueuedOnceAndTakenByTheDevice() throws Exception {
		try (Browser browser = new Browser()) {
			browser.signIn("admin", "admin");
			for (String command : COMMANDS) {
				HtmlPage page = browser.open("sendcommand.xhtml");
				select(page, "deviceId_input", deviceId);
				assertTrue(command, text(click(page, command)).contains("queued"));
			}
			HtmlPage page = browser.open("sendcommand.xhtml");
			select(page, "deviceId_input", deviceId);
			// A sixth request repeats status while it is still queued, and must be refused.
			assertTrue(text(click(page, "status")).contains("Error requesting"));

			// The first call hands over all five queued commands; the second finds none left.
			List<String> taken = port.obtainConfiguration("Jradia-01-001");
			assertEquals(5, taken.size());
			assertTrue(taken.contains("Jradia #get battery level#"));
			assertTrue(port.obtainConfiguration("Jradia-01-001").isEmpty());

			HtmlPage commands = click(browser.open("home.xhtml"), "menu:commands");
			// The taken status command stays listed with true in its row until deleted.
			assertTrue(row(commands, "form:commandsCollection", "Jradia #get status#").asNormalizedText()
					.contains("true"));
			commands = press(row(commands, "form:commandsCollection", "Jradia #get status#"), "delete");
			assertTrue(text(commands).contains("Sucess"));
			assertFalse(text(commands).contains("Jradia #get status#"));
		}
	}

	@Test
	public void statusPageShowsWhatTheDeviceReported() throws Exception {
		// Reports use the device's text formats; each call must answer true.
		assertTrue(port.receiveStatus("Jradia-01-001 status: Gsm active, GSM sending, GPS active, GPS awake"));
		assertTrue(port.receiveBatteryLevel("Jradia-01-001 battery:  4122 mV"));
		assertTrue(port.receiveGsmSignal("Jradia-01-001 GSM signal strength: -73 dbm"));
		try (Browser browser = new Browser()) {
			browser.signIn("admin", "admin");
			HtmlPage status = click(browser.open("home.xhtml"), "menu:checkstatus");
			String device = row(status, "form:devicesCollection", "JRADIA01 001").asNormalizedText();
			assertTrue(device, device.contains("Jradia01 status: Gsm active GSM sending GPS active GPS awake"));
			// 4122 mV is shown as 4.122, and -73 dbm as -73.0.
			assertTrue(device, device.contains("4.122"));
			assertTrue(device, device.contains("-73.0"));
		}
	}

	@Test
	public void positionsAreDrawnListedAndExported() throws Exception {
		// track8.csv is read relative to the working directory, one position report per line.
		for (String position : Files.readAllLines(Paths.get("track8.csv"))) {
			assertTrue(position, port.receivePosition(position));
		}
		try (Browser browser = new Browser()) {
			browser.signIn("admin", "admin");
			HtmlPage map = click(browser.open("home.xhtml"), "menu:mapping");
			select(map, "form:plate_input", "5555TTT");
			type(map, "form:startDate_input", "07/14/2017 10:15:00");
			type(map, "form:endDate_input", "07/14/2017 10:18:30");
			type(map, "form:color_input", "ff0000");
			map = click(map, "form:paintPositions");

			int rows = map.getHtmlElementById("form:positionsTable_data").getChildElementCount();
			assertTrue(rows >= 8);
			String model = map.getHtmlElementById("form:map_s").getTextContent();
			// The map model's script text holds one marker per table row, one polyline, and one
			// green and one red dot icon.
			assertEquals(rows, count(model, "new google.maps.Marker("));
			assertEquals(1, count(model, "new google.maps.Polyline("));
			assertEquals(1, count(model, "green-dot"));
			assertEquals(1, count(model, "red-dot"));
			assertTrue(model.contains("#ff0000"));

			Page pdf = map.getHtmlElementById("form:pdf").click();
			assertEquals("application/pdf", pdf.getWebResponse().getContentType());
			// A PDF body always begins with the %PDF signature.
			assertTrue(pdf.getWebResponse().getContentAsString().startsWith("%PDF"));

			map = click(browser.open("mapping.xhtml"), "form:realTime");
			model = map.getHtmlElementById("form:map_s").getTextContent();
			// Real-time mode is expected to draw five markers, one of them red.
			assertEquals(5, count(model, "new google.maps.Marker("));
			assertEquals(1, count(model, "red-dot"));
		}
	}

	@Test
	public void simulatorReportsForDevice001() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			dralaVik.Main.main(new String[0]);
		} finally {
			// Restored in finally, so a failing simulator does not leave System.out captured for
			// later tests.
			System.setOut(out);
		}
		String[] lines = printed.toString("UTF-8").split("\n");
		int answers = 0;
		for (int i = 0; i + 1 < lines.length; i++) {
			if (lines[i].startsWith("Jradia-01-")) {
				// Each line starting with Jradia-01- must be followed by the service answer: true
				// for device 001, false for any other.
				assertEquals(lines[i], String.valueOf(lines[i].startsWith("Jradia-01-001")), lines[i + 1]);
				answers++;
			}
		}
		// Fourteen answered reports in all.
		assertEquals(6 + 8, answers);
		assertEquals("Programa finalizado", lines[lines.length - 1].trim());
	}
}
