// Stand-in for the http-xsdate time parser.
package A5

import android.net.Uri
import java.io.InputStream

class a_2 : C1.t_2 {
    override fun a(uri: Uri, input: InputStream) = e1.J_2.N(input.bufferedReader().readText().trim())
}
