/*
 * Carries one sound entry for a trend list. Gson fills it from JSON using the serialized names,
 * and it is passed between Android components as a Parcel. writeToParcel and the CREATOR's
 * createFromParcel must handle the same fields in the same order with the same encodings.
 * modelType is 6 for every instance.
 */
package base.project.ui.trend.viewholder.sound

import android.os.Parcel
import android.os.Parcelable
import base.project.data.recyclerview.BaseModel
import com.google.gson.annotations.SerializedName

data class TrendSoundDTO(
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
    @SerializedName("url")
    var url: String?,
    @SerializedName("musicId")
    var musicId: String,
    @SerializedName("isDownloaded")
    var isDownloaded: Boolean
) : Parcelable, BaseModel {
    override val modelType: Int = 6

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(cover)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(description)
        parcel.writeString(url)
        parcel.writeString(musicId)
        // The Boolean is written as an int: 1 for true and 0 for false. On the way back, any
        // non-zero int becomes true.
        parcel.writeInt(if (isDownloaded) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrendSoundDTO> {
        override fun createFromParcel(parcel: Parcel): TrendSoundDTO {
            // Reads the fields in the exact order writeToParcel wrote them. musicId is forced
            // non-null with !!, so a parcel holding a null string in that slot throws a
            // NullPointerException here.
            return TrendSoundDTO(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TrendSoundDTO?> {
            return arrayOfNulls(size)
        }
    }
}
