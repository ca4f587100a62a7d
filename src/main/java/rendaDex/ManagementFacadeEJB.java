package rendaDex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.PersistenceException;
import javax.persistence.Query;

import velveDor.CommunicationType;
import velveDor.DeviceJPA;
import velveDor.DeviceModel;
import velveDor.Jradia01JPA;
import velveDor.MissionJPA;
import velveDor.PhoneLineJPA;
import velveDor.RoleJPA;
import velveDor.UserJPA;
import velveDor.VehicleJPA;

import org.jboss.logging.Logger;

/**
 * Business logic to manage entities.
 *
 */
@Stateless
public class ManagementFacadeEJB implements IManagementBusiness{
	
    /**
     * The persistence unit name must match the one the mapping facade injects, so both beans work
     * against the same data store.
     */
    @PersistenceContext(unitName = "J-trackingJPA")
    private EntityManager em;

    /**
     * The logger is shared by all pooled instances of this stateless bean. It is written to only
     * through logInfo.
     */
    private final static Logger log = Logger.getLogger(ManagementFacadeEJB.class);
    
    /**
     * Add an user.
     * Users are identifies by their logname. It's not possible to exist 
     * two users with the same log name.
     * 
     * @param  logname  log name of the user to add.
     * @param encodedPassword encoded password of the user to add.
     * @param name name of the user to add.
     * @param surname surname of the user to add.
     * @param email email of the user to add.
     * @param phone phone of the user to add.
     * @param rolename role of the user to add.
     * @return <code>true</code> if the user was added correctly;
     * <code>false</code> otherwise.
     * @throws PersistenceException if the user could not be stored.
     */
    
	
	@Override
	public boolean addUser(final java.lang.String logname, final String encodedPassword,
			final java.lang.String name, final java.lang.String surname,
			final java.lang.String email, final java.lang.String phone,
			final java.lang.String rolename) throws PersistenceException{
	    
	    // Stays false unless every step succeeds, so a duplicate logname and a thrown error both
	    // end as false or as an exception.
	    Boolean state = false;
	    UserJPA user;
	    RoleJPA rol;
	    
	    // Any failure here, including an unknown role, is logged and rethrown as a bare
	    // PersistenceException. The cause is not kept.
	    try{   
	        //check if logname is already in en user
	        user = em.find(UserJPA.class,  logname);
	        // The logname is the primary key, so a non-null find means the name is taken. The
	        // method then returns false and creates nothing.
	        if (user == null){
	            user = new UserJPA();
	            
	            // An unknown rolename makes find return null. The user is then stored with no role
	            // rather than being rejected.
	            rol = em.find(RoleJPA.class, rolename);
	            
	            //set user data
	            user.setLogname(logname);
	            // The password is stored exactly as passed in. changePassword later compares
	            // against this same encoded form.
	            user.setPassword(encodedPassword);
	            user.setName(name);
	            user.setSurname(surname);
	            user.setEmail(email);
	            user.setPhone(phone);
	            user.setRole(rol);

	            //save user
	            em.persist(user);
	            
	            state = true;
	        }
        }catch (Exception e) {
            this.logInfo("error", "Error creating user " + logname);
            throw new PersistenceException();  
        }
	    // This logs both a duplicate logname and any other path that leaves state false, so the
	    // error log alone cannot tell them apart.
	    if(!state){
	        this.logInfo("error", "Error creating user " + logname);
	    }
	    return state;
	}
	
	   /**
     * Get the list of users.
     * @return List of configured users. If no users are configured in the 
     * repository it returns an empty list.
     */
	@Override
    public Collection<UserJPA> getUsers() throws PersistenceException{
	    
	    List<UserJPA> users = null;
		Query query;
		
	    // The empty list is assigned before the query runs. If the query fails, callers get an
	    // empty collection, never null.
	    try{
	        //return a new list of users
            users = new ArrayList<UserJPA>();
            //search for the users
            query = em.createQuery("FROM UserJPA");
            // This unchecked cast relies on the query returning UserJPA rows only.
            users = (List<UserJPA>)query.getResultList();
	    }catch (Exception e) {
	        this.logInfo("error", "Error retriving users list");
        }
	    return users;
    }
	
