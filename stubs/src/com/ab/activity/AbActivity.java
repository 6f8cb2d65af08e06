// Stand-in for the AndBase class AbActivity (not served by any registry): only the members this
// app calls or overrides. A FragmentActivity with a few toast, dialog and content helpers.
package com.ab.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

public class AbActivity extends FragmentActivity {

    private static final String OK_TEXT = "确定";
    private static final String CANCEL_TEXT = "取消";

    private ProgressDialog abProgressDialog;

    /** Sets the screen's content layout. */
    public void setAbContentView(int layoutResID) {
        setContentView(layoutResID);
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /** Shows a cancelable spinner dialog with the message. */
    public void showProgressDialog(String msg) {
        if (abProgressDialog == null) {
            abProgressDialog = new ProgressDialog(this);
            abProgressDialog.setCancelable(true);
        }
        abProgressDialog.setMessage(msg);
        abProgressDialog.show();
    }

    /** Shows a message with one button, which only closes the dialog. */
    public AlertDialog showDialog(String title, String message, String buttonText) {
        return new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, null)
                .show();
    }

    /**
     * Builds, without showing (the caller keeps it to show later), a message with a button named
     * buttonText calling the listener, and a cancel button.
     */
    public AlertDialog showDialog(String title, String message, String buttonText,
            DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, listener)
                .setNegativeButton(CANCEL_TEXT, null)
                .create();
    }

    /** Shows a message with an OK button calling the listener, and a cancel button. */
    public AlertDialog showDialog(String title, String message,
            DialogInterface.OnClickListener listener) {
        AlertDialog dialog = showDialog(title, message, OK_TEXT, listener);
        dialog.show();
        return dialog;
    }

    /** Shows a view with an OK button calling the listener, and a cancel button. */
    public AlertDialog showDialog(String title, View view,
            DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(OK_TEXT, listener)
                .setNegativeButton(CANCEL_TEXT, null)
                .show();
    }
}
