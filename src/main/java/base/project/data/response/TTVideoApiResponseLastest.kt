/*
 * Gson maps the response's "itemInfo" object into a nullable itemInfo property.
 */
package base.project.data.response

import com.google.gson.annotations.SerializedName

data class TTVideoApiResponseLastest(
    @SerializedName("itemInfo") var itemInfo: ItemStruct?
)
