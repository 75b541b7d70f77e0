/*
 * Gson maps the JSON "nickname" and "avatar_300x300" keys here; either may be null.
 */
package base.project.data.response.sameresponse

import com.google.gson.annotations.SerializedName

data class Author(
    @SerializedName("nickname")
    var nickname: String?,
    @SerializedName("avatar_300x300")
    var avatar_300x300: UrlList?
)
