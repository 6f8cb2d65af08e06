/*
 * Chip-shaped view that draws one text label over a checked or unchecked border drawable. initTag
 * fixes the size once: 35 dp high and as wide as the text plus 10 dp of padding on each side, but
 * never narrower than twice its height. onMeasure always reports this fixed size, and setChecked
 * swaps the border and redraws the chip.
 */
package com.ixnemex.storeapp.ctview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ab.util.AbViewUtil;
import com.ixnemex.storeapp.R;

@SuppressLint("ViewConstructor")
public class TagView extends View {
	private boolean checked = false;
	private Rect bounds;
	private Context context;
	private Paint textPaint, fillPaint;
	private String tagText;
	private int tagHeight, tagWidth;
	private int padding;

	public TagView(Context context, String text) {
		super(context);
		tagText = text;
		initTag(context);
	}

	private void initTag(Context context) {
		this.context = context;
		tagHeight = AbViewUtil.dip2px(context, 35);
		padding = AbViewUtil.dip2px(context, 10);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(AbViewUtil.dip2px(context, 14));
		textPaint.setColor(context.getResources().getColor(R.color.product_attr_sel_attr_text_color));

		tagWidth = (int) textPaint.measureText(tagText) + padding * 2;
		// For a short label the extra width goes into the padding, which keeps the text centred.
		// With a height of 70 px and text 60 px wide plus 20 px padding per side, the width is
		// 100; it is raised to 140 and the padding becomes 40.
		if (tagWidth < tagHeight * 2) {
			padding += (tagHeight * 2 - tagWidth) / 2;
			tagWidth = tagHeight * 2;
		}

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		bounds = new Rect(0, 0, tagWidth, tagHeight);
	}

	public boolean isChecked() {
		return checked;
	}

	public String getTagText() {
		return tagText;
	}

	public int getTagViewHeight() {
		return tagHeight;
	}

	public int getTagViewWidth() {
		return tagWidth;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (checked) {
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.checked_border);
			drawable.setBounds(bounds);
			drawable.draw(canvas);
		} else {
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.unchecked_border);
			drawable.setBounds(bounds);
			drawable.draw(canvas);
		}

		// 求出文本baseline，居中显示
		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		float textOffset = (fontMetrics.descent - fontMetrics.ascent);
		// yOffset places the ascent-to-descent box in the middle of the chip; adding the text size
		// to it puts the baseline below that box's top edge.
		int yOffset = (tagHeight - (int) textOffset) / 2;
		canvas.drawText(tagText, padding, yOffset + textPaint.getTextSize(),
				textPaint);

	};

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(tagWidth,
				MeasureSpec.UNSPECIFIED);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(tagHeight,
				MeasureSpec.UNSPECIFIED);

		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	};

	public void setChecked(boolean checked) {
		this.checked = checked;
		invalidate();
	}

}
