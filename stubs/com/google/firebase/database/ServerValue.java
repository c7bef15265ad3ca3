// Stand-in for the Realtime Database ServerValue: TIMESTAMP becomes the time of the write when stored.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {

    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
