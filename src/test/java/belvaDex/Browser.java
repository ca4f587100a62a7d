package belvaDex;

import java.io.IOException;

import org.htmlunit.BrowserVersion;
import org.htmlunit.NicelyResynchronizingAjaxController;
import org.htmlunit.WebClient;
import org.htmlunit.WebRequest;
import org.htmlunit.WebResponse;
import org.htmlunit.html.DomElement;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.htmlunit.javascript.SilentJavaScriptErrorListener;
import org.htmlunit.util.WebConnectionWrapper;

/**
 * A headless browser on the pages of the deployed war; requests to any other host fail at once.
 */
public class Browser implements AutoCloseable {

	public static final String BASE = "http://localhost:8080/J-trackingEJB/";

	public final WebClient client = new WebClient(BrowserVersion.FIREFOX);

	public Browser() {
		client.getOptions().setCssEnabled(true);
		// Script errors and failing status codes come back as pages, so tests assert on the text
		// shown rather than catch exceptions.
		client.getOptions().setThrowExceptionOnScriptError(false);
		client.getOptions().setThrowExceptionOnFailingStatusCode(false);
		// Ajax calls are resynchronized, so a click returns only after the partial update.
		client.setAjaxController(new NicelyResynchronizingAjaxController());
		// Google's map script cannot load here
		client.setJavaScriptErrorListener(new SilentJavaScriptErrorListener());
		// The wrapper installs itself on the client, so it needs no variable. Any host other than
		// localhost fails with an IOException before a request is sent.
		new WebConnectionWrapper(client) {
			@Override
			public WebResponse getResponse(WebRequest request) throws IOException {
				if (!"localhost".equals(request.getUrl().getHost())) {
					throw new IOException("no network: " + request.getUrl());
				}
				return super.getResponse(request);
			}
		};
	}

	public HtmlPage open(String page) throws IOException {
		return client.getPage(BASE + page);
	}

	/** Signs in through the login form that any page leads to. */
	public HtmlPage signIn(String user, String password) throws IOException {
		HtmlPage login = open("home.xhtml");
		login.<HtmlInput>getHtmlElementById("j_username").setValue(user);
		login.<HtmlInput>getHtmlElementById("j_password").setValue(password);
		return login.getHtmlElementById("signin").click();
	}

	public static void type(HtmlPage page, String id, String value) {
		page.<HtmlInput>getHtmlElementById(id).setValue(value);
	}

	public static void select(HtmlPage page, String id, String value) {
		HtmlSelect select = page.getHtmlElementById(id);
		select.setSelectedAttribute(select.getOptionByValue(value), true);
	}

	public static HtmlPage click(HtmlPage page, String id) throws IOException {
		return page.getHtmlElementById(id).click();
	}

	/** The row of a p:dataTable that shows the text. */
	public static HtmlElement row(HtmlPage page, String table, String text) {
		// Rows are the children of the table's "_data" body. The first row whose text contains the
		// given text wins, and no match fails the test.
		for (DomElement tr : page.getHtmlElementById(table + "_data").getChildElements()) {
			if (tr.asNormalizedText().contains(text)) {
				return (HtmlElement) tr;
			}
		}
		throw new AssertionError(text + " is not in " + table);
	}

	/** Edits a row through its p:rowEditor: the pencil, the new values, then the check mark. */
	public static HtmlPage editRow(HtmlElement row, String... idsAndValues) throws IOException {
		WebClient client = row.getPage().getWebClient();
		// jQuery starts the page's widgets after the page has loaded
		client.waitForBackgroundJavaScript(5000);
		row.<HtmlElement>querySelector(".ui-row-editor-pencil").click();
		// idsAndValues holds id-suffix and value pairs. A trailing id with no value throws once a
		// field matches it.
		for (int i = 0; i < idsAndValues.length; i += 2) {
			for (HtmlElement field : row.getHtmlElementDescendants()) {
				// Fields are matched on the part of the id after ':', so callers name them without
				// form or row prefixes.
				if (field.getId().endsWith(":" + idsAndValues[i])) {
					if (field instanceof HtmlSelect) {
						((HtmlSelect) field).setSelectedAttribute(idsAndValues[i + 1], true);
					} else if (field instanceof HtmlInput) {
						((HtmlInput) field).setValue(idsAndValues[i + 1]);
					}
				}
			}
		}
		row.<HtmlElement>querySelector(".ui-row-editor-check").click();
		// The beans that reload their list answer with a redirect, which the page then follows
		client.waitForBackgroundJavaScript(2000);
		// Returns the current window's page, since a redirect replaces the page the row belongs
		// to.
		return (HtmlPage) client.getCurrentWindow().getEnclosedPage();
	}

	/** Clicks the button of a table's row whose id ends with the given id. */
	public static HtmlPage press(HtmlElement row, String id) throws IOException {
		// Finds the button whose id ends in ':' plus the given id.
		return row.<HtmlElement>querySelector("button[id$=':" + id + "']").click();
	}

	@Override
	public void close() {
		client.close();
	}
}
