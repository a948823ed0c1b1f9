// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid), which no package registry
// here serves: the id and token pair that getInstanceId() completes with.
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getId();

    String getToken();
}
