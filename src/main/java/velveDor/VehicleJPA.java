/*
 * Maps one vehicle row keyed by plate (up to 15 characters), with required brand, model and color
 * and two optional links: a many-to-one mission through mission_fk and a one-to-one device through
 * device_fk.
 */
package velveDor;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

/**
 * Clase POJO JPA. Tabla 'jtracking.vehicles'
 * 
 * @see Serializable
 */
@Entity
@Table(name = "jtracking.vehicles")
public class VehicleJPA implements Serializable {
	private static final long serialVersionUID = 5871235640918452236L;
	/**
	 * Plate is the key, so adding a repeated plate fails.
	 */
	@Id
	@Column(length = 15)
	private String plate;
	@Column(nullable = false, length = 20)
	private String brand;
	@Column(nullable = false, length = 20)
	private String model;
	@Column(nullable = false, length = 20)
	private String color;
	/**
	 * Owning side of MissionJPA.vehicles: setting this field is what writes mission_fk.
	 */
	@ManyToOne
	@JoinColumn(name = "mission_fk")
	private MissionJPA mission;
	/**
	 * This row holds the device_fk column; FleetIT expects a device held by a vehicle to refuse
	 * deletion.
	 */
	@OneToOne
	@JoinColumn(name = "device_fk")
	private DeviceJPA device;

	public String getPlate() {
		return plate;
	}

	public void setPlate(String plate) {
		this.plate = plate;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public MissionJPA getMission() {
		return mission;
	}

	public void setMission(MissionJPA mission) {
		this.mission = mission;
	}

	public DeviceJPA getDevice() {
		return device;
	}

	public void setDevice(DeviceJPA device) {
		this.device = device;
	}

}
