/*
 * Holders and row views for the community media list. Each holder wraps a single view, and the
 * views that show data expose a bind that writes text and selection state into themselves. The
 * group, media message and view-more rows are plain text views. The filter-token row is a
 * horizontal strip that is rebuilt with one text child per shown filter on every bind. The small
 * extensions give holders an inflater, a blank view, and the exception for a view type that no
 * holder matches.
 */
package app.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.misaLor.R
import com.misaLor.WaTextView

fun ViewGroup.layoutInflater(): LayoutInflater = LayoutInflater.from(context)

/**
 * A bare View with no content and no drawn size of its own, for rows that show nothing.
 */
fun ViewGroup.createEmptyView() = View(context)

/**
 * It returns the exception rather than throwing it, so the caller writes throw unknownType(...),
 * and callers see the message passed here.
 */
fun unknownType(message: String) = IllegalArgumentException(message)

class CommunityHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    // The !! makes a layout without a view of id title fail when the holder is created, not later
    // at bind.
    val title: TextView = view.findViewById(R.id.title)!!
}

class CommunityFooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

class CommunityDividerViewHolder(view: View) : RecyclerView.ViewHolder(view)

class CommunityLoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

class CommunityGroupViewHolder(val view: CommunityGroupView, val callbacks: AdapterCallbacks) :
    RecyclerView.ViewHolder(view)

class CommunityMessageViewHolder(val text: WaTextView) : RecyclerView.ViewHolder(text)

class MediaFilterTokenViewHolder(val view: MediaFilterTokenView) : RecyclerView.ViewHolder(view)

class CommunityMediaMessageViewHolder(val view: CommunityMediaMessageView) : RecyclerView.ViewHolder(view)

class ViewMoreViewHolder(val view: ViewMoreView) : RecyclerView.ViewHolder(view)

class CommunityGroupView(context: Context) : WaTextView(context) {

    fun bind(group: UiGroup, callbacks: AdapterCallbacks) {
        text = group.name
    }
}

class CommunityMediaMessageView(context: Context) : WaTextView(context) {

    /**
     * The text is the count, a colon and the media joined by ", ", so count 2 with a.jpg and b.jpg
     * reads "2: a.jpg, b.jpg". The view's selection follows selected.
     */
    fun bind(chatKey: String, count: Int, media: List<*>, primaryFilter: String, secondaryFilter: String?, selected: Boolean) {
        text = "$count: ${media.joinToString()}"
        isSelected = selected
    }
}

class ViewMoreView(context: Context) : WaTextView(context) {

    fun bind(model: String) {
        text = model
    }
}

// One token a filter, with its count; the current filter is selected and set in the style's typeface.
class MediaFilterTokenView(context: Context) : LinearLayout(context) {

    fun initialize() {
        orientation = HORIZONTAL
    }

    fun setSize(width: Int, height: Int) {
        layoutParams = ViewGroup.LayoutParams(width, height)
    }

    fun bind(counts: Map<String, Int>, style: FilterTokenStyles, filter: String, hideEmpty: Boolean) {
        // Each bind starts from an empty strip, so a recycled view never keeps tokens from the row
        // it showed before.
        removeAllViews()
        // Tokens appear in the map's iteration order, one WaTextView each, reading "name count".
        for ((name, count) in counts) {
            // With hideEmpty, a filter whose count is 0 gets no token; without it, a token such as
            // "docs 0" is still shown.
            if (hideEmpty && count == 0) continue
            addView(WaTextView(context).apply {
                text = "$name $count"
                isSelected = name == filter
                // Only the token whose name equals filter gets the style's typeface, and every
                // other token is set back to NORMAL, since a view may be rebuilt with a different
                // filter.
                setTypeface(null, if (isSelected) style.selectedTypeface else Typeface.NORMAL)
                setPadding(16, 8, 16, 8)
            })
        }
    }
}
