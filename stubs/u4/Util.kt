// Stand-in for the checks and the warning log.
package u4

import android.util.Log

object D0_2 {
    // The value, or a NullPointerException when it is null.
    fun <T> a(value: T?): T = value ?: throw NullPointerException()
}

object l1_2 {
    fun g(tag: String, message: String, e: Throwable) {
        Log.w(tag, message, e)
    }
}
