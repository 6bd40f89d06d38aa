/*
 * Defers one of three calls until get() runs, choosing by kind. Kind 0 passes value as a
 * FirebaseApp to FirebaseInstallations.d, kind 1 passes it as a String to ComponentDiscovery.a,
 * and any other kind passes it as a ComponentRegistrar to ComponentRuntime.Builder.a. A mismatched
 * value fails with ClassCastException at get(), not at construction.
 */
package app.firebase;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentDiscovery;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;

@SuppressWarnings("rawtypes")
public final class ComponentProvider implements Provider {

	public final Object value;
	public final int kind;
	
	public ComponentProvider(Object o, int k) {
		kind = k;
		value = o;
	}
	
	public final Object get() {
		switch (kind) {
			case 0: return FirebaseInstallations.d((FirebaseApp) value);
			case 1: return ComponentDiscovery.a((String) value);
			default: return ComponentRuntime.Builder.a((ComponentRegistrar) value);
		}
	}
}
