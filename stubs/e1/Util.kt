// Stand-in for the utilities: xs:dateTime parsing and the warning log.
package e1

import android.util.Log
import java.time.DateTimeException
import java.time.LocalDateTime
import java.time.ZoneOffset

object J_2 {
    private val dateTime =
        Regex("(\\d{4})-(\\d\\d)-(\\d\\d)[Tt](\\d\\d):(\\d\\d):(\\d\\d)(\\.\\d+)?([Zz]|([+-])(\\d\\d):?(\\d\\d))?")

    // An xs:dateTime to ms since the epoch; no offset means UTC.
    fun N(text: String): Long {
        val g = dateTime.matchEntire(text)?.groupValues ?: throw b1.K_2("Invalid xs:dateTime: $text")
        val f = (1..6).map { g[it].toInt() }
        val seconds = try {
            LocalDateTime.of(f[0], f[1], f[2], f[3], f[4], f[5]).toEpochSecond(ZoneOffset.UTC)
        } catch (e: DateTimeException) {
            throw b1.K_2("Invalid xs:dateTime: $text", e)
        }
        val fractionMs = if (g[7].isEmpty()) 0L else Math.round(g[7].toDouble() * 1000)
        val offsetMinutes = if (g[9].isEmpty()) 0 else (g[10].toInt() * 60 + g[11].toInt()) * (if (g[9] == "-") -1 else 1)
        return seconds * 1000 + fractionMs - offsetMinutes * 60_000L
    }
}

object a_2 {
    @JvmStatic
    fun u(tag: String, message: String) {
        Log.w(tag, message)
    }
}
