/*
 * App entry that counts as installed when a VIEW intent for its url, limited to its package,
 * resolves to an activity.
 */
package app.util2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.model2.AppEntry;

public final class UrlIntentChecker extends AppEntry {
	
	public final String url;
	
	public UrlIntentChecker(String pkg, int minVer, int flags, String url) {
		super(minVer, pkg, flags);
		this.url = url;
	}
	
	@Override
	public final boolean isInstalled(Context context) {
		ComponentName name;
		try {
			Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
			intent.setPackage(packageName);
			name = intent.resolveActivity(context.getPackageManager());
		} catch (Throwable th) {
			ErrorReporter.report(th);
			return false;
		}
		return name != null;
	}
}
