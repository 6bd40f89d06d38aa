/*
 * Function object that turns a Context into a NetworkChecker. It returns a connectivity-backed
 * checker when the system service exists and the network-state permission is granted, and the
 * shared always-available checker otherwise.
 */
package app.network2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NetworkCheckerFactory extends FunctionReferenceImpl implements Function1 {
    public static final NetworkCheckerFactory CONNECTIVITY_CHECKER = new NetworkCheckerFactory(1, RequestUtils.class, "ConnectivityChecker", "ConnectivityChecker(Landroid/content/Context;)Lcoil3/network/ConnectivityChecker;", 1);

    @Override
    public final Object invoke(Object p0) {
        ConnectivityManager connectivityManager;
        // The service is looked up from the application context, not from the passed one; p0 must
        // be a Context or the cast throws.
        Context context = ((Context) p0).getApplicationContext();
        connectivityManager = context.getSystemService(ConnectivityManager.class);
        // Both conditions must hold; if either is missing, e.g. the permission is denied, control
        // falls through to ALWAYS, so callers always get a non-null checker.
        if (connectivityManager != null && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
            try {
                return new ConnectivityNetworkChecker(connectivityManager);
            } catch (Exception ignored) {
            }
        }
        return NetworkChecker.ALWAYS;
    }

    public NetworkCheckerFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
