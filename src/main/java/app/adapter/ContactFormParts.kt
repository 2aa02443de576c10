/*
 * Helpers around opening the contact form. A permission check compares Android's answer with
 * PERMISSION_GRANTED, the account and experiment state gate the form, a null check names the bad
 * parameter by its index, and two calls show a dialog fragment or a one-button alert. Apart from
 * the AccountState and ExperimentConfig objects handed to them, they keep no state.
 */
package app.adapter

import android.app.Activity
import android.app.AlertDialog
import android.app.DialogFragment
import android.app.FragmentManager
import android.content.Context
import android.content.pm.PackageManager

interface FragmentManagerHost {
    fun getFragmentManager(): FragmentManager
}

// Android's own answer for this app: 0 (PERMISSION_GRANTED) when the permission is held.
class PermissionManager(private val context: Context) {

    fun checkPermission(permission: String) = context.checkSelfPermission(permission)
}

class PermissionChecker(private val permissionManager: PermissionManager, private val permission: String) {

    /**
     * This is true only when the platform returns PERMISSION_GRANTED; any other answer gives
     * false.
     */
    fun hasPermission() = permissionManager.checkPermission(permission) == PackageManager.PERMISSION_GRANTED
}

// Plain state: whoever signs the user in sets it.
class AccountState(var isLoggedIn: Boolean = false)

enum class ExperimentKey { CONTACT_FORM_EXPERIMENT }

// The experiments that are on, each a key with its number; none unless set.
class ExperimentConfig {
    /**
     * Keys are stored together with their number, so enabling a key under one number does not
     * enable it under another.
     */
    val enabled = HashSet<Pair<ExperimentKey, Int>>()
}

object ExperimentGate {

    @JvmStatic
    fun isEnabled(key: ExperimentKey, config: ExperimentConfig, number: Int) = (key to number) in config.enabled
}

object Preconditions {

    @JvmStatic
    fun checkParameter(parameter: Any?, index: Int) {
        // The index only goes into the message, so checkParameter(null, 3) throws "Parameter 3
        // must not be null", and any non-null value passes.
        if (parameter == null) throw NullPointerException("Parameter $index must not be null")
    }
}

object FragmentUtils {

    @JvmStatic
    fun showFragment(fragment: DialogFragment, host: FragmentManagerHost) {
        // The fragment's simple class name becomes its tag, so callers can find it again with
        // findFragmentByTag under that name.
        fragment.show(host.getFragmentManager(), fragment.javaClass.simpleName)
    }
}

object DialogUtils {

    @JvmStatic
    fun showDialog(activity: Activity, title: Int, message: Int, icon: Int, cancelable: Boolean) {
        // The OK button has no listener, so pressing it only dismisses the alert.
        AlertDialog.Builder(activity).setTitle(title).setMessage(message).setIcon(icon)
            .setCancelable(cancelable).setPositiveButton(android.R.string.ok, null).show()
    }
}
