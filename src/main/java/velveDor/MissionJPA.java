/*
 * Maps one mission row: a text key of up to 20 characters, a description of up to 180, two
 * timestamps, and the vehicles assigned to it. The vehicle side owns the link, so assignments
 * change through VehicleJPA.mission and its mission_fk column.
 */
package velveDor;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Clase POJO JPA. Tabla 'jtracking.missions'
 * 
 * @see Serializable
 */
@Entity
@Table(name = "jtracking.missions")
public class MissionJPA implements Serializable {
	private static final long serialVersionUID = -2630183952271944409L;
	@Id
	@Column(length = 20)
	private String id;
	@Column(length = 180)
	private String description;
	/**
	 * TIMESTAMP keeps the time of day, which the mission form enters to the minute.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date startDate;
	@Temporal(TemporalType.TIMESTAMP)
	private Date endDate;
	/**
	 * Inverse side: JPA fills this from vehicles whose mission field points here; changes made
	 * only to this collection are not written.
	 */
	@OneToMany(mappedBy = "mission")
	private Collection<VehicleJPA> vehicles;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Collection<VehicleJPA> getVehicles() {
		return vehicles;
	}

	public void setVehicles(Collection<VehicleJPA> vehicles) {
		this.vehicles = vehicles;
	}

}
