/*
 * Gson model whose "body" key holds a list of TrendBody entries.
 */
package base.project.data.response

import com.google.gson.annotations.SerializedName

data class Trend(
    @SerializedName("body")
    var body: List<TrendBody>
)
