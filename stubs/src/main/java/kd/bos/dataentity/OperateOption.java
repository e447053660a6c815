// Stand-in of the host platform's operation options: named text values.
package kd.bos.dataentity;

import java.util.HashMap;
import java.util.Map;

public class OperateOption {
    private final Map<String, String> variables = new HashMap<>();

    public String getVariableValue(String name, String defaultValue) {
        return variables.getOrDefault(name, defaultValue);
    }

    public void setVariableValue(String name, String value) {
        variables.put(name, value);
    }
}
