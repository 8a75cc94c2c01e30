// Stand-in for firebase-perf's FirebasePerfUrlConnection (not served): there is no performance
// monitoring here, so the connection is handed back as it is.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
