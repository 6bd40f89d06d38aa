/*
 * Makes SecurityManager's protected getClassContext public; it returns the classes on the current
 * call stack.
 */
package logging;

public final class CallerClassResolver extends SecurityManager {

	@Override
	public final Class[] getClassContext() {
		return super.getClassContext();
	}

}
