/*
 * Receives text messages from tracking devices through a SOAP web service and records their
 * content. Each receiving method checks for the brand word and a keyword, rewrites separators into
 * commas, and splits the text into a field list. It passes that list to getDevice, which finds the
 * device from the model and serial number in the first three fields. Status, battery and GSM
 * readings are set on the managed device entity. Positions become new PositionJPA rows linked to
 * the device's vehicle, and obtainConfiguration hands out commands not yet sent. Parse and lookup
 * failures are caught, logged through logInfo and reported as false or an empty list.
 */
package rendaDex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.ejb.Stateless;
import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import velveDor.CommandJPA;
import velveDor.DeviceJPA;
import velveDor.DeviceModel;
import velveDor.GpsState;
import velveDor.PositionJPA;
import velveDor.VehicleJPA;

import org.jboss.logging.Logger;

/**
 * Implementación del servicio web. contiene los métodos necesarios para recibir la información enviada desde los
 * dispositivos.
 * 
 * @see IReceptionBusiness
 */
@Stateless
@WebService
public class ReceptionFacadeEJB implements IReceptionBusiness {
	/**
	 * Container-managed entity manager. Entities it loads stay managed for the call's transaction,
	 * so the setter changes below are saved without an explicit merge.
	 */
	@PersistenceContext(unitName = "J-trackingJPA")
	private EntityManager em;
	private final static Logger log = Logger.getLogger(ReceptionFacadeEJB.class);

	@Override
	@WebMethod
	public boolean receivePosition(String position) {
		ArrayList<String> lista = new ArrayList<>();
		Boolean state = false;
		if (position.contains("Jradia") && position.contains("position:")) {// Se comprueba el formato básico.
			try {
				// After these two rewrites the fields are: 0 brand, 1 model, 2 serial, 3
				// "position:" fused with the next token, 4 and 5 timestamp parts, 6/7 latitude and
				// hemisphere, 8/9 longitude and hemisphere, 10 altitude, 11 speed, and 13 fix
				// type. Because hyphens also split, signs must come from the hemisphere letters.
				position = position.replaceAll(" |-", ",");
				position = position.replaceAll("position:,", "position:");
				String matrix[] = position.split(",");
				lista.addAll(Arrays.asList(matrix));
				// The legacy Date(String) parser is used. An unparseable value throws
				// IllegalArgumentException, which the catch below absorbs.
				Date timeStamp = new Date(lista.get(4) + " " + lista.get(5));
				// Any letter other than "N" negates the value, so "40.5" with "S" becomes -40.5.
				// Longitude works the same way with "E".
				Double latitude = lista.get(7).equals("N") ? Double.parseDouble(lista.get(6)) : Double.parseDouble(lista
						.get(6)) * -1;
				Double longitude = lista.get(9).equals("E") ? Double.parseDouble(lista.get(8)) : Double.parseDouble(lista
						.get(8)) * -1;
				Float altitude = Float.parseFloat(lista.get(10));
				Float speed = Float.parseFloat(lista.get(11));
				GpsState gpsState = null;
				// Only fix types "2" and "3" are accepted. Any other value returns false at once,
				// before the device lookup.
				switch (lista.get(13)) {
				case "2":
					gpsState = GpsState.TWO_D;
					break;
				case "3":
					gpsState = GpsState.THREE_D;
					break;
				default:
					return false;
				}
				// If getDevice returns null, getVehicle throws and the catch turns the call into a
				// false result.
				DeviceJPA dev = getDevice(lista);
				VehicleJPA veh = dev.getVehicle();
				// A device with no linked vehicle stores nothing and the call reports false.
				if (veh != null) {
					PositionJPA pos = new PositionJPA();
					pos.setVehicle(veh);
					pos.setAltitude(altitude);
					pos.setGps(gpsState);
					pos.setLatitude(latitude);
					pos.setLongitude(longitude);
					pos.setPositionTimeStamp(timeStamp);
					pos.setSpeed(speed);
					em.persist(pos);
					state = true;
				}
			} catch (Exception e) {
				logInfo("error", new StringBuilder("Error receiving position ").append(position).toString());
			}
		}
		if (!state) {
			logInfo("error", new StringBuilder("Error receiving position ").append(position).toString());
		}
		return state;
	}

