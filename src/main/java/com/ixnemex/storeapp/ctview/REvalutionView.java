/*
 * A horizontal rounded progress bar: a grey pill-shaped track with a pink fill covering the
 * fraction rev_precent of the width. Height comes from an attribute, and width comes from the
 * parent's spec when that is above 1. onDraw reuses one Path for every shape: a left half-circle,
 * a middle rectangle and a right half-circle, first for the track and then for the fill.
 * setRev_precent stores a new fraction and redraws.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ab.util.AbViewUtil;
import com.ixnemex.storeapp.R;

public class REvalutionView extends View {

	/**
	 * Fraction of the width to fill, expected between 0 and 1, with a default of 0.2.
	 */
	private double			rev_precent;

	private Paint			bgPaint;
	private Paint			progressPaint;

	public static final int	defaultGrayColor	= Color
														.argb(255, 233, 233, 233);
	public static final int	defaultPinkColor	= Color
														.argb(255, 248, 132, 189);
	private int				bgColor;
	private int				progressColor;
	private int				height;
	private int				width;

	private RectF			leftBgArcRect;
	private RectF			centerBgRect;
	private RectF			rightBgArcRect;

	private RectF			leftProgressArcRect;
	private RectF			centerProgressRect;
	private RectF			rightProgressArcRect;
	private Path			path	= new Path();

	public REvalutionView(Context context , AttributeSet attrs) {
		this(context , attrs , 0);
	}

	public REvalutionView(Context context , AttributeSet attrs , int defStyle) {
		super(context , attrs , defStyle);

		int defHeight = AbViewUtil.dip2px(context, 20);
		int defWidth = AbViewUtil.dip2px(context, 20);
		@SuppressWarnings("ResourceType")
		TypedArray a = context.obtainStyledAttributes(attrs , R.styleable.REvalutionView);
		height = (int) a.getDimension(
						0 , defHeight);
		width = (int) a.getDimension(
						1 , defWidth);

		rev_precent = a.getFloat(2 , 0.2f);

		bgColor = a.getColor(3 , defaultGrayColor);
		progressColor = a.getColor(4 , defaultPinkColor);
		a.recycle();

		initPaints(context);
	}

	private void initPaints(Context context) {
		bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bgPaint.setColor(bgColor);
		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setColor(progressColor);

		leftBgArcRect = new RectF();
		centerBgRect = new RectF();
		rightBgArcRect = new RectF();

		leftProgressArcRect = new RectF();
		centerProgressRect = new RectF();
		rightProgressArcRect = new RectF();

	}

	public double getRev_precent() {
		return rev_precent;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		path.reset();
		leftBgArcRect.set(0, 0, height, height);
		// Starting at 90 degrees (bottom) and sweeping 180 through the left to the top traces the
		// left cap; filling the path closes it along the vertical diameter.
		path.arcTo(leftBgArcRect, 90, 180);
		canvas.drawPath(path, bgPaint);

		path.reset();
		// The middle rectangle runs between the two cap centres, each height / 2 in from the ends.
		centerBgRect.set(height / 2, 0, width - height / 2, height);
		path.addRect(centerBgRect, Path.Direction.CCW);
		canvas.drawPath(path, bgPaint);

		path.reset();
		rightBgArcRect.set(width - height, 0, width, height);
		// From 270 degrees (top), sweeping 180 through the right to the bottom traces the right
		// cap.
		path.arcTo(rightBgArcRect, 270, 180);
		canvas.drawPath(path, bgPaint);

		// For example, a width of 200 with a fraction of 0.2 gives a 40px fill.
		double progressWidth = width * rev_precent;
		path.reset();
		leftProgressArcRect.set(0, 0, height, height);

		float isnResult = 0;
		// height / 2 is integer division, so an odd height rounds the cap radius down before the
		// comparison.
		if (progressWidth > Float.valueOf(height / 2)) {
			path.arcTo(leftProgressArcRect, 90, 180);
		}
		else {
			// A fill narrower than the radius becomes a circular segment cut at x = progressWidth;
			// with height 20 and a 4px fill, (10 - 4) / 10 = 0.6 and asin gives about 36.87
			// degrees, so the arc runs from 126.87 for 106.26 degrees between the points (4, 18)
			// and (4, 2). A fill of 0 gives 90 degrees and a sweep of 0, which draws nothing.
			isnResult = (float) ((height / 2 - progressWidth) / (height / 2));
			isnResult = (float) Math.toDegrees(Math.asin(isnResult));

			path.arcTo(leftProgressArcRect, 90 + isnResult , 180 - isnResult * 2);
		}
		canvas.drawPath(path, progressPaint);

		// Once the fill reaches the right cap's centre the whole middle rectangle is filled;
		// between the radius and that centre it stops at progressWidth, and below the radius no
		// rectangle is drawn.
		if (progressWidth >= (width - height / 2)) {
			path.reset();
			centerProgressRect.set(height / 2, 0, width - height / 2, height);
			path.addRect(centerProgressRect, Path.Direction.CCW);
			canvas.drawPath(path, progressPaint);
		}
		else if (progressWidth >= Float.valueOf(height / 2)) {
			path.reset();
			centerProgressRect.set(height / 2, 0, (float) progressWidth, height);
			path.addRect(centerProgressRect, Path.Direction.CCW);
			canvas.drawPath(path, progressPaint);
		}

		if (progressWidth >= (width - height / 2)) {
			path.reset();
			rightProgressArcRect.set(width - height, 0, width, height);
			// At exactly the right cap's centre isnResult is 0, so the arc sweeps +180 from the
			// bottom through the left to the top; past that point the -180 sweep goes from the
			// bottom through the right to the top.
			if (progressWidth == (width - height / 2)) {

				isnResult = (float) ((progressWidth - (width - height / 2)) / (height / 2));
				isnResult = (float) Math.toDegrees(Math.asin(isnResult));
				path.arcTo(rightProgressArcRect , 90 - isnResult , isnResult * 2 + 180);
			}
			else
				path.arcTo(rightProgressArcRect, 90, -180);
			canvas.drawPath(path, progressPaint);
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec , int heightMeasureSpec) {
		int width_spec = MeasureSpec.getSize(widthMeasureSpec);
		// A width spec of 0 or 1 keeps the attribute width; the height spec is always ignored in
		// favour of the attribute height.
		if (width_spec > 1)
			width = width_spec;
		setMeasuredDimension(width , height);
	}

	public void setRev_precent(double r_precent) {
		this.rev_precent = r_precent;
		invalidate();
	}
}
