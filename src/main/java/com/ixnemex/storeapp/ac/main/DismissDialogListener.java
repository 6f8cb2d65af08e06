/*
 * Dialog button listener that dismisses the dialog it belongs to, whichever button was pressed.
 */
package com.ixnemex.storeapp.ac.main;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
    DismissDialogListener(MainActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    final MainActivity activity;
}
