/*
 * Puts a message in front of the user as a plain alert, and falls back to the error log when the
 * context cannot carry a window.
 */
package com.evvavo.sdk.android;

import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;

public class DialogShower {

    /**
     * Shows the message with an OK button. A context that can't hold a window gets the message
     * in the log instead.
     */
    public static void showAlertDialog(String message, Context context) {
        try {
            // The OK button has a null listener, so tapping it only dismisses the dialog; show()
            // is where BadTokenException arises when the context has no live window token.
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton("OK", null)
                    .show();
        } catch (WindowManager.BadTokenException e) {
            // Only that exception is caught; the message goes to AdsLogger.error, which writes
            // even outside debug mode.
            AdsLogger.error(message, e);
        }
    }
}
