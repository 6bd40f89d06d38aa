/*
 * Abstract contract for a session that exposes its id and its backing session.Session store.
 */
package app.tasks;

public abstract class Session {

    public abstract String getSessionId();

    public abstract session.Session getStore();
}
