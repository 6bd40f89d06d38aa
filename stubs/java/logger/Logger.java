package logger;

/** Stands in for the logging facade's logger interface (bundled logging/*): the calls its loggers implement. */
public interface Logger {
    String getName();

    void verbose(String msg);

    void debug(String msg);

    void info(String msg);

    void warn(String msg, Exception e);

    void error(String msg, NoSuchMethodException e);
}
