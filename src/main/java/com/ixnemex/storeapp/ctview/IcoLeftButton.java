/*
 * A Button that paints an extra drawable over its left part, inside a rectangle taken from four
 * dimension attributes. The attributes are read once at construction. onMeasure copies them into
 * the bounds rectangle after the normal measure, and onDraw draws the drawable on top of the
 * button's own content using those bounds.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.ab.util.AbViewUtil;
import com.ixnemex.storeapp.R;

public class IcoLeftButton extends Button {
	private Rect				bounds;
	private Drawable			left_drawable;

	private int					boundsLeft;
	private int					boundsRight;
	private int					boundsTop;
	private int					boundsBottom;

	public IcoLeftButton(Context context) {
		super(context);
		bounds = new Rect();
		initAttributes(context , null);
	}

	public IcoLeftButton(Context context, AttributeSet attrs) {
		super(context , attrs);
		bounds = new Rect();
		initAttributes(context , attrs);
	}

	private void initAttributes(Context context , AttributeSet attrs) {
		if (attrs != null) {
			@SuppressWarnings("ResourceType")
			TypedArray currentAttributes = context.obtainStyledAttributes(attrs , R.styleable.IcoLeftButton);
			left_drawable = currentAttributes.getDrawable(0);
			// The four values are rectangle edges (left, right, top, bottom), not sizes; the
			// defaults give a 20dp square at the top-left corner.
			boundsLeft = (int) currentAttributes.getDimension(1 , AbViewUtil.dip2px(context , 0));
			boundsRight = (int) currentAttributes.getDimension(2 , AbViewUtil.dip2px(context , 20));
			boundsTop = (int) currentAttributes.getDimension(3 , AbViewUtil.dip2px(context , 0));
			boundsBottom = (int) currentAttributes.getDimension(4 , AbViewUtil.dip2px(context , 20));
			currentAttributes.recycle();
		}
		// Left padding grows by the right edge so the text starts after the drawable; without
		// attributes that edge stays 0 and the padding is unchanged.
		setPadding(getPaddingLeft() + boundsRight , getPaddingTop() , getPaddingRight() , getPaddingBottom());
	}

	public Drawable getLeft_drawable() {
		return left_drawable;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (left_drawable != null) {
			left_drawable.setBounds(bounds);
			left_drawable.draw(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec , int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec , heightMeasureSpec);
		// The bounds are reapplied on each measure, so the drawable is positioned by the attribute
		// values and not by the measured size.
		bounds.set(boundsLeft , boundsTop , boundsRight , boundsBottom);
	}

	public void setLeft_drawable(Drawable drawable_left) {
		this.left_drawable = drawable_left;
	}

}
