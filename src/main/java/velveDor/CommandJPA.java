/*
 * Maps one text command queued for a device to a database row. The sent flag records delivery:
 * obtainConfiguration returns only commands whose flag is false and then sets it to true, so each
 * command is handed out once.
 */
package velveDor;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Clase POJO JPA. Tabla 'jtracking.commands'
 * 
 * @see Serializable
 */
@Entity
@Table(name = "jtracking.commands")
public class CommandJPA implements Serializable {
	private static final long serialVersionUID = -7406966687515357882L;
	/**
	 * Generated by the database on insert, so it stays null until persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	/**
	 * Must be set before persisting, and false for a command to be delivered. obtainConfiguration
	 * unboxes it, so a null here would throw.
	 */
	@Column(nullable = false)
	private Boolean sent;
	@Column(nullable = false, length = 180)
	private String commandTxt;
	/**
	 * Owning side of the link through device_fk; DeviceJPA.commands is mapped by this field.
	 */
	@ManyToOne
	@JoinColumn(name = "device_fk")
	private DeviceJPA device;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Boolean getSent() {
		return sent;
	}

	public void setSent(Boolean sent) {
		this.sent = sent;
	}

	public String getCommandTxt() {
		return commandTxt;
	}

	public void setCommandTxt(String commandTxt) {
		this.commandTxt = commandTxt;
	}

	public DeviceJPA getDevice() {
		return device;
	}

	public void setDevice(DeviceJPA device) {
		this.device = device;
	}

}
