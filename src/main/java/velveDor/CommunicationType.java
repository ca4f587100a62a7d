package velveDor;

/**
 * Tipos de comunicaciones compatibles con los dispositivos.
 */
public enum CommunicationType {
	/**
	 * Stored by name in the devices table, so renaming a constant breaks existing rows.
	 */
	SMS, CSD, GPRS, UMTS, LTE;
}
