// Stand-in for the DASH source's helpers: the out-of-sync error, the http-iso time parser and the
// error policy.
package l1

import android.net.Uri
import java.io.IOException
import java.io.InputStream
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

class b_2 : IOException("Manifest out of sync")

// Reads an ISO 8601 time with an offset.
class h_2 : C1.t_2 {
    override fun a(uri: Uri, input: InputStream): Long {
        val text = input.bufferedReader().readText().trim()
        try {
            return OffsetDateTime.parse(text).toInstant().toEpochMilli()
        } catch (e: DateTimeParseException) {
            throw b1.K_2("Not an ISO 8601 time: $text", e)
        }
    }
}

// The error policy, handed in by the caller: b(dataType) is how often a load is retried.
fun interface c_2 {
    fun b(dataType: Int): Int
}
