/*
 * Enumerates two scope kinds, each carrying a lowercase label returned by getDesc.
 */
package kd.bos.unittest.botp.serialize.enums;

public enum ScopeType {

    /**
     * singleton
     */
    SINGLETON("singleton"),

    /**
     * prototype
     */
    PROTOTYPE("prototype");

    private String desc;

    ScopeType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
