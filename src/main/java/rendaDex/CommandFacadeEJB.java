package rendaDex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import velveDor.CommandJPA;
import velveDor.DeviceJPA;

import org.jboss.logging.Logger;

/**
 * Implements the business logic for managing commands.
 */
@Stateless    
@Local(value=ICommandBusiness.class)
public class CommandFacadeEJB implements ICommandBusiness {

    /**
     * Entity manager for persistence of command data.
     */
    @PersistenceContext(unitName="J-trackingJPA")
	private EntityManager em;
    
    /**
     * Logger for debugging and information purposes.
     */
    private static final Logger log = Logger.getLogger(CommandFacadeEJB.class);
    
    /**
     * Request the current battery level from the specified device.
     * 
     * @param deviceId The unique identifier for the device.
     * 
     * @return A boolean indicating whether the request was successful.
     * @throws Exception If an exception occurs during the request process.
     */
    public Boolean requestBatteyLevel(Integer deviceId) throws Exception 
    {
    	DeviceJPA dev = null;
    	Boolean state = false;
    	try
    	{
	    	dev = em.find(DeviceJPA.class, deviceId);
	    	ArrayList<CommandJPA> commands = new ArrayList<CommandJPA>();
	    	// The device's command collection is copied before scanning, so the loop does not
	    	// iterate the entity's own collection. A missing device leaves dev null and the
	    	// resulting exception is swallowed, returning false.
	    	commands.addAll(dev.getCommands());
	    	for(CommandJPA cmd : commands)
	    	{
	    		// Only one unsent battery request per device is allowed; a matching command with
	    		// sent false means one is still queued, so nothing new is persisted.
	    		if (cmd.getCommandTxt().contains("Jradia #get battery level#") && cmd.getSent()==false)
	    		{
	    			logInfo("error", "A battery level request pending");
	    			return state;
	    		}
	    	}
	    	// New commands start unsent; another component is expected to deliver them and flip
	    	// the flag, which is what the duplicate check above relies on.
	    	CommandJPA command = new CommandJPA();
	    	command.setSent(false);
	    	command.setCommandTxt("Jradia #get battery level#");
	    	command.setDevice(dev);
	    	em.persist(command);
	    	state = true;
    	}
    	catch (Exception e) 
    	{
    		// Any failure, including an unknown device id, is logged with its cause, and the caller
    		// sees only false.
    		logInfo("error", "Error requesting battery level: " + e);
		}
    	return state;
    }
    
    /**
     * Request the GSM signal strength from the specified device.
     * 
     * @param deviceId The unique identifier for the device.
     * 
     * @return A boolean indicating whether the request was successful.
     * @throws Exception If an exception occurs during the request process.
     */
    public Boolean requestGsmSignal(Integer deviceId) throws Exception
    {
    	DeviceJPA dev = null;
    	Boolean state = false;
    	try
    	{
	    	dev = em.find(DeviceJPA.class, deviceId);		
	    	ArrayList<CommandJPA> commands = new ArrayList<CommandJPA>();
	    	commands.addAll(dev.getCommands());
	    	for(CommandJPA cmd : commands)
	    	{
	    		// Duplicate guard for signal requests: the text match must stay identical to the
	    		// text stored below or pending requests will never be detected.
	    		if (cmd.getCommandTxt().contains("Jradia #get signal strength#") && cmd.getSent()==false)
	    		{
	    			logInfo("error", "A Gsm signal request pending");
	    			return state;
	    		}
	    	}
	    	CommandJPA command = new CommandJPA();
	    	command.setSent(false);
	    	command.setCommandTxt("Jradia #get signal strength#");
	    	command.setDevice(dev);
	    	em.persist(command);
	    	state = true;
    	}
    	catch (Exception e) 
    	{
    		logInfo("error", "Error requesting Gsm signal: " + e);
		}
    	return state;
    }
    
    /**
     * Check the status of all devices in the system.
     * 
     * @return A collection of devices with their current status.
     * @throws Exception If an exception occurs during the status check process.
     */
    public Collection<DeviceJPA> checkStatus() throws Exception
    {
    	List<DeviceJPA> devices = null;
    	try
    	{
    	   // Results are ordered by id so callers get devices in a stable order. On failure the
    	   // error is logged and null is returned rather than an empty collection.
    	   Query query = em.createQuery("SELECT d FROM DeviceJPA d ORDER BY id");
           devices =  query.getResultList();
    	}
    	catch(Exception e)
    	{ 
    		logInfo("error", "Problem checking status");
    	}
        return devices;
    }
    
