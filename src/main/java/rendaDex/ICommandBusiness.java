package rendaDex;

import java.util.Collection;

import javax.ejb.Local;

import velveDor.CommandJPA;
import velveDor.DeviceJPA;

/**
 * Interface for managing commands and their associated operations.
 */
@Local
public interface ICommandBusiness 
{
	/**
	 * Remotely begins sending positions from the specified device.
	 * 
	 * @param deviceId The unique identifier for the device.
	 * 
	 * @return A boolean indicating whether the command was successful.
	 * @throws Exception If an exception occurs during the command process.
	 */
    Boolean startSendPositions(Integer deviceId) throws Exception;
    
    /**
     * Remotely stops sending positions from the specified device.
     * 
     * @param deviceId The unique identifier for the device.
     * 
     * @return A boolean indicating whether the command was successful.
     * @throws Exception If an exception occurs during the command process.
     */
    Boolean stopSendPositions(Integer deviceId) throws Exception;
    
    /**
     * Remotely requests the current battery level from the specified device.
     * 
     * @param deviceId The unique identifier for the device.
     * 
     * @return A boolean indicating whether the request was successful.
     * @throws Exception If an exception occurs during the request process.
     */
    Boolean requestBatteyLevel(Integer deviceId) throws Exception;
    
    /**
     * Remotely requests the GSM signal strength from the specified device.
     * 
     * @param deviceId The unique identifier for the device.
     * 
     * @return A boolean indicating whether the request was successful.
     * @throws Exception If an exception occurs during the request process.
     */
    Boolean requestGsmSignal(Integer deviceId) throws Exception;
    
    /**
     * Retrieves a list of all commands in the system.
     * 
     * @return A collection of command entities.
     * @throws Exception If an exception occurs during the retrieval process.
     */
    Collection<CommandJPA> listCommands() throws Exception;
    
    /**
     * Deletes a command with the specified ID from the system.
     * 
     * @param id The unique identifier of the command.
     * 
     * @return A boolean indicating whether the deletion was successful.
     * @throws Exception If an exception occurs during the deletion process.
     */
    Boolean deleteCommand(Integer id) throws Exception;
    
    /**
     * Checks the status of all devices in the system.
     * 
     * @return A collection of device entities.
     * @throws Exception If an exception occurs during the status check process.
     */
    Collection<DeviceJPA> checkStatus() throws Exception;
    
    /**
     * Remotely requests the current status from the specified device.
     * 
     * @param deviceId The unique identifier for the device.
     * 
     * @return A boolean indicating whether the request was successful.
     * @throws Exception If an exception occurs during the request process.
     */
    Boolean requestStatus(Integer deviceId) throws Exception;
}
