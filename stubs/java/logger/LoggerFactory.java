package logger;

/** Stands in for the logging facade's logger factory interface (bundled logging/LoggerRegistry). */
public interface LoggerFactory {
    Logger getLogger(String name);
}
