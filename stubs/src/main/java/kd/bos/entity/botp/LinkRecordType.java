// Stand-in of the host platform's LinkRecordType.
package kd.bos.entity.botp;

public enum LinkRecordType {
    ENTRY, HEAD
}
