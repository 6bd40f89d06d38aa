/*
 * Session whose id is the name given at construction; getStore makes its ListenerRegistry on first
 * call and returns that same one afterwards, synchronized so concurrent first calls share one.
 */
package app.tasks;

import registry.ListenerRegistry;
import registry.Registry;

public final class PhoneItem extends Session {
	public final String name;
	public ListenerRegistry cachedStore;
	public PhoneItem(String name) {
		this.name = name;
	}
	@Override
	public final String getSessionId() {
		return this.name;
	}
	@Override
	public final synchronized Registry getStore() {
		ListenerRegistry store = this.cachedStore;
		if (store == null) {
			ListenerRegistry created = new ListenerRegistry();
			this.cachedStore = created;
			store = created;
		}
		return store;
	}
}
