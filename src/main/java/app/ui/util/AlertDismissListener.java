/*
 * Provides one shared click listener that dismisses the dialog it is attached to, whichever button
 * was pressed.
 */
package app.ui.util;

import android.content.DialogInterface;

public final class AlertDismissListener implements DialogInterface.OnClickListener {

    public static final AlertDismissListener INSTANCE = new AlertDismissListener();

    private AlertDismissListener() {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
