// Stand-in for Firebase Instance ID's result: no network here; holds the locally made token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