	   /**
     * Delete an user.
     * Users are identifies by their logname. Delete the user associated
     * with the logname passed to the method.
     * 
     * @param logname log name of the user to delete.
     * @return <code>true</code> if the user was deleted correctly;
     * <code>false</code>otherwise.
     */
	@Override
    public boolean deleteUser(String logname) throws PersistenceException{
		
		UserJPA user = null;
		Boolean state = false;
	    
	    // If no user matches, find returns null and remove fails. The catch turns that into false,
	    // with no separate not-found result.
	    try{
	    	//search for the user
	    	user = em.find(UserJPA.class, logname);
		    //delete it
            em.remove(user);
            state = true;
	    }catch (Exception e) {
	    	//do nothing and return by default "false"
	        this.logInfo("error", "Error deleting user " + logname);
	    }
	    return state;
	}
	
	/**
     * Update the data of a user.
     * Users are identifies by their logname.
     * Update the associated user's data.
     * 
     * @param  logname  unique identification of the user to modify.
     * @param  name  new name of the user to modify.
     * @param  surname  new surname of the user to modify.
     * @param  email  new email of the user to modify.
     * @param  phone  new phone of the user to modify.
     * @param  rolename  new role of the user to modify.
     *          
     * @return <code>true</code> if the user was modified correctly;
     * <code>false</code> otherwise.
     */
	@Override
	public boolean updateUser(final java.lang.String logname,
			final java.lang.String name, final java.lang.String surname,
			final java.lang.String email, final java.lang.String phone,
			final java.lang.String rolename) throws PersistenceException{
	    
	    Boolean state = false;
		UserJPA user = null;
		RoleJPA rol;
	    
	    // There is no existence check. An unknown logname fails at the first setter and ends in
	    // the catch as false.
	    try{
		    	//search for the user
	            user = em.find(UserJPA.class,  logname);
	            
	            // As in addUser, an unknown rolename leaves the user with a null role instead of
	            // failing.
	            rol = em.find(RoleJPA.class, rolename);
	            
	            user.setName(name);
	            user.setSurname(surname);
	            user.setEmail(email);
	            user.setPhone(phone);
	            user.setRole(rol);
	            
	            // The changes are not flushed here. They reach the database when the container
	            // commits, so a constraint error could surface after this returns true.
	            state = true;
	    }catch (Exception e) {
	    	//do nothing and return by default "false"
	        this.logInfo("error", "Error updating user " + logname);
	    }
	    
	    return state;
	}

	/**
	 * Creates a mission keyed by id. Returns false, with nothing stored, if the id already exists
	 * or storing fails. The dates are not checked against each other.
	 */
	@Override
	public boolean addMission(final java.lang.String id,
			final java.lang.String description, final Date startDate,
			final Date endDate) throws Exception {

	    Boolean state = false;
	    MissionJPA mission;
	    
	    try{   
	        //check if mission exists
	        mission = em.find(MissionJPA.class, id);
	        // The id is the primary key, so a non-null result means a duplicate and nothing is
	        // changed.
	        if (mission == null){
	        	mission = new MissionJPA();
	            
	            //set mission data
	        	mission.setId(id);
	            mission.setDescription(description);
	            mission.setStartDate(startDate);
	            mission.setEndDate(endDate);
	            
	            //save mission
	            em.persist(mission);
	            
	            state = true;
	        }
        }catch (Exception e) {
            //do nothing and return by default "false"
            this.logInfo("error", "Error creating mission " + id);
        }
	    // Like the catch above, this logs the duplicate case. A failed persist is therefore logged
	    // twice.
	    if(!state){
	        this.logInfo("error", "Error creating mission " + id);
	    }
	    return state;
	}
	
	   /**
     * Get the list of missions.
     * @return List of configured missions. If no missions are configured in the 
     * repository it returns an empty list.
     */
	@Override
    public Collection<MissionJPA> getMissions() throws Exception{
	    
	    List<MissionJPA> missions = null;
		Query query;
		
	    // As with users, the list starts empty so a failed query returns an empty collection
	    // rather than null.
	    try{
	        //return a new list of missions
            missions = new ArrayList<MissionJPA>();
            //search for the missions
            query = em.createQuery("FROM MissionJPA");
            missions = (List<MissionJPA>)query.getResultList();
	    }catch (Exception e) {
	        this.logInfo("error", "Error retriving missions list");
        }
	    return missions;
    }
	
