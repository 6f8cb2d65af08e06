// Stand-in for the TouchGallery class GalleryViewPager (not served by any registry): only the
// members this app uses. A support-v4 ViewPager with a field holding the current page's view,
// which the app's adapter sets.
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import ru.truba.touchgallery.TouchView.TouchImageView;

/**
 * Unlike TouchGallery, touch events are never routed to mCurrentView here.
 */
public class GalleryViewPager extends ViewPager {

    /** The image view of the page now shown; set by the adapter's setPrimaryItem. */
    public TouchImageView mCurrentView;

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
