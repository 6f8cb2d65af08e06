/*
 * Clips the normal ImageView drawing to a circle, so the picture, its scaling and its padding all
 * behave as usual inside it.
 */
package com.ixnemex.storeapp.utils.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture inside a circle (avatars).
 */
public class RoundedImageView extends ImageView {

	/**
	 * A single path object is reused and reset on every draw instead of allocating one in onDraw.
	 */
	private final Path clip = new Path();

	public RoundedImageView(Context context) {
		super(context);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		clip.reset();
		// The radius is half the shorter side; a 100×60 view gets a circle of radius 30 at (50,
		// 30), and the rest of the width is cut off.
		clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
		// The save and restore keep the clip from affecting anything drawn on the canvas after
		// this view.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
