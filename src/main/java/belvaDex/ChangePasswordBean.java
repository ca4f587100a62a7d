/*
 * Changes the logged-in user's password. Both the old and the new password are hashed with SHA-256
 * and Base64-encoded. The user name comes from the servlet request's remote user, and the
 * management service checks and replaces the stored value. When the service refuses, the session
 * is invalidated and the user is sent to the home view; every other outcome stays on the current
 * view.
 */
package belvaDex;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.enterprise.context.RequestScoped;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import rendaDex.IManagementBusiness;

@Named("changepassword")
@RequestScoped
public class ChangePasswordBean {

	@Inject
	private IManagementBusiness management;

	private String oldPassword;
	private String newPassword;

	/**
	 * Base64 text of the SHA-256 hashes, filled by changePassword; these, not the raw passwords,
	 * are what the service receives.
	 */
	private String oldEncodedPassword;
	private String newEncodedPassword;

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getOldEncodedPassword() {
		return oldEncodedPassword;
	}

	public void setOldEncodedPassword(String oldEncodedPassword) {
		this.oldEncodedPassword = oldEncodedPassword;
	}

	public String getNewEncodedPassword() {
		return newEncodedPassword;
	}

	public void setNewEncodedPassword(String newEncodedPassword) {
		this.newEncodedPassword = newEncodedPassword;
	}

	public String changePassword() {
		try {

			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			byte[] hash = digest.digest(this.oldPassword.getBytes(StandardCharsets.UTF_8));
			this.oldEncodedPassword = Base64.getEncoder().encodeToString(hash);

			// The same digest can hash a second value because digest() resets it after producing a
			// hash, so the new password starts from a clean state.
			byte[] hash1 = digest.digest(this.newPassword.getBytes(StandardCharsets.UTF_8));
			this.newEncodedPassword = Base64.getEncoder().encodeToString(hash1);

			HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext()
					.getRequest();
			// Null when no user is authenticated for the request.
			String logname = request.getRemoteUser();

			if (management.changePassword(logname, this.oldEncodedPassword, this.newEncodedPassword)) {
				StringBuilder message = new StringBuilder("Sucess \n");
				FacesContext fc = FacesContext.getCurrentInstance();
				fc.addMessage(null, new FacesMessage(message.toString(), null));
				return null;
			} else {
				StringBuilder message = new StringBuilder("Security breach");
				FacesContext fc = FacesContext.getCurrentInstance();
				fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, message.toString(), null));
				// Pauses for three seconds before the session is discarded, delaying the response
				// to each refused attempt.
				Thread.sleep(3000);
				HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext()
						.getSession(true);
				session.invalidate();
				// This outcome navigates to the home view; the null returned on the other paths
				// keeps the current view.
				return "/home";
			}

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			FacesContext fc = FacesContext.getCurrentInstance();
			fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while changing password", null));
			return null;
		}
	}
}
