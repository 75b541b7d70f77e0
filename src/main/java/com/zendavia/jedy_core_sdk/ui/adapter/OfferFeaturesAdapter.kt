/*
 * Shows a list of offer features in a RecyclerView and inflates every row from the layout id given
 * at construction. ListAdapter diffs each submitted list on a background thread. Rows count as the
 * same item when their titles match, and they are rebound only when the features are not equal.
 * Each bound row shows the feature's icon and title, marks the feature as premium or free, and
 * shows a background on alternate rows.
 */
package com.zendavia.jedy_core_sdk.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zendavia.jedy_core_sdk.R
import com.zendavia.jedy_core_sdk.data.models.OfferFeature

internal class OfferFeaturesAdapter (
    private val layoutResId: Int
) : ListAdapter<OfferFeature, OfferFeaturesAdapter.OfferFeatureViewHolder>(
    object : DiffUtil.ItemCallback<OfferFeature>() {

        /**
         * The title is the identity key, so two features with equal titles are treated as one item
         * when lists are diffed.
         */
        override fun areItemsTheSame(oldItem: OfferFeature, newItem: OfferFeature): Boolean {
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: OfferFeature, newItem: OfferFeature): Boolean {
            return oldItem == newItem
        }

    }
) {

    override fun onBindViewHolder(holder: OfferFeatureViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferFeatureViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved.
        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)

        return OfferFeatureViewHolder(view)
    }

    inner class OfferFeatureViewHolder(view: View) : BaseViewHolder<OfferFeature>(view) {

        override fun bind(data: OfferFeature, position: Int) {

            // The safe call lets a layout that has no icon view still bind. The title and
            // premium/free views below have no safe call and must exist in the layout.
            view.findViewById<ImageView>(R.id.offer_feature_icon_image)?.setImageResource(data.icon)
            view.findViewById<TextView>(R.id.offer_feature_title_text).text = data.title

            // Each branch hides the other icon, which a recycled row may still show
            if (data.premiumOnly) {
                view.findViewById<View>(R.id.offer_feature_basic_icon_image_premium).visibility = View.VISIBLE
                view.findViewById<View>(R.id.offer_feature_basic_icon_image_free).visibility = View.INVISIBLE
            } else {
                view.findViewById<View>(R.id.offer_feature_basic_icon_image_free).visibility = View.VISIBLE
                view.findViewById<View>(R.id.offer_feature_basic_icon_image_premium).visibility = View.INVISIBLE
            }

            // Background shown only on odd rows
            view.findViewById<View>(R.id.offer_feature_background)?.visibility = if (adapterPosition % 2 != 0) View.VISIBLE else View.GONE
        }
    }
}
