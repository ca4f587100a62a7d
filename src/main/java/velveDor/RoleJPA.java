/*
 * Maps the roles table to a single column, the role name, which is also the key (at most 15
 * characters); UserJPA points to a row through role_fk.
 */
package velveDor;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Clase POJO JPA. Tabla 'jtracking.roles'
 * 
 * @see Serializable
 */
@Entity
@Table(name = "jtracking.roles")
public class RoleJPA implements Serializable {
	private static final long serialVersionUID = -1942207317262651373L;
	@Id
	@Column(length = 15)
	private String role;

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

}
