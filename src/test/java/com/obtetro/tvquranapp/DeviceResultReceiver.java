package com.obtetro.tvquranapp;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Host part, not app logic: a ResultReceiver made with a Handler hands each result to that Handler's
 * thread, as a device does (Robolectric's own shadow calls onReceiveResult at once, on the sender's
 * thread). Used with {@code @Config(shadows = DeviceResultReceiver.class)}.
 */
@Implements(ResultReceiver.class)
public class DeviceResultReceiver {
    @RealObject private ResultReceiver real;

    @Implementation
    protected void send(int resultCode, Bundle resultData) {
        Handler handler = ReflectionHelpers.getField(real, "mHandler");
        Runnable deliver = () -> ReflectionHelpers.callInstanceMethod(real, "onReceiveResult",
                ClassParameter.from(int.class, resultCode), ClassParameter.from(Bundle.class, resultData));
        if (handler != null) {
            handler.post(deliver);
        } else {
            deliver.run();
        }
    }
}
