/*
 * The app's single screen. It owns both list adapters, the message status chain, and the account
 * and experiment state, and it stacks the two lists and opens the contact form from the options
 * menu. All fields are built when the activity is constructed, so the adapters and the status
 * handler exist before onCreate and tests can reach them directly.
 */
package com.misaLor

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.*
import com.misaLor.yo.more.MoreMenu

// The start: the two lists, the message status handler and the contact form, joined.
class MainActivity : Activity(), FragmentManagerHost, AdapterCallbacks {

    /**
     * The activity passes itself as the adapter's callbacks, since it implements AdapterCallbacks.
     */
    val communityMediaAdapter = CommunityMediaAdapter(this)

    val eventInfoAdapter = EventInfoAndResponsesAdapter(this)

    val stateHandler = StateHandler()

    val messageStore = MessageStore()

    val messageSender = MessageSender()

    /**
     * The handler shares stateHandler, messageStore and messageSender with this activity, so
     * whatever is put in the store or read from the sender here is what the handler sees.
     */
    val messageStatusHandler = MessageStatusHandler(stateHandler, messageStore, messageSender)

    val accountState = AccountState()

    val experimentConfig = ExperimentConfig()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MoreMenu builds its dialogs from this static context, so it has to be set before any
        // MoreMenu is shown.
        MoreMenu.context = this
        val lists = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // Each list gets height 0 and weight 1, so the two share the height equally. The media
        // list is added first and the event list second.
        for (listAdapter in listOf(communityMediaAdapter, eventInfoAdapter)) {
            lists.addView(RecyclerView(this).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = listAdapter
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        setContentView(lists)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu holds a single item, and onOptionsItemSelected does not check which item was
        // picked.
        menu.add(R.string.contact_form)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val permissionManager = PermissionManager(this)
        // The launch intent's extras go to the launcher, and MainActivityTest expects them to
        // arrive as the sheet's arguments.
        ContactFormLauncher().openContactForm(
            this,
            intent.extras,
            this,
            PermissionChecker(permissionManager, Manifest.permission.GET_ACCOUNTS),
            permissionManager,
            accountState,
            experimentConfig
        )
        return true
    }
}
