/*
 * Binds one downloaded video entry into a list card: loads its cover from the entry's url and, on
 * a card tap, hands the entry and its position to the list's callback.
 */
package base.project.ui.downloaded.viewholder

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import app.ext.loadImage
import base.project.data.dto.DownloadedVideoDTO
import base.project.data.recyclerview.BaseModel
import base.project.data.recyclerview.BaseViewHolder
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

class DownloadedVideoViewHolder(var view: View) :
    BaseViewHolder(view) {
    private val rootView: CardView = view.findViewById(R.id.rootView)
    private val imgCover: ImageView = this.view.findViewById(R.id.img_video_cover)
    override fun bindView(
        baseModel: BaseModel,
        position: Int,
        mListener: (BaseModel, Int) -> Unit
    ) {
        val item = baseModel as DownloadedVideoDTO
        imgCover.loadImage(item.url)
        // The position is the one captured at this bind; binding the card again replaces the
        // listener with the new position.
        rootView.setOnClickListener {
            it?.let { mListener(item, position) }
        }
    }

}
