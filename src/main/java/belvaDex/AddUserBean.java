/*
 * Request-scoped form backing for creating a user: JSF fills the seven string fields, then addUser
 * hashes the password and passes it with the rest to the injected management service. The boolean
 * answer becomes a success or error message. Any exception, whether from hashing or from the
 * service, becomes a separate generic error message.
 */
package belvaDex;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.enterprise.context.RequestScoped;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.inject.Inject;
import javax.inject.Named;

import rendaDex.IManagementBusiness;

@Named("user")
@RequestScoped
public class AddUserBean {

	@Inject
	private IManagementBusiness management;

	private String logname;
	private String password;
	private String name;
	private String surname;
	private String email;
	private String phone;
	private String rolename;

	public String getLogname() {
		return logname;
	}

	public void setLogname(String logname) {
		this.logname = logname;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public void addUser() {
		try {
			// SHA-256 always yields 32 bytes, which Base64 turns into 44 characters (43 data
			// characters plus one '=' pad), within the 64-character password column of UserJPA.
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			// A null password throws here, before the service is called, and ends in the catch
			// branch's message.
			byte[] hash = digest.digest(this.password.getBytes(StandardCharsets.UTF_8));
			String encodedPassword = Base64.getEncoder().encodeToString(hash);

			if (management.addUser(logname, encodedPassword, name, surname, email, phone, rolename)) {
				StringBuilder message = new StringBuilder("Sucess: user ").append(logname).append(" added");
				FacesContext fc = FacesContext.getCurrentInstance();
				// Global info message, since the client id is null.
				fc.addMessage(null, new FacesMessage(message.toString(), null));
			} else {
				FacesContext fc = FacesContext.getCurrentInstance();
				fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error creating user", null));
			}
		} catch (Exception e) {
			FacesContext fc = FacesContext.getCurrentInstance();
			fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Error while adding user", null));
		}
	}
}
