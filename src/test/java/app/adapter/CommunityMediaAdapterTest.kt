/*
 * Checks the community media adapter with one row of each kind. It sets the rows through uiState,
 * lets the main looper apply the updates, then reads each bound row's text by walking its views.
 * It also checks selection, the bold selected token, the zero-height placeholder, shared and
 * distinct ids, the list after rows are dropped, and that the UNKNOWN view type is refused.
 */
package app.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.adapter.UiItemType.*
import com.misaLor.idle
import com.misaLor.launchMain
import com.misaLor.list
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The tall h1600dp screen lets all thirteen rows be laid out at once, so every position has a
 * holder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class CommunityMediaAdapterTest {

    /**
     * A text view gives its text, a group joins its children's text with "|", and any other view
     * gives "", so a blank row reads "" and the token strip reads "photos 2|docs 0".
     */
    private fun textOf(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString("|") { textOf(view.getChildAt(it)) }
        else -> ""
    }

    @Test
    fun bindsEveryRowKindAndFollowsNewRows() {
        val activity = launchMain()
        val adapter = activity.communityMediaAdapter
        val list = activity.list(0)
        // Two equal DATE_DIVIDER rows and two TEXT_MESSAGE rows with different text set up the id
        // checks further down.
        val rows = listOf(
            UiItem(LOADING), UiItem(DATE_DIVIDER), UiItem(DATE_DIVIDER), UiItem(HEADER, UiHeader("Media")),
            UiItem(GROUP, UiGroup("Hikers")),
            UiItem(TEXT_MESSAGE, UiMessage(Message(MessageContent("Hello")))),
            UiItem(TEXT_MESSAGE, UiMessage(Message(MessageContent("Hi again")))),
            UiItem(IMAGE, UiMediaMessage("chat", listOf("a.jpg", "b.jpg"), "photos", null, true)),
            UiItem(DOCUMENT, UiMediaMessage("chat", listOf("c.pdf"), "docs", null, false)),
            UiItem(FILTER_TOKENS, UiMediaFilterTokens(mapOf("photos" to 2, "docs" to 0), "photos")),
            UiItem(PLACEHOLDER), UiItem(VIEW_MORE, UiViewMore("View all")), UiItem(FOOTER),
        )
        adapter.uiState.items = rows
        // The diff's updates reach the RecyclerView only after the main looper has run.
        idle()

        val views = rows.indices.map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(
            listOf("", "", "", "Media", "Hikers", "Hello", "Hi again", "2: a.jpg, b.jpg", "1: c.pdf",
                "photos 2|docs 0", "", "View all", ""),
            views.map(::textOf)
        )
        val token = (views[9] as ViewGroup).getChildAt(0) as TextView
        // The placeholder row at index 10 is expected to have a height of 0.
        assertEquals(listOf(true, false, true, Typeface.BOLD, 0),
            listOf(views[7].isSelected, views[8].isSelected, token.isSelected, token.typeface.style, views[10].height))
        // Equal rows are expected to share an id, while rows that differ only in content get
        // different ones.
        assertEquals(adapter.getItemId(1), adapter.getItemId(2))
        assertNotEquals(adapter.getItemId(5), adapter.getItemId(6))

        // Dropping the first three rows should leave the header at position 0 and ten children in
        // the list.
        adapter.uiState.items = rows.drop(3)
        idle()
        assertEquals("Media", textOf(list.findViewHolderForAdapterPosition(0)!!.itemView))
        assertEquals(rows.size - 3, list.childCount)

        // The adapter should throw for UNKNOWN rather than return a holder.
        val error = assertThrows(IllegalArgumentException::class.java) { adapter.onCreateViewHolder(list, UNKNOWN.ordinal) }
        assertEquals("Unknown view type", error.message)
    }
}
