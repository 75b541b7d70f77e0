/*
 * Gson reads the author's "nickname" and "unique_id" strings inside a Data payload.
 */
package base.project.data.response.rapidapi

import com.google.gson.annotations.SerializedName

data class Author (
    @SerializedName("nickname") val nickname: String,
    @SerializedName("unique_id") val unique_id: String
)
