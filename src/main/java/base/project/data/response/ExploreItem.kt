/*
 * Gson wrapper that holds one CardItem under the cardItem key.
 */
package base.project.data.response

import com.google.gson.annotations.SerializedName

data class ExploreItem (
    @SerializedName("cardItem")
    var cardItem: CardItem
)