	@Override
	@WebMethod
	public Collection<String> obtainConfiguration(String deviceId) {
		ArrayList<CommandJPA> comandos = new ArrayList<>();
		ArrayList<String> comandosTxt = new ArrayList<>();
		ArrayList<String> lista = new ArrayList<>();
		DeviceJPA dev = null;
		if (deviceId.contains("Jradia")) {// Se comprueba el formato básico.
			try {
				// This is a literal replacement, not a regex, so "Jradia-01-001" becomes the list
				// [Jradia, 01, 001].
				deviceId = deviceId.replace("-", ",");
				String matrix[] = deviceId.split(",");
				lista.addAll(Arrays.asList(matrix));
				dev = getDevice(lista);
				comandos.addAll(dev.getCommands());
				for (CommandJPA cmd : comandos) {
					// Each unsent command's text is collected and flagged as sent on the managed
					// entity, so later calls skip it. Already-sent commands are ignored.
					if (!cmd.getSent()) {
						comandosTxt.add(cmd.getCommandTxt());
						cmd.setSent(true);
					}
				}
				return comandosTxt;
			} catch (Exception e) {
				logInfo("error", new StringBuilder("Error getting commands ").append(deviceId).toString());
			}
		} else {
			logInfo("error", new StringBuilder("Error getting commands ").append(deviceId).toString());
		}
		return comandosTxt;
	}

	@Override
	@WebMethod
	public boolean receiveGsmSignal(String signal) {
		ArrayList<String> lista = new ArrayList<>();
		StringBuilder sb1 = new StringBuilder();
		DeviceJPA dev = null;
		Boolean state = false;
		if (signal.contains("Jradia") && signal.contains("strength:")) {// Se comprueba el formato básico.
			try {
				// "Jradia-01-001 GSM signal strength: -73 dbm" becomes "...,strength:,,73,dbm".
				// The next rewrite removes one comma, so field 6 is "73".
				signal = signal.replaceAll(" |-", ",");
				signal = signal.replaceAll(",strength:,", ",strength:");
				String matrix[] = signal.split(",");
				lista.addAll(Arrays.asList(matrix));
				sb1.append(lista.get(6));
				dev = getDevice(lista);
				if (dev != null) {
					// El signo negativo se pierde al separar por '-', se restaura aquí.
					dev.setGsmSignal(-Float.parseFloat(sb1.toString()));
					// Success returns here, so the error log below is reached only on failure.
					return true;
				}
			} catch (Exception e) {
				logInfo("error", new StringBuilder("Error receiving GSM signal ").append(signal).toString());
			}
		}
		if (!state) {
			logInfo("error", new StringBuilder("Error receiving GSM signal ").append(signal).toString());
		}
		return state;
	}

	@Override
	@WebMethod
	public boolean receiveBatteryLevel(String level) {
		ArrayList<String> lista = new ArrayList<>();
		StringBuilder sb1 = new StringBuilder();
		DeviceJPA dev = null;
		Boolean state = false;
		if (level.contains("Jradia") && level.contains("battery:")) {// Se comprueba el formato básico.
			try {
				// The two-space alternative is tried first, so "battery:  4122" yields a single
				// comma. The fields become [Jradia, 01, 001, battery:, 4122, mV]. Field 4 is
				// stored as 4122, which Jradia01JPA reports as 4.122 when read.
				level = level.replaceAll("  | |-", ",");
				String matrix[] = level.split(",");
				lista.addAll(Arrays.asList(matrix));
				sb1.append(lista.get(4));
				dev = getDevice(lista);
				if (dev != null) {
					dev.setBatteryLevel(Float.parseFloat(sb1.toString()));
					state = true;
				}
			} catch (Exception e) {
				logInfo("error", new StringBuilder("Error receiving battery level ").append(level).toString());
			}
		}
		if (!state) {
			logInfo("error", new StringBuilder("Error receiving battery level ").append(level).toString());
		}
		return state;
	}

