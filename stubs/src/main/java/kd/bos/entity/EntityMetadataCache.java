// Stand-in of the host platform's metadata cache: reads through EntityMetadataLocalCache.
package kd.bos.entity;

public class EntityMetadataCache {

    public static MainEntityType getDataEntityType(String entityNumber) {
        return EntityMetadataLocalCache.getDataEntityType(entityNumber);
    }

    public static LinkSetElement getLinkSet(String linkSetNumber) {
        return EntityMetadataLocalCache.getLinkSet(linkSetNumber);
    }
}
