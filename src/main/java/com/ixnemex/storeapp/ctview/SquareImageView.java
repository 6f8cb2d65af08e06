/*
 * An ImageView measured as a square by passing the width spec as both the width and the height
 * spec, so its height follows the width the parent gives it.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context , AttributeSet attrs) {
		super(context , attrs);
	}

	public SquareImageView(Context context , AttributeSet attrs , int defStyle) {
		super(context , attrs , defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec , int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec , widthMeasureSpec);
	}
}