	   /**
     * Delete a mission.
     * Missions are identifies by their id. Delete the mission associated
     * with the id passed to the method.
     * 
     * @param id id of the mission to delete.
     * @return <code>true</code> if the mission was deleted correctly;
     * <code>false</code>otherwise.
     */
	@Override
    public boolean deleteMission(String id) throws Exception{
		MissionJPA mission = null;
		Boolean state = false;
	    
	    // An unknown id leaves mission null. The remove then fails inside the try and the method
	    // reports false.
	    try{
	    	mission = em.find(MissionJPA.class, id);
	    	
		    //delete it
		    em.remove(mission);

		    state = true;
	    }catch (Exception e) {
	    	//do nothing and return by default "false"
	        this.logInfo("error", "Error deleting mission " + id);
	    }
	    return state;
    }
	
	/**
     * Update the data of a mission.
     * Missions are identifies by their id.
     * Update the associated mission's data.
     * 
     * @param  id  unique identification of the mission to modify.
     * @param  description  new description of the mission to modify.
     * @param  startDate  new mission's start date of the mission to modify.
     * @param  endDate  new mission's end date of the mission to modify.
     *          
     * @return <code>true</code> if the mission was modified correctly;
     * <code>false</code> otherwise.
     */
	@Override
	public boolean updateMission(java.lang.String id,
			java.lang.String description, Date startDate,
			Date endDate) throws Exception {

		Boolean state = false;
		MissionJPA mission = null;
	    
	    // There is no flush. Errors from these changes surface only at commit, after true has been
	    // returned.
	    try{
	    	//search for the mission
	    	mission = em.find(MissionJPA.class, id);
	    	mission.setDescription(description);
	    	mission.setStartDate(startDate);
	    	mission.setEndDate(endDate);
	    	state = true;
	    }catch (Exception e) {
	    	//do nothing and return by default "false"
	        this.logInfo("error", "Error updating mission " + id);
	    }
	    return state;
	}

	/**
	 * Creates a vehicle keyed by plate. Mission and device links are set only through
	 * updateVehicle.
	 */
	@Override
	public boolean addVehicle(java.lang.String plate,
			java.lang.String brand, java.lang.String model,
			java.lang.String color) throws PersistenceException {
		
	    Boolean state = false;
	    VehicleJPA vehicle;
	    
	    try{   
	        //check if vehicle exists
	        vehicle = em.find(VehicleJPA.class, plate);
	        // The plate is the primary key. An existing plate returns false and logs the same
	        // message as a failure.
	        if (vehicle == null){
	        	vehicle = new VehicleJPA();
	            
	            //set vehicle data
	        	vehicle.setPlate(plate);
	        	vehicle.setBrand(brand);
	        	vehicle.setModel(model);
	        	vehicle.setColor(color);
	            
	            //save vehicle
	            em.persist(vehicle);
	            
	            state = true;
	        }
        }catch (Exception e) {
            //do nothing and return by default "false"
            this.logInfo("error", "Error creating vehicle " + plate);
        }
	    if(!state){
	        this.logInfo("error", "Error creating vehicle " + plate);
	    }
	    return state;
	}
	
	   /**
     * Get the list of vehicles.
     * @return List of configured vehicles. If no vehicles are configured in the 
     * repository it returns an empty list.
     */
	@Override
    public Collection<VehicleJPA> getVehicles() throws PersistenceException{
	    
	    List<VehicleJPA> vehicles = null;
		Query query;
		
	    // Starts from an empty list so callers never receive null.
	    try{
	        //return a new list of vehicles
            vehicles = new ArrayList<VehicleJPA>();
            //search for the vehicles
            query = em.createQuery("FROM VehicleJPA");
            vehicles = (List<VehicleJPA>)query.getResultList();
	    }catch (Exception e) {
	        this.logInfo("error", "Error retriving vehicles list");
        }
	    return vehicles;
    }
	
