/*
 * Gson maps one JSON item into nested Author, Video and Music objects plus desc and create_time;
 * absent keys stay null.
 */
package base.project.data.response.sameresponse

import com.google.gson.annotations.SerializedName

data class Aweme(
    @SerializedName("author")
    var author: Author?,
    @SerializedName("desc")
    var desc: String?,
    @SerializedName("create_time")
    var create_time: Long?,
    @SerializedName("video")
    var video: Video?,
    @SerializedName("music")
    var music: Music?
)
