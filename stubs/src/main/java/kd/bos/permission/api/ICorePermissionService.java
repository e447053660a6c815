// Stand-in of the host platform's core permission service.
package kd.bos.permission.api;

public interface ICorePermissionService {

    boolean isBindingAddNewPerm(String entityNumber);
}
