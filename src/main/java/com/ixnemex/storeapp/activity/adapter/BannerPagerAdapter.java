/*
 * Supplies the pages of a looping image banner built from a list of URLs. Every image view is
 * created once in the constructor and reused each time its page is shown. Page positions are one
 * ahead of URL indexes because of the leading copy, and instantiateItem undoes this before it
 * wires the click handler.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Looping pager: the last image is copied in front and the first image behind.
 */
public class BannerPagerAdapter extends PagerAdapter {
    private List<String> imageUrls;
    /**
     * Package-visible so the click listener can start the viewer activity from it.
     */
    Context context;
    private List<View> imageViews;

    /**
     * The URL list must be non-empty: for [A, B, C] the views are [C, A, B, C, A] and getCount
     * returns 5.
     */
    public BannerPagerAdapter(Context context, List<String> imageUrls) {
        this.imageUrls = imageUrls;
        this.context = context;
        imageViews = new ArrayList<View>();
        ImageView head = (ImageView) View.inflate(context, R.layout.ctview_bannerview_item, null);
        ImageLoader.display(imageUrls.get(imageUrls.size() - 1), head);
        imageViews.add(head);
        for (String url : imageUrls) {
            ImageView view = (ImageView) View.inflate(context, R.layout.ctview_bannerview_item, null);
            ImageLoader.display(url, view);
            imageViews.add(view);
        }
        ImageView tail = (ImageView) View.inflate(context, R.layout.ctview_bannerview_item, null);
        ImageLoader.display(imageUrls.get(0), tail);
        imageViews.add(tail);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View imageView = imageViews.get(position);
        // Subtracting one maps pages 1..n to URL indexes 0..n-1, so page 1 shows A and opens the
        // viewer at index 0.
        imageView.setOnClickListener(new BannerImageClickListener(this, imageUrls, position - 1));
        ((ViewPager) container).addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
