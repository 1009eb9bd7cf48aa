package com.obbera.EJB.userDetail;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the UserDetailManager session bean.
 */
public interface UserDetailManagerHome extends EJBHome {
	public UserDetailManager create() throws CreateException, RemoteException;
}
