// Stand-in for the task completion source: holds the result once the call completes.
package C4

class k_2 {
    @Volatile @JvmField var a: Any? = null

    fun c(result: Any?) {
        a = result
    }
}
