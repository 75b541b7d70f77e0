/*
 * Binds one downloaded music entry into a list card: shows its name and, on a card tap, hands the
 * entry and its position to the list's callback.
 */
package base.project.ui.downloaded.viewholder

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import base.project.data.dto.DownloadedMusicDTO
import base.project.data.recyclerview.BaseModel
import base.project.data.recyclerview.BaseViewHolder
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

class DownloadedMusicViewHolder(var view: View) :
    BaseViewHolder(view) {
    private val rootView: CardView = view.findViewById(R.id.rootView)
    private val tvName: TextView = this.view.findViewById(R.id.tvName)
    override fun bindView(
        baseModel: BaseModel,
        position: Int,
        mListener: (BaseModel, Int) -> Unit
    ) {
        // A model of any other type throws ClassCastException here, so the adapter must route only
        // music entries to this holder.
        val item = baseModel as DownloadedMusicDTO
        tvName.text = item.name

        rootView.setOnClickListener {
            it?.let { mListener(item, position) }
        }
    }

}
