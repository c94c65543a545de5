// Stand-in for the play-services client side: the client, its service proxy, the callback binder,
// the parcel writer, the shared connection state and its dispatcher.
package s4

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

class n_2(private val service: I_2) {
    fun q() = service
}

class I_2(private val remote: IBinder) {
    fun i(): Parcel = Parcel.obtain()

    fun o(parcel: Parcel, code: Int) {
        remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY)
        parcel.recycle()
    }
}

// The binder that the service answers through (transaction 1): it completes the task.
class i_2(private val task: C4.k_2) : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != 1) return super.onTransact(code, data, reply, flags)
        task.c(data.readValue(i_2::class.java.classLoader))
        return true
    }
}

object d_2 {
    // A presence flag, then the parcelable.
    fun b(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }
}

class m_2(@JvmField val e: e_2)

// The shared connection state: c connecting, a the holder, p the dispatcher.
class e_2(@JvmField var a: R0.h_2, @JvmField val p: c_2) {
    @JvmField var c = true
}

class c_2 {
    // Hands the code to the client.
    fun b(client: d4.j, code: Int) = client.a(code)
}
