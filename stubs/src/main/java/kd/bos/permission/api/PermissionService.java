// Stand-in of the host platform's permission service.
package kd.bos.permission.api;

public interface PermissionService {

    boolean isBindingAddNewPerm(String entityNumber);

    HasPermOrgResultImpl getAllPermOrgs(long userId, String appId, String entityNumber, String permItemId);
}
