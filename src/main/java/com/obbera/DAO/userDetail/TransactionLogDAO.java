package com.obbera.DAO.userDetail;

import com.obbera.DAO.BaseDAO;
import com.obbera.DAO.userDetail.exception.UserDetailException;

import java.sql.Connection;

/**
 * The transaction log (M_TRANSACTION_LOG): action code (IAMConstant L0001-L0005), description and
 * the acting user of each write.
 */
public class TransactionLogDAO extends BaseDAO {

	public void insertLog(Connection conn, String actionId, String description, String createdBy)
			throws UserDetailException {
		update(conn, "INSERT INTO M_TRANSACTION_LOG (ACTION_ID, DESCRIPTION, CREATED_BY) VALUES (?, ?, ?)",
				params(new Object[] {actionId, description, createdBy}));
	}
}
