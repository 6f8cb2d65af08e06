// Stand-in for the AndBase class AbWheelView (not served by any registry): only the members this
// app calls, plus the private size fields (valueTextSize, labelTextSize, itemOffset) that the app
// sets by reflection. Draws the current item in the middle with two neighbours above and below,
// and the label beside the current item; a vertical drag moves one item per row height.
package com.ab.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AbWheelView extends View {

    /** Rows drawn: the current item and two on each side. */
    private static final int VISIBLE_ITEMS = 5;
    private static final int DEFAULT_TEXT_SIZE_SP = 18;
    private static final int CURRENT_COLOR = Color.BLACK;
    private static final int OTHER_COLOR = Color.GRAY;

    /** Value text size in pixels. */
    private int valueTextSize;
    /** Label text size in pixels. */
    private int labelTextSize;
    /** Space in pixels above and below each row's text. */
    private int itemOffset;

    private AbWheelAdapter adapter;
    private int currentItem;
    private String label;
    private final List<AbOnWheelChangedListener> changingListeners =
            new ArrayList<AbOnWheelChangedListener>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastTouchY;

    public AbWheelView(Context context) {
        super(context);
        initSizes(context);
    }

    public AbWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizes(context);
    }

    public AbWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSizes(context);
    }

    private void initSizes(Context context) {
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        valueTextSize = (int) (DEFAULT_TEXT_SIZE_SP * scaled + 0.5f);
        labelTextSize = valueTextSize;
        itemOffset = valueTextSize / 5;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public AbWheelAdapter getAdapter() {
        return adapter;
    }

    /** Sets the items; the current index is kept as it is. */
    public void setAdapter(AbWheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects the item at index, limited to the adapter's range (0 when there are no items).
     * When the index changes, every changing listener is told the old and new index.
     */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        int newItem;
        if (count <= 0) {
            newItem = 0;
        } else {
            newItem = Math.max(0, Math.min(index, count - 1));
        }
        if (newItem == currentItem) {
            return;
        }
        int oldItem = currentItem;
        currentItem = newItem;
        invalidate();
        for (AbOnWheelChangedListener listener : new ArrayList<AbOnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, oldItem, newItem);
        }
    }

    /** Text drawn to the right of the current item, e.g. a unit. */
    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public void addChangingListener(AbOnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /** Sets the value text size in pixels. */
    public void setValueTextSize(int valueTextSize) {
        this.valueTextSize = valueTextSize;
        requestLayout();
        invalidate();
    }

    private int getRowHeight() {
        return Math.max(1, valueTextSize + 2 * itemOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(valueTextSize);
        int maxLength = adapter == null ? 1 : Math.max(1, adapter.getMaximumLength());
        float width = paint.measureText("0") * maxLength;
        if (label != null && label.length() > 0) {
            paint.setTextSize(labelTextSize);
            width += paint.measureText(label) + itemOffset * 2;
        }
        int wantedWidth = (int) Math.ceil(width) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = getRowHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null) {
            return;
        }
        int rowHeight = getRowHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setTextSize(valueTextSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        int half = VISIBLE_ITEMS / 2;
        for (int offset = -half; offset <= half; offset++) {
            String text = adapter.getItem(currentItem + offset);
            if (text == null) {
                continue;
            }
            paint.setColor(offset == 0 ? CURRENT_COLOR : OTHER_COLOR);
            canvas.drawText(text, centerX, centerY + offset * rowHeight + baselineShift, paint);
        }
        String current = adapter.getItem(currentItem);
        if (label != null && label.length() > 0 && current != null) {
            float valueHalfWidth = paint.measureText(current) / 2f;
            paint.setTextSize(labelTextSize);
            paint.setColor(CURRENT_COLOR);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, centerX + valueHalfWidth + itemOffset, centerY + baselineShift, paint);
            paint.setTextAlign(Paint.Align.CENTER);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            return false;
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastTouchY = event.getY();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        case MotionEvent.ACTION_MOVE:
            // Dragging up by one row height shows the next item; down shows the previous one.
            int rowHeight = getRowHeight();
            // Unlike the AndBase wheel, this moves in whole rows with no scroll animation or
            // fling.
            int steps = (int) ((event.getY() - lastTouchY) / rowHeight);
            if (steps != 0) {
                lastTouchY += steps * rowHeight;
                setCurrentItem(currentItem - steps);
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            return true;
        default:
            return true;
        }
    }
}
