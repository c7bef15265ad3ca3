// Stand-in for the InMobi SDK entry point: targeting and init are accepted, no ads are served.
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public final class InMobiSdk {
    public enum Gender { MALE }

    public enum AgeGroup { BETWEEN_25_AND_29 }

    private InMobiSdk() {
    }

    public static void init(Context context, String accountId, JSONObject consent) {
    }

    public static void setGender(Gender value) {
    }

    public static void setAge(int value) {
    }

    public static void setAgeGroup(AgeGroup value) {
    }
}
