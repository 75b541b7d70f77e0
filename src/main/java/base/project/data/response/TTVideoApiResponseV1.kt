/*
 * Gson fills the property aweme_detail from the JSON "aweme_list" array, leaving it null when that
 * key is absent.
 */
package base.project.data.response

import base.project.data.response.sameresponse.Aweme
import com.google.gson.annotations.SerializedName

data class TTVideoApiResponseV1(
    @SerializedName("aweme_list") var aweme_detail: List<Aweme>?
)
