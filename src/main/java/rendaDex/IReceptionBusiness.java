package rendaDex;

import java.util.Collection;

import javax.ejb.Local;

/**
 * Entry points for messages arriving from devices. Each receive method takes the raw message text
 * and returns whether it was processed; obtainConfiguration returns the configuration settings to
 * send back to the device as separate strings.
 */
@Local
public interface IReceptionBusiness {
	
	/**
	 * Receives a position report from a device.
	 * 
	 * @param message The position report message.
	 * @return true if the position is successfully received, false otherwise.
	 * @throws Exception If an exception occurs during the process.
	 */	
	boolean  receivePosition(String message) throws Exception;
	
	/**
	 * Receives and updates the battery level of a device.
	 * 
	 * @param message The battery level update message.
	 * @return true if the battery level is successfully updated, false otherwise.
	 * @throws Exception If an exception occurs during the process.
	 */
	boolean receiveBatteryLevel(String message) throws Exception;
	
	/**
	 * Receives and updates the GSM signal strength of a device.
	 * 
	 * @param message The GSM signal strength update message.
	 * @return true if the GSM signal strength is successfully updated, false otherwise.
	 * @throws Exception If an exception occurs during the process.
	 */
	boolean receiveGsmSignal(String message) throws Exception;
	
	/**
	 * Receives and updates the status of a device.
	 * 
	 * @param message The device status update message.
	 * @return true if the device status is successfully updated, false otherwise.
	 * @throws Exception If an exception occurs during the process.
	 */
	boolean receiveStatus(String message) throws Exception;
	
	/**
	 * Retrieves the configuration settings for a device based on the provided message.
	 * The configuration settings are represented as a collection of strings.
	 * 
	 * @param message A message containing information needed to retrieve the configuration settings.
	 * @return A collection of strings representing the configuration settings.
	 * @throws Exception If an exception occurs during the operation.
	 */
	Collection<String> obtainConfiguration(String message) throws Exception;
}
