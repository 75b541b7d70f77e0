/*
 * Gson envelope holding a numeric "code", "msg" text and a Data payload that is null without a
 * "data" key.
 */
package base.project.data.response.rapidapi

import com.google.gson.annotations.SerializedName

data class RapidApiResponse (
    @SerializedName("code") val code : Int,
    @SerializedName("msg") val msg : String,
    @SerializedName("data") val data: Data?
)
