/*
 * Starts message polling for interface 1, 2 or 4 by passing that number, with setTime 0, to the
 * shared ServiceActivatorDelegateImpl instance. None of the start methods returns normally,
 * because the delegate loops forever or exits the JVM. getInstance builds a new object on each
 * call and leaves the static field me unset.
 */
package com.obbera.service.messaging.listener;

import com.obbera.service.messaging.serviceActivator.ServiceActivatorDelegate;
import com.obbera.service.messaging.serviceActivator.delegate.ServiceActivatorDelegateImpl;

public class MQServiceActivator {

	public static MQServiceActivator me;

	public MQServiceActivator() {

	}

	public static MQServiceActivator getInstance() {

		return new MQServiceActivator();
	}

	public void startInterface01Listener() throws Exception {

		ServiceActivatorDelegate serviceDelegate = ServiceActivatorDelegateImpl
				.getInstance();

		serviceDelegate.pollMessageRequestSA(1, 0);
	}

	public void startInterface02Listener() throws Exception {

		ServiceActivatorDelegate serviceDelegate = ServiceActivatorDelegateImpl
				.getInstance();

		serviceDelegate.pollMessageRequestSA(2, 0);
	}

	public void startInterface04Listener() throws Exception {

		ServiceActivatorDelegate serviceDelegate = ServiceActivatorDelegateImpl
				.getInstance();

		serviceDelegate.pollMessageRequestSA(4, 0);
	}
}
