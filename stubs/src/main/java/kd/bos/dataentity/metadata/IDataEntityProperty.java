// Stand-in of the host platform's property contract: name, owner and the value it holds in an object.
package kd.bos.dataentity.metadata;

public interface IDataEntityProperty {

    String getName();

    IDataEntityType getParent();

    Object getValue(Object dataEntity);
}
