/*
 * Binds a TrendTagDTO's title and subtitle into a tag row and makes the whole row clickable. A tap
 * reports the item and its bind-time position to the caller's listener.
 */
package base.project.ui.trend.viewholder.tag

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import base.project.data.recyclerview.BaseModel
import base.project.data.recyclerview.BaseViewHolder
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

class TrendTagViewHolder(var view: View) : BaseViewHolder(view) {
    private var rootView: RelativeLayout = view.findViewById(R.id.rootView)
    private var tvTitle: TextView = this.view.findViewById(R.id.tvTitle)
    private var tvDesc: TextView = this.view.findViewById(R.id.tvDesc)
    override fun bindView(
        baseModel: BaseModel,
        position: Int,
        mListener: (BaseModel, Int) -> Unit
    ) {
        // A non-TrendTagDTO model passed here fails the cast with ClassCastException.
        val modelItem = baseModel as TrendTagDTO
        modelItem.title?.let {
            tvTitle.text = it
        }
        modelItem.subTitle?.let {
            tvDesc.text = it
        }
        // Because the listener is on the root layout, a tap anywhere in the row fires it. Each
        // bind replaces the previous listener.
        rootView.setOnClickListener { mListener(modelItem, position) }
    }
}
