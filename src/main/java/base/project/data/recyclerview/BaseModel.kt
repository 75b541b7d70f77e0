/*
 * Gives every list item an integer view type; these constants are the values the shared adapter
 * switches on, so each must stay distinct.
 */
package base.project.data.recyclerview

interface BaseModel {
    val modelType: Int

    companion object {
        const val TYPE_DOWNLOADED_VIDEO = 1
        const val TYPE_DOWNLOADED_MUSIC = 2
        // language
        const val TYPE_LANG = 3
        // trend
        const val TYPE_TREND_USER = 4
        const val TYPE_TREND_TAG = 5
        const val TYPE_TREND_SOUND = 6
    }
}
