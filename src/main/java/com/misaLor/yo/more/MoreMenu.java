package com.misaLor.yo.more;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The More menu's dialog: its first button opens the link in whatever app views it, the other
 * closes the dialog.
 */
public class MoreMenu {
    public static Context context;
    private final String link;

    public MoreMenu(String link) {
        this.link = link;
    }

    static String getLink(MoreMenu menu) {
        return menu.link;
    }

    public AlertDialog show() {
        return new AlertDialog.Builder(context)
                .setMessage(link)
                .setPositiveButton(android.R.string.ok, new OpenLinkClickListener(this))
                .setNegativeButton(android.R.string.cancel, new DialogClickHandler(this))
                .show();
    }
}