    /**
     * Stop sending positions from the specified device.
     * 
     * @param deviceId The unique identifier for the device.
     * 
     * @return A boolean indicating whether the command was successful.
     */
    public Boolean stopSendPositions(Integer deviceId)
    {
    	DeviceJPA dev = null;
    	Boolean state = false;
    	try
    	{
	    	dev = em.find(DeviceJPA.class, deviceId);		
	    	ArrayList<CommandJPA> commands = new ArrayList<CommandJPA>();
	    	commands.addAll(dev.getCommands());
	    	for(CommandJPA cmd : commands)
	    	{
	    		// A pending stop command blocks another stop, but not a pending start; both can be
	    		// queued for the same device at once.
	    		if (cmd.getCommandTxt().contains("Jradia #stop sending positions#") && cmd.getSent()==false)
	    		{
	    			logInfo("error", "A stop sending command is pending");
	    			return state;
	    		}
	    	}
	    	CommandJPA command = new CommandJPA();
	    	command.setSent(false);
	    	command.setCommandTxt("Jradia #stop sending positions#");
	    	command.setDevice(dev);
	    	em.persist(command);
	    	state = true;
    	}
    	catch (Exception e) 
    	{
    		logInfo("error", "Error requesting stop sending: " + e);
		}
    	return state;
    }
    
    /**
     * Delete a command with the specified ID from the system.
     * 
     * @param id The unique identifier of the command.
     * 
     * @return A boolean indicating whether the deletion was successful.
     * @throws Exception If an exception occurs during the deletion process.
     */
    public Boolean deleteCommand(Integer id) throws Exception
	{
    	Boolean state = false;
    	try
    	{
    		// If no command has this id, find returns null and remove throws; the exception is
    		// caught and the method reports false.
    		CommandJPA cmd = em.find(CommandJPA.class, id);
    		em.remove(cmd);
    		state = true;
    	}
    	catch(Exception ex)
    	{
    		logInfo("error", "Error Deleting command");
    	}
    	return state;
	}
    
    /**
     * Start sending positions from the specified device.
     * 
     * @param deviceId The unique identifier for the device.
     * 
     * @return A boolean indicating whether the command was successful.
     * @throws Exception If an exception occurs during the command process.
     */
    public Boolean startSendPositions(Integer deviceId) throws Exception 
    {
    	DeviceJPA dev = null;
    	Boolean state = false;
    	try
    	{
	    	dev = em.find(DeviceJPA.class, deviceId);		
	    	ArrayList<CommandJPA> commands = new ArrayList<CommandJPA>();
	    	commands.addAll(dev.getCommands());
	    	for(CommandJPA cmd : commands)
	    	{
	    		// Same one-pending-per-type rule as the other requests, keyed on the command text
	    		// containing this exact marker.
	    		if (cmd.getCommandTxt().contains("Jradia #start sending positions#") && cmd.getSent()==false)
	    		{
	    			logInfo("error", "A start sending command is pending");
	    			return state;
	    		}
	    	}
	    	CommandJPA command = new CommandJPA();
	    	command.setSent(false);
	    	command.setCommandTxt("Jradia #start sending positions#");
	    	command.setDevice(dev);
	    	em.persist(command);
	    	state = true;
    	}
    	catch (Exception e) 
    	{
    		logInfo("error", "Error requesting start sending: " + e);
		}
    	return state;
    }
    
    /**
     * Retrieve a list of all commands in the system.
     * 
     * @return A collection of commands.
     * @throws Exception If an exception occurs during the retrieval process.
     */
    public Collection<CommandJPA> listCommands() throws Exception 
    {
		List<CommandJPA> commands = null;
		try
		{
			// The list is created before the query, so a failed query returns an empty list,
			// unlike checkStatus which returns null.
			commands = new ArrayList<CommandJPA>();
			Query q = em.createQuery("FROM CommandJPA");
			commands.addAll(q.getResultList());
		}
		catch(Exception ex)
		{
			logInfo("error", "Error retriving commands"); 
		}
		return commands;
	}
    
    /**
     * Request the status from the specified device.
     * 
     * @param deviceId The unique identifier for the device.
     * 
     * @return A boolean indicating whether the request was successful.
     * @throws Exception If an exception occurs during the request process.
     */
    public Boolean requestStatus(Integer deviceId) throws Exception 
    {
    	Boolean state = false;
    	try
    	{
	    	DeviceJPA dev = em.find(DeviceJPA.class, deviceId);		
	    	ArrayList<CommandJPA> commands = new ArrayList<CommandJPA>();
	    	commands.addAll(dev.getCommands());
	    	for(CommandJPA cmd : commands)
	    	{
	    		// A queued status request that has not yet been sent prevents a second one from
	    		// being stored.
	    		if (cmd.getCommandTxt().contains("Jradia #get status#") && cmd.getSent()==false)
	    		{
	    			logInfo("error", "A status command is pendign");
	    			return state;
	    		}
	    	}
	    	CommandJPA command = new CommandJPA();
	    	command.setSent(false);
	    	command.setCommandTxt("Jradia #get status#");
	    	command.setDevice(dev);
	    	em.persist(command);
	    	state = true;
    	}
    	catch (Exception e) 
    	{
    		logInfo("error", "Error requesting status: " + e);		}
    	return state;
    }
    
    /**
     * Only the types "info" and "error" are logged; any other type value is silently ignored.
     */
    protected void logInfo(String type, String message)
	{
		switch (type) 
		{
			case "info":
				log.info(message);
				break;
			case "error":
				log.error(message);
				break;

			default:
				break;
		}
	}

}
