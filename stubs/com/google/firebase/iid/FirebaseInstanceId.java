// Stand-in for Firebase Instance ID: one local device token per running app.
package com.google.firebase.iid;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseStandIn;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class FirebaseInstanceId {

    private static final Map<Application, FirebaseInstanceId> INSTANCES = new WeakHashMap<>();

    /**
     * A fresh random token for each process, unlike Firebase, which keeps the device's token
     * across app restarts.
     */
    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        synchronized (INSTANCES) {
            return INSTANCES.computeIfAbsent(FirebaseStandIn.app(), app -> new FirebaseInstanceId());
        }
    }

    public Task<InstanceIdResult> getInstanceId() {
        return FirebaseStandIn.task(() -> () -> token);
    }
}
