/*
 * Shows an event's details, extra info and response users in one RecyclerView, reading rows from
 * the mixed list in items. Each row's numeric type from ItemTypeHolder picks a holder, binding
 * casts the row to the matching item class, and recycled user rows have their running coroutines
 * cancelled.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.misaLor.R
import kotlinx.coroutines.cancelChildren

class EventInfoAndResponsesAdapter (
    val callbacks: AdapterCallbacks,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<Any> = newList()

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {

        // Only user rows need cleanup. cancelChildren stops the coroutines launched in the view's
        // scope but keeps the scope's job active, so the same view can launch new work when it is
        // bound again.
        when {
            holder is EventUserViewHolder -> {

                val view = holder.itemView as EventResponseUserView

                // stop the work still running for the recycled user row
                view.scope.coroutineContext.cancelChildren()

            }
        }

    }

    override fun getItemCount(): Int {

        return items.size

    }

    override fun getItemViewType(pos: Int): Int {

        // A position outside the list yields DEFAULT instead of throwing, but an entry that is not
        // an ItemTypeHolder fails the cast.
        return (items.getOrNull(pos) as ItemTypeHolder?)?.type ?: DEFAULT

    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {

        val view: RecyclerView.ViewHolder

        // Types 1 to 4 map to user, header, details and additional-info holders, with 4 tested
        // before 3; any other value gets a placeholder, which onBindViewHolder leaves unbound.
        if (type == 1) {

            view = EventUserViewHolder(parent.context)

        } else if (type == 2) {

            view = EventHeaderViewHolder(parent.context)

        } else if (type == 4) {

            view = EventAdditionalInfoViewHolder(parent.context)

        } else if (type == 3) {

            view = EventDetailsViewHolder(parent.context)

        } else {

            view = EventPlaceholderViewHolder(parent)

        }

        return view

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {

        when {
            holder is EventUserViewHolder -> {

                // Each cast assumes getItemViewType gave this row the type of the holder it now
                // binds; a mismatch throws ClassCastException.
                val user = items[pos] as EventResponseUsers.UserItem

                val view = holder.itemView as EventResponseUserView

                view.bind(callbacks, user)

            }
            holder is EventHeaderViewHolder -> {

                val title = (items[pos] as EventResponseUsers.HeaderItem).title

                val count = (items[pos] as EventResponseUsers.HeaderItem).count

                val view = holder.itemView as EventResponseHeaderView

                view.apply {

                    this.title.text = title

                    this.count.text = context.getPluralString(
                        1,
                        count,
                        R.plurals.plurals0082
                    )

                }

            }
            holder is EventAdditionalInfoViewHolder -> {

                val info = (items[pos] as EventInfoAdapterItem.AdditionalInfoItem).info

                val view = holder.itemView as EventAdditionalInfoView

                view.bind(info)

            }
            holder is EventDetailsViewHolder -> {

                val info = (items[pos] as EventInfoAdapterItem.NameAndDescriptionItem).info

                val isEventAdmin = (items[pos] as EventInfoAdapterItem.NameAndDescriptionItem).isEventAdmin

                val view = holder.itemView as EventDetailsView

                view.bind(info, callbacks, isEventAdmin)

            }
        }

    }
}