	   /**
     * Delete a vehicle.
     * Vehicles are identifies by their plate. Delete the vehicle associated
     * with the plate passed to the method.
     * 
     * @param plate plate of the vehicle to delete.
     * @return <code>true</code> if the vehicle was deleted correctly;
     * <code>false</code>otherwise.
     */
	@Override
    public boolean deleteVehicle(String plate) throws PersistenceException{
		
		VehicleJPA vehicle = null;
		Boolean state = false;
	    
	    // remove affects only the vehicle row. Any mission or device that still refers to it is
	    // not updated here.
	    try{
	    	//search for the vehicle
	    	vehicle = em.find(VehicleJPA.class, plate);
	    	
		    //delete it
		    em.remove(vehicle);

		    state = true;
	    }catch (Exception e) {
	    	//do nothing and return by default "false"
	        this.logInfo("error", "Error deleting vehicle " + plate);
	    }
	    return state;
    }
	
	 /**
     * Update the data of a vehicle.
     * Vehiclds are identifies by their plate.
     * Update the associated vehicle's data.
     * 
     * @param  plate  unique identification of the vehicle to modify.
     * @param  brand  new brand of the vehicle to modify.
     * @param  model new model of the vehicle to modify.
     * @param  color new color of the vehicle to modify.
     * @param  missionId the identifcar of the new mission of this vehicle.
     * @param  deviceId the identifier of the new device of this vehicle.
     *          
     * @return <code>true</code> if the vehicle was modified correctly;
     * <code>false</code> otherwise.
     */
	@Override
	public boolean updateVehicle(String plate, String brand, String model,
			String color, String missionId, Integer deviceId) throws PersistenceException {
		
		Boolean state = false;
		VehicleJPA vehicle = null;
	    MissionJPA mission = null;
	    DeviceJPA dev = null;
	    
	    // Both sides of each relation are set by hand, because JPA does not keep the in-memory
	    // inverse side in sync.
	    try{
	    	//search for the vehicle
	    	vehicle = em.find(VehicleJPA.class, plate);
	    	
	    	//set the mission
	    	if (missionId == null){
	    		vehicle.setMission(null);
	    	}else{
	    		// An unknown missionId gives a null mission. The getVehicles call then fails and
	    		// the method returns false.
	    		mission = em.find(MissionJPA.class, missionId);
	    		
	    		//set the reference from the vehicle to the mission
	    		vehicle.setMission(mission);
	    		
	    		//set the reverse reference from the mission to the vehicle
	    		mission.getVehicles().add(vehicle);
	    	}
	    	
	    	// A null deviceId clears only the vehicle side. The device that pointed here keeps its
	    	// reference.
	    	if (deviceId == null){
	    		vehicle.setDevice(null);
	    	}else{
	    		
	    		// An unknown deviceId fails at setVehicle and the method returns false. The catch
	    		// drops the setters already applied.
	    		dev = em.find(DeviceJPA.class, deviceId);
	    		
	    		//set the reference frm the vehicle to the device
	    		vehicle.setDevice(dev);
	    		
	    		//we must reffer the vehicle in the device
	    		dev.setVehicle(vehicle);
	    	}
	    	
	    	//update the data
	    	vehicle.setBrand(brand);
	    	vehicle.setModel(model);
	    	vehicle.setColor(color);
	    	
	    	// Flushing inside the try makes constraint errors land in the catch and become false,
	    	// instead of surfacing at commit.
	    	em.flush();
	    	
	    	state = true;

	    }catch (Exception e) {
	    	//undo the changes and return by default "false"
	    	em.clear();
	        this.logInfo("error", "Error updating vehicle " + plate);
	    }

	    return state;
	}
	
	/**
     * Get the list of devices.
     * @return List of configured devices. If no devices are configured in the 
     * repository it returns an empty list.
     */
	@Override
	public Collection<DeviceJPA> getDevices() throws PersistenceException{
		List<DeviceJPA> devices = null;
		Query query;
		
	    // On query failure the pre-filled empty list is returned.
	    try{
	        //return a new list of devices
            devices = new ArrayList<DeviceJPA>();
            //search for the devices
            query = em.createQuery("FROM DeviceJPA");
            devices = (List<DeviceJPA>)query.getResultList();
	    }catch (Exception e) {
	        this.logInfo("error", "Error retriving devices list");
        }
	    return devices;
	}
	
