// Stand-in of the conversion service's compiled source side of a rule: select string, aliases, rows.
package kd.bos.service.botp.convert.compiler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.property.LinkEntryProp;
import kd.bos.orm.query.QFilter;
import kd.bos.service.botp.convert.query.BotpQueryParameter;

public class LinkEntityMap {
    private String srcSelectString;
    private LinkEntryProp linkEntryProp;
    private final List<QFilter> qFilters = new ArrayList<>();
    private final Map<String, String> srcFldAlias = new LinkedHashMap<>();
    private final Map<String, DynamicProperty> srcFldPropertys = new HashMap<>();
    private final List<DynamicObject> sourceRows = new ArrayList<>();
    private final BotpQueryParameter queryParameter = new BotpQueryParameter();

    public String getSrcSelectString() {
        return srcSelectString;
    }

    public void setSrcSelectString(String srcSelectString) {
        this.srcSelectString = srcSelectString;
    }

    public LinkEntryProp getLinkEntryProp() {
        return linkEntryProp;
    }

    public void setLinkEntryProp(LinkEntryProp linkEntryProp) {
        this.linkEntryProp = linkEntryProp;
    }

    public List<QFilter> getQFilters() {
        return qFilters;
    }

    /**
     * Source field key to the alias of its column in the source rows.
     */
    public Map<String, String> getSrcFldAlias() {
        return srcFldAlias;
    }

    public Map<String, DynamicProperty> getSrcFldPropertys() {
        return srcFldPropertys;
    }

    public List<DynamicObject> getSourceRows() {
        return sourceRows;
    }

    public BotpQueryParameter getQueryParameter() {
        return queryParameter;
    }
}
