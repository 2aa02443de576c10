/*
 * Tests the contact form launcher. With the experiment on, the form needs either account
 * permission or a logged-in user, and a null activity is refused with the index of the parameter.
 * The sheet is looked up by its class-name tag after the looper has run.
 */
package app.adapter

import android.Manifest
import com.misaLor.MainActivity
import com.misaLor.idle
import com.misaLor.launchMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ContactFormLauncherTest {

    /**
     * Going through the activity's menu handler means the launcher gets the activity's own state
     * objects. The result is null when no sheet was shown.
     */
    private fun openAndFindSheet(activity: MainActivity): Any? {
        activity.onOptionsItemSelected(RoboMenuItem())
        idle()
        return activity.fragmentManager.findFragmentByTag("ContactFormBottomSheetFragment")
    }

    @Test
    fun experimentOnNeedsAccountAccessOrLogIn() {
        val activity = launchMain()
        // The experiment is enabled under this exact number, because ExperimentGate matches the
        // key and the number together.
        activity.experimentConfig.enabled += ExperimentKey.CONTACT_FORM_EXPERIMENT to 5868

        // With GET_ACCOUNTS not granted and no user logged in, no sheet is expected, and an alert
        // explains why.
        assertNull(openAndFindSheet(activity))
        val notice = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("Account needed", notice.title.toString())
        assertEquals("Allow access to your accounts or log in to use the contact form.", notice.message.toString())

        // Logging in alone is enough here, since the permission is still not granted.
        activity.accountState.isLoggedIn = true
        assertNotNull(openAndFindSheet(activity))
    }

    @Test
    fun refusesANullActivityByItsIndex() {
        val activity = launchMain()
        val permissionManager = PermissionManager(activity)
        val error = assertThrows(NullPointerException::class.java) {
            // Null is passed as the first argument, the activity, and the expected message names
            // parameter 3.
            ContactFormLauncher().openContactForm(null, null, activity, PermissionChecker(permissionManager, Manifest.permission.GET_ACCOUNTS),
                permissionManager, activity.accountState, activity.experimentConfig)
        }
        assertEquals("Parameter 3 must not be null", error.message)
    }
}
