package kd.bos.entity.botp.runtime.args;

import java.util.Map;
import java.util.function.BiConsumer;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.botp.runtime.PushArgs;

/**
 * Push arguments of a replayed snapshot. The source-data function builds the snapshot's source
 * rows for the row type and field dictionary the push compiled, and serves them through the ORM.
 */
public class MockPushArgs extends PushArgs {
    private BiConsumer<DynamicObjectType, Map<String, DynamicProperty>> sourceDataFunc;

    public BiConsumer<DynamicObjectType, Map<String, DynamicProperty>> getSourceDataFunc() {
        return sourceDataFunc;
    }

    public void setSourceDataFunc(BiConsumer<DynamicObjectType, Map<String, DynamicProperty>> sourceDataFunc) {
        this.sourceDataFunc = sourceDataFunc;
    }
}
