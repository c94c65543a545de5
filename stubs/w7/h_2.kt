// Stand-in for the stream-count callback.
package w7

interface h_2 {
    fun available(): Int
    fun c(): Int
    fun k(): Int
}
