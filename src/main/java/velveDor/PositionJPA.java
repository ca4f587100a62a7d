/*
 * Maps one GPS fix for a vehicle to a database row, created by receivePosition from a device's
 * message. It stores the fix's time, signed coordinates, altitude, speed and fix type. An index on
 * vehicle_fk and positiontimestamp covers lookups of one vehicle's fixes by time. Every field
 * except altitude is non-null, so a position needs time, coordinates, speed, fix type and vehicle
 * before it is persisted.
 */
package velveDor;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Clase POJO JPA. Tabla 'jtracking.positions'
 * 
 * @see Serializable
 */
@Entity
@Table(name = "jtracking.positions", indexes = { @Index(name = "positionIndex", columnList = "vehicle_fk, positiontimestamp") })
public class PositionJPA implements Serializable {

	private static final long serialVersionUID = 2387347355464113345L;
	// Generated by the database on insert.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	// TIMESTAMP keeps both date and time of the fix.
	@Column(nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date positionTimeStamp;
	// Signed degrees: receivePosition negates any latitude not marked "N" and any longitude not
	// marked "E".
	@Column(nullable = false)
	private Double latitude;
	@Column(nullable = false)
	private Double longitude;
	// The only column with no non-null constraint.
	private Float altitude;
	// Read and written through getSpeed and setSpeed.
	@Column(nullable = false)
	private Float Speed;
	// Stored as "TWO_D" or "THREE_D", mapped from fix types 2 and 3.
	@Column(nullable = false)
	@Enumerated(EnumType.STRING)
	private GpsState gps;
	// Many positions share one vehicle through vehicle_fk, the column that leads the index.
	@ManyToOne
	@JoinColumn(name = "vehicle_fk")
	private VehicleJPA vehicle;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Date getPositionTimeStamp() {
		return positionTimeStamp;
	}

	public void setPositionTimeStamp(Date positionTimeStamp) {
		this.positionTimeStamp = positionTimeStamp;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Float getAltitude() {
		return altitude;
	}

	public void setAltitude(Float altitude) {
		this.altitude = altitude;
	}

	public Float getSpeed() {
		return Speed;
	}

	public void setSpeed(Float Speed) {
		this.Speed = Speed;
	}

	public GpsState getGps() {
		return gps;
	}

	public void setGps(GpsState gps) {
		this.gps = gps;
	}

	public VehicleJPA getVehicle() {
		return vehicle;
	}

	public void setVehicle(VehicleJPA vehicle) {
		this.vehicle = vehicle;
	}

}
