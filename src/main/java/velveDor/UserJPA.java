/*
 * Maps one user row keyed by the login name (up to 20 characters), with a required password,
 * optional contact fields and a many-to-one link to RoleJPA stored in the role_fk column.
 */
package velveDor;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Clase POJO JPA. Tabla 'jtracking.users'
 * 
 * @see Serializable
 */
@Entity
@Table(name = "jtracking.users")
public class UserJPA implements Serializable {
	private static final long serialVersionUID = 4613552867920381745L;
	/**
	 * The login name is the key, so a second user with the same logname cannot be inserted.
	 */
	@Id
	@Column(length = 20)
	private String logname;
	/**
	 * Required; the 44-character Base64 SHA-256 text built by AddUserBean fits within 64.
	 */
	@Column(nullable = false, length = 64)
	private String password;
	@Column(length = 30)
	private String name;
	@Column(length = 50)
	private String surname;
	@Column(length = 50)
	private String email;
	@Column(length = 15)
	private String phone;
	/**
	 * Many users may share one role; JPA writes the role's key into role_fk.
	 */
	@ManyToOne
	@JoinColumn(name = "role_fk")
	private RoleJPA role;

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

	public RoleJPA getRole() {
		return role;
	}

	public void setRole(RoleJPA role) {
		this.role = role;
	}

}
