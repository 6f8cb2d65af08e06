/*
 * Receives the end of a favorites sync for the favorites screen. The progress dialog is closed
 * first. On success the screen's list is replaced with the values held by the Favorites singleton
 * and the adapter is refreshed; on failure only a toast is shown.
 */
package com.ixnemex.storeapp.activity.main.mine;

import com.ixnemex.storeapp.bean.favorite.FavoriteBean;
import com.ixnemex.storeapp.common.Favorites;
import com.ixnemex.storeapp.common.SyncFavoritesListener;

import java.util.Collection;

class FavoritesLoadCallback implements SyncFavoritesListener {
    final MyFavoritesActivity activity;

    FavoritesLoadCallback(MyFavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFavoritesSynced(boolean b) {
        this.activity.dismissProgressDialog();
        if (b) {
            Collection<FavoriteBean> instance = Favorites.getInstance().values();
            // A null collection keeps the old rows, but the adapter is still notified.
            if (instance != null) {
                this.activity.favorites.clear();
                this.activity.favorites.addAll(instance);
            }
            this.activity.adapter.notifyDataSetChanged();
            return;
        }
        this.activity.showToast("失败");
    }
}
