/*
 * Factory that returns one DelegatingLogger per name, creating it on first request under the
 * instance lock. All its loggers share one queue.
 */
package logging;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

import logger.Logger;
import logger.LoggerFactory;

public final class LoggerRegistry implements LoggerFactory {

  public final HashMap loggers = new HashMap();
  public final LinkedBlockingQueue logQueue;
  /**
   * Read only when a logger is created, so a later change leaves existing loggers as they are.
   */
  public boolean silent;

  public LoggerRegistry() {
    this.silent = false;
    this.logQueue = new LinkedBlockingQueue();
  }

  @Override
  public final synchronized Logger getLogger(String name) {
    DelegatingLogger logger = (DelegatingLogger) (this.loggers.get(name));
    if (logger == null) {
      logger = new DelegatingLogger(name, this.logQueue, this.silent);
      this.loggers.put(name, logger);
    }
    return logger;
  }

}
