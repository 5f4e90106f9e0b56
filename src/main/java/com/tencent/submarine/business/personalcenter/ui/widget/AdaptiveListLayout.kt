/*
 * Shows strings as wrapped items in which each item view must be a TextView. It sets the string as
 * the text and puts a left compound drawable from icon_style_id, defaulting to
 * icon_autobiography_add. A click forwards the bound string to the item click listener.
 */
package com.tencent.submarine.business.personalcenter.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.submarine.business.personalcenter.R

class AdaptiveListLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AutoWrapLayout<String, AdaptiveListLayout.ViewHolder>(context, attrs, defStyleAttr) {
    /**
     * Stays the default when attrs is null or icon_style_id is not set.
     */
    private var mIconStyleId = R.drawable.icon_autobiography_add

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.AutobiographyLayout)
            mIconStyleId = a.getResourceId(R.styleable.AutobiographyLayout_icon_style_id, mIconStyleId)
            a.recycle()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, data: String) {
        holder.refreshData(data)
        holder.setStyle(mIconStyleId)
        // Each bind replaces the listener, so a reused holder reports its current string;
        // onViewClickedBefore and onViewClicked bracket the listener call.
        holder.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            mItemClickListener?.onClick(data)
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    override fun onCreateViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : AutoWrapLayout.ViewHolder(itemView) {
        /**
         * The cast throws ClassCastException unless the root of item_layout_id is a TextView.
         */
        private val mTvitemView: TextView = itemView as TextView
        fun refreshData(data: String) {
            mTvitemView.text = data
        }



        fun setOnClickListener(listener: View.OnClickListener) {
            mTvitemView.setOnClickListener(listener)
        }

        fun setStyle(id: Int) {
            // The zeros clear the top, right and bottom drawables, so only the left slot shows the
            // icon.
            mTvitemView.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)
        }
    }
}
