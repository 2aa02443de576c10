/*
 * Checks the event adapter. It binds one item of each kind, rebinds a changed item, and checks
 * that a recycled user view clears its text while its scope stays active, and that a later rebind
 * shows the new name. It also checks that a position past the end gives DEFAULT and that DEFAULT
 * creates the placeholder holder.
 */
package app.adapter

import android.widget.TextView
import com.misaLor.idle
import com.misaLor.launchMain
import com.misaLor.list
import kotlinx.coroutines.isActive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class EventInfoAndResponsesAdapterTest {

    @Test
    fun bindsEachItemKindAndCancelsRecycledUserWork() {
        val activity = launchMain()
        val adapter = activity.eventInfoAdapter
        val list = activity.list(1)
        // The items list is set directly, so notifyDataSetChanged has to follow before the list
        // rebinds.
        adapter.items = mutableListOf(
            EventInfoAdapterItem.NameAndDescriptionItem(EventInfo("Picnic", "In the park"), true),
            EventInfoAdapterItem.AdditionalInfoItem("Bring a blanket"),
            EventResponseUsers.HeaderItem("Going", 1),
            EventResponseUsers.UserItem("Ana"),
            EventResponseUsers.UserItem("Bo"),
            EventResponseUsers.HeaderItem("Maybe", 3),
        )
        adapter.notifyDataSetChanged()
        // Idling runs both the layout and the user views' launched jobs, so the names are in place
        // when the text is read.
        idle()

        val text = { pos: Int -> (list.findViewHolderForAdapterPosition(pos)!!.itemView as TextView).text.toString() }
        val header = { pos: Int -> list.findViewHolderForAdapterPosition(pos)!!.itemView as EventResponseHeaderView }
        // The admin item gets the extra admin line, and header counts go through the plural
        // resource, so a count of 1 and a count of 3 read differently.
        assertEquals(listOf("Picnic\nIn the park\nYou manage this event", "Bring a blanket", "Ana", "Bo"),
            listOf(text(0), text(1), text(3), text(4)))
        assertEquals(listOf("Going", "1 response", "3 responses"),
            listOf(header(2).title.text.toString(), header(2).count.text.toString(), header(5).count.text.toString()))

        // The list is changed in place, so notifyItemChanged(0) is what makes the row rebind
        // without the admin line.
        adapter.items[0] = EventInfoAdapterItem.NameAndDescriptionItem(EventInfo("Picnic", "In the park"), false)
        adapter.notifyItemChanged(0)
        idle()
        assertEquals("Picnic\nIn the park", text(0))

        // This holder of type 1, the user type, is created, bound and recycled by hand, outside
        // the list's own layout.
        val holder = adapter.createViewHolder(list, 1)
        val view = holder.itemView as EventResponseUserView
        adapter.bindViewHolder(holder, 4)
        // After recycling, the text is expected to be empty while the view's scope stays active
        // for the next bind.
        adapter.onViewRecycled(holder)
        idle()
        assertEquals("", view.text.toString())
        assertTrue(view.scope.isActive)
        // Rebinding the same holder to position 3 shows Ana once the looper has run.
        adapter.bindViewHolder(holder, 3)
        idle()
        assertEquals("Ana", view.text.toString())

        // A position equal to itemCount is past the end and is expected to map to DEFAULT.
        assertEquals(DEFAULT, adapter.getItemViewType(adapter.itemCount))
        assertTrue(adapter.createViewHolder(list, DEFAULT) is EventPlaceholderViewHolder)
    }
}
