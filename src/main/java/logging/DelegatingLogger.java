/*
 * Named logger that forwards each call to a delegate chosen at call time. Until a delegate is set,
 * it drops messages through NopLogger when silent. Otherwise it uses a LogBuffer built once and
 * tied to the shared queue. Equality and hashing depend on the name alone.
 */
package logging;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import eventlog.LogBuffer;
import eventlog.LogEntry;
import logger.Logger;

public final class DelegatingLogger implements Logger {

  public final String loggerName;
  /**
   * volatile so that a delegate set from another thread is seen by resolveDelegate; null means no
   * delegate has been set.
   */
  public volatile Logger delegate;
  public final Queue queue;
  public LogBuffer fallbackDelegate;
  public Boolean logMethodSupported;
  public Method logMethod;
  public final boolean silent;

  public DelegatingLogger(String name, LinkedBlockingQueue queue, boolean silent) {
    this.loggerName = name;
    this.queue = queue;
    this.silent = silent;
  }

  @Override
  public final void verbose(String msg) {
    this.resolveDelegate().verbose(msg);
  }

  @Override
  public final void debug(String msg) {
    this.resolveDelegate().debug(msg);
  }

  @Override
  public final void info(String msg) {
    this.resolveDelegate().info(msg);
  }

  @Override
  public final void warn(String msg, Exception e) {
    this.resolveDelegate().warn(msg, e);
  }

  @Override
  public final void error(String msg, NoSuchMethodException e) {
    this.resolveDelegate().error(msg, e);
  }

  /**
   * Check order matters: an installed delegate wins over silent, so silent only affects a logger
   * that has no delegate.
   */
  public final Logger resolveDelegate() {
    if (this.delegate != null) return this.delegate;
    if (this.silent) return NopLogger.INSTANCE;
    // Created on the first call without a delegate and reused after that. The buffer holds this
    // logger, its name and the queue passed in by the registry.
    if (this.fallbackDelegate == null) {
      Queue queue = this.queue;
      LogBuffer buffer = new LogBuffer();
      buffer.logger = this;
      buffer.name = this.loggerName;
      buffer.queue = queue;
      this.fallbackDelegate = buffer;
      return buffer;
    }
    return this.fallbackDelegate;
  }

  /**
   * Requires delegate to be set. Caches in logMethodSupported whether the delegate's class has a
   * public log(LogEntry) method, and keeps the Method when it does. Later calls return the cached
   * answer without reflection.
   */
  public final boolean hasLogMethod() {
    if (this.logMethodSupported != null) return this.logMethodSupported.booleanValue();
    try {
      this.logMethod = this.delegate.getClass().getMethod("log", LogEntry.class);
      this.logMethodSupported = Boolean.TRUE;
    } catch (NoSuchMethodException e) {
      this.logMethodSupported = Boolean.FALSE;
    }
    return this.logMethodSupported.booleanValue();
  }

  @Override
  public final String getName() {
    return this.loggerName;
  }

  @Override
  public final int hashCode() {
    return this.loggerName.hashCode();
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    // Requires the exact same class before comparing names, which keeps equals consistent with the
    // name-based hashCode.
    if (obj == null || DelegatingLogger.class != obj.getClass()) return false;
    final DelegatingLogger other = (DelegatingLogger) obj;
    return this.loggerName.equals(other.loggerName);
  }

}
