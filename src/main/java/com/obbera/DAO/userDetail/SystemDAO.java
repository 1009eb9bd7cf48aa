/*
 * Loads one METAB_SYSTEM row by id and provides toSystemM, the package-visible row mapper that
 * M_SystemDAO also uses for its search results.
 */
package com.obbera.DAO.userDetail;

import com.obbera.DAO.BaseDAO;
import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.SystemM;

import java.util.HashMap;
import java.util.Vector;

/**
 * Reads one system (METAB_SYSTEM).
 */
public class SystemDAO extends BaseDAO {

	/** The system, or null when there is none. */
	public SystemM loadModelSystemM(String systemId) throws UserDetailException {
		Vector rows = selectRows("SELECT SYSTEM_ID, SYSTEM_NAME FROM METAB_SYSTEM WHERE SYSTEM_ID = ?",
				params(new Object[] {systemId}));
		return rows.isEmpty() ? null : toSystemM((HashMap) rows.get(0));
	}

	/**
	 * Only SYSTEM_ID and SYSTEM_NAME are mapped, so every query feeding this method must select
	 * both columns.
	 */
	static SystemM toSystemM(HashMap row) {
		SystemM systemM = new SystemM();
		systemM.setSystemId(str(row, "SYSTEM_ID"));
		systemM.setSystemName(str(row, "SYSTEM_NAME"));
		return systemM;
	}
}
