/*
 * Gson-mapped music entry; play_url keeps the JSON key's snake case as its property name.
 */
package base.project.data.response

import com.google.gson.annotations.SerializedName

data class StructMusic (
    @SerializedName("title")
    var title: String?,
    @SerializedName("play_url")
    var play_url: String?
)
