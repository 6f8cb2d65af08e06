/*
 * A fixed-size icon button that draws a state-list drawable in its bottom-left corner and a red
 * rounded badge with a white count in its top-right corner. Sizes are held in dp and converted to
 * pixels in onMeasure, and draw uses those pixel values. Because super.draw runs onDraw first,
 * each frame pulls the item count from the ShoppingCarNew singleton into tipStr before the badge
 * is painted. setPressed moves the drawable between its pressed and default states and then
 * redraws.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.ab.util.AbViewUtil;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew;

public class IcoButton extends View {
	/**
	 * View and image sizes in dp; XML attributes can replace them, and onMeasure converts them to
	 * the pixel fields below.
	 */
	private int			widthDp		= 56;
	private int			heightDp	= 56;
	private int			imageWidthDp	= 48;
	private int			imageHeightDp	= 48;

	private StateListDrawable stateDrawable;

	private int			measuredWidth;
	private int			measuredHeight;
	private int			imageWidth;
	private int			imageHeight;

	private Paint		textPaint;
	private Paint		bgPaint;

	private String		tipStr		= "";

	private Rect		rect;
	private RectF		rectF;

	private Context		context;

	public IcoButton(Context context) {
		super(context);
		this.context = context;
		initPaints();
	}

	public IcoButton(Context context,
			 AttributeSet attrs) {
		super(context , attrs);
		this.context = context;
		@SuppressWarnings("ResourceType")
		TypedArray a = context.obtainStyledAttributes(attrs , R.styleable.IcoButton);

		// Indices 0 to 4 follow the order of the IcoButton styleable: drawable, view width, view
		// height, image width, image height.
		Drawable stateDrawable2 = a.getDrawable(0);
		widthDp = a.getInteger(1 , widthDp);
		heightDp = a.getInteger(2 , heightDp);
		imageWidthDp = a.getInteger(3 , imageWidthDp);
		imageHeightDp = a.getInteger(4 , imageHeightDp);

		// The exception is also thrown when the drawable attribute is absent, because null is not
		// an instance of StateListDrawable.
		if (!(stateDrawable2 instanceof StateListDrawable))
			throw new RuntimeException("该控件需要StateListDrawable");

		this.stateDrawable = (StateListDrawable) stateDrawable2;
		a.recycle();

		initPaints();
	}

	private void initPaints() {
		rect = new Rect();
		rectF = new RectF();

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(AbViewUtil.dip2px(context , 16));
		textPaint.setFakeBoldText(true);
		textPaint.setColor(Color.WHITE);

		bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bgPaint.setStyle(Paint.Style.FILL);
		bgPaint.setColor(Color.RED);
		bgPaint.setAntiAlias(true);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		if (stateDrawable != null) {
			// The image is anchored to the bottom-left corner; with the default 56dp view and 48dp
			// image it spans x 0 to 48dp and y 8dp to 56dp.
			rect.set(0 , measuredHeight - imageHeight , imageWidth , measuredHeight);
			stateDrawable.setBounds(rect);
			stateDrawable.draw(canvas);
		}

		float startX;
		float startY;
		if (tipStr.length() > 0) {
			float textWidth = textPaint.measureText(tipStr);
			Paint.FontMetrics textMetrics = textPaint.getFontMetrics();
			float textHeight = textMetrics.bottom - textMetrics.top;
			float offsetx = 0;
			// Narrow text such as a single digit is widened to a square badge, and offsetx centres
			// it; for example, text 10px wide and 20px high gives a 20px badge with the text 5px
			// in.
			if (textWidth < textHeight) {
				offsetx = (textHeight - textWidth) / 2;
				textWidth = textHeight;
			}

			// The badge touches the top and right edges and is as tall as the font's full line
			// height.
			rectF.set(measuredWidth - textWidth - 0 , 0 , measuredWidth , textHeight);
			canvas.drawRoundRect(rectF , 10 , 10 , bgPaint);
			startX = measuredWidth - textWidth + offsetx;
			startY = textPaint.getTextSize();
			canvas.drawText(tipStr , startX - 0 , startY , textPaint);
		}
	}

	public String getTipStr() {
		return tipStr;
	}

	@Override
	public void invalidate() {
		// Skips redraw requests while the button is hidden, which includes the invalidate call
		// made by setPressed.
		if (this.getVisibility() != View.VISIBLE)
			return;
		super.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		int count = ShoppingCarNew.getInstance().getItemsCount();
		setTipStr(count + "");

		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec , int heightMeasureSpec) {
		// The parent's measure specs are ignored, so the size comes only from the dp fields.
		measuredWidth = AbViewUtil.dip2px(context , widthDp);
		measuredHeight = AbViewUtil.dip2px(context , heightDp);

		imageWidth = AbViewUtil.dip2px(context , imageWidthDp);
		imageHeight = AbViewUtil.dip2px(context , imageHeightDp);

		setMeasuredDimension(measuredWidth , measuredHeight);
	}

	public void setImageResouceId(int stateListDrawableResId) {
		Drawable stateDrawable2 = context.getResources().getDrawable(stateListDrawableResId);

		if (!(stateDrawable2 instanceof StateListDrawable))
			throw new RuntimeException("该控件需要StateListDrawable");

		this.stateDrawable = (StateListDrawable) stateDrawable2;
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);

		// An empty state array selects the drawable's default item; stateDrawable must already
		// have been set by the XML constructor or setImageResouceId.
		int[] state = pressed
						? new int[] { android.R.attr.state_pressed } : new int[0];
		stateDrawable.setState(state);
		invalidate();
	}

	public void setTipStr(String tipStr) {
		// A count of "0" hides the badge because draw paints nothing for an empty string; the
		// argument must not be null.
		if (tipStr.equals("0"))
			this.tipStr = "";
		else
			this.tipStr = tipStr;
	}

}
