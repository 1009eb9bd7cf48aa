/*
 * Declares the remote operations of the user-detail session bean: create, update and delete for
 * users, roles, systems, object types, accesses and objects; linking roles and included or
 * excluded users to objects and accesses; logon bookkeeping; and look-ups by name or id. As an
 * EJBObject, every method can throw RemoteException, and arguments and results travel by value, so
 * changes the bean makes to a passed model are not seen by the caller. Failures of the operations
 * themselves arrive as UserDetailException.
 */
package com.obbera.EJB.userDetail;

import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.ObjectAccessM;
import com.obbera.model.ObjectM;
import com.obbera.model.ObjectTypeM;
import com.obbera.model.RoleM;
import com.obbera.model.SystemM;
import com.obbera.model.UserDetailM;
import com.obbera.model.UserM;
import com.obbera.model.helper.ManageUserM;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Remote interface of the UserDetailManager session bean: the writes of the console (each with
 * the acting user last) and the look-ups of the web service and the batch programs.
 */
public interface UserDetailManager extends EJBObject {
	/**
	 * The user, role, system, object type, access and object groups share one shape: a model goes
	 * in, the acting user name comes last, and nothing is returned.
	 */
	public void createUserMEJB(UserM userM, String userName) throws RemoteException, UserDetailException;
	public void updateUserMEJB(UserM userM, String userName) throws RemoteException, UserDetailException;
	public void deleteUserMEJB(UserM userM, String userName) throws RemoteException, UserDetailException;
	/**
	 * userId names the account whose password is changed, while userName is the acting user.
	 */
	public void updateExpPwdEJB(String userId, String newPwd, String userName, int expireType)
			throws RemoteException, UserDetailException;

	public void createRoleMEJB(RoleM roleM, String userName) throws RemoteException, UserDetailException;
	public void updateRoleMEJB(RoleM roleM, String userName) throws RemoteException, UserDetailException;
	public void deleteRoleMEJB(RoleM roleM, String userName) throws RemoteException, UserDetailException;

	public void createSystemMEJB(SystemM systemM, String userName) throws RemoteException, UserDetailException;
	public void updateSystemMEJB(SystemM systemM, String userName) throws RemoteException, UserDetailException;
	public void deleteSystemMEJB(SystemM systemM, String userName) throws RemoteException, UserDetailException;

	public void createObjectTypeEJB(ObjectTypeM objTypeM, String userName) throws RemoteException, UserDetailException;
	public void updateObjectTypeEJB(ObjectTypeM objTypeM, String userName) throws RemoteException, UserDetailException;
	public void deleteObjectTypeEJB(ObjectTypeM objTypeM, String userName) throws RemoteException, UserDetailException;

	public void createAccessMEJB(ObjectAccessM accessM, String userName) throws RemoteException, UserDetailException;
	public void updateAccessMEJB(ObjectAccessM accessM, String userName) throws RemoteException, UserDetailException;
	public void deleteAccessMEJB(ObjectAccessM accessM, String userName) throws RemoteException, UserDetailException;

	public void createObjectMEJB(ObjectM objectM, String userName) throws RemoteException, UserDetailException;
	public void updateObjectMEJB(ObjectM objectM, String userName) throws RemoteException, UserDetailException;
	public void deleteObjectMEJB(ObjectM objectM, String userName) throws RemoteException, UserDetailException;

	/**
	 * Argument order differs between the two: createMappingRoleEJB takes roleId, objectId,
	 * accessId, while deleteMappingRoleEJB takes objectId, roleId, accessId, so swapping them
	 * compiles but passes the wrong ids.
	 */
	public void createMappingRoleEJB(String roleId, String objectId, String accessId, String userName)
			throws RemoteException, UserDetailException;
	public void deleteMappingRoleEJB(String objectId, String roleId, String accessId, String userName)
			throws RemoteException, UserDetailException;
	/**
	 * The order differs here too: the create takes userId first, while the delete takes objectId,
	 * accessId and then userId.
	 */
	public void createUserIncludeEJB(String userId, String objectId, String accessId, String userName)
			throws RemoteException, UserDetailException;
	public void deleteUserIncludeEJB(String objectId, String accessId, String userId, String userName)
			throws RemoteException, UserDetailException;
	/**
	 * Exclusions are created from a ManageUserM but deleted by object id and excluded user name,
	 * with no access id.
	 */
	public void createUserExcludeEJB(ManageUserM manageUserM, String userName) throws RemoteException, UserDetailException;
	public void deleteUserExcludeEJB(String objectId, String excludeUserName, String userName)
			throws RemoteException, UserDetailException;

	/**
	 * These logon-related calls name the account directly and take no acting-user argument.
	 */
	public String getAuthenticationUser(String userName, String password) throws RemoteException, UserDetailException;
	public void updateStatusByUserName(String userName, String status) throws RemoteException, UserDetailException;
	public void updateCountLogByUserName(String userName, int count) throws RemoteException, UserDetailException;
	public void updateLogoutFlagByUserName(String userName, String flag) throws RemoteException, UserDetailException;
	public void matchExpiredCase(int matchCase) throws RemoteException, UserDetailException;

	/**
	 * The look-ups from here on return single values, Vectors or a boolean, and take no acting
	 * user.
	 */
	public String getLocalUserEJB(String userName) throws RemoteException, UserDetailException;
	public UserDetailM getUserDetail(String userName) throws RemoteException, UserDetailException;
	public String getFirstNameEJB(String userName) throws RemoteException, UserDetailException;
	public String getSurNameEJB(String userName) throws RemoteException, UserDetailException;
	public String getRoleIDEJB(String roleName) throws RemoteException, UserDetailException;
	/**
	 * Takes a Vector of role names and returns a Vector; this signature does not fix the element
	 * types.
	 */
	public Vector getRoleIDsEJB(Vector roleNames) throws RemoteException, UserDetailException;
	public int getSizeofRoleEJB(String roleID) throws RemoteException, UserDetailException;
	public String getSystemIDEJB(String systemName) throws RemoteException, UserDetailException;
	public String getAccessIDEJB(String accessName, String systemName) throws RemoteException, UserDetailException;
	public String selectObjectIDEJB(String objectName, String systemName) throws RemoteException, UserDetailException;
	/**
	 * These method names start with a capital L, and callers must use them exactly as declared.
	 */
	public Vector LoadRolesByUserNameEJB(String userName) throws RemoteException, UserDetailException;
	public Vector LoadParentRolesEJB(String roleID) throws RemoteException, UserDetailException;
	public Vector LoadObjectByRoleIDEJB(String roleID) throws RemoteException, UserDetailException;
	public Vector LoadObjectByUserIDEJB(String userName, String systemID) throws RemoteException, UserDetailException;
	public Vector LoadAccessByRoleAndObjectEJB(String roleID, String objectID) throws RemoteException, UserDetailException;
	public Vector LoadAccessByObjectAndUserEJB(String userName, String objectID) throws RemoteException, UserDetailException;
	public Vector LoadUserIncludebyObjectEJB(String objectID) throws RemoteException, UserDetailException;
	public Vector LoadUserExcludebyObjectEJB(String objectID) throws RemoteException, UserDetailException;
	/**
	 * The arguments are the object id, the access id and the account name, in that order.
	 */
	public boolean accessObject(String objectID, String accessID, String userName) throws RemoteException, UserDetailException;
}
