// Stand-in for the play-services callbacks: the client's interface, the call and the connection
// callbacks.
package d4

// The client, handed in by the caller: hears the code of a suspended connection.
fun interface j {
    fun a(code: Int)
}

interface m_2 {
    fun accept(client: Any?, task: Any?)
}

interface k_2 {
    fun e(result: f3.c_2?)
    fun h()
}
