// Stand-in of the host platform's LinkEntryType.
package kd.bos.entity;

public class LinkEntryType extends EntryType {
}
