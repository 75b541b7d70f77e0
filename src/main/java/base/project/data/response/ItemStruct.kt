/*
 * Gson wrapper for the optional Struct under the itemStruct key.
 */
package base.project.data.response

import com.google.gson.annotations.SerializedName

data class ItemStruct(
    @SerializedName("itemStruct")
    var itemStruct: Struct?
)