	/**
     * Delete a device.
     * Devices are identifies by their unique id. We only delete it if it isn't 
     * being used by another objects
     * 
     * @param id id of the device to delete.
     * @return <code>true</code> if the device was deleted correctly;
     * <code>false</code>otherwise.
     */
	@Override
    public boolean deleteDevice(final Integer id) throws PersistenceException{
		DeviceJPA dev = null;
		Boolean state = false;
	    
	    // A device is removed only when it has neither a vehicle nor a phone line. Otherwise false
	    // is returned without any error log, because the early returns skip the logging below.
	    try{
	    	// An unknown id gives null, and getVehicle then throws. That case is caught and logged
	    	// twice.
	    	dev = em.find(DeviceJPA.class, id);
	    	
	    	if (dev.getVehicle() != null){
	    		return state;
	    	}
	    	
	    	if (dev.getPhoneLine() != null){
	    		return state;
	    	}
		    
		    //delete it
		    em.remove(dev);

		    state = true;
	    }catch (Exception e) {
	    	//do nothing and return by default "false"
	        this.logInfo("error", "Error deleting device " + id);
	    }
	  
	    if(!state){
	        this.logInfo("error", "Error deleting device " + id);
	    }
	    return state;
	}

	/**
	 * Compares the stored encoded password with oldEncodedPassword. Only on an exact match is it
	 * replaced.
	 */
	@Override
	public boolean changePassword(String logname, 
			String oldEncodedPassword,
			String newEncodedPassword) throws Exception {

	    Boolean state = false;	    
	    String oldPassword = null;
	    UserJPA user;
	    
	    // Only PersistenceException is caught. A null oldEncodedPassword throws from equals and
	    // propagates to the caller.
	    try{
	        //search for the user
	        user = em.find(UserJPA.class,  logname);
	        // An unknown logname and a wrong old password both end as false with the same log
	        // message.
	        if(user != null){
	        	oldPassword = user.getPassword();

				//check if the old password matches the old one store in the 
	        	//database
	        	if(oldEncodedPassword.equals(oldPassword)){
		            //set the new password
	        		user.setPassword(newEncodedPassword);
		            state = true;
		            
		        }
	        }

	    }catch(PersistenceException e){
	        //do nothing and return by default "false"
	        this.logInfo("error", "Error changing password");
	    }
	    if(!state){
	        this.logInfo("error", "Error changing password");
	    }
	    return state;
	}
	
	
	 /**
     * Add a new device.
     * The main data that identifies one device is its model and serial number.
     * 
     * @param model model of the device to add
     * @param serialNumber serial number of the device to add
     * @param firmwareVersion firmware version of the device to add
     * @param communication the means of communication the device is using
     * @return <code>true</code> if the device to add was added correctly;
     * <code>false</code> otherwise.
     */
	@Override
	public boolean addDevice(
			final DeviceModel model,
			final String serialNumber,
			final String firmwareVersion,
			final CommunicationType communication) throws PersistenceException {
	    // Creates a device only when the model and serial pair is unused and the model is
	    // JRADIA01.
	    Boolean state = false;
	    Jradia01JPA jRadia;
	    List<DeviceJPA>devs = new ArrayList<DeviceJPA>();
	    Query query;
	    
	    try{   
	    	//search in database for duplicates
            query = em.createQuery("SELECT d FROM DeviceJPA d WHERE d.model = :model AND d.serialNumber = :serial");
            query.setParameter("model", model);
            query.setParameter("serial", serialNumber);
            devs.addAll(query.getResultList());
            
	        //remember to add here a switch when more devices are implemented.
            if ((devs.isEmpty()) && (model == DeviceModel.JRADIA01)){
                //create a new object
            	jRadia = new Jradia01JPA(model, serialNumber, firmwareVersion, communication);

	            //save the object
            	em.persist(jRadia);
	            
	            state = true;
	        }
        }catch (PersistenceException e) {
            //do nothing and return by default "false"
            this.logInfo("error", "Error creating device " + serialNumber);
        }
	    if(!state){
	        this.logInfo("error", "Error creating device " + serialNumber);
	    }
	    return state;
	}
	
	
	/**
     * Update a device's data.
     * Devices are identifies by their id.
     * Update a existing device's data.
     * We only will modify the fields different from the id
     * 
     * @param  deviceId  unique identification of the device to modify.
     * @param model new model for the device
     * @param serialNumber the new serial Number
     * @param firmwareVersion the new firmware version
     * @param communication the new means of communication
     *          
     * @return <code>true</code> if the device was modified correctly;
     * <code>false</code> otherwise.
     */
	@Override
	public boolean updateDevice(
			final Integer deviceId, 
			final DeviceModel model,
			final String serialNumber,
			final String firmwareVersion,
			final CommunicationType communication) throws PersistenceException{
	    Boolean state = false;
	    List<DeviceJPA>devs = new ArrayList<DeviceJPA>();
	    DeviceJPA dev;
	    Query query;
	    	    
	    // The duplicate query runs with the new model and serial before the target device is
	    // loaded.
	    try{
	    	//search in database for duplicates
            query = em.createQuery("SELECT d FROM DeviceJPA d WHERE d.model = :model AND d.serialNumber = :serial");
            query.setParameter("model", model);
            query.setParameter("serial", serialNumber);
            devs.addAll(query.getResultList());
            
            
	    	// An unknown deviceId gives null. The comparison below then throws, which is caught
	    	// and returns false.
	    	dev = em.find(DeviceJPA.class, deviceId);
	    	//Só editar se não forem entradas repetidas
	    	//Se a entrada for igual à que está está na base de dados ou 
	    	//se não houver entrada igual ao id
	        if ((devs.isEmpty()) || 
	    		((devs.get(0).getModel().equals(dev.getModel())) && (devs.get(0).getSerialNumber().equals(dev.getSerialNumber())))
	    		){
		    	//update all the data except the id
		    	dev.setModel(model);
		    	dev.setSerialNumber(serialNumber);
		    	dev.setFirmwareVersion(firmwareVersion);
		    	dev.setCommunication(communication);
		    	
		    	// Flushing here turns constraint errors into a caught exception and a false
		    	// result.
		    	em.flush();
		    	
		        state = true;
	    	} 
	    }catch (Exception e) {
	    	//failed to perform the operation, return a false
	    	e.printStackTrace();
	        this.logInfo("error", "Error updating device " + serialNumber);
	    }
	    
	    if(!state){
	        this.logInfo("error", "Error updating device " + serialNumber);
	    }
	    return state;
	}

