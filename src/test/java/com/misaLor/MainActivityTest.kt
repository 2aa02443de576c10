/*
 * Shared test helpers and an end-to-end check of the activity. launchMain builds the activity
 * through Robolectric's full setup, idle runs pending main-looper work, and list picks one of the
 * two RecyclerViews. The test fills both lists, reads their first rows, then opens the contact
 * form from the menu and checks that the sheet carries the launch intent's extras.
 */
package com.misaLor

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.EventResponseUsers
import app.adapter.UiHeader
import app.adapter.UiItem
import app.adapter.UiItemType
import com.misaLor.contact.contactform.ContactFormBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu

/**
 * setup() takes the activity through create, start, resume and becoming visible, so the views made
 * in onCreate exist when it returns.
 */
fun launchMain(intent: Intent? = null): MainActivity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * The content frame holds the activity's LinearLayout as child 0, and that layout's children are
 * the lists in the order they were added: 0 for media, 1 for events.
 */
fun MainActivity.list(index: Int) = (findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(index) as RecyclerView

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun showsBothListsAndOpensTheContactForm() {
        val activity = launchMain(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("topic", "media"))
        // Setting items diffs against the empty list, so no notify call is needed here, unlike for
        // the event adapter below.
        activity.communityMediaAdapter.uiState.items = listOf(UiItem(UiItemType.HEADER, UiHeader("Photos")))
        activity.eventInfoAdapter.items = mutableListOf(EventResponseUsers.HeaderItem("Going", 2))
        activity.eventInfoAdapter.notifyDataSetChanged()
        idle()

        // The event header row is a LinearLayout with the title as its first child and the count
        // as its second.
        val event = activity.list(1).getChildAt(0) as ViewGroup
        assertEquals("Photos", (activity.list(0).getChildAt(0) as TextView).text.toString())
        assertEquals("Going", (event.getChildAt(0) as TextView).text.toString())
        assertEquals("2 responses", (event.getChildAt(1) as TextView).text.toString())

        val menu = RoboMenu(activity)
        // The menu is built first, so that item 0 exists and is the contact form item.
        activity.onCreateOptionsMenu(menu)
        activity.onOptionsItemSelected(menu.getItem(0))
        idle()
        val sheet = activity.fragmentManager.findFragmentByTag("ContactFormBottomSheetFragment") as ContactFormBottomSheetFragment
        // The extra put on the launch intent should show up in the sheet's arguments.
        assertEquals("media", sheet.arguments.getString("topic"))
        assertTrue(sheet.dialog.isShowing)
    }
}
