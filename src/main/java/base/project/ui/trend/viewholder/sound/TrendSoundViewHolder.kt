/*
 * Fills one sound row from a TrendSoundDTO and sends taps on the download button to the caller's
 * listener, together with the item and its position. A text or cover field that is null leaves its
 * view untouched, so the view keeps whatever an earlier bind put there.
 */
package base.project.ui.trend.viewholder.sound

import app.ext.hideView
import app.ext.loadImage
import app.ext.showView
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import base.project.data.recyclerview.BaseModel
import base.project.data.recyclerview.BaseViewHolder
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

class TrendSoundViewHolder(var view: View) : BaseViewHolder(view) {
    private var imgUser: ImageView = view.findViewById(R.id.imgUser)
    private var tvTitle: TextView = this.view.findViewById(R.id.tvTitle)
    private var tvSubTitle: TextView = this.view.findViewById(R.id.tvSubTitle)
    private var tvDesc: TextView = this.view.findViewById(R.id.tvDesc)
    private var btnDownload: ImageButton = this.view.findViewById(R.id.btnDownload)
    private var btnCheck: ImageView = this.view.findViewById(R.id.btnCheck)
    override fun bindView(
        baseModel: BaseModel,
        position: Int,
        mListener: (BaseModel, Int) -> Unit
    ) {
        // The cast throws ClassCastException if any other BaseModel reaches this holder, so only
        // TrendSoundDTO items may be bound here.
        val modelItem = baseModel as TrendSoundDTO
        modelItem.cover?.let {
            imgUser.loadImage(it)
        }
        modelItem.title?.let {
            tvTitle.text = it
        }
        // subTitle is written into tvDesc, and below it description is written into tvSubTitle.
        modelItem.subTitle?.let {
            tvDesc.text = it
        }
        modelItem.description?.let {
            tvSubTitle.text = it
        }
        // Both buttons are set in each branch, so exactly one of download or check is shown, and
        // any visibility left by a previously bound item is replaced.
        if (modelItem.isDownloaded) {
            btnDownload.hideView()
            btnCheck.showView()
        } else {
            btnDownload.showView()
            btnCheck.hideView()
        }
        // The listener is replaced on every bind and captures this item and the position at bind
        // time. btnCheck gets no click handler.
        btnDownload.setOnClickListener { mListener(modelItem, position) }
    }
}
