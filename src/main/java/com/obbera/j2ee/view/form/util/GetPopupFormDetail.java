/*
 * Looks up one model object by its key for a popup view: one method per model type (user, role,
 * object, system, object type, access). Each method gets its DAO from IAMDAOFactory and calls that
 * DAO's load or select method. When anything throws, it prints the stack trace and returns a
 * freshly constructed empty model instead of propagating the error.
 */
package com.obbera.j2ee.view.form.util;

import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.AccessDAO;
import com.obbera.DAO.userDetail.M_ObjectDAO;
import com.obbera.DAO.userDetail.M_RoleDAO;
import com.obbera.DAO.userDetail.M_UserDAO;
import com.obbera.DAO.userDetail.ObjectTypeDAO;
import com.obbera.DAO.userDetail.SystemDAO;
import com.obbera.model.ObjectAccessM;
import com.obbera.model.ObjectM;
import com.obbera.model.ObjectTypeM;
import com.obbera.model.RoleM;
import com.obbera.model.SystemM;
import com.obbera.model.UserM;

public class GetPopupFormDetail {
	public UserM getUserDetail(String username) {
		M_UserDAO mUserDao;
		// Default returned when the factory or selectUser throws; whatever selectUser returns,
		// null included, is passed through.
		UserM userM = new UserM();
		try {
			mUserDao = IAMDAOFactory.getM_UserDAO();
			userM = mUserDao.selectUser(username);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userM;
	}
	public RoleM getRoleDetail(String roleId) {
		M_RoleDAO mRoleDao;
		// Empty RoleM stands as the result when the lookup fails.
		RoleM roleM = new RoleM();
		try {
			mRoleDao = IAMDAOFactory.getM_RoleDAO();
			roleM = mRoleDao.loadModelRoleM(roleId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return roleM;
	}
	public ObjectM getObjectDetail(String objectCode) {
		M_ObjectDAO mObjectDao;
		// Empty ObjectM stands as the result when the lookup fails.
		ObjectM objectM = new ObjectM();
		try {
			mObjectDao = IAMDAOFactory.getM_ObjectDAO();
			objectM = mObjectDao.loadModelObjectM(objectCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return objectM;
	}
	public SystemM getSystemDetail(String systemId) {
		SystemDAO mSystemDao;
		// Empty SystemM stands as the result when the lookup fails.
		SystemM systemM = new SystemM();
		try {
			mSystemDao = IAMDAOFactory.getSystemDAO();
			systemM = mSystemDao.loadModelSystemM(systemId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return systemM;
	}
	public ObjectTypeM getObjectTypeDetail(String objTypeId) {
		ObjectTypeDAO mObjTypeDao;
		// Empty ObjectTypeM stands as the result when the lookup fails.
		ObjectTypeM objTypeM = new ObjectTypeM();
		try {
			mObjTypeDao = IAMDAOFactory.getObjectTypeDAO();
			objTypeM = mObjTypeDao.loadModelObjectTypeM(objTypeId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return objTypeM;
	}
	public ObjectAccessM getAccessDetail(String accessId) {
		AccessDAO mAccessDao;
		// Empty ObjectAccessM stands as the result when the lookup fails.
		ObjectAccessM accessM = new ObjectAccessM();
		try {
			mAccessDao = IAMDAOFactory.getAccessDAO();
			accessM = mAccessDao.loadModelObjectAccessM(accessId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return accessM;
	}
}
