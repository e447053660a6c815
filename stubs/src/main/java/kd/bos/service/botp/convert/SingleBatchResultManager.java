// Stand-in of the conversion service's SingleBatchResultManager: the target bills made.
package kd.bos.service.botp.convert;

import kd.bos.entity.ExtendedDataEntitySet;

public class SingleBatchResultManager {
    private final ExtendedDataEntitySet targetExtendedDataEntities = new ExtendedDataEntitySet();

    public ExtendedDataEntitySet getTargetExtendedDataEntities() {
        return targetExtendedDataEntities;
    }
}
