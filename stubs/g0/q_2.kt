// Stand-in for the file output options: b.c is the output file.
package g0

import java.io.File

class q_2(@JvmField val b: p_2)

class p_2(@JvmField val c: File)
