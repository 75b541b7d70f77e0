/*
 * Gson-mapped description of one video: its video link, music link and title, caption, cover
 * image, author name and size. Every property is nullable, so callers must allow for any of them
 * being null.
 */
package base.project.data.dto

import com.google.gson.annotations.SerializedName

class VideoItem(
    @SerializedName(value = "videoUrl")
    var videoUrl: String?,
    @SerializedName(value = "musicUrl")
    var musicUrl: String?,
    @SerializedName(value = "musicTitle")
    var musicTitle: String?,
    @SerializedName(value = "desc")
    var desc: String?,
    @SerializedName(value = "coverImage")
    var coverImage: String?,
    @SerializedName(value = "authorName")
    var authorName: String?,
    @SerializedName(value = "size")
    var size: Long?
)
