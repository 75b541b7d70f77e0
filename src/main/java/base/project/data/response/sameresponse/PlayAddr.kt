/*
 * Gson maps a video's playback links together with their data_size; both may be null.
 */
package base.project.data.response.sameresponse

import com.google.gson.annotations.SerializedName

data class PlayAddr(
    @SerializedName("data_size")
    var data_size: Long?,
    @SerializedName("url_list")
    var url_list: List<String>?
)
