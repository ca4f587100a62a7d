/*
 * Abstract base entity for tracking devices. Every subclass is stored in one table, and each model
 * and serial-number pair is unique, which lets getDevice expect a single row. The reading fields
 * hold the latest battery, GSM and status values set by the reception facade. They are protected,
 * so subclasses such as Jradia01JPA can override the accessors and read or write the fields
 * directly. The phone line and vehicle links are owned by those entities; commands are owned by
 * CommandJPA and deleted along with their device.
 */
package velveDor;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * Clase POJO JPA. Tabla 'jtracking.devices'
 * 
 * @see Serializable
 */
@Entity
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@Table(name = "jtracking.devices", uniqueConstraints = @UniqueConstraint(columnNames = { "model", "serialnumber" }))
public abstract class DeviceJPA implements Serializable {
	private static final long serialVersionUID = -6468968772622891766L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	// Stored as the enum constant's name, and part of the unique key together with serialNumber.
	@Column(nullable = false, length = 15)
	@Enumerated(EnumType.STRING)
	private DeviceModel model;
	// Compared as text in the lookup query, so "001" and "1" are different serials.
	@Column(nullable = false, length = 15)
	private String serialNumber;
	@Column(nullable = false, length = 20)
	private String firmwareVersion;
	@Column(nullable = false)
	@Enumerated(EnumType.STRING)
	private CommunicationType communication;
	// Jradia01JPA stores this in mV and divides by 1000 when it is read.
	@Column(nullable = false)
	protected Float batteryLevel;
	// Holds the negative dBm value restored by receiveGsmSignal, for example -73.
	@Column(nullable = false)
	protected Float gsmSignal;
	// Free text of up to 180 characters, for example "Gsm active GSM sending GPS active GPS
	// awake".
	@Column(length = 180, nullable = false)
	protected String status;
	// Inverse side: PhoneLineJPA's device_fk holds the link, so setting only this field does not
	// change the database.
	@OneToOne(mappedBy = "device")
	private PhoneLineJPA phoneLine;
	// Also an inverse side. receivePosition stores a position only when this is non-null.
	@OneToOne(mappedBy = "device")
	private VehicleJPA vehicle;
	// Removing a device removes its commands; persisting is not cascaded, so new commands must be
	// persisted on their own.
	@OneToMany(mappedBy = "device", cascade = CascadeType.REMOVE)
	private Collection<CommandJPA> commands;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public DeviceModel getModel() {
		return model;
	}

	public void setModel(DeviceModel model) {
		this.model = model;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}

	public CommunicationType getCommunication() {
		return communication;
	}

	public void setCommunication(CommunicationType communication) {
		this.communication = communication;
	}

	public Float getBatteryLevel() {
		return batteryLevel;
	}

	public void setBatteryLevel(Float batteryLevel) {
		this.batteryLevel = batteryLevel;
	}

	public Float getGsmSignal() {
		return gsmSignal;
	}

	public void setGsmSignal(Float gsmSignal) {
		this.gsmSignal = gsmSignal;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public PhoneLineJPA getPhoneLine() {
		return phoneLine;
	}

	public void setPhoneLine(PhoneLineJPA phoneLine) {
		this.phoneLine = phoneLine;
	}

	public VehicleJPA getVehicle() {
		return vehicle;
	}

	public void setVehicle(VehicleJPA vehicle) {
		this.vehicle = vehicle;
	}

	public Collection<CommandJPA> getCommands() {
		return commands;
	}

	public void setCommands(Collection<CommandJPA> commands) {
		this.commands = commands;
	}

	// No-argument constructor required by JPA. It leaves the readings null even though their
	// columns are non-null.
	public DeviceJPA() {
	}

	/**
	 * Construye un objeto DeviceJPA con los datos específicados.
	 * 
	 * @param model
	 *            El modelo del dispositivo
	 * @param serialNumber
	 *            El número de serie del dispositivo
	 * @param firmwareVersion
	 *            La versión del firmware del dispositivo
	 * @param communication
	 *            La forma escogida de comunicación
	 */
	public DeviceJPA(DeviceModel model, String serialNumber, String firmwareVersion,
			CommunicationType communication) {
		// Zero readings and "Not available" satisfy the non-null columns before the device first
		// reports.
		this.model = model;
		this.serialNumber = serialNumber;
		this.firmwareVersion = firmwareVersion;
		this.communication = communication;
		this.batteryLevel = 0f;
		this.gsmSignal = 0f;
		this.status = "Not available";
	}
}
