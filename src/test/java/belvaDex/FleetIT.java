/*
 * Integration tests that drive the deployed pages for devices, missions, vehicles and phone lines
 * through a Browser signed in as admin, asserting on the texts of page messages and table rows.
 * Static helpers fill and submit each add form, and TrackingIT reuses them to set up its data.
 * Each test runs against the live server and its stored data, so serials, plates, numbers and
 * mission ids differ between tests.
 */
package belvaDex;

import static belvaDex.Browser.click;
import static belvaDex.Browser.editRow;
import static belvaDex.Browser.press;
import static belvaDex.Browser.row;
import static belvaDex.Browser.select;
import static belvaDex.Browser.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlPage;
import org.junit.Test;

/**
 * Devices, missions, vehicles and phone lines pages.
 */
public class FleetIT {

	/**
	 * Whole visible page text with whitespace normalized, so assertions match message and row text
	 * regardless of markup.
	 */
	static String text(HtmlPage page) {
		return page.asNormalizedText();
	}

	/**
	 * Always uses model JRADIA01, firmware 1.0 and GPRS; only the serial varies. Returns the page
	 * after submit, which carries the result message.
	 */
	static HtmlPage addDevice(Browser browser, String serialNumber) throws Exception {
		HtmlPage page = browser.open("adddevice.xhtml");
		// Ids ending in _input name the native select element that Browser.select changes.
		select(page, "form:model_input", "JRADIA01");
		type(page, "form:serialNumber", serialNumber);
		type(page, "form:firmwareVersion", "1.0");
		select(page, "form:communicationType_input", "GPRS");
		return click(page, "form:addDevice");
	}

	/** The id that the devices page shows for a serial number. */
	static String deviceId(Browser browser, String serialNumber) throws Exception {
		// Goes through the home menu rather than a direct URL, then takes the first cell of the
		// row showing the serial, which holds the device's id.
		HtmlPage devices = click(browser.open("home.xhtml"), "menu:devices");
		return row(devices, "form:devicesCollection", serialNumber).getFirstElementChild().asNormalizedText();
	}

	static HtmlPage addMission(Browser browser, String id, String start, String end) throws Exception {
		HtmlPage page = browser.open("addmission.xhtml");
		type(page, "form:id", id);
		type(page, "form:description", "Reparto " + id);
		// Dates are typed as month/day/year hour:minute; an empty end date is also accepted, as
		// the M3 mission shows.
		type(page, "form:startDate_input", start);
		type(page, "form:endDate_input", end);
		return click(page, "form:addMission");
	}

	static HtmlPage addVehicle(Browser browser, String plate) throws Exception {
		HtmlPage page = browser.open("addvehicle.xhtml");
		type(page, "form:plate", plate);
		type(page, "form:brand", "Seat");
		type(page, "form:model", "Ibiza");
		type(page, "form:color", "red");
		return click(page, "form:addVehicle");
	}

	/** Gives the vehicle a mission and a device through the update page. */
	static HtmlPage updateVehicle(Browser browser, String plate, String missionId, String deviceId) throws Exception {
		HtmlPage vehicles = click(browser.open("home.xhtml"), "menu:vehicles");
		// The row's edit button opens a separate update page, unlike the in-row editing used for
		// devices and missions.
		HtmlPage page = press(row(vehicles, "form:vehicles", plate), "edit");
		type(page, "form:color", "white");
		select(page, "form:missionId_input", missionId);
		select(page, "form:deviceID_input", deviceId);
		return click(page, "form:updateVehicle");
	}

	static HtmlPage addPhoneLine(Browser browser, String number, String ICC) throws Exception {
		HtmlPage page = browser.open("addphoneline.xhtml");
		type(page, "form:number", number);
		type(page, "form:ICC", ICC);
		type(page, "form:PIN", "1234");
		type(page, "form:PUK", "12345678");
		type(page, "form:company", "Movi");
		type(page, "form:holder", "Ana Gil");
		return click(page, "form:addPhoneLine");
	}

	@Test
	public void devicesAreAddedEditedAndDeleted() throws Exception {
		try (Browser browser = new Browser()) {
			browser.signIn("admin", "admin");
			assertTrue(text(addDevice(browser, "D1")).contains("Sucess: device JRADIA01 D1 added"));
			// The same serial again must fail, with a message naming the model in a different
			// letter case.
			assertTrue(text(addDevice(browser, "D1")).contains("Error creating Jradia01"));
			addDevice(browser, "D2");

			HtmlPage devices = click(browser.open("home.xhtml"), "menu:devices");
			// Arguments after the row pair field-id suffixes with new values: firmware becomes 2.5
			// and the communication select becomes LTE.
			devices = editRow(row(devices, "form:devicesCollection", "D1"), "firmwareVersion", "2.5",
					"communicationType_input", "LTE");
			assertTrue(text(devices).contains("Sucess"));
			HtmlElement edited = row(devices, "form:devicesCollection", "D1");
			assertTrue(edited.asNormalizedText().contains("2.5"));
			assertTrue(edited.asNormalizedText().contains("LTE"));

			// The row's delete button removes D2 at once; the returned page already shows the
			// reloaded list.
			devices = press(row(devices, "form:devicesCollection", "D2"), "delete");
			assertTrue(text(devices).contains("Sucess"));
			assertFalse(text(devices).contains("D2"));
		}
	}

