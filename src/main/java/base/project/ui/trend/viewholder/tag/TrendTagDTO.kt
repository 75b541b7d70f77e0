/*
 * Holds one tag entry of a trend list: a type and two nullable texts. Gson fills it from JSON, and
 * it travels as a Parcel. modelType is 5 for every instance.
 */
package base.project.ui.trend.viewholder.tag

import android.os.Parcel
import android.os.Parcelable
import base.project.data.recyclerview.BaseModel
import com.google.gson.annotations.SerializedName

data class TrendTagDTO(
    @SerializedName("type")
    var type: Int,
    @SerializedName("title")
    var title: String?,
    @SerializedName("subTitle")
    var subTitle: String?,
) : Parcelable, BaseModel {
    override val modelType: Int = 5

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(title)
        // The order written here (type, title, subTitle) is the order createFromParcel reads back.
        // Null strings come back as null.
        parcel.writeString(subTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrendTagDTO> {
        override fun createFromParcel(parcel: Parcel): TrendTagDTO {
            // Any change to the fields must be made in both methods, or later reads will pick up
            // the wrong values.
            return TrendTagDTO(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TrendTagDTO?> {
            return arrayOfNulls(size)
        }
    }

}
