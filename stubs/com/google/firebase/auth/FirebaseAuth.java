// Stand-in for the Firebase Auth sign-in service: creating an account signs in a local user kept while the app runs.
package com.google.firebase.auth;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseStandIn;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class FirebaseAuth {

    private static final Map<Application, FirebaseAuth> INSTANCES = new WeakHashMap<>();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        synchronized (INSTANCES) {
            return INSTANCES.computeIfAbsent(FirebaseStandIn.app(), app -> new FirebaseAuth());
        }
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public void signOut() {
        currentUser = null;
    }

    /**
     * Email and password are ignored here, so every call succeeds with a new user; Firebase Auth
     * fails on a malformed or taken email or a weak password.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return FirebaseStandIn.task(() -> {
            final FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", "").substring(0, 28));
            currentUser = user;
            return () -> user;
        });
    }
}
