/*
 * Gson reads the "exploreList" array of one Trend body entry here.
 */
package base.project.data.response

import com.google.gson.annotations.SerializedName

data class TrendBody(
    @SerializedName("exploreList")
    var exploreList: List<ExploreItem>
)
