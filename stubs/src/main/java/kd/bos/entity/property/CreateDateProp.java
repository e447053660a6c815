// Stand-in of the host platform's CreateDateProp.
package kd.bos.entity.property;

public class CreateDateProp extends DateTimeProp {
}
