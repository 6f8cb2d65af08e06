/*
 * Builds the pages for a looping ad banner from a list of ad beans, and creates one image view per
 * page up front in the constructor. The view list is the ads with a copy on each side: the last
 * ad's photo in front and the first ad's photo behind. This lets the pager scroll past either end
 * onto a matching image.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.ad.AdmBean;
import com.ixnemex.storeapp.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Looping ad pager: the last ad is copied in front and the first ad behind.
 */
public class AdPagerAdapter extends PagerAdapter {
    OnBannerClickListener callback;
    List<AdmBean> ads;
    private List<View> views;

    /**
     * Needs at least one ad, since ads.get(ads.size() - 1) throws on an empty list; for ads [A, B,
     * C] the pages become [C, A, B, C, A].
     */
    public AdPagerAdapter(Context context, List<AdmBean> ads, OnBannerClickListener callback) {
        this.callback = callback;
        this.ads = ads;
        views = new ArrayList<View>();
        ImageView head = (ImageView) View.inflate(context, R.layout.ad_pager_item, null);
        ImageLoader.display(ads.get(ads.size() - 1).getPhoto(), head);
        views.add(head);
        for (AdmBean url : ads) {
            ImageView view = (ImageView) View.inflate(context, R.layout.ad_pager_item, null);
            ImageLoader.display(url.getPhoto(), view);
            views.add(view);
        }
        ImageView tail = (ImageView) View.inflate(context, R.layout.ad_pager_item, null);
        ImageLoader.display(ads.get(0).getPhoto(), tail);
        views.add(tail);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view = views.get(position);
        // The click listener gets the raw pager position, so the copy pages at 0 and getCount() -
        // 1 have positions of their own.
        view.setOnClickListener(new LoopBannerClickListener(this, position));
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
