/*
 * Checks MoreMenu's two buttons against a launched activity; launching it also sets the static
 * context that the dialog is built from.
 */
package com.misaLor.yo.more

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.misaLor.idle
import com.misaLor.launchMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreMenuTest {

    @Test
    fun openLinkButtonViewsTheLinkAndTheOtherOnlyCloses() {
        val activity = shadowOf(launchMain())
        val link = "https://example.org/help"

        // The positive button should start exactly one ACTION_VIEW activity whose data is the
        // link.
        MoreMenu(link).show().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val started = activity.nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, Uri.parse(link)), listOf(started.action, started.data))
        // nextStartedActivity consumes each start it returns, so null here means there was no
        // second start.
        assertNull(activity.nextStartedActivity)

        val dialog = MoreMenu(link).show()
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // The negative button should start nothing and should dismiss the dialog.
        assertNull(activity.nextStartedActivity)
        assertFalse(dialog.isShowing)
    }
}
