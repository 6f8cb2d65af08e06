/*
 * An ImageView that switches between two drawables read from XML: setUseSelectDrawable(true) shows
 * the selected one and false shows the normal one. The XML constructor starts in the normal state.
 * The one-argument constructor reads no drawables, so both stay null and either choice clears the
 * image.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixnemex.storeapp.R;

public class SortPriceImageView extends ImageView {

	private Drawable	normalDrawable;
	private Drawable	selectedDrawable;

	public SortPriceImageView(Context context) {
		super(context);
	}

	public SortPriceImageView(Context context , AttributeSet attrs) {
		super(context , attrs);
		@SuppressWarnings("ResourceType")
		TypedArray a = context.obtainStyledAttributes(attrs , R.styleable.SortPriceImageView);

		// Index 0 of the SortPriceImageView styleable is the selected drawable and index 1 is the
		// normal one.
		selectedDrawable = a.getDrawable(0);
		normalDrawable = a.getDrawable(1);

		a.recycle();

		initDefault(context);
	}

	private void initDefault(Context context) {
		setUseSelectDrawable(false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	public void setUseSelectDrawable(boolean useSelect) {
		if (useSelect) {
			setImageDrawable(selectedDrawable);
		} else {
			setImageDrawable(normalDrawable);
		}
	}
}