	/**
     * Add a new phone line.
     * The main data that identifies one phone line is the phone number
     * 
     * @param number Phone number associated with the phone line. This will be itd id
     * @param ICC Integared circuit card associated with the phone line
     * @param PIN of the phone line
     * @param PUK of the phone line
     * @param company owning the phone line
     * @param holder who owns the phone line
     * @return <code>true</code> if the phopne line to add was added correctly;
     * <code>false</code> otherwise.
     */
	@Override
	public boolean addPhoneLine(
			final String number,
			final String ICC,
			final String PIN,
			final String PUK,
			final String company,
			final String holder) throws PersistenceException {
	    Boolean state = false;
	    PhoneLineJPA pline;
	    List<PhoneLineJPA> lines = new ArrayList<PhoneLineJPA>();
	    Query query;
	    
	    // A phone line must be unique on both ICC and number. ICC is checked by query first, then
	    // the number as primary key.
	    try{   
            query = em.createQuery("SELECT l FROM PhoneLineJPA l WHERE l.ICC = :ICC");
            query.setParameter("ICC", ICC);
            lines.addAll(query.getResultList());

            // Any existing line with this ICC stops creation, even when the number is new.
            if (lines.isEmpty()){
	            pline= em.find(PhoneLineJPA.class,  number);
	            // The number is the id, so an existing line returns false without change.
	            if (pline == null){
		            pline = new PhoneLineJPA();
		            
		            //set phone line data
		            pline.setPhoneNumber(number);
		            pline.setICC(ICC);
		            pline.setPIN(PIN);
		            pline.setPUK(PUK);
		            pline.setCompany(company);
		            pline.setHolder(holder);
		
		            //save it
		            em.persist(pline);
		            
		            state = true;
	           }
            }
        }catch (Exception e) {
            //do nothing and return by default "false"
            this.logInfo("error", "Error creating phone line " + number);
        }
	    if(!state){
	        this.logInfo("error", "Error creating phone line " + number);
	    }
	    return state;
	}
	
