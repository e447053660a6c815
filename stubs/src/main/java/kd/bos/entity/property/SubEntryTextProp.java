// Stand-in of the host platform's SubEntryTextProp.
package kd.bos.entity.property;

public class SubEntryTextProp extends TextProp {
}
