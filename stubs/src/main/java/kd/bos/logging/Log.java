// Stand-in of the host platform's log.
package kd.bos.logging;

public interface Log {

    void info(String message);

    void info(LogTags tag, String message);

    void warn(String message);

    void warn(Throwable exp);

    void warn(LogTags tag, String message);

    void error(String message);

    void error(Throwable exp);

    void error(String message, Throwable exp);

    void error(LogTags tag, String message);

    void error(LogTags tag, Throwable exp);
}
