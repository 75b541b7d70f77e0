/*
 * Binds a language entry to one list row: it shows the entry's name and reports a tap on the row
 * back through the listener given at bind time.
 */
package base.project.ui.setting.viewholder

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import base.project.data.recyclerview.BaseModel
import base.project.data.recyclerview.BaseViewHolder
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

class LanguageViewHolder(var view: View) : BaseViewHolder(view) {
    private val rootView: RelativeLayout = view.findViewById(R.id.rootView)
    private val tvName: TextView = view.findViewById(R.id.tv_name)


    override fun bindView(
        model: BaseModel,
        position: Int,
        mListener: (BaseModel, Int) -> Unit
    ) {
        // The cast throws ClassCastException if a model of another type reaches this holder.
        model as LanguageDTO
        tvName.text = model.name
        rootView.setOnClickListener { view ->
            view?.let {
                mListener(model, position)
            }
        }

    }
}
