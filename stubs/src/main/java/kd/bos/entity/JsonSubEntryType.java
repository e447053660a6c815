// Stand-in of the host platform's JsonSubEntryType.
package kd.bos.entity;

public class JsonSubEntryType extends EntryType {
}
