/*
 * Gson model of the media payload: three play URLs ("play", "wmplay", "hdplay") with matching
 * sizes, plus duration, cover, title, music and author.
 */
package base.project.data.response.rapidapi

import com.google.gson.annotations.SerializedName

/**
 * Gson skips Kotlin null checks, so the non-null author can still be null when "author" is
 * missing.
 */
data class Data (
    @SerializedName("play") val play: String?,
    @SerializedName("wmplay") val wmPlay: String?,
    @SerializedName("hdplay") val hdPlay: String?,
    @SerializedName("duration") val duration: Long?,
    @SerializedName("size") val size: Long?,
    @SerializedName("wm_size") val wmSize: Long?,
    @SerializedName("hd_size") val hdSize: Long?,
    @SerializedName("cover") val cover : String?,
    @SerializedName("title") val title : String?,
    @SerializedName("music_info") val musicInfo: MusicInfo?,
    @SerializedName("author") val author: Author
)
