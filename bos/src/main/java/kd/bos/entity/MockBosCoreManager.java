/*
 * Stubs static lookups on EntityMetadataLocalCache through a shared static mock obtained from
 * MockClassManager, so tests can register metadata objects for later cache calls to return. Each
 * method adds one stub keyed by the exact argument values the cache method will receive, so calls
 * with other arguments are not answered by these stubs.
 */
package kd.bos.entity;

import kd.bos.entity.botp.runtime.TableDefine;
import kd.bos.unittest.botp.mockito.MockClassManager;

public class MockBosCoreManager {

    public static class EntityMetadataLocalCacheProxy {
        public static void mockGetDataEntityType(MainEntityType dataEntityType) {
            // The check-version time is stamped with the current clock before the stub is
            // registered, so the type handed back carries a fresh timestamp.
            dataEntityType.setCheckVersionTimeMillis(System.currentTimeMillis());
            MockClassManager.getOrCreateMockedStatic(EntityMetadataLocalCache.class, true)
                    .when(() -> EntityMetadataLocalCache.getDataEntityType(dataEntityType.getName()))
                    .thenReturn(dataEntityType);
        }

        public static void mockGetLinkSet(String linkSetNumber, LinkSetElement linkSetElement) {
            MockClassManager.getOrCreateMockedStatic(EntityMetadataLocalCache.class, true)
                    .when(() -> EntityMetadataLocalCache.getLinkSet(linkSetNumber)).thenReturn(linkSetElement);
        }

        /**
         * The stub key is the pair of entity number and entity key read from the definition
         * itself, so the lookup must pass both exactly as stored there.
         */
        public static void mockGetTableDefine(TableDefine tableDefine) {
            MockClassManager.getOrCreateMockedStatic(EntityMetadataLocalCache.class, true)
                    .when(() -> EntityMetadataLocalCache.getTableDefine(tableDefine.getEntityNumber(), tableDefine.getEntityKey()))
                    .thenReturn(tableDefine);
        }
    }
}
