/*
 * Gson reads the music "title" and "play" strings, both nullable, from "music_info".
 */
package base.project.data.response.rapidapi

import com.google.gson.annotations.SerializedName

data class MusicInfo (
    @SerializedName("title") val title : String?,
    @SerializedName("play") val play : String?
)
