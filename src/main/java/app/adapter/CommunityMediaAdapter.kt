/*
 * Feeds a RecyclerView from uiState.items, where each item's type picks a row kind and its state
 * holds the data to show. Type ordinals act as view types, onCreateViewHolder turns one into a
 * fresh holder through a small factory per kind, and onBindViewHolder casts the item state to the
 * class that holder shows. Stable ids come from item hash codes.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.misaLor.R
import com.misaLor.WaTextView

class CommunityMediaAdapter (
    val callbacks: AdapterCallbacks,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {

        // Stable ids have to be switched on before the adapter gets observers, so this runs in
        // init; the ids themselves come from getItemId.
        setHasStableIds(true)

    }

    val uiState = UiState(ItemComparator(0), this)

    override fun getItemId(pos: Int): Long {

        // The id is the item's hashCode widened to Long, so items with equal hash codes share one
        // id, and an item whose hash changes gets a new id.
        return uiState.items[pos].hashCode().toLong()

    }

    override fun getItemCount(): Int {

        return uiState.items.size

    }

    override fun getItemViewType(pos: Int): Int {

        // The enum ordinal is used as the view type, and onCreateViewHolder checks it against the
        // same ordinals.
        return uiState.items[pos].type.ordinal

    }

    /**
     * A value matching no branch throws, so every type getItemViewType can return needs a branch
     * here. The media branch tests an ordinal range, which holds only while IMAGE through DOCUMENT
     * stay declared next to each other with no other type between them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {

        val view: RecyclerView.ViewHolder

        if (type == UiItemType.HEADER.ordinal) {

            view = createHeader(parent)

        } else if (type == UiItemType.FOOTER.ordinal) {

            view = createFooter(parent)

        } else if (type == UiItemType.PLACEHOLDER.ordinal) {

            view = createPlaceholder(parent)

        } else if (type == UiItemType.GROUP.ordinal) {

            view = createGroup(parent)

        } else if (type == UiItemType.TEXT_MESSAGE.ordinal) {

            view = createTextMessage(parent)

        } else if (type == UiItemType.DATE_DIVIDER.ordinal) {

            view = createDateDivider(parent)

        } else if (type == UiItemType.LOADING.ordinal) {

            view = createLoading(parent)

        } else if (type == UiItemType.FILTER_TOKENS.ordinal) {

            view = createFilterToken(parent)

        } else if (type in UiItemType.IMAGE.ordinal..UiItemType.DOCUMENT.ordinal) {

            // the image, video, audio and document types all show a media message
            view = createMediaMessage(parent)

        } else if (type == UiItemType.VIEW_MORE.ordinal) {

            view = createViewMore(parent)

        } else {

            throw unknownType("Unknown view type")

        }

        return view

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {

        // The state is read untyped and each branch casts it to the class its holder shows, so an
        // item whose type and state class disagree fails with a ClassCastException at bind.
        val state = uiState.items[pos].state

        // Only the six holder classes checked here get data on bind; any other holder keeps the
        // look it was created with.
        when {
            holder is CommunityHeaderViewHolder -> {

                holder.title.text = (state as UiHeader).text

            }
            holder is CommunityGroupViewHolder -> {

                // Group rows also get the callbacks held by their holder, which createGroup took
                // from this adapter's constructor.
                holder.view.bind(state as UiGroup, holder.callbacks)

            }
            holder is CommunityMessageViewHolder -> {

                holder.text.text = (state as UiMessage).message.content.text

            }
            holder is CommunityMediaMessageViewHolder -> {

                holder.view.bind(
                    (state as UiMediaMessage<*>).chatKey(),
                    state.count(),
                    state.mediaList(),
                    state.primaryFilter(),
                    state.secondaryFilter(),
                    state.isSelected()
                )

            }
            holder is MediaFilterTokenViewHolder -> {

                holder.view.bind(
                    (state as UiMediaFilterTokens).counts,
                    FilterTokenStyles.DEFAULT,
                    state.filter,
                    false
                )

            }
            holder is ViewMoreViewHolder -> {

                holder.view.bind((state as UiViewMore).model)

            }
        }

    }

    private fun createHeader(parent: ViewGroup): RecyclerView.ViewHolder {

        // Passing the parent with attachToRoot false gives the root layout params suited to the
        // parent while leaving attachment to RecyclerView.
        val view = parent.layoutInflater().inflate(
            R.layout.layout0291,
            parent,
            false
        )

        return CommunityHeaderViewHolder(view)

    }

    private fun createFooter(parent: ViewGroup): RecyclerView.ViewHolder {

        val view = parent.layoutInflater().inflate(
            R.layout.layout0290,
            parent,
            false
        )

        return CommunityFooterViewHolder(view)

    }

    private fun createPlaceholder(parent: ViewGroup): RecyclerView.ViewHolder {

        val view = parent.createEmptyView().apply {

            // Zero height with full width keeps the placeholder in the list as a position and id
            // while it takes no space on screen.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)

        }

        return EmptyViewHolder(view)

    }

    private fun createGroup(parent: ViewGroup): RecyclerView.ViewHolder {

        val view = CommunityGroupView(parent.context)

        return CommunityGroupViewHolder(view, callbacks)

    }

    private fun createTextMessage(parent: ViewGroup): RecyclerView.ViewHolder {

        val view = WaTextView(parent.context)

        return CommunityMessageViewHolder(view)

    }

    private fun createDateDivider(parent: ViewGroup): RecyclerView.ViewHolder {

        val view = parent.layoutInflater().inflate(
            R.layout.layout0293,
            parent,
            false
        )

        return CommunityDividerViewHolder(view)

    }

    private fun createLoading(parent: ViewGroup): RecyclerView.ViewHolder {

        val view = parent.layoutInflater().inflate(
            R.layout.layout0292,
            parent,
            false
        )

        return CommunityLoadingViewHolder(view)

    }

    private fun createFilterToken(parent: ViewGroup): RecyclerView.ViewHolder {

        val view = MediaFilterTokenView(parent.context)
            .apply(MediaFilterTokenView::initialize)
            .apply { setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }

        return MediaFilterTokenViewHolder(view)

    }

    private fun createMediaMessage(parent: ViewGroup): RecyclerView.ViewHolder {

        val view = CommunityMediaMessageView(parent.context)

        return CommunityMediaMessageViewHolder(view)

    }

    private fun createViewMore(parent: ViewGroup): RecyclerView.ViewHolder {

        val view = ViewMoreView(parent.context)

        return ViewMoreViewHolder(view)

    }
}
