/*
 * Immutable triple of a type bean name, a primary key string and a serialized form for one
 * referenced base data record; RefBasedataVals indexes these by type bean name.
 */
package kd.bos.unittest.botp.bean;

public class RefBasedataVal {
    private String typeBeanName;
    private String pkId;
    private String serialize;

    public RefBasedataVal(String typeBeanName, String pkId, String serialize) {
        this.typeBeanName = typeBeanName;
        this.pkId = pkId;
        this.serialize = serialize;
    }

    public String getTypeBeanName() {
        return typeBeanName;
    }

    public String getPkId() {
        return pkId;
    }

    public String getSerialize() {
        return serialize;
    }
}
