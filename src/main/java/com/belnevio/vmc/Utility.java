package com.belnevio.vmc;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Shared dialogs.
 */
public class Utility {

    /**
     * A two-button dialog; the listener gets true for the positive button, false for the other.
     */
    public static void getConfirmDialog(Context context, String title, String message, String positive,
                                        String negative, final AlertMagnatic listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onButtonClicked(true);
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onButtonClicked(false);
                    }
                })
                .show();
    }
}
