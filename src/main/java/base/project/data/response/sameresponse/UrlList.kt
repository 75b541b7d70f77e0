/*
 * Wraps the JSON "url_list" string array that Author, Music and Video reuse.
 */
package base.project.data.response.sameresponse

import com.google.gson.annotations.SerializedName

data class UrlList(
    @SerializedName("url_list")
    var url_list: List<String>?
)
