/*
 * Pager adapter that builds one zoomable TouchImageView per URL, sized to fill the page, and hands
 * the URL to the app's ImageLoader to fill it. setPrimaryItem records the page now in front on the
 * GalleryViewPager's mCurrentView field.
 */
package com.fenrilin.touchgallery;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnemex.storeapp.utils.image.ImageLoader;

import java.util.List;

import ru.truba.touchgallery.GalleryWidget.BasePagerAdapter;
import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.TouchView.TouchImageView;

public class TouchPagerAdapter extends BasePagerAdapter
{
    public TouchPagerAdapter(Context context, List<String> resources_)
    {
        super(context, resources_);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        TouchImageView img = new TouchImageView(mContext);
        // MATRIX scaling lets the view drive its own transformation matrix for zoom and pan
        // instead of a fixed fit.
        img.setScaleType(ImageView.ScaleType.MATRIX);
        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(img, 0);
        ImageLoader.display(mResources.get(position), img);
        return img;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        super.setPrimaryItem(container, position, object);
        ((GalleryViewPager) container).mCurrentView = (TouchImageView) object;
    }
}
