// Stand-in for Firebase Performance Monitoring (not served): the connection is returned as it is,
// unmeasured.
package com.google.firebase.perf.network

class FirebasePerfUrlConnection private constructor() {
    companion object {
        @JvmStatic
        fun instrument(connection: Any): Any = connection
    }
}
