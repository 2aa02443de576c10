package app.adapter

import android.graphics.Typeface
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

// Handed to the views that rows bind; the written views call none of its members yet.
interface AdapterCallbacks

// The ordinal is the view type that CommunityMediaAdapter checks.
enum class UiItemType {
    UNKNOWN, LOADING, DATE_DIVIDER, HEADER, FOOTER, GROUP, TEXT_MESSAGE,
    IMAGE, VIDEO, AUDIO, DOCUMENT, FILTER_TOKENS, PLACEHOLDER, VIEW_MORE
}

data class UiItem(val type: UiItemType, val state: Any = Unit)

data class UiHeader(val text: String)

data class UiGroup(val name: String)

data class MessageContent(val text: String)

data class Message(val content: MessageContent)

data class UiMessage(val message: Message)

data class UiMediaMessage<T>(
    private val chatKey: String,
    private val media: List<T>,
    private val primaryFilter: String,
    private val secondaryFilter: String?,
    private val selected: Boolean,
) {
    fun chatKey() = chatKey
    fun count() = media.size
    fun mediaList() = media
    fun primaryFilter() = primaryFilter
    fun secondaryFilter() = secondaryFilter
    fun isSelected() = selected
}

data class UiMediaFilterTokens(val counts: Map<String, Int>, val filter: String)

data class UiViewMore(val model: String)

enum class FilterTokenStyles(val selectedTypeface: Int) { DEFAULT(Typeface.BOLD) }

// Equal rows are the same row, as their equal hashCodes (the adapter's stable ids) say.
class ItemComparator(kind: Int) : DiffUtil.ItemCallback<UiItem>() {

    override fun areItemsTheSame(old: UiItem, new: UiItem) = old == new

    override fun areContentsTheSame(old: UiItem, new: UiItem) = old == new
}

// Holds the rows; setting new ones tells the adapter which rows were inserted, removed or moved.
class UiState(private val comparator: ItemComparator, private val adapter: RecyclerView.Adapter<*>) {

    var items: List<UiItem> = emptyList()
        set(value) {
            val old = field
            field = value
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = old.size
                override fun getNewListSize() = value.size
                override fun areItemsTheSame(o: Int, n: Int) = comparator.areItemsTheSame(old[o], value[n])
                override fun areContentsTheSame(o: Int, n: Int) = comparator.areContentsTheSame(old[o], value[n])
            }).dispatchUpdatesTo(adapter)
        }
}
