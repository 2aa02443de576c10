/*
 * Provides a dialog button listener tied to a MoreMenu. Its click method runs a loop that switches
 * on a value derived from a string and reassigns that string on each pass until a case returns. No
 * branch reads the dialog, the button index or the stored menu.
 */
package com.misaLor.yo.more;

import android.content.DialogInterface;

class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Menu reference set by the constructor; nothing in this class reads it afterwards.
     */
    final MoreMenu menu;

    DialogClickHandler(MoreMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(@SuppressWarnings("unused") DialogInterface dialogInterface, @SuppressWarnings("unused") int n) {
        // State machine driven by string hash codes; performs no action
        String _encoded = "\u06d8\u06dc\u06e7\u06d8\u06ec\u06db\u06e2\u06d6\u06da\u06d6\u06d8\u06e6\u06eb\u06d6\u06eb\u06df\u06e2\u06d6\u06d7\u06ec\u06e1\u06e8\u06e1\u06d8\u06dc\u06e5\u06e1\u06d8\u06e2\u06e1\u06d8\u06d8\u06d9\u06d9\u06da\u06e0\u06df\u06da\u06da\u06e4\u06d6\u06d8\u06e0\u06d6\u06e7\u06d8\u06e1\u06eb\u06d7";
        while (true) {
            // The selector is the current string's hashCode XORed with four fixed constants. A
            // matching case sets the next string. A value that matches no case falls to default,
            // which continues without changing the string.
            switch (_encoded.hashCode() ^ 0x308 ^ 0x260 ^ 0x1ff ^ 0x112f9cbd) {
                case -692728234:
                    _encoded = "\u06d8\u06e7\u06e1\u06d8\u06dc\u06d6\u06e0\u06e5\u06dc\u06e8\u06d8\u06ec\u06eb\u06d6\u06d8\u06d9\u06e8\u06eb\u06e6\u06e6\u06e6\u06d8\u06dc\u06e6\u06df\u06e7\u06e8\u06d9\u06e6\u06d9\u06e1\u06d8\u06e7\u06e5\u06d8\u06d8\u06ec\u06e0\u06d6\u06e2\u06da\u06e5\u06eb\u06e8\u06da\u06db\u06e7\u06d8\u06e7\u06d8\u06e1\u06e7\u06db\u06e2\u06e1\u06d8\u06d7\u06d6\u06d8";
                    continue;
                case -14321805:
                    // This is the only way out of the loop. Which case is reached depends on the
                    // sequence of strings and constants, so changing any of them changes the path
                    // taken.
                    return;
                case 956600861:
                    _encoded = "\u06e1\u06e0\u06d7\u06e7\u06e1\u06e8\u06e5\u06dc\u06dc\u06d8\u06d7\u06e2\u06df\u06d8\u06d6\u06d6\u06d9\u06eb\u06df\u06da\u06e7\u06da\u06e0\u06e4\u06e5\u06d8\u06e2\u06e7\u06da\u06dc\u06db\u06ec";
                    continue;
                case 1685996920:
                    _encoded = "\u06ec\u06eb\u06dc\u06d8\u06df\u06d6\u06e5\u06d8\u06e2\u06e2\u06e8\u06e1\u06dc\u06ec\u06e2\u06e7\u06eb\u06e4\u06da\u06e6\u06d8\u06e7\u06e2\u06d8\u06d9\u06dc\u06e8\u06d8\u06e1\u06e0\u06e8\u06d8\u06ec\u06e4";
                    continue;
                default:
                    continue;
            }
        }
    }
}
