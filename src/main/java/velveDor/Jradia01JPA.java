package velveDor;

import java.io.Serializable;

import javax.persistence.Entity;

/**
 * Clase POJO JPA que implementa los métodos propios al modelo Jradia01.
 * 
 * @see Serializable
 * @see DeviceJPA
 */
@Entity
public class Jradia01JPA extends DeviceJPA implements Serializable {
	private static final long serialVersionUID = -8000016494022863341L;

	// Conversión de mV en V
	@Override
	public Float getBatteryLevel() {
		// Stored millivolts are read back as volts, e.g. 4122 becomes 4.122. A value set through
		// the setter does not read back unchanged.
		return super.getBatteryLevel() / 1000;
	}

	// No hacer conversión al fijar
	@Override
	public void setBatteryLevel(Float batteryLevel) {
		this.batteryLevel = batteryLevel;
	}

	// No hacer conversión
	@Override
	public Float getGsmSignal() {
		return gsmSignal;
	}

	// No hacer conversión al fijar
	@Override
	public void setGsmSignal(Float gsmSignal) {
		this.gsmSignal = gsmSignal;
	}

	// Anteponer texto
	@Override
	public String getStatus() {
		// The prefix is added on every read and is never stored. Writing this result back through
		// setStatus would double the prefix.
		return new StringBuilder("Jradia01 status: ").append(super.getStatus()).toString();
	}

	// No hacer conversión al fijar
	@Override
	public void setStatus(String status) {
		this.status = status;
	}

	public Jradia01JPA() {
	}


	/**
	 * Construye un objeto Jradia01JPA con los datos específicados.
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
	public Jradia01JPA(DeviceModel model, String serialNumber, String firmwareVersion,
			CommunicationType communication) {
		super(model, serialNumber, firmwareVersion, communication);
	}

}
