// Stand-in of the host platform's answer of the orgs a user may act in.
package kd.bos.permission.api;

import java.util.List;

public class HasPermOrgResultImpl {
    private final boolean hasAllOrgPerm;
    private final List<Long> hasPermOrgs;

    public HasPermOrgResultImpl(boolean hasAllOrgPerm, List<Long> hasPermOrgs) {
        this.hasAllOrgPerm = hasAllOrgPerm;
        this.hasPermOrgs = hasPermOrgs;
    }
}
