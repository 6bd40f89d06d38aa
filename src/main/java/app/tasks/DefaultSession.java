/*
 * Implements Session with a session id fixed at construction and a new ListenerRegistry for each
 * instance, and both abstract getters return these fields.
 */
package app.tasks;

import session.ListenerRegistry;

public final class DefaultSession extends Session {

    public final String sessionId;
    public final ListenerRegistry store;

    public DefaultSession(String sessionId) {
        this.sessionId = sessionId;
        this.store = new ListenerRegistry();
    }

    @Override
    public String getSessionId() {
        return this.sessionId;
    }

    @Override
    public session.Session getStore() {
        // ListenerRegistry is returned as session.Session, so it must be a subtype of that type.
        return this.store;
    }
}
