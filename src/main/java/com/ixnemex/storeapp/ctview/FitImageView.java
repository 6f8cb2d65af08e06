/*
 * An ImageView that shows its image with FIT_CENTER and sets its own height so the view keeps the
 * image's aspect ratio at whatever width the parent offers. setImageBitmap and setImageDrawable
 * record the image's size, and onMeasure turns that size into an exact height. A default store
 * background is set at construction when there is no drawable yet, which also records its
 * intrinsic size.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixnemex.storeapp.R;

public class FitImageView extends ImageView {
	private float	imageHeight;

	private float	imageWidth;

	public FitImageView(Context context) {
		super(context);
		initView(context);
	}

	public FitImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public FitImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		setScaleType(ScaleType.FIT_CENTER);
		if (this.getDrawable() == null) {
			this.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_default_store));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height follows the image's aspect ratio at the measured width
		int width_spec = MeasureSpec.getSize(widthMeasureSpec);
		// For example, a 400x300 image at a measured width of 800 gives 300 / (400 / 800) = 600.
		int height_spec = (int) (imageHeight / (imageWidth / (float) width_spec));
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(height_spec, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// Size is read only from a live bitmap; a null or recycled bitmap keeps the previous
		// dimensions.
		if (bm != null && !bm.isRecycled()) {
			imageWidth = bm.getWidth();
			imageHeight = bm.getHeight();
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		if (drawable != null) {
			imageWidth = drawable.getIntrinsicWidth();
			imageHeight = drawable.getIntrinsicHeight();
		}
	}

}
