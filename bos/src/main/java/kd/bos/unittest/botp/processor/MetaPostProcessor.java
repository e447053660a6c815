/*
 * Prepares the source and target bill metadata and registers it with MockBosCoreManager's
 * entity-metadata cache proxy. It also registers the target's link set and each table definition.
 * The target's reference schema is cleared, and each entity takes its main organisation from its
 * first MainOrgProp property. Order 10 runs it after the base-data processor (1) and before the
 * rule (30) and data (50) processors.
 */
package kd.bos.unittest.botp.processor;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.LinkSetElement;
import kd.bos.entity.MockBosCoreManager;
import kd.bos.entity.botp.runtime.TableDefine;
import kd.bos.entity.property.MainOrgProp;
import kd.bos.unittest.botp.bean.TableDefines;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.core.Ordered;

/**
 * Description: 实体类单据元数据后处理器
 */
public class MetaPostProcessor extends AbstractPostProcessor implements Ordered {
    public void postProcessBeanFactory(ConfigurableListableBeanFactory bf) throws BeansException {
        BillEntityType sourceEntityType = bf.getBean("sourceEntityType", BillEntityType.class);
        BillEntityType targetEntityType = bf.getBean("targetEntityType", BillEntityType.class);

        // These changes are made to the bean instances before they are handed to the proxy below.
        setDataEntityReferenceSchemaNull(targetEntityType);
        tryInjectMainOrg(sourceEntityType);
        tryInjectMainOrg(targetEntityType);

        MockBosCoreManager.EntityMetadataLocalCacheProxy.mockGetDataEntityType(sourceEntityType);
        MockBosCoreManager.EntityMetadataLocalCacheProxy.mockGetDataEntityType(targetEntityType);
        LinkSetElement linkSet = bf.getBean("linkSet", LinkSetElement.class);
        // The link set is registered under the target entity's name only.
        MockBosCoreManager.EntityMetadataLocalCacheProxy.mockGetLinkSet(targetEntityType.getName(), linkSet);
        TableDefines tableDefines = bf.getBean("tableDefines", TableDefines.class);
        // Each table definition from the tableDefines bean is registered with the proxy
        // separately.
        for (TableDefine tableDefine : tableDefines.getTableDefines()) {
            MockBosCoreManager.EntityMetadataLocalCacheProxy.mockGetTableDefine(tableDefine);
        }
    }

    /**
     * @description: 将targetEntityType的DataEntityReferenceSchema设置为null
     */
    private void setDataEntityReferenceSchemaNull(BillEntityType targetEntityType) {
        targetEntityType.setDataEntityReferenceSchema(null);
    }

    private void tryInjectMainOrg(BillEntityType entityType) {
        // The first MainOrgProp found wins. If there is none, the main organisation is left as it
        // was.
        for (IDataEntityProperty property : entityType.getProperties()) {
            if (property instanceof MainOrgProp) {
                entityType.setMainOrg(property.getName());
                return;
            }
        }
    }

    @Override
    public int getOrder() {
        return 10;
    }
}
