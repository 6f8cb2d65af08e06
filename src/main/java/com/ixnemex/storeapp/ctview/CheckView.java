/*
 * Custom view that draws a check icon followed by a text label, red when checked and gray
 * otherwise. The label comes from the first CheckView styleable attribute or from setText. The
 * icon is scaled to the text's ascent-to-descent height. setCheck redraws the view and notifies a
 * single CheckViewListener. onMeasure sizes the view from the text metrics unless the parent gives
 * an exact size.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.ab.util.AbViewUtil;
import com.ixnemex.storeapp.R;

public class CheckView extends View{
    /**
     * The XML constructors replace a missing attribute with an empty string.
     */
    private String text = "";
    private boolean checked = false;
    private Paint textPaint;
    private Paint bitmapPaint;
    private Drawable checkedIcon;
    private Drawable uncheckedIcon;
    private Rect iconRect;
    private RectF iconBounds;
    private CheckViewListener checkListener;
    public CheckView(Context context) {
        super(context);
        init(context);
    }
    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckView);
        text = typedArray.getString(0);
        if(text == null) text = "";
        typedArray.recycle();
    }
    public CheckView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckView);
        text = typedArray.getString(0);
        if(text == null) text = "";
        typedArray.recycle();
    }
    private void init(Context context){
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(AbViewUtil.dip2px(context,16));
        textPaint.setColor(Color.GRAY);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        checkedIcon = context.getResources().getDrawable(R.drawable.check_check_on);
        uncheckedIcon = context.getResources().getDrawable(R.drawable.check_check_off);
        iconRect = new Rect();
        iconBounds = new RectF();
    }
    /**
     * Distance from the top of the line box to the baseline, taken from the font's top metric,
     * which is negative.
     */
    private float getBaseLine(){
        return Math.abs(textPaint.getFontMetrics().top);
    }
    /**
     * Glyph height from ascent to descent, used as the icon's size.
     */
    private float  getTextDisplayHeight(){
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;
    }
    /**
     * Full line height from top to bottom, which also serves as the content height in onMeasure.
     */
    private float getTextHeight(){
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return fontMetrics.bottom - fontMetrics.top ;
    }
    public boolean isChecked(){
        return checked;
    }
    public CheckViewListener getOnCheckChangeed(){
        return checkListener;
    }
    public String getText(){
        return text;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        float h = getTextDisplayHeight();
        float top;
        int t = getHeight();
        // Adding half of icV to the top of the centered line box gives (height - h)/2, so the icon
        // is centered vertically. For example, a view 60 high with H 40 and h 30 gives top 10 + 5
        // = 15.
        float icV = getTextHeight() - h;
        top = (t - getTextHeight())/2f + icV/2;
        Bitmap bitmap;
        if(checked){
            textPaint.setColor(Color.RED);
            // Both icons must be BitmapDrawables, because any other drawable type fails this cast.
            bitmap = ((BitmapDrawable)checkedIcon).getBitmap();
        } else {
            textPaint.setColor(Color.GRAY);
            bitmap = ((BitmapDrawable)uncheckedIcon).getBitmap();
        }
        // The source rect is a square the size of the bitmap's height, so a wider bitmap is
        // cropped to its left square.
        iconRect.set(0,0,bitmap.getHeight(),bitmap.getHeight());
        // The icon spans x from h/2 to 1.5h, and the text then starts at 2h, which leaves a gap of
        // h/2.
        iconBounds.set(h/2,top,(float)(h*1.5),top + h);
        canvas.drawBitmap(bitmap,iconRect,iconBounds,bitmapPaint);
        // The baseline is the top of the centered line box plus the top-to-baseline distance.
        canvas.drawText(text,h*2, getBaseLine() + (getHeight() - getTextHeight())/2,textPaint);
        super.onDraw(canvas);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textHeight = getTextHeight();
        // The content width is the measured text plus two line heights for the icon area.
        float width = textPaint.measureText(text) + textHeight*2;
        float height = textHeight;
        switch(MeasureSpec.getMode(widthMeasureSpec)){
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int)width,MeasureSpec.UNSPECIFIED);
                break;
            case MeasureSpec.EXACTLY:
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.UNSPECIFIED);
                break;
        }
        switch(MeasureSpec.getMode(heightMeasureSpec)){
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)height, MeasureSpec.UNSPECIFIED);
                break;
            case MeasureSpec.EXACTLY:
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),MeasureSpec.UNSPECIFIED);
                break;
        }
        // The specs are passed as sizes; because the mode is UNSPECIFIED, which is zero, the
        // packed value equals the plain size. An UNSPECIFIED parent spec gets the content size.
        super.setMeasuredDimension(widthMeasureSpec,heightMeasureSpec);
    }
    /**
     * The listener fires on every call, even when the state does not change.
     */
    public void setCheck(boolean check){
        checked = check;
        invalidate();
        if(checkListener != null){
            checkListener.onCheckChanged(this);
        }
    }
    public void setOnCheckChangeed(CheckViewListener checkViewListener){
        checkListener = checkViewListener;
    }
    /**
     * Neither layout nor a redraw is requested here, so a new label shows only after something
     * else invalidates the view.
     */
    public void setText(String text){
        this.text = text;
    }
}
