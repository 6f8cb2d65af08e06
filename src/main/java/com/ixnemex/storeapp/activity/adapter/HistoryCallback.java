/*
 * Receives the list position of a tapped search history row from the adapter.
 */
package com.ixnemex.storeapp.activity.adapter;

public interface HistoryCallback
{
    void onHistoryClick(int position);
}
