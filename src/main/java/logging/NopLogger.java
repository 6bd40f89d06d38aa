/*
 * Logger that discards every message and reports the fixed name "NOP". DelegatingLogger hands out
 * the shared INSTANCE when silent and no delegate is set.
 */
package logging;

public final class NopLogger extends BaseLogger {

	public static final NopLogger INSTANCE = new NopLogger();

	@Override
	public final void verbose(String msg) {
	}

	@Override
	public final void debug(String msg) {
	}

	@Override
	public final void info(String msg) {
	}

	@Override
	public final void warn(String msg, Exception e) {
	}

	@Override
	public final void error(String msg, NoSuchMethodException e) {
	}

	@Override
	public final String getName() {
		return "NOP";
	}

}
