package velveDor;

/**
 * Estados del GPS integrado en el dispositivo.
 */
public enum GpsState {
	/**
	 * receivePosition maps fix type "2" to TWO_D and "3" to THREE_D. Stored by name.
	 */
	TWO_D, THREE_D
}
