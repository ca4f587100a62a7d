/*
 * Holds the command list for the user's session. init loads it once when the bean is created.
 * retrieveCommandsList reloads it and redirects to the commands page, and deleteCommand removes
 * one command by the bound id and then reloads. Errors from any of these show the same generic
 * message.
 */
package belvaDex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import javax.annotation.PostConstruct;
import javax.enterprise.context.SessionScoped;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.inject.Inject;
import javax.inject.Named;

import rendaDex.ICommandBusiness;

import velveDor.CommandJPA;

@Named("commands")
@SessionScoped
public class ListCommandsBeans implements Serializable {

	private static final long serialVersionUID = 8061044313715625688L;

	@Inject
	private ICommandBusiness commander;

	private Collection<CommandJPA> commandsCollection = new ArrayList<CommandJPA>();
	private Integer commandId;
	private CommandJPA command;

	public Integer getCommandId() {
		return commandId;
	}

	public void setCommandId(Integer commandId) {
		this.commandId = commandId;
	}

	public CommandJPA getCommand() {
		return command;
	}

	public void setCommand(CommandJPA command) {
		this.command = command;
	}

	public Collection<CommandJPA> getCommandsCollection() {
		return commandsCollection;
	}

	public void setCommandsCollection(Collection<CommandJPA> commandsCollection) {
		this.commandsCollection = commandsCollection;
	}

	public String retrieveCommandsList() {
		try {
			// Clearing first matters because the session-scoped list persists between requests;
			// without it, each reload would append duplicates.
			commandsCollection.clear();
			commandsCollection.addAll(commander.listCommands());
			// Navigation happens through this redirect; the null returned below matters only when
			// an exception skipped it.
			FacesContext.getCurrentInstance().getExternalContext().redirect("commands.xhtml");
		} catch (Exception e) {
			addErrorMessage();
		}
		return null;
	}

	public void deleteCommand() {
		try {
			// A false result adds no message and leaves the list as it was.
			if (commander.deleteCommand(commandId)) {
				addSucessMessage("Sucess");
				// Kept in the flash so the success message survives the redirect made by
				// retrieveCommandsList.
				FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
				retrieveCommandsList();
			}
		} catch (Exception e) {
			addErrorMessage();
		}
	}

	@PostConstruct
	public void init() {
		try {
			commandsCollection.addAll(commander.listCommands());
		} catch (Exception e) {
			addErrorMessage();
		}
	}

	protected void addSucessMessage(String message) {
		FacesContext fc = FacesContext.getCurrentInstance();
		fc.addMessage(null, new FacesMessage(message));
	}

	protected void addErrorMessage() {
		FacesContext fc = FacesContext.getCurrentInstance();
		fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error getting commands", null));
	}
}
