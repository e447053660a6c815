/*
 * Holds a list of base data entity types; the list reference is stored as given, not copied, and
 * can be replaced through the setter.
 */
package kd.bos.unittest.botp.bean;

import java.util.List;

import kd.bos.entity.BasedataEntityType;

public class BasedataTypeKey {
    private List<BasedataEntityType> basedataEntityTypes;

    public BasedataTypeKey(List<BasedataEntityType> basedataEntityTypes) {
        this.basedataEntityTypes = basedataEntityTypes;
    }

    public List<BasedataEntityType> getBasedataEntityTypes() {
        return basedataEntityTypes;
    }

    public void setBasedataEntityTypes(List<BasedataEntityType> basedataEntityTypes) {
        this.basedataEntityTypes = basedataEntityTypes;
    }
}
