/*
 * Holder base that keeps the row view and makes subclasses bind one item at a position.
 */
package com.zendavia.jedy_core_sdk.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal abstract class BaseViewHolder<T>(val view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: T, position: Int)
}