	@Test
	public void missionsAreAddedEditedAndDeleted() throws Exception {
		try (Browser browser = new Browser()) {
			browser.signIn("admin", "admin");
			assertTrue(text(addMission(browser, "M1", "07/14/2017 08:00", "07/14/2017 18:00"))
					.contains("Sucess: mission M1"));
			// End a day before start: the mission is refused with a message and, as the next check
			// shows, never listed.
			assertTrue(text(addMission(browser, "M2", "07/14/2017 08:00", "07/13/2017 18:00"))
					.contains("End date before start date"));
			// M3 has no end date and is still created, since it is later found and deleted.
			addMission(browser, "M3", "07/15/2017 08:00", "");

			HtmlPage missions = click(browser.open("home.xhtml"), "menu:missions");
			assertFalse(text(missions).contains("M2"));
			missions = editRow(row(missions, "form:missionsCollection", "M1"), "description", "Recogida",
					"endDate_input", "07/14/2017 20:00");
			assertTrue(row(missions, "form:missionsCollection", "M1").asNormalizedText().contains("Recogida"));
			// The same date rule holds when editing: moving M1's end before its start is refused.
			missions = editRow(row(missions, "form:missionsCollection", "M1"), "endDate_input", "07/13/2017 20:00");
			assertTrue(text(missions).contains("End date before start date"));

			// Reloads the list from the menu before deleting rather than using the page left by
			// the refused edit.
			missions = press(row(click(browser.open("home.xhtml"), "menu:missions"), "form:missionsCollection", "M3"),
					"delete");
			assertTrue(text(missions).contains("Sucess"));
			assertFalse(text(missions).contains("M3"));
		}
	}

	@Test
	public void vehicleIsAddedUpdatedListedAndDeleted() throws Exception {
		try (Browser browser = new Browser()) {
			browser.signIn("admin", "admin");
			assertTrue(text(addVehicle(browser, "1111AAA")).contains("Sucess: vehicle 1111AAA added"));
			// A repeated plate is refused.
			assertTrue(text(addVehicle(browser, "1111AAA")).contains("Error creating vehicle"));
			addMission(browser, "MV", "07/14/2017 08:00", "07/14/2017 18:00");
			addDevice(browser, "DV");
			addDevice(browser, "DV2");
			// The id the devices page shows is what the update page's device select uses as its
			// option value.
			String deviceId = deviceId(browser, "DV");

			HtmlPage vehicles = updateVehicle(browser, "1111AAA", "MV", deviceId);
			assertTrue(text(vehicles).contains("Sucess"));
			HtmlElement row = row(vehicles, "form:vehicles", "1111AAA");
			// Whitespace is collapsed so the row reads plate, brand, model, color, mission id,
			// device id, then the two button labels.
			assertEquals("1111AAA Seat Ibiza white MV " + deviceId + " Edit Delete",
					row.asNormalizedText().replaceAll("\\s+", " ").trim());
			// Saved again with the device untouched: the vehicle keeps it
			HtmlPage page = press(row, "edit");
			type(page, "form:color", "black");
			vehicles = click(page, "form:updateVehicle");
			assertEquals("1111AAA Seat Ibiza black MV " + deviceId + " Edit Delete",
					row(vehicles, "form:vehicles", "1111AAA").asNormalizedText().replaceAll("\\s+", " ").trim());
			// The device has a vehicle: it stays
			HtmlPage devices = press(row(click(browser.open("home.xhtml"), "menu:devices"), "form:devicesCollection",
					"DV"), "delete");
			// A device held by a vehicle must stay; the page names it by id in the refusal.
			assertTrue(text(devices).contains("Imposible to delete " + deviceId));

			vehicles = press(row(click(browser.open("home.xhtml"), "menu:vehicles"), "form:vehicles", "1111AAA"),
					"delete");
			assertTrue(text(vehicles).contains("Sucess"));
			assertFalse(text(vehicles).contains("1111AAA"));
		}
	}

	@Test
	public void phoneLineIsAddedAndUpdatedAndItsDeviceStays() throws Exception {
		try (Browser browser = new Browser()) {
			browser.signIn("admin", "admin");
			assertTrue(text(addPhoneLine(browser, "600000001", "89340001")).contains("Sucess: phone line 600000001 added"));
			// Different number, same ICC: refused, so the test requires the ICC to be unique among
			// lines.
			assertTrue(text(addPhoneLine(browser, "600000002", "89340001")).contains("Error creating phone line"));
			addDevice(browser, "DL");
			addDevice(browser, "DL2");
			String deviceId = deviceId(browser, "DL");

			HtmlPage lines = click(browser.open("home.xhtml"), "menu:phonelines");
			HtmlPage page = press(row(lines, "form:phoneLinesCollection", "600000001"), "edit");
			type(page, "form:company", "Yoigo");
			select(page, "form:deviceId_input", deviceId);
			lines = click(page, "form:updatePhoneLine");
			assertTrue(text(lines).contains("Sucess"));
			assertTrue(row(lines, "form:phoneLinesCollection", "600000001").asNormalizedText().contains("Yoigo"));
			// Saved again with the device untouched: the line keeps it
			page = press(row(lines, "form:phoneLinesCollection", "600000001"), "edit");
			type(page, "form:holder", "Luis Gil");
			lines = click(page, "form:updatePhoneLine");
			// (?s) lets .* cross line breaks; the holder must be followed by the device id and
			// then whitespace, so an id of 1 would not match a cell reading 12.
			assertTrue(row(lines, "form:phoneLinesCollection", "600000001").asNormalizedText()
					.matches("(?s).*Luis Gil\\s+" + deviceId + "\\s.*"));

			HtmlPage devices = press(row(click(browser.open("home.xhtml"), "menu:devices"), "form:devicesCollection",
					"DL"), "delete");
			assertTrue(text(devices).contains("Imposible to delete " + deviceId));
		}
	}
}
