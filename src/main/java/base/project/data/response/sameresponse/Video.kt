/*
 * Gson maps video metadata: a watermark flag, a PlayAddr with links and size, and cover image
 * URLs.
 */
package base.project.data.response.sameresponse

import com.google.gson.annotations.SerializedName

data class Video(
    @SerializedName("has_watermark")
    var has_watermark: Boolean?,
    @SerializedName("play_addr")
    var play_addr: PlayAddr?,
    @SerializedName("cover")
    var cover: UrlList?
)
