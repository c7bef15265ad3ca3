// Stand-in for Firebase Instance ID's InstanceIdResult: the device token.
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
