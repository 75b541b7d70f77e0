/*
 * Gson maps a track's title, owner nickname and play_url; the links themselves sit in
 * UrlList.url_list.
 */
package base.project.data.response.sameresponse

import com.google.gson.annotations.SerializedName

data class Music(
    @SerializedName("title")
    var title: String?,
    @SerializedName("owner_nickname")
    var owner_nickname: String?,
    @SerializedName("play_url")
    var play_url: UrlList?
)
