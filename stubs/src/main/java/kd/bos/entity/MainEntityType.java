// Stand-in of the host platform's main entity type.
package kd.bos.entity;

public class MainEntityType extends EntityType {
    private String appId;
    private long checkVersionTimeMillis;
    private Object dataEntityReferenceSchema;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCheckVersionTimeMillis(long checkVersionTimeMillis) {
        this.checkVersionTimeMillis = checkVersionTimeMillis;
    }

    public void setDataEntityReferenceSchema(Object dataEntityReferenceSchema) {
        this.dataEntityReferenceSchema = dataEntityReferenceSchema;
    }
}
