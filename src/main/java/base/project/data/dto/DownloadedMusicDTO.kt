/*
 * Downloaded music entry that Gson maps by the url, name and extension keys and that can be passed
 * in a Parcel. As a BaseModel it reports list type 2.
 */
package base.project.data.dto

import android.os.Parcel
import android.os.Parcelable
import base.project.data.recyclerview.BaseModel
import com.google.gson.annotations.SerializedName

data class DownloadedMusicDTO(

    @SerializedName("url")
    var url: String, @SerializedName("name")
    var name: String, @SerializedName("extension")
    var extension: String

) : Parcelable, BaseModel {
    override fun describeContents() = 0
    /**
     * Fields are written as url, name, extension, and createFromParcel reads them back in that
     * same order; changing either side mixes up the fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(name)
        out.writeString(extension)
    }

    companion object CREATOR : Parcelable.Creator<DownloadedMusicDTO> {
        override fun createFromParcel(parcel: Parcel): DownloadedMusicDTO {
            // Each !! throws if the parcel holds a null string, so no entry is built with missing
            // fields.
            return DownloadedMusicDTO(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DownloadedMusicDTO?> = arrayOfNulls(size)
    }

    /**
     * 2 tells this apart from DownloadedVideoDTO, which uses 1.
     */
    override val modelType: Int = 2

}
