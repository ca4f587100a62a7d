/*
 * Maps the SIM line fitted in a tracking device: its number, card identifiers, unlock codes,
 * carrier and holder. The phone number is the key, and the unique device_fk constraint allows at
 * most one line per device. This entity owns the link; DeviceJPA.phoneLine reads the same relation
 * from the other side.
 */
package velveDor;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * Clase POJO JPA. Tabla 'jtracking.phonelines'
 * 
 * @see Serializable
 */
@Entity
@Table(name = "jtracking.phonelines", uniqueConstraints = { @UniqueConstraint(columnNames = { "device_fk" }) })
public class PhoneLineJPA implements Serializable {
	private static final long serialVersionUID = 339896820160912823L;
	// Primary key supplied by the caller rather than generated, at most 15 characters.
	@Id
	@Column(length = 15)
	private String phoneNumber;
	// Required and unique, so two lines cannot share a card identifier.
	@Column(nullable = false, length = 20, unique = true)
	private String ICC;
	// PIN and PUK are stored as text of up to 8 characters, which keeps leading zeros.
	@Column(nullable = false, length = 8)
	private String PIN;
	@Column(nullable = false, length = 8)
	private String PUK;
	@Column(nullable = false, length = 20)
	private String company;
	@Column(nullable = false, length = 50)
	private String holder;
	// The join column holds the relation, so the line must be saved with its device set for the
	// link to exist.
	@OneToOne
	@JoinColumn(name = "device_fk")
	private DeviceJPA device;

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getICC() {
		return ICC;
	}

	public void setICC(String ICC) {
		this.ICC = ICC;
	}

	public String getPIN() {
		return PIN;
	}

	public void setPIN(String PIN) {
		this.PIN = PIN;
	}

	public String getPUK() {
		return PUK;
	}

	public void setPUK(String PUK) {
		this.PUK = PUK;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getHolder() {
		return holder;
	}

	public void setHolder(String Holder) {
		this.holder = Holder;
	}

	public DeviceJPA getDevice() {
		return device;
	}

	public void setDevice(DeviceJPA device) {
		this.device = device;
	}

}