	@Override
	@WebMethod
	public boolean receiveStatus(String status) {
		ArrayList<String> lista = new ArrayList<>();
		StringBuilder sb1 = new StringBuilder();
		DeviceJPA dev = null;
		Boolean state = false;
		if (status.contains("Jradia") && status.contains("status:")) {// Se comprueba el formato básico.
			try {
				// "Jradia-01-001 status: Gsm active, GSM sending, GPS active, GPS awake" becomes
				// [Jradia, 01, 001, status:, Gsm active, GSM sending, GPS active, GPS awake].
				// Fields 4 to 7 are rejoined with spaces; fewer than four parts raises an index
				// error and the result is false.
				status = status.replaceAll("-|, ", ",");
				status = status.replaceAll(" status: ", ",status:,");
				String matrix[] = status.split(",");
				lista.addAll(Arrays.asList(matrix));
				sb1.append(lista.get(4)).append(" ").append(lista.get(5)).append(" ").append(lista.get(6)).append(" ")
						.append(lista.get(7));
				dev = getDevice(lista);
				if (dev != null) {
					dev.setStatus(sb1.toString());
					state = true;
				}
			} catch (Exception e) {
				logInfo("error", new StringBuilder("Error receiving status ").append(status).toString());
			}
		}
		if (!state) {
			logInfo("error", new StringBuilder("Error receiving status ").append(status).toString());
		}
		return state;
	}

	/**
	 * Con ayuda de los datos recibidos, se obtiene el dispositivo al que pertenecen.
	 * 
	 * @param lista
	 *            Campos del mensaje recibido: marca, modelo y número de serie en las tres primeras posiciones.
	 * @return Un objeto de la clase {@link DeviceJPA} con el dispositivo correspondiente, o null si no se encuentra.
	 */
	@WebMethod(exclude = true)
	protected DeviceJPA getDevice(List<String> lista) {
		DeviceJPA dev = null;
		StringBuilder sb = new StringBuilder();
		try {
			// The uppercased brand and model form the key, for example "Jradia" and "01" give
			// "JRADIA01". Only that key binds :model; any other leaves the parameter unbound, and
			// the query then fails into the catch.
			sb.append(lista.get(0).toUpperCase()).append(lista.get(1));
			Query query = em
					.createQuery("SELECT d FROM  DeviceJPA d WHERE d.model = :model AND d.serialNumber = :serialNumber");
			if (sb.toString().equals("JRADIA01")) {
				query.setParameter("model", DeviceModel.JRADIA01);
			}
			query.setParameter("serialNumber", lista.get(2));
			// getSingleResult throws when no row matches. The unique model and serial constraint
			// allows at most one row, and any exception makes this method return null.
			dev = (DeviceJPA) query.getSingleResult();
		} catch (Exception e) {
			logInfo("error", new StringBuilder("Error getting device ").append(lista).append(": ").append(e).toString());
		}
		return dev;
	}

	/**
	 * Encapsula el código para la impresión de los logs con Jboss.
	 * 
	 * @param type
	 *            "info" muestra un InfoMessage en consola, "error" muestra un ErrorMessage.
	 * @param message
	 *            Mensaje que aparecerá en la consola.
	 */
	@WebMethod(exclude = true)
	protected void logInfo(String type, String message) {
		// Type values other than "info" and "error" log nothing.
		switch (type) {
		case "info":
			log.info(message);
			break;
		case "error":
			log.error(message);
			break;
		}
	}
}
