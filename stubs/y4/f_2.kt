// Stand-in for the play-services request: a Parcelable with its content.
package y4

import android.os.Parcel
import android.os.Parcelable

data class f_2(@JvmField val a: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(a)

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<f_2> {
            override fun createFromParcel(parcel: Parcel) = f_2(parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<f_2>(size)
        }
    }
}
