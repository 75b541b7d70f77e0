/*
 * Holds one selectable language entry, a display name plus a language value, that can be carried
 * through a Parcel, read by Gson through its serialized names, and shown in the shared recycler
 * list as model type 3. The Parcel creator reads the two strings back in the same order that
 * writeToParcel writes them.
 */
package base.project.ui.setting.viewholder

import android.os.Parcel
import android.os.Parcelable
import base.project.data.recyclerview.BaseModel
import com.google.gson.annotations.SerializedName

class LanguageDTO(
    @SerializedName("name")
    val name: String,
    @SerializedName("language")
    val language: String
) : Parcelable, BaseModel {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageDTO> = object : Parcelable.Creator<LanguageDTO> {
            override fun newArray(size: Int): Array<LanguageDTO?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): LanguageDTO {
                // Reads name and then language, matching the order in writeToParcel; swapping
                // either side would silently exchange the two fields, and a null string makes the
                // !! throw.
                return LanguageDTO(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }
        }
    }

    override val modelType: Int = 3

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageDTO) return false

        if (name != other.name) return false
        if (language != other.language) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + language.hashCode()
        return result
    }

    override fun toString(): String {
        return "LanguageDTO(name=$name, language=$language)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(language)
    }
}
