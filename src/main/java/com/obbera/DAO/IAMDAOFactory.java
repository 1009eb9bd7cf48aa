/*
 * Gives callers the IAM DAOs through static getters, so they need not construct them. Each getter
 * builds a fresh DAO on every call; the factory keeps no instance, cache or other state, so two
 * calls never return the same object.
 */
package com.obbera.DAO;

import com.obbera.DAO.userDetail.AccessDAO;
import com.obbera.DAO.userDetail.M_AccessDAO;
import com.obbera.DAO.userDetail.M_HistoryPasswordMDAO;
import com.obbera.DAO.userDetail.M_ObjectDAO;
import com.obbera.DAO.userDetail.M_ObjectTypeDAO;
import com.obbera.DAO.userDetail.M_RoleDAO;
import com.obbera.DAO.userDetail.M_SystemDAO;
import com.obbera.DAO.userDetail.M_UserDAO;
import com.obbera.DAO.userDetail.ObjectTypeDAO;
import com.obbera.DAO.userDetail.SystemDAO;
import com.obbera.DAO.util.UniqueIDIAMGeneratorDAO;

/**
 * Hands out the IAM DAOs.
 */
public class IAMDAOFactory {

	/**
	 * Like every getter below, this returns a new instance per call. The DAOs whose code is shown
	 * (AccessDAO, M_AccessDAO, M_HistoryPasswordMDAO, M_ObjectDAO) extend BaseDAO: their reads
	 * open their own connection, and their writes use the connection handed to them.
	 */
	public static M_UserDAO getM_UserDAO() {
		return new M_UserDAO();
	}

	public static M_RoleDAO getM_RoleDAO() {
		return new M_RoleDAO();
	}

	public static M_ObjectDAO getM_ObjectDAO() {
		return new M_ObjectDAO();
	}

	public static M_ObjectTypeDAO getM_ObjectTypeDAO() {
		return new M_ObjectTypeDAO();
	}

	public static M_SystemDAO getM_SystemDAO() {
		return new M_SystemDAO();
	}

	public static M_AccessDAO getM_AccessDAO() {
		return new M_AccessDAO();
	}

	public static M_HistoryPasswordMDAO getM_HistoryPasswordMDAO() {
		return new M_HistoryPasswordMDAO();
	}

	public static AccessDAO getAccessDAO() {
		return new AccessDAO();
	}

	public static SystemDAO getSystemDAO() {
		return new SystemDAO();
	}

	public static ObjectTypeDAO getObjectTypeDAO() {
		return new ObjectTypeDAO();
	}

	public static UniqueIDIAMGeneratorDAO getUniqueIDIAMGeneratorDAO() {
		return new UniqueIDIAMGeneratorDAO();
	}
}
