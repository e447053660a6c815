// Stand-in of the host platform's ModifyDateProp.
package kd.bos.entity.property;

public class ModifyDateProp extends DateTimeProp {
}
