// Stand-in of the conversion service's query parameter: the source query and its basedata id fields.
package kd.bos.service.botp.convert.query;

import java.util.ArrayList;
import java.util.List;

public class BotpQueryParameter {
    private String entityNumber;
    private String selectFields;
    private final List<String> queryRefIdProps = new ArrayList<>();

    public String getEntityNumber() {
        return entityNumber;
    }

    public void setEntityNumber(String entityNumber) {
        this.entityNumber = entityNumber;
    }

    public String getSelectFields() {
        return selectFields;
    }

    public void setSelectFields(String selectFields) {
        this.selectFields = selectFields;
    }

    public List<String> getQueryRefIdProps() {
        return queryRefIdProps;
    }
}
