/*
 * Shows a mixed list of BaseModel items in a RecyclerView, choosing each row's layout and holder
 * class from the item's modelType. RecyclerView calls getItemViewType and passes that value to
 * onCreateViewHolder, which inflates the matching layout. onBindViewHolder then casts the holder
 * back to the same class and binds the item. Each type constant, layout and holder class must stay
 * paired in both switches, or the cast fails. One listener is shared by every row.
 */
package base.project.data.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import base.project.ui.downloaded.viewholder.DownloadedMusicViewHolder
import base.project.ui.downloaded.viewholder.DownloadedVideoViewHolder
import base.project.ui.setting.viewholder.LanguageViewHolder
import base.project.ui.trend.viewholder.sound.TrendSoundViewHolder
import base.project.ui.trend.viewholder.tag.TrendTagViewHolder
import base.project.ui.trend.viewholder.user.TrendUserViewHolder

import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

class RecyclerviewAdapter(private var items: List<BaseModel>, private val mListener: (BaseModel, Int) -> Unit) :
    RecyclerView.Adapter<BaseViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The returned modelType becomes the viewType in onCreateViewHolder, so an item with modelType
     * 3 gets a LanguageViewHolder inflated from item_language.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].modelType
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A modelType with no branch here would bind nothing, but onCreateViewHolder would already
        // have thrown for it.
        when (items[position].modelType) {
            BaseModel.TYPE_DOWNLOADED_VIDEO -> {
                // The cast relies on onCreateViewHolder having built this holder for the same
                // type; a mismatch throws ClassCastException.
                holder as DownloadedVideoViewHolder
                val itemModel = items[position]
                holder.bindView(itemModel, position, mListener)
            }
            BaseModel.TYPE_DOWNLOADED_MUSIC -> {
                holder as DownloadedMusicViewHolder
                val itemModel = items[position]
                holder.bindView(itemModel, position, mListener)
            }
            BaseModel.TYPE_LANG -> {
                holder as LanguageViewHolder
                val itemModel = items[position]
                holder.bindView(itemModel, position, mListener)
            }
            BaseModel.TYPE_TREND_USER -> {
                holder as TrendUserViewHolder
                val itemModel = items[position]
                holder.bindView(itemModel, position, mListener)
            }
            BaseModel.TYPE_TREND_TAG -> {
                holder as TrendTagViewHolder
                val itemModel = items[position]
                holder.bindView(itemModel, position, mListener)
            }
            BaseModel.TYPE_TREND_SOUND -> {
                holder as TrendSoundViewHolder
                val itemModel = items[position]
                holder.bindView(itemModel, position, mListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflating with attachToRoot false lets RecyclerView attach the view itself while the row
        // still gets the parent's layout params.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            BaseModel.TYPE_DOWNLOADED_VIDEO -> DownloadedVideoViewHolder(inflater.inflate(R.layout.item_downloaded_video, parent, false))
            BaseModel.TYPE_DOWNLOADED_MUSIC -> DownloadedMusicViewHolder(inflater.inflate(R.layout.item_downloaded_music, parent, false))
            BaseModel.TYPE_LANG -> LanguageViewHolder(inflater.inflate(R.layout.item_language, parent, false))
            BaseModel.TYPE_TREND_USER -> TrendUserViewHolder(inflater.inflate(R.layout.item_trend_user, parent, false))
            BaseModel.TYPE_TREND_TAG -> TrendTagViewHolder(inflater.inflate(R.layout.item_trend_tag, parent, false))
            BaseModel.TYPE_TREND_SOUND -> TrendSoundViewHolder(inflater.inflate(R.layout.item_trend_sound, parent, false))
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }
}
