/*
 * Keeps one lazily created instance that runs an endless poll loop for a single numbered
 * interface. Each pass calls pollMessageRequest on the static interface01, interface02 or
 * interface04 object matching processID, then sleeps five seconds. Any exception prints its stack
 * trace and ends the JVM with status 1, so a failed poll is never retried.
 */
package com.obbera.service.messaging.serviceActivator.delegate;

import com.obbera.interfaces.interface01;
import com.obbera.interfaces.interface02;
import com.obbera.interfaces.interface04;
import com.obbera.service.messaging.serviceActivator.ServiceActivatorDelegate;

public class ServiceActivatorDelegateImpl implements ServiceActivatorDelegate {

	private static interface01 mt_request1 = new interface01();
	private static interface02 mt_request2 = new interface02();
	private static interface04 mt_request4 = new interface04();

	private static ServiceActivatorDelegateImpl me;

	private ServiceActivatorDelegateImpl() {
		super();
	}

	public static ServiceActivatorDelegate getInstance() {
		if (me == null)
			me = new ServiceActivatorDelegateImpl();
		return me;
	}

	public void pollMessageRequestSA(int processID, int setTime) {
		int processNumber = processID;
		long waitingTime = 5000;

		// polls forever; any failure terminates the process
		while (true) {
			try {
				switch (processNumber) {
				case 1:
					mt_request1.pollMessageRequest();
					break;
				case 2:
					mt_request2.pollMessageRequest();
					break;
				case 4:
					mt_request4.pollMessageRequest();
					break;
				// Any other processID polls nothing, yet the loop keeps running and sleeps five
				// seconds on each pass.
				default:
					break;
				}
				// waitingTime is fixed at 5000 ms, so this sleep runs on every pass.
				if(waitingTime != 0){
					Thread.sleep(waitingTime);
				}
			} catch (Exception e) {
				e.printStackTrace();
				System.exit(1);
			}

		}
	}

	/**
	 * Joins fixed text naming the configuration file path and two property file paths.
	 */
	public String getHeaderMessage() {
		String header = "";
		header += "Reading configuration file : " + "c:/bki/properties/config.ini\n";
		header += "Reading property file\t   : " + "c:/bki/properties/errormsgs.properties";
		header += "Reading property file\t   : " + "c:/bki/properties/misc.properties";
		return header;
	}
}
