/*
 * Receives the Weibo SDK's reply to a logout request and clears the stored access token only when
 * the JSON body's result field equals "true", ignoring case. An empty reply, any other value,
 * malformed JSON or an SDK exception leaves the token in place.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.ixnemex.storeapp.ac.login.weibo.AccessTokenKeeper;

import org.json.JSONObject;

class WeiboLogoutListener implements RequestListener {
    final MineFragment fragment;

    WeiboLogoutListener(MineFragment mVar) {
        this.fragment = mVar;
    }

    @Override
    public void onComplete(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                if ("true".equalsIgnoreCase(new JSONObject(str).getString("result"))) {
                    AccessTokenKeeper.clear(this.fragment.getActivity());
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onWeiboException(WeiboException weiboException) {
    }
}
