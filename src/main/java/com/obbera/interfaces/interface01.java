/*
 * Starts a message listener from the MQServiceActivator singleton, and offers a method that finds
 * the UserDetailManager bean over JNDI and calls matchExpiredCase with the fixed value 1. Each
 * pollMessageRequest call builds its own naming context and bean reference through
 * getUserDetailManager.
 */
package com.obbera.interfaces;

import com.obbera.EJB.userDetail.UserDetailManager;
import com.obbera.EJB.userDetail.UserDetailManagerHome;
import com.obbera.service.messaging.listener.MQServiceActivator;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class interface01{
	public interface01() {}

	public static void main(String[] args) {
		MQServiceActivator serviceA = MQServiceActivator.getInstance();
		try {
			// If starting the listener throws, the trace is printed and the JVM exits with status
			// 1.
			serviceA.startInterface01Listener();
		}catch(Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}
	public void pollMessageRequest() {
		try {
			 UserDetailManager userManager 	= getUserDetailManager();
	    // getUserDetailManager returns null when the lookup fails, and in that case this call
	    // throws a NullPointerException that the catch below prints.
	    userManager.matchExpiredCase(1);
	    }catch (Exception e) {
	      e.printStackTrace();
	    }
	  }
	private UserDetailManager getUserDetailManager(){
	    Hashtable<String, String> env = new Hashtable<String, String>();
	    // The context factory and provider address are fixed here, so the naming service must be
	    // reachable at that local corbaloc address.
	    env.put(Context.INITIAL_CONTEXT_FACTORY,"com.ibm.websphere.naming.WsnInitialContextFactory");
	    env.put(Context.PROVIDER_URL,"corbaloc:iiop:localhost:2899");
	    Context initialContext;
	    try {
	      initialContext = new InitialContext(env);
	      Object obj = initialContext.lookup("cell/nodes/localhost/servers/server1/UserDetailManagerHome");
	      // narrow is used instead of a plain cast because the looked-up object is an RMI-IIOP
	      // remote reference.
	      UserDetailManagerHome home = (UserDetailManagerHome) PortableRemoteObject.narrow(obj,UserDetailManagerHome.class);
	      UserDetailManager user = home.create();
	      initialContext.close();
	      return user;
	    }catch (Exception e) {
	    	e.printStackTrace();
	    	return null;
	    }
	  }
}
