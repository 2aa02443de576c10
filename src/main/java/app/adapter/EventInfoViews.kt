/*
 * Holders and views for the event list. Each holder builds its own view from a Context, except the
 * placeholder, which wraps a blank view made from its parent. The user view shows its name through
 * a coroutine in a main-thread scope that it owns. The header view stacks a title text and a count
 * text, which callers write directly. The details view joins the name, the description and an
 * optional admin line.
 */
package app.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.misaLor.R
import com.misaLor.WaTextView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class EventUserViewHolder(context: Context) : RecyclerView.ViewHolder(EventResponseUserView(context))

class EventHeaderViewHolder(context: Context) : RecyclerView.ViewHolder(EventResponseHeaderView(context))

class EventAdditionalInfoViewHolder(context: Context) : RecyclerView.ViewHolder(EventAdditionalInfoView(context))

class EventDetailsViewHolder(context: Context) : RecyclerView.ViewHolder(EventDetailsView(context))

class EventPlaceholderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.createEmptyView())

// The user is shown by work run in the view's scope on the main thread; recycling cancels it.
class EventResponseUserView(context: Context) : WaTextView(context) {

    /**
     * Each view keeps one scope for its whole life, and every bind adds a job to it.
     */
    val scope = MainScope()

    fun bind(callbacks: AdapterCallbacks, user: EventResponseUsers.UserItem) {
        // The text is cleared first, so a recycled view shows no old name until the launched job
        // has run.
        text = null
        // The name is set on a later turn of the main looper, not during bind itself.
        scope.launch { text = user.name }
    }
}

class EventResponseHeaderView(context: Context) : LinearLayout(context) {

    /**
     * title is added first, so it is child 0 and count is child 1.
     */
    val title = WaTextView(context).also { addView(it) }

    val count = WaTextView(context).also { addView(it) }
}

class EventAdditionalInfoView(context: Context) : WaTextView(context) {

    fun bind(info: String) {
        text = info
    }
}

// Shows the event's name and description; an admin is also told that the event is theirs.
class EventDetailsView(context: Context) : WaTextView(context) {

    fun bind(info: EventInfo, callbacks: AdapterCallbacks, isEventAdmin: Boolean) {
        val admin = if (isEventAdmin) context.getString(R.string.event_admin) else null
        // Null entries drop out before joining, so name "Picnic", description "In the park" and no
        // admin line give "Picnic\nIn the park".
        text = listOfNotNull(info.name, info.description, admin).joinToString("\n")
    }
}
