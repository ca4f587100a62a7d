package rendaDex;

import java.util.Collection;
import java.util.Date;

import javax.ejb.Local;
import javax.persistence.PersistenceException;

import velveDor.CommunicationType;
import velveDor.DeviceJPA;
import velveDor.DeviceModel;
import velveDor.MissionJPA;
import velveDor.PhoneLineJPA;
import velveDor.UserJPA;
import velveDor.VehicleJPA;

/**
 * Local interface for management business operations related to users, missions, vehicles, devices, and phone lines.
 */
@Local
public interface IManagementBusiness {
	
	/**
	 * Adds a new user to the system.
	 * 
	 * @param username  The username of the user.
	 * @param password  The password of the user.
	 * @param firstName The first name of the user.
	 * @param lastName  The last name of the user.
	 * @param email     The email of the user.
	 * @param phone     The phone number of the user.
	 * @param rolename  The role of the user.
	 * @return True if the user is added successfully, false otherwise.
	 * @throws Exception If an exception occurs during the operation.
	 */
	boolean addUser(String username, String password, String firstName, String lastName, String email, String phone, String rolename) throws Exception;
	
	/**
	 * Retrieves a collection of all users.
	 * 
	 * @return A collection of users.
	 * @throws Exception If an exception occurs during the operation.
	 */
	Collection<UserJPA> getUsers() throws Exception;
	
	/**
	 * Deletes a user from the system.
	 * 
	 * @param username The username of the user to delete.
	 * @return True if the user is deleted successfully, false otherwise.
	 * @throws Exception If an exception occurs during the operation.
	 */
	boolean deleteUser(String username) throws Exception;
	
	/**
	 * Updates the information of an existing user.
	 * 
	 * @param username  The username of the user to update.
	 * @param firstName The new first name of the user.
	 * @param lastName  The new last name of the user.
	 * @param email     The new email of the user.
	 * @param phone     The new phone number of the user.
	 * @param rolename  The new role of the user.
	 * @return True if the user is updated successfully, false otherwise.
	 * @throws Exception If an exception occurs during the operation.
	 */
	boolean updateUser(String username, String firstName, String lastName, String email, String phone, String rolename) throws Exception;
	
	/**
	 * Changes the password of a user.
	 * 
	 * @param username       The username of the user.
	 * @param oldPassword    The current password of the user.
	 * @param newPassword    The new password to set for the user.
	 * @return True if the password is changed successfully, false otherwise.
	 * @throws Exception If an exception occurs during the operation.
	 */
	boolean changePassword(String username, String oldPassword, String newPassword) throws Exception;
	
	/**
	 * Adds a new mission to the system.
	 * 
	 * @param name        The name of the mission.
	 * @param description The description of the mission.
	 * @param startDate   The start date of the mission.
	 * @param endDate     The end date of the mission.
	 * @return True if the mission is added successfully, false otherwise.
	 * @throws Exception If an exception occurs during the operation.
	 */
	boolean addMission(String name, String description, Date startDate, Date endDate) throws Exception;
	
	/**
	 * Retrieves a collection of all missions.
	 * 
	 * @return A collection of missions.
	 * @throws Exception If an exception occurs during the operation.
	 */
	Collection<MissionJPA> getMissions() throws Exception;
	
	/**
	 * Deletes a mission from the system.
	 * 
	 * @param name The name of the mission to delete.
	 * @return True if the mission is deleted successfully, false otherwise.
	 * @throws Exception If an exception occurs during the operation.
	 */
	boolean deleteMission(String name) throws Exception;
	
	/**
	 * Updates the information of an existing mission.
	 * 
	 * @param name        The name of the mission to update.
	 * @param description The new description of the mission.
	 * @param startDate   The new start date of the mission.
	 * @param endDate     The new end date of the mission.
	 * @return True if the mission is updated successfully, false otherwise.
	 * @throws Exception If an exception occurs during the operation.
	 */
	boolean updateMission(String name, String description, Date startDate, Date endDate) throws Exception;
	
	/**
	 * Adds a new vehicle to the system.
	 * 
	 * @param plate   The license plate of the vehicle.
	 * @param brand   The brand of the vehicle.
	 * @param model   The model of the vehicle.
	 * @param color   The color of the vehicle.
	 * @return True if the vehicle is added successfully, false otherwise.
	 * @throws PersistenceException If an exception occurs during the operation.
	 */
	boolean addVehicle(String plate, String brand, String model, String color) throws PersistenceException;
	
	/**
	 * Retrieves a collection of all vehicles.
	 * 
	 * @return A collection of vehicles.
	 * @throws PersistenceException If an exception occurs during the operation.
	 */
	Collection<VehicleJPA> getVehicles() throws PersistenceException;
	
