package start;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * The start's service host (StartApp.provideServices turns it on for the app): runs the app's own services as Android
 * does, which Robolectric alone does not. A service is created when it is first started or bound (a bind with
 * BIND_AUTO_CREATE); a start calls its onStartCommand, a bind hands the connection its binder; a service that stopped
 * (stopSelf, stopService) and has no bound connection left ends (onDestroy), and the next start or bind creates it anew.
 * Registered for every test in robolectric.properties; for an app that did not ask for it, Robolectric's own handling stays.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ServiceHost extends ShadowContextImpl {
    private static Application host;
    private static final Map<ComponentName, Running> running = new HashMap<>();
    private static final Map<ServiceConnection, Running> bound = new HashMap<>();
    /** Connections bound to other apps' services, which Robolectric's own handling keeps. */
    private static final Set<ServiceConnection> others = new HashSet<>();

    private static final class Running {
        final ComponentName name;
        final Service service;
        final Set<ServiceConnection> connections = new HashSet<>();
        IBinder binder;
        /** Its creation is over (until then a start or bind that comes meanwhile joins it, stopped or not). */
        boolean created;
        boolean started;
        int startId;

        Running(ComponentName name, Service service) {
            this.name = name;
            this.service = service;
        }

        boolean stopped() {
            return !started || Shadows.shadowOf(service).isStoppedBySelf();
        }
    }

    /** The host runs this app's services from now on (none runs yet). */
    public static void host(Application app) {
        host = app;
        running.clear();
        bound.clear();
        others.clear();
    }

    /** The running instance of the app's service of this class, or null. */
    public static <T extends Service> T instance(Class<T> cls) {
        Running service = host == RuntimeEnvironment.getApplication() ? running.get(new ComponentName(host, cls)) : null;
        return service == null ? null : cls.cast(service.service);
    }

    /** The app's own service the intent names, when the host runs this app's services. */
    private static ComponentName own(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        if (host != app) return null;
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        return info == null || info.serviceInfo == null ? null : new ComponentName(app, info.serviceInfo.name);
    }

    /** The service running under the name; one that stopped with nothing bound ends, and a new one is created. */
    private static Running run(ComponentName name, Intent intent) {
        Running service = running.get(name);
        if (service != null && service.created && service.stopped() && service.connections.isEmpty()) {
            end(service);
            service = null;
        }
        if (service == null) {
            try {
                Class<? extends Service> cls = Class.forName(name.getClassName()).asSubclass(Service.class);
                org.robolectric.android.controller.ServiceController<? extends Service> controller = Robolectric.buildService(cls, intent);
                service = new Running(name, controller.get());
                // running before its onCreate: a start or bind that comes while it is created (the controller runs the
                // main looper's posts after onCreate) reaches this instance, as Android creates a service once
                running.put(name, service);
                controller.create();
                service.created = true;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return service;
    }

    private static void end(Running service) {
        running.remove(service.name);
        service.service.onDestroy();
    }

    private static void post(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        ComponentName name = own(intent);
        ComponentName recorded = super.startService(intent);
        if (name == null) return recorded;
        Intent start = new Intent(intent);
        post(() -> {
            Running service = run(name, start);
            service.started = true;
            service.service.onStartCommand(start, 0, ++service.startId);
        });
        return name;
    }

    @Implementation
    @Override
    protected ComponentName startForegroundService(Intent intent) {
        return own(intent) == null ? super.startForegroundService(intent) : startService(intent);
    }

    @Implementation
    @Override
    protected boolean stopService(Intent intent) {
        ComponentName name = own(intent);
        boolean recorded = super.stopService(intent);
        Running service = name == null ? null : running.get(name);
        if (service == null) return recorded;
        service.started = false;
        if (service.connections.isEmpty()) end(service);
        return true;
    }

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ComponentName name = own(intent);
        if (name == null || (flags & android.content.Context.BIND_AUTO_CREATE) == 0 && !running.containsKey(name)) {
            others.add(connection);
            return super.bindService(intent, connection, flags);
        }
        Running service = run(name, intent);
        service.connections.add(connection);
        bound.put(connection, service);
        if (service.binder == null) service.binder = service.service.onBind(intent);
        IBinder binder = service.binder;
        post(() -> {
            if (bound.get(connection) == service) connection.onServiceConnected(name, binder);
        });
        return true;
    }

    @Implementation
    @Override
    protected boolean bindService(Intent intent, int flags, Executor executor, ServiceConnection connection) {
        return own(intent) == null ? super.bindService(intent, flags, executor, connection) : bindService(intent, connection, flags);
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
        Running service = bound.remove(connection);
        if (service == null) {
            // as Android: a connection that is not bound is refused (Robolectric alone would report it disconnected)
            if (host == RuntimeEnvironment.getApplication() && !others.remove(connection)) {
                throw new IllegalArgumentException("Service not registered: " + connection);
            }
            super.unbindService(connection);
            return;
        }
        service.connections.remove(connection);
        if (service.connections.isEmpty() && service.stopped() && running.get(service.name) == service) end(service);
    }
}
