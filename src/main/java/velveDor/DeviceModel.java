package velveDor;

/**
 * Modelos de dispositivos actualmente compatibles.
 */
public enum DeviceModel {
	/**
	 * Stored by name in a 15-character column. getDevice recognises only this constant.
	 */
	JRADIA01;
}
