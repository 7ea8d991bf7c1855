package com.obtetro.tvquranapp;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host part, not app logic: binding to one of the app's services creates it, once per application,
 * and hands its binder to the connection, as a device does (Robolectric alone hands a null binder);
 * starting one creates it the same way and calls its onStartCommand.
 * Used with {@code @Config(shadows = DeviceServices.class)}.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class DeviceServices extends ShadowContextImpl {
    private static final Map<ComponentName, Service> created = new HashMap<>();
    private static Application createdFor;
    private static int startId;

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        Application application = application();
        ComponentName component = intent.getComponent();
        if (component != null && component.getPackageName().equals(application.getPackageName())) {
            Service service = running(component, intent);
            IBinder binder = service.onBind(intent);
            shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent, component, binder);
        }
        return super.bindService(intent, connection, flags);
    }

    /** Starting one of the app's services creates it if it is not running and hands it the start on the main thread. */
    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component != null && component.getPackageName().equals(application().getPackageName())) {
            Service service = running(component, intent);
            new Handler(Looper.getMainLooper()).post(() -> service.onStartCommand(intent, 0, ++startId));
        }
        return super.startService(intent);
    }

    private static Application application() {
        Application application = RuntimeEnvironment.getApplication();
        if (createdFor != application) {
            created.clear();
            createdFor = application;
        }
        return application;
    }

    /** The running instance of the app's service, created on first use. */
    public static Service running(ComponentName component, Intent intent) {
        application();
        Service service = created.get(component);
        if (service == null) {
            try {
                // Creating runs the main looper, where another service may be looked up: no computeIfAbsent.
                service = Robolectric.buildService(Class.forName(component.getClassName()).asSubclass(Service.class), intent).create().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            created.put(component, service);
        }
        return service;
    }

    /**
     * Destroys the running instance of the app's service, as the system does once a started service
     * has stopped itself and no client holds it with BIND_AUTO_CREATE. Like Robolectric's own service
     * controller, it tells the clients' connections nothing.
     */
    public static void destroy(Class<? extends Service> type) {
        Service service = created.remove(new ComponentName(application(), type));
        if (service != null) service.onDestroy();
    }
}
