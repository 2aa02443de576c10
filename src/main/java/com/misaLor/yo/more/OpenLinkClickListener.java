/*
 * Handles a dialog button press by opening the link held by the MoreMenu this listener was built
 * with. The link is read through MoreMenu.getLink, turned into a VIEW intent and started from
 * MoreMenu's static context. The click method uses the same loop as the other listener, switching
 * on a derived hash, reassigning a string each pass and returning from one case. The intent is
 * sent only inside one case branch.
 */
package com.misaLor.yo.more;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenLinkClickListener implements DialogInterface.OnClickListener {
    /**
     * Menu whose link is fetched through MoreMenu.getLink when the launching case runs.
     */
    final MoreMenu menu;

    OpenLinkClickListener(MoreMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, @SuppressWarnings("unused") int n) {
        // State machine driven by string hash codes; opens the menu's link in a viewer
        String _encoded = "\u06e4\u06d6\u06e5\u06d8\u06e2\u06e0\u06da\u06e6\u06dc\u06e8\u06e7\u06d8\u06db\u06db\u06d7\u06dc\u06d8\u06e5\u06df\u06d6\u06d8\u06e1\u06ec\u06df\u06db\u06d9\u06d7\u06eb\u06db\u06e6\u06d7\u06e5";
        while (true) {
            // The case value is the string's hashCode XORed with four constants. Unmatched values
            // go to default, which continues with the string unchanged.
            switch (_encoded.hashCode() ^ 0x118 ^ 0x2d5 ^ 0x92 ^ 0x6dc7fce8) {
                case -1721828679:
                    _encoded = "\u06db\u06e2\u06e4\u06e6\u06d9\u06db\u06e0\u06dc\u06e5\u06d6\u06da\u06e5\u06d8\u06d9\u06df\u06e5\u06e1\u06dc\u06e1\u06d6\u06d8\u06e4\u06d9\u06dc\u06d8\u06dc\u06e7\u06e8\u06df\u06d7\u06dc\u06db\u06e7\u06ec\u06d7\u06db\u06ec\u06e1\u06da\u06e7\u06e1\u06e6\u06e6\u06e8\u06e5\u06e0\u06ec\u06df";
                    continue;
                case -1677070393:
                    // Only exit from the loop. The dialogInterface argument is never read, so this
                    // method does not dismiss the dialog itself.
                    return;
                case -1624423221:
                    _encoded = "\u06db\u06df\u06db\u06e8\u06e5\u06dc\u06e0\u06eb\u06dc\u06e0\u06df\u06d6\u06d9\u06e4\u06d8\u06d8\u06db\u06e5\u06dc\u06d8\u06e1\u06e5\u06e0\u06e4\u06d6\u06db\u06db\u06d6\u06e8\u06df\u06ec";
                    continue;
                case 34554706:
                    _encoded = "\u06e2\u06da\u06e6\u06dc\u06eb\u06dc\u06d8\u06d6\u06e5\u06d7\u06db\u06e5\u06e4\u06df\u06e1\u06d6\u06ec\u06e5\u06df\u06e4\u06e6\u06e1\u06d8\u06e6\u06ec\u06ec\u06e2\u06d8\u06e5\u06ec\u06dc\u06ec\u06d7\u06e0\u06e7\u06d7\u06e2\u06eb\u06e6\u06e5\u06e5\u06ec\u06e5\u06e1\u06d8\u06da\u06ec\u06e8\u06e1\u06ec\u06d6\u06d8";
                    continue;
                case 832600251:
                    // Uri.parse takes the menu's link string as given. If no installed app handles
                    // the resulting VIEW intent, startActivity throws ActivityNotFoundException,
                    // which this method does not catch.
                    MoreMenu.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(MoreMenu.getLink(this.menu))));
                    // The string is replaced after the launch, so the case chosen on the next pass
                    // depends on this new value.
                    _encoded = "\u06dc\u06e2\u06e4\u06d8\u06e1\u06dc\u06d6\u06e1\u06d6\u06ec\u06d7\u06e2\u06e1\u06e6\u06d6\u06e7\u06e1\u06e0\u06db\u06d6\u06d8\u06e7\u06e1\u06e8\u06d8\u06d9\u06eb\u06e1\u06d7\u06e0\u06e0\u06e4\u06df\u06e6\u06e1\u06d6\u06e8\u06d6\u06e5\u06eb\u06e6\u06e7\u06d8\u06d8\u06dc\u06d8\u06e1\u06d9\u06e0\u06e0";
                    continue;
                default:
                    continue;
            }
        }
    }
}
