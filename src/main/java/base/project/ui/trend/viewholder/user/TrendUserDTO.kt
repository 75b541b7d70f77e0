/*
 * Holds one user entry of a trend list, filled from JSON by Gson and passed as a Parcel. verified
 * is a nullable Boolean, so the Parcel carries it as a presence flag plus, only when present, a
 * value. fans is kept as a string. The reader and writer must agree field by field for the stream
 * to stay aligned. modelType is 4.
 */
package base.project.ui.trend.viewholder.user

import android.os.Parcel
import android.os.Parcelable
import base.project.data.recyclerview.BaseModel
import com.google.gson.annotations.SerializedName

data class TrendUserDTO(
    @SerializedName("type")
    var type: Int,
    @SerializedName("cover")
    var cover: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("subTitle")
    var subTitle: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("link")
    var link: String?,
    @SerializedName("verified")
    var verified: Boolean?,
    @SerializedName("fans")
    var fans: String?
) : Parcelable, BaseModel {
    override val modelType: Int = 4

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(cover)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(description)
        parcel.writeString(link)
        // Nullable flag: 0 for null, otherwise 1 followed by the value
        val verifiedValue = verified
        if (verifiedValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Worked values: true writes 1 then 1, false writes 1 then 0, and null writes a single
            // 0.
            parcel.writeInt(if (verifiedValue) 1 else 0)
        }
        // fans follows a variable number of ints (one or two), so the reader must take exactly as
        // many ints as were written here, or fans will be read from the wrong position.
        parcel.writeString(fans)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrendUserDTO> {
        override fun createFromParcel(parcel: Parcel): TrendUserDTO {
            // Mirrors writeToParcel. Inside with(parcel), the first readInt is the presence flag,
            // and a second readInt happens only when that flag is non-zero. This leaves the stream
            // at the right position for fans.
            return TrendUserDTO(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                with(parcel) { if (readInt() == 0) null else readInt() != 0 },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TrendUserDTO?> {
            return arrayOfNulls(size)
        }
    }
}
