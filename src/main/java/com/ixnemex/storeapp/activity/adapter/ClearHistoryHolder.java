/*
 * Caches the text view of the clear-history row for reuse.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.TextView;

class ClearHistoryHolder
{
    TextView title;
}
