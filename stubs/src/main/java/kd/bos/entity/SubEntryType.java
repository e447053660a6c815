// Stand-in of the host platform's SubEntryType.
package kd.bos.entity;

public class SubEntryType extends EntryType {
}
