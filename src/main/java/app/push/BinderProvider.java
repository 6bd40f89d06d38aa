package app.push;

import android.os.IBinder;

/** What hands out a service's binder (the push job service's engine). */
public interface BinderProvider {
    IBinder getBinder();
}
