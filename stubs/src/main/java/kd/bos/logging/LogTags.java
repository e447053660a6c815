// Stand-in of the host platform's log tag.
package kd.bos.logging;

public class LogTags {
    private final String name;

    public LogTags(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
