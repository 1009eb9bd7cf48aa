/*
 * Contract for repeatedly polling the message requests of one numbered process.
 */
package com.obbera.service.messaging.serviceActivator;

public interface ServiceActivatorDelegate {

	public void pollMessageRequestSA(int processID, int setTime);

}
