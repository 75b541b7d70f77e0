/*
 * Optional extra details of a card: a verified flag, fans as text, a music id and a play URL, all
 * nullable.
 */
package base.project.data.response

import com.google.gson.annotations.SerializedName

data class Extra (
    @SerializedName("verified")
    var verified: Boolean?,
    @SerializedName("fans")
    var fans: String?,
    @SerializedName("musicId")
    var musicId: String?,
    @SerializedName("playUrl")
    var playUrl: String?
)
