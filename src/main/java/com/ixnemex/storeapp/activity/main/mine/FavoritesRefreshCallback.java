/*
 * Rebuilds the favorites list after a delete sync, whatever its outcome. The dialog is closed, any
 * swiped-open row is shut, and the list is refilled from the Favorites singleton.
 */
package com.ixnemex.storeapp.activity.main.mine;

import com.ixnemex.storeapp.bean.favorite.FavoriteBean;
import com.ixnemex.storeapp.common.Favorites;
import com.ixnemex.storeapp.common.SyncFavoritesDeleteListener;

import java.util.Collection;

class FavoritesRefreshCallback implements SyncFavoritesDeleteListener {
    final MyFavoritesActivity activity;

    FavoritesRefreshCallback(MyFavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSyncDeleted(String s, boolean b) {
        this.activity.dismissProgressDialog();
        // Closing open rows first stops a swiped row from staying open over a different item once
        // the list shifts.
        this.activity.listView.closeOpenedItems();
        Collection<FavoriteBean> instance = Favorites.getInstance().values();
        this.activity.favorites.clear();
        // The adapter is told the list is empty before the refill, so a null collection leaves an
        // empty screen.
        this.activity.adapter.notifyDataSetChanged();
        if (instance != null) {
            this.activity.favorites.addAll(instance);
        }
        this.activity.adapter.notifyDataSetChanged();
    }
}
