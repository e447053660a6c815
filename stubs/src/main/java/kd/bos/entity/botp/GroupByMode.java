// Stand-in of the host platform's GroupByMode.
package kd.bos.entity.botp;

public enum GroupByMode {
    NONE, GROUP
}
