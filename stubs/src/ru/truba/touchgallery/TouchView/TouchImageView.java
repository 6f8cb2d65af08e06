// Stand-in for the TouchGallery class TouchImageView (not served by any registry): only the
// members this app calls. A plain ImageView; no pinch or double-tap zoom.
package ru.truba.touchgallery.TouchView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
