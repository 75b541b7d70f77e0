/*
 * Common row holder; bindView fills a row from its model and position and receives the click
 * callback.
 */
package base.project.data.recyclerview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder
    (view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bindView(model: BaseModel, position: Int, listener: (BaseModel, Int) -> Unit)
}