	/**
	 * Deletes a vehicle from the system.
	 * 
	 * @param plate The license plate of the vehicle to delete.
	 * @return True if the vehicle is deleted successfully, false otherwise.
	 * @throws PersistenceException If an exception occurs during the operation.
	 */
	boolean deleteVehicle(String plate) throws PersistenceException;
	
	/**
	 * Updates the information of an existing vehicle.
	 * 
	 * @param plate     The license plate of the vehicle to update.
	 * @param brand     The new brand of the vehicle.
	 * @param model     The new model of the vehicle.
	 * @param color     The new color of the vehicle.
	 * @param missionId The id of the mission the vehicle is assigned to, or null for none.
	 * @param deviceId  The unique identifier of the device the vehicle holds, or null for none.
	 * @return True if the vehicle is updated successfully, false otherwise.
	 * @throws PersistenceException If an exception occurs during the operation.
	 */
	boolean updateVehicle(String plate, String brand, String model, String color, String missionId, Integer deviceId) throws PersistenceException;
	
	/**
	 * Adds a new device to the system.
	 * 
	 * @param selectedModel               The model of the device.
	 * @param serialNumber                The serial number of the device.
	 * @param firmwareVersion             The firmware version of the device.
	 * @param selectedCommunicationType   The selected communication type for the device.
	 * @return True if the device is added successfully, false otherwise.
	 * @throws PersistenceException If an exception occurs during the operation.
	 */
	boolean addDevice(DeviceModel selectedModel, String serialNumber, String firmwareVersion, CommunicationType selectedCommunicationType) throws PersistenceException;
	
	/**
	 * Retrieves a collection of all devices.
	 * 
	 * @return A collection of devices.
	 * @throws PersistenceException If an exception occurs during the operation.
	 */
	Collection<DeviceJPA> getDevices() throws PersistenceException;
	
	/**
	 * Deletes a device from the system.
	 * 
	 * @param id The unique identifier of the device to delete.
	 * @return True if the device is deleted successfully, false otherwise.
	 * @throws PersistenceException If an exception occurs during the operation.
	 */
	boolean deleteDevice(Integer id) throws PersistenceException;
	
	/**
	 * Updates the information of an existing device.
	 * 
	 * @param id                        The unique identifier of the device to update.
	 * @param selectedModel             The new model of the device.
	 * @param serialNumber              The new serial number of the device.
	 * @param firmwareVersion           The new firmware version of the device.
	 * @param selectedCommunicationType The new selected communication type for the device.
	 * @return True if the device is updated successfully, false otherwise.
	 * @throws PersistenceException If an exception occurs during the operation.
	 */
	boolean updateDevice(Integer id, DeviceModel selectedModel, String serialNumber, String firmwareVersion, CommunicationType selectedCommunicationType) throws PersistenceException;
	
	/**
	 * Adds a new phone line to the system.
	 * 
	 * @param phoneNumber The phone number of the line.
	 * @param iccid       The ICCID (Integrated Circuit Card ID) of the line.
	 * @param pin         The PIN of the line.
	 * @param puk         The PUK of the line.
	 * @param company     The company of the line.
	 * @param holder      The holder of the line.
	 * @return True if the phone line is added successfully, false otherwise.
	 * @throws PersistenceException If an exception occurs during the operation.
	 */
	boolean addPhoneLine(String phoneNumber, String iccid, String pin, String puk, String company, String holder) throws PersistenceException;
	
	/**
	 * Retrieves a collection of all phone lines.
	 * 
	 * @return A collection of phone lines.
	 * @throws PersistenceException If an exception occurs during the operation.
	 */
	Collection<PhoneLineJPA> getPhoneLines() throws PersistenceException;
	
	/**
	 * Updates the information of an existing phone line.
	 * 
	 * @param phoneNumber        The phone number of the line to update.
	 * @param iccid              The new ICCID of the line.
	 * @param pin                The new PIN of the line.
	 * @param puk                The new PUK of the line.
	 * @param company            The new company of the line.
	 * @param holder             The new holder of the line.
	 * @param deviceId           The unique identifier of the device the line is in, or null for none.
	 * @return True if the phone line is updated successfully, false otherwise.
	 * @throws PersistenceException If an exception occurs during the operation.
	 */
	boolean updatePhoneLine(String phoneNumber, String iccid, String pin, String puk, String company, String holder, Integer deviceId) throws PersistenceException;

	/**
	 * Deletes a phone line from the system.
	 * 
	 * @param phoneNumber The phone number of the line to delete.
	 * @return True if the phone line is deleted successfully, false otherwise.
	 * @throws PersistenceException If an exception occurs during the operation.
	 */
	boolean deletePhoneLine(String phoneNumber) throws PersistenceException;
}
