// Stand-in for the native-code protector's loader (np.dcc.protect, not served). The methods it
// bound are written in Kotlin in the app, so there is nothing to bind.
package np.dcc.protect

object EntryPoint {
    @JvmStatic
    fun stub(classId: Int) {
    }
}
