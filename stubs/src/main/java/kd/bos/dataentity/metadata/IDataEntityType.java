// Stand-in of the host platform's entity type contract: name, alias and properties.
package kd.bos.dataentity.metadata;

import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;

public interface IDataEntityType {

    String getName();

    String getAlias();

    DataEntityPropertyCollection getProperties();
}
