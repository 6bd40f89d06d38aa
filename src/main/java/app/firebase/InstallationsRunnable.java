/*
 * Runs one deferred call with the stored installations and force flag: kind 0 calls
 * FirebaseInstallations.a, and every other kind calls FirebaseInstallations.b. All fields are
 * final, so each instance always makes the same call.
 */
package app.firebase;

import com.google.firebase.installations.FirebaseInstallations;

public final class InstallationsRunnable implements Runnable {

	public final FirebaseInstallations installations;
	public final boolean force;
	public final int kind;
	
	public InstallationsRunnable(FirebaseInstallations installations, boolean force, int kind) {
		this.kind = kind;
		this.installations = installations;
		this.force = force;
	}
	
	public final void run() {
		switch (kind) {
			case 0: FirebaseInstallations.a(installations, force); return;
			default: FirebaseInstallations.b(installations, force); return;
		}
	}
}
