/*
 * Base Logger named by the mutable loggerName field.
 */
package logging;

import java.io.Serializable;

import logger.Logger;

public abstract class BaseLogger implements Logger, Serializable {

	public String loggerName;

	@Override
	public String getName() {
		return this.loggerName;
	}

	@Override
	public final String toString() {
		// Uses the possibly overridden getName; for example, a NopLogger prints as
		// logging.NopLogger(NOP).
		return this.getClass().getName() + '(' + this.getName() + ')';
	}

}
