/*
 * Gson reads a single Aweme object from "aweme_detail", unlike the list-shaped
 * TTVideoApiResponseV1.
 */
package base.project.data.response

import base.project.data.response.sameresponse.Aweme
import com.google.gson.annotations.SerializedName

data class TTVideoApiResponseV2(
    @SerializedName("aweme_detail") var aweme_detail: Aweme?
)
