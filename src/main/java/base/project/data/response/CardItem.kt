/*
 * Gson-mapped card from a response, with an integer type, optional texts, cover and link, and
 * optional Extra details; every field except type may be null.
 */
package base.project.data.response

import com.google.gson.annotations.SerializedName

data class CardItem(
    @SerializedName("type")
    var type: Int,
    @SerializedName("cover")
    var cover: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("subTitle")
    var subTitle: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("link")
    var link: String?,
    @SerializedName("extraInfo")
    var extraInfo: Extra?
)
