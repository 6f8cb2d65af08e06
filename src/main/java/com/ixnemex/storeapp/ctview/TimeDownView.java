/*
 * Horizontal row of three TextView cells for hours, minutes and seconds, separated by grey colons,
 * that shows a countdown driven by TimeCountDownTimer. Colour, text size, minimum cell width and
 * gravity come from XML attributes or fixed defaults. Both constructors set these fields before
 * calling initLayout, which builds the cells from them. startCountDown replaces any running timer
 * with a new one for the remaining milliseconds.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.ixnemex.storeapp.R;

public class TimeDownView extends LinearLayout {
	private TimeCountDownTimer countDownTimer;
	private int textColor = 0xffffffff;
	private float textSize;
	private float cellMinWidth;
	private int gravity;

	/**
	 * A single static LayoutParams instance is shared by every TimeDownView; initLayout sets its
	 * right margin to 2 dp each time it runs.
	 */
	public static final LayoutParams cellParams = new LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

	TextView hourText, minuteText, secondText;

	public TimeDownView(Context context) {
		super(context);
		textSize = 14;
		cellMinWidth = AbViewUtil.dip2px(context, 14);
		gravity = Gravity.CENTER;
		initLayout(context);
	}

	public TimeDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.TimeDownView);
		textColor = ta.getColor(R.styleable.TimeDownView_time_textcolor, context
				.getResources().getColor(R.color.main_tab_tit_red));
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		// getDimension returns pixels, so dividing by scaledDensity gives the sp value that
		// TextView.setTextSize expects. The default here is 12 sp, while the code-only constructor
		// uses 14.
		textSize = ta.getDimension(R.styleable.TimeDownView_time_textsize,
				12 * scaledDensity) / scaledDensity;
		cellMinWidth = ta.getDimension(
				R.styleable.TimeDownView_time_textview_min_width,
				AbViewUtil.dip2px(context, 14));
		gravity = ta.getInt(R.styleable.TimeDownView_time_gravity,
				Gravity.CENTER);
		ta.recycle();
		initLayout(context);
	}

	private TextView createCell(Context context, String text, int minWidth) {
		TextView cell = new TextView(context);
		cell.setTextColor(textColor);
		cell.setTextSize(textSize);
		cell.setMinWidth(minWidth);
		cell.setGravity(Gravity.CENTER);
		cell.setText(text);
		return cell;
	}

	private void initLayout(Context context) {
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(gravity);
		cellParams.rightMargin = AbViewUtil.dip2px(context, 2);
		hourText = createCell(context, "0", (int) cellMinWidth);
		minuteText = createCell(context, "0", (int) cellMinWidth);
		secondText = createCell(context, "0", (int) cellMinWidth);
		addView(hourText, cellParams);
		addView(createSeparator(context), cellParams);
		addView(minuteText, cellParams);
		addView(createSeparator(context), cellParams);
		// The seconds cell is added without cellParams, so it gets no right margin.
		addView(secondText);
	}

	private TextView createSeparator(Context context) {
		TextView separator = new TextView(context);
		separator.setBackgroundColor(Color.TRANSPARENT);
		separator.setTextColor(Color.GRAY);
		separator.setTextSize(textSize);
		separator.setGravity(Gravity.CENTER);
		separator.setText(":");
		return separator;
	}

	public void startCountDown(Long endTime, Long currentTime, String tag,
			CountdownCallback callback) {
		long mseconds = endTime - currentTime;
		if (mseconds >= 0) {
			// A running timer loses its callback and is cancelled before the new one starts. When
			// endTime is earlier than currentTime nothing happens and any current timer keeps
			// running.
			if (countDownTimer != null && !countDownTimer.isFinished()) {
				countDownTimer.setCallback(null);
				countDownTimer.cancel();
				countDownTimer = new TimeCountDownTimer(this, mseconds, tag);
				countDownTimer.setCallback(callback);
				countDownTimer.start();
			} else {
				countDownTimer = new TimeCountDownTimer(this, mseconds, tag);
				countDownTimer.setCallback(callback);
				countDownTimer.start();
			}
		}
	}

}
