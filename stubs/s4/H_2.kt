// Plain stand-in for the play-services host: a binder that reads transaction 63 as the client
// writes it (request, callback binder, null string) and answers through the callback with the
// request it read.
package s4

import android.os.Binder
import android.os.IBinder
import android.os.Parcel

class H_2 : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != 63) return super.onTransact(code, data, reply, flags)
        val request = if (data.readInt() != 0) y4.f_2.CREATOR.createFromParcel(data) else null
        val callback = data.readStrongBinder()
        data.readString()
        val answer = Parcel.obtain()
        answer.writeValue(request)
        callback.transact(1, answer, null, IBinder.FLAG_ONEWAY)
        answer.recycle()
        return true
    }
}
