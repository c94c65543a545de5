// Stand-in for the utilities: xs:dateTime parsing and the warning log.
package e1

import android.util.Log
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

object J_2 {
    private val zoned = Regex(".*(Z|[+-]\\d\\d:\\d\\d)")

    // An xs:dateTime to ms since the epoch; no offset means UTC.
    fun N(text: String): Long = try {
        OffsetDateTime.parse(if (zoned.matches(text)) text else text + "Z").toInstant().toEpochMilli()
    } catch (e: DateTimeParseException) {
        throw b1.K_2("Invalid xs:dateTime: $text", e)
    }
}

object a_2 {
    @JvmStatic
    fun u(tag: String, message: String) {
        Log.w(tag, message)
    }
}
