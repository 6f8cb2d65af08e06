/*
 * Receives check box and row clicks from refund rows, each with the row position.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.widget.CheckBox;

public interface RefundCallback
{
    void onCheckChanged(CheckBox box, int position);
    
    void onItemClick(View v, int position);
}
