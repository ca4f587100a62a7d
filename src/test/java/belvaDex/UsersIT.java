/*
 * Drives the deployed web application through the `Browser` helper: each test signs in, fills and
 * submits forms, and checks the messages in the page text. Each `Browser` is closed by
 * try-with-resources. Opening a new one gives a fresh session, so a test can sign in as another
 * user or check what a previous session stored. Each test uses lognames of its own, so tests don't
 * collide over users already on the server.
 */
package belvaDex;

import static belvaDex.Browser.click;
import static belvaDex.Browser.editRow;
import static belvaDex.Browser.press;
import static belvaDex.Browser.row;
import static belvaDex.Browser.select;
import static belvaDex.Browser.type;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.htmlunit.html.HtmlPage;
import org.junit.Test;

/**
 * Sign-in, users and password pages.
 */
public class UsersIT {

	static HtmlPage addUser(Browser browser, String logname, String password) throws Exception {
		HtmlPage page = browser.open("adduser.xhtml");
		type(page, "form:logname", logname);
		type(page, "form:password", password);
		type(page, "form:name", "Ana");
		type(page, "form:surname", "Gil");
		type(page, "form:email", logname + "@jtracking.es");
		type(page, "form:phone", "600111222");
		select(page, "form:rolename_input", "user");
		return click(page, "form:addUser");
	}

	@Test
	public void wrongPasswordIsRefusedAndAdminGetsIn() throws Exception {
		try (Browser browser = new Browser()) {
			// Refusal is checked by the message text. The same browser then signs in correctly,
			// and the users menu entry shows the sign-in worked.
			assertTrue(browser.signIn("admin", "wrong").asNormalizedText().contains("Wrong user or password"));
			HtmlPage home = browser.signIn("admin", "admin");
			assertNotNull(home.getElementById("menu:users"));
		}
	}

	@Test
	public void addedUserSignsInAndATakenLognameIsRefused() throws Exception {
		try (Browser browser = new Browser()) {
			browser.signIn("admin", "admin");
			assertTrue(addUser(browser, "carla", "secret").asNormalizedText().contains("Sucess: user carla added"));
			// The same logname with another password is refused as a whole user, not treated as an
			// update.
			assertTrue(addUser(browser, "carla", "other").asNormalizedText().contains("Error creating user"));
		}
		// A new session signs in with the first password, which shows the refused second add left
		// carla's password unchanged.
		try (Browser browser = new Browser()) {
			assertNotNull(browser.signIn("carla", "secret").getElementById("menu:users"));
		}
	}

	@Test
	public void usersTableEditsAndDeletesButNeverAdmin() throws Exception {
		try (Browser browser = new Browser()) {
			browser.signIn("admin", "admin");
			addUser(browser, "dani", "secret");
			addUser(browser, "elena", "secret");
			// Going back through home and the users menu reloads the table from the server, so the
			// later checks see stored data rather than what was left on the form.
			HtmlPage users = click(browser.open("home.xhtml"), "menu:users");
			assertTrue(users.asNormalizedText().contains("admin"));

			// Edits only name and phone in dani's row, given as field-value pairs.
			users = editRow(row(users, "form:usersCollection", "dani"), "name", "Daniel", "phone", "699");
			assertTrue(users.asNormalizedText().contains("Sucess"));
			users = click(browser.open("home.xhtml"), "menu:users");
			assertTrue(row(users, "form:usersCollection", "dani").asNormalizedText().contains("Daniel"));

			// After the delete, "elena" must be gone from the whole page text, not only from the
			// table row.
			users = press(row(users, "form:usersCollection", "elena"), "delete");
			assertTrue(users.asNormalizedText().contains("Sucess"));
			assertFalse(users.asNormalizedText().contains("elena"));

			// The admin row is refused for both delete and edit, each with its own message.
			users = press(row(users, "form:usersCollection", "admin"), "delete");
			assertTrue(users.asNormalizedText().contains("Imposible to delete admin"));
			users = editRow(row(users, "form:usersCollection", "admin"), "name", "Root");
			assertTrue(users.asNormalizedText().contains("Imposible to update admin"));
		}
	}

	@Test
	public void passwordChangesOnlyWithTheRightOldOne() throws Exception {
		try (Browser browser = new Browser()) {
			browser.signIn("admin", "admin");
			// This session only creates fede; it is closed so the next session can sign in as
			// fede.
			addUser(browser, "fede", "first");
		}
		try (Browser browser = new Browser()) {
			browser.signIn("fede", "first");
			HtmlPage page = browser.open("changepassword.xhtml");
			type(page, "form:oldPassword", "first");
			type(page, "form:newPassword", "second");
			assertTrue(click(page, "form:changePassword").asNormalizedText().contains("Sucess"));

			page = browser.open("changepassword.xhtml");
			type(page, "form:oldPassword", "wrong");
			type(page, "form:newPassword", "third");
			// A wrong old password does more than fail: it ends the session, and the next page
			// shows the sign-in field.
			assertTrue(click(page, "form:changePassword").asNormalizedText().contains("Security breach"));
			// The session has ended: the next page asks for a sign-in
			assertNotNull(browser.open("home.xhtml").getElementById("j_username"));
		}
		// Signing in with "second" shows the failed attempt did not set "third".
		try (Browser browser = new Browser()) {
			assertNotNull(browser.signIn("fede", "second").getElementById("menu:users"));
		}
	}
}
