/*
 * Gson-mapped author that holds only an optional nickname.
 */
package base.project.data.response

import com.google.gson.annotations.SerializedName

data class StructAuthor(
    @SerializedName("nickname")
    var nickname: String?
)
