/*
 * Opens the image viewer action for a banner click, and hands over the tapped index and the full
 * URL list in the intent's data URI.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixnemex.storeapp.utils.JsonUtil;

import java.util.List;

class BannerImageClickListener implements
        View.OnClickListener
{
    final BannerPagerAdapter adapter;
    private List<String> imageUrls;
    /**
     * Index into imageUrls, already shifted down by one by the pager to skip its leading copy
     * page.
     */
    private int position;

    public BannerImageClickListener(BannerPagerAdapter adapter, List imageUrls, int position)
    {
        this.adapter = adapter;
        this.imageUrls = imageUrls;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // With no URLs there is nothing to show, so the click does nothing.
        if (imageUrls == null || imageUrls.isEmpty())
        {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.ixnemex.storeapp.ac.viewimage");
        // The index travels as the scheme-specific part and the JSON list as the fragment, both
        // under the "ixnemex" scheme.
        intent.setData(Uri.fromParts("ixnemex",
            String.valueOf(position),
            Uri.decode(JsonUtil.toJson(imageUrls))));
        adapter.context.startActivity(intent);
    }
}
