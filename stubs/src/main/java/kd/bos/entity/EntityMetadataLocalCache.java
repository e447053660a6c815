// Stand-in of the host platform's local metadata cache. With no metadata server it answers nothing of its own.
package kd.bos.entity;

import kd.bos.entity.botp.runtime.TableDefine;

public class EntityMetadataLocalCache {

    public static MainEntityType getDataEntityType(String entityNumber) {
        return null;
    }

    public static LinkSetElement getLinkSet(String linkSetNumber) {
        return null;
    }

    public static TableDefine getTableDefine(String entityNumber, String entityKey) {
        return null;
    }
}
