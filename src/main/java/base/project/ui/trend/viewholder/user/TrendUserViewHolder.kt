/*
 * Binds a TrendUserDTO into a card showing the cover image, title, subtitle and a shortened fan
 * count. Taps on the card go to the caller's listener with the item and position. description,
 * link and verified are not shown. A null field leaves its view as an earlier bind set it.
 */
package base.project.ui.trend.viewholder.user

import app.ext.loadImageWithOptions
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import base.project.data.recyclerview.BaseModel
import base.project.data.recyclerview.BaseViewHolder
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

class TrendUserViewHolder(var view: View) : BaseViewHolder(view) {
    private var rootView: CardView = view.findViewById(R.id.rootView)
    private var imgUser: ImageView = this.view.findViewById(R.id.imgUser)
    private var tvTitle: TextView = this.view.findViewById(R.id.tvTitle)
    private var tvDesc: TextView = this.view.findViewById(R.id.tvDesc)
    private var tvFans: TextView = this.view.findViewById(R.id.tvFans)
    override fun bindView(
        baseModel: BaseModel,
        position: Int,
        mListener: (BaseModel, Int) -> Unit
    ) {
        // Only TrendUserDTO items can be bound here; anything else fails the cast.
        val modelItem = baseModel as TrendUserDTO
        modelItem.cover?.let {
            imgUser.loadImageWithOptions(it)
        }
        modelItem.title?.let {
            tvTitle.text = it
        }
        modelItem.subTitle?.let {
            tvDesc.text = it
        }
        modelItem.fans?.let {
            // The raw fans string is shortened by calculatePopularity before display.
            tvFans.text = calculatePopularity(it)
        }
        // The listener sits on the whole card and is replaced on each bind, capturing the position
        // at bind time.
        rootView.setOnClickListener { mListener(modelItem, position) }
    }

    // Shortens a fan count by its number of digits; other lengths are returned unchanged
    private fun calculatePopularity(fans: String): String {
        // The branch depends only on character count, and digits past the slice are dropped
        // without rounding. "12399" becomes "12,3B", "123456" becomes "123B", "1234567" becomes
        // "1,2M", "12345678" becomes "12,3M", and "123456789" becomes "123,4M". Strings of 4
        // characters or fewer, or 10 or more, are returned as they came.
        when (fans.length) {
            5 -> {
                return "${fans.substring(0, 2)},${fans.substring(2, 3)}B"
            }
            6 -> {
                return "${fans.substring(0, 3)}B"
            }
            7 -> {
                return "${fans.substring(0, 1)},${fans.substring(1, 2)}M"
            }
            8 -> {
                return "${fans.substring(0, 2)},${fans.substring(2, 3)}M"
            }
            9 -> {
                return "${fans.substring(0, 3)},${fans.substring(3, 4)}M"
            }
            else -> {
                return fans
            }
        }
    }
}
