package base.project.data.response

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by JSON key; any of them may be null.
 */
data class StructVideo(
    @SerializedName("downloadAddr") val downloadAddr: String?,
    @SerializedName("cover") var cover: String?,
    @SerializedName("ratio") var ratio: String?
) {
    // Intentionally ignores the new value; the download address stays as parsed.
    fun setDownloadAddr(download: String?) {
    }
}
