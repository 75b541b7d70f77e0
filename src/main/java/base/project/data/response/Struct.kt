/*
 * Gson-mapped item with a description, a creation time held as text, and nested author, music and
 * video parts, each of which may be null.
 */
package base.project.data.response

import com.google.gson.annotations.SerializedName

data class Struct(
    @SerializedName("desc")
    var desc: String?,
    @SerializedName("createTime")
    var createTime: String?,
    @SerializedName("author")
    var author: StructAuthor?,
    @SerializedName("music")
    var music: StructMusic?,
    @SerializedName("video")
    var video: StructVideo?
)
