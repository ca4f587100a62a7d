/*
 * Holds the session's mission list and handles deleting and inline editing of missions in a
 * PrimeFaces table. getMissionsList reloads the list from the management service and redirects to
 * the missions page. deleteMission and onEdit call the service and then reload through
 * getMissionsList. Edits follow the same date rule as mission creation: an end date, when present,
 * must be strictly after the start date. Messages from these paths are kept in the flash so they
 * outlive the redirect.
 */
package belvaDex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import javax.enterprise.context.SessionScoped;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.inject.Inject;
import javax.inject.Named;

import rendaDex.IManagementBusiness;

import velveDor.MissionJPA;

import org.primefaces.event.RowEditEvent;

@Named("missions")
@SessionScoped
public class ListMissionsBean implements Serializable {

	private static final long serialVersionUID = -1804391618990085983L;
	@Inject
	private IManagementBusiness management;

	/**
	 * Session scoped and not filled at construction, so it stays empty until getMissionsList first
	 * runs.
	 */
	private Collection<MissionJPA> missionsCollection = new ArrayList<MissionJPA>();

	public Collection<MissionJPA> getMissionsCollection() {
		return missionsCollection;
	}

	public void setMissionsCollection(Collection<MissionJPA> missionsCollection) {
		this.missionsCollection = missionsCollection;
	}

	/**
	 * Id of the mission that deleteMission removes; it must be set through its setter before that
	 * call.
	 */
	private String missionId;

	public String getMissionId() {
		return missionId;
	}

	public void setMissionId(String missionId) {
		this.missionId = missionId;
	}

	public void getMissionsList() {
		try {
			// Cleared before refilling because the list persists for the session; a failing
			// service call after this leaves it empty until the next successful load.
			missionsCollection.clear();
			missionsCollection.addAll(management.getMissions());
			FacesContext.getCurrentInstance().getExternalContext().redirect("missions.xhtml");
		} catch (Exception e) {
			FacesContext fc = FacesContext.getCurrentInstance();
			fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while getting missions", null));
			FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
		}
	}

	public void deleteMission() {
		try {
			if (this.management.deleteMission(this.missionId)) {
				FacesContext fc = FacesContext.getCurrentInstance();
				fc.addMessage(null, new FacesMessage("Sucess"));
				FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
				// Only a successful delete reloads and redirects; both error branches keep the
				// current view and list.
				getMissionsList();
			} else {
				FacesContext fc = FacesContext.getCurrentInstance();
				fc.addMessage(null,
						new FacesMessage(FacesMessage.SEVERITY_ERROR,
								new StringBuilder("Imposible to delete ").append(this.missionId).toString(), null));
				FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
			}
		} catch (Exception e) {
			FacesContext fc = FacesContext.getCurrentInstance();
			fc.addMessage(null,
					new FacesMessage(FacesMessage.SEVERITY_ERROR,
							new StringBuilder("Imposible to delete ").append(this.missionId).toString(), null));
			FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
		}
	}

	public void onEdit(RowEditEvent event) {

		// The row object carries the edited values, and each of its fields, including the id, is
		// sent to the service.
		MissionJPA mission = (MissionJPA) event.getObject();
		try {
			// A mission without an end date is updated without any date check.
			if (mission.getEndDate() != null) {
				// The comparison is strict: an end equal to the start fails and is reported as end
				// before start, while a null start date throws and lands in the catch.
				if (mission.getEndDate().after(mission.getStartDate())) {
					if (this.management.updateMission(mission.getId(), mission.getDescription(), mission.getStartDate(),
							mission.getEndDate())) {
						FacesContext fc = FacesContext.getCurrentInstance();
						fc.addMessage(null, new FacesMessage("Sucess"));
						FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
					} else {
						FacesContext fc = FacesContext.getCurrentInstance();
						fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while updating", null));
						FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
					}
				} else {
					FacesContext fc = FacesContext.getCurrentInstance();
					fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "End date before start date",
							null));
					FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
				}
			} else {
				if (this.management.updateMission(mission.getId(), mission.getDescription(), mission.getStartDate(),
						mission.getEndDate())) {
					FacesContext fc = FacesContext.getCurrentInstance();
					fc.addMessage(null, new FacesMessage("Sucess"));
					FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
				} else {
					FacesContext fc = FacesContext.getCurrentInstance();
					fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while updating", null));
					FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
				}
			}
		} catch (Exception e) {
			FacesContext fc = FacesContext.getCurrentInstance();
			fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while updating", null));
			FacesContext.getCurrentInstance().getExternalContext().getFlash().setKeepMessages(true);
		}
		// Reloads after every outcome, including a refused date, so the table shows what the
		// service holds rather than the rejected edit.
		getMissionsList();
	}

	public String onCancel(RowEditEvent event) {
		FacesContext fc = FacesContext.getCurrentInstance();
		// Nothing is kept in the flash here because no redirect follows a cancel.
		fc.addMessage(null, new FacesMessage("Action cancelled by user"));
		return null;
	}

}
