// Stand-in for Cloud Functions' HttpsCallableReference: calls one local function with the data given.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseStandIn;

import java.util.Map;

public class HttpsCallableReference {

    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    /** getToken({channel_name, user_id}) answers with a call token for that channel and user. */
    public Task<HttpsCallableResult> call(Object data) {
        return FirebaseStandIn.task(() -> {
            // Every name but getToken fails with NOT_FOUND, unlike Firebase, which calls the
            // deployed function of that name.
            if (!"getToken".equals(name)) {
                throw new FirebaseFunctionsException("NOT_FOUND", FirebaseFunctionsException.Code.NOT_FOUND, name);
            }
            Map<?, ?> args = data instanceof Map ? (Map<?, ?>) data : null;
            if (args == null || args.get("channel_name") == null || args.get("user_id") == null) {
                throw new FirebaseFunctionsException("channel_name and user_id are required",
                        FirebaseFunctionsException.Code.INVALID_ARGUMENT, data);
            }
            return new HttpsCallableResult("token:" + args.get("channel_name") + ":" + args.get("user_id"));
        });
    }
}