	   /**
     * Get the list of phone lines.
     * @return List of configured phone lines. If no phone lines are configured in the 
     * repository it returns an empty list.
     */
	@Override
    public Collection<PhoneLineJPA> getPhoneLines() throws PersistenceException{
	    
		List<PhoneLineJPA> phoneLines = null;
		Query query;
		
	    try{
	        //return a new list of phone lines
            phoneLines = new ArrayList<PhoneLineJPA>();
            //search for the phone lines
            query = em.createQuery("FROM PhoneLineJPA");
            phoneLines = (List<PhoneLineJPA>)query.getResultList();
	    }catch (Exception e) {
	        this.logInfo("error", "Error getting phone lines");
        }
	    return phoneLines;
    }
	
	
	/**
     * Update a phone lines's data.
     * Phone lines are identifies by their numbers.
     * Update a existing phone lines's data.
     * 
     * @param number Phone number associated with the phone line. This will be it id
     * @param ICC Integared circuit card associated with the phone line
     * @param PIN of the phone line
     * @param PUK of the phone line
     * @param company owning the phone line
     * @param holder who owns the phone line
     * @param deviceId id of the device using the phone line, or null for none
     * @return <code>true</code> if the phone line was modified correctly;
     * <code>false</code> otherwise.
     */
	@Override
	public boolean updatePhoneLine(
			final String number,
			final String ICC,
			final String PIN,
			final String PUK,
			final String company,
			final String holder,
			final Integer deviceId) throws PersistenceException {
		
		Boolean state = false;
	    PhoneLineJPA pline;
	    DeviceJPA dev;
	    
	    // An unknown number gives null, and the first setDevice fails. The method returns false.
	    try{
	    	//search for the phone line.
	    	pline  = em.find(PhoneLineJPA.class, number);
	    	
	    	// A null deviceId clears only the line side. The device keeps its old phone line
	    	// reference.
	    	if (deviceId == null){
	    		pline.setDevice(null);
	    	}else{
	    		dev = em.find(DeviceJPA.class, deviceId);
	    		
	    		//set the reference from the line to the device
	    		pline.setDevice(dev);
	    		// The device side is set too, so deleteDevice sees the line and refuses to remove
	    		// the device.
	    		dev.setPhoneLine(pline);
	    		
	    	}
	    	
            pline.setICC(ICC);
            pline.setPIN(PIN);
            pline.setPUK(PUK);
            pline.setCompany(company);
            pline.setHolder(holder);
            
            // This flush brings constraint errors into the catch and turns them into false.
            em.flush();
            
            state = true;
            
	    }catch (Exception e) {
	    	//undo the changes and return by default "false"
	    	em.clear();
	        this.logInfo("error", "Error updating phone line " + number);
	    }
	   
	    return state;
	}

	/**
     * Delete a phone line.
     * Phone lines are identifies by their phone number. Delete the phone line 
     * associated with the number passed to the method.
     * 
     * @param number phone number of the phone line to delete.
     * @return <code>true</code> if the phone line was deleted correctly;
     * <code>false</code>otherwise.
     */
	@Override
	public boolean deletePhoneLine(String number) throws PersistenceException {
		PhoneLineJPA pline = null;
		Boolean state = false;
	    
	    // An unknown number makes the remove fail, and the catch reports false. A device still
	    // linked to this line is not updated.
	    try{
	    	pline = em.find(PhoneLineJPA.class, number);
	    	
		    //delete it
	    	em.remove(pline);
		    state = true;
	    }catch (Exception e) {
	    	//do nothing and return by default "false"
	        this.logInfo("error", "Error deleting phone line " + number);
	    }
	    return state;
	}
 	
	
	
	/**
	 * Only "info" and "error" are handled. Any other type logs nothing.
	 */
	protected void logInfo(String type, String message){
        switch(type){
        case "info":
            log.info(message);
            break;
        case "error":
            log.error(message);
        }
    }
}
