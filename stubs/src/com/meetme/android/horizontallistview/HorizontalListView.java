// Stand-in for the HorizontalListView library class HorizontalListView (not served by any
// registry): only the members this app calls. An AdapterView that makes one child per adapter
// item, lays them out left to right, scrolls sideways by drag and passes taps on an item to the
// OnItemClickListener. Every item is made (no recycling); layout attributes are not read.
package com.meetme.android.horizontallistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Only taps and sideways drags are recognised here; a long press on an item reaches no
 * OnItemLongClickListener, which the library's view does call.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildChildren();
        }

        @Override
        public void onInvalidated() {
            rebuildChildren();
        }
    };

    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private int contentWidth;

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        scrollTo(0, 0);
        rebuildChildren();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls so the item at position starts at the left edge, as far as the content allows. */
    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getChildCount()) {
            scrollTo(clampScroll(getChildAt(position).getLeft() - getPaddingLeft()), 0);
        }
    }

    /** Replaces the children with one fresh view per adapter item, in order. */
    private void rebuildChildren() {
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int available = Math.max(0, heightSize - verticalPadding);
        int totalWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureItem(child, heightMode, available);
            totalWidth += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        contentWidth = totalWidth;
        int width = resolveSize(totalWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxHeight + verticalPadding, heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Items that fill the height get the final height.
        int finalAvailable = Math.max(0, height - verticalPadding);
        if (heightMode != MeasureSpec.EXACTLY) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    measureItem(child, MeasureSpec.EXACTLY, finalAvailable);
                }
            }
        }
    }

    private void measureItem(View child, int heightMode, int availableHeight) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        int widthSpec;
        if (params.width >= 0) {
            widthSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
        } else {
            widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        int heightSpec;
        if (params.height >= 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        } else if (params.height == ViewGroup.LayoutParams.MATCH_PARENT
                && heightMode == MeasureSpec.EXACTLY) {
            heightSpec = MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST);
        }
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        scrollTo(clampScroll(getScrollX()), 0);
    }

    private int clampScroll(int scrollX) {
        int visible = getWidth() - getPaddingLeft() - getPaddingRight();
        int max = Math.max(0, contentWidth - visible);
        return Math.max(0, Math.min(scrollX, max));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downY = event.getY();
            lastX = downX;
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            startDragIfMoved(event);
            break;
        default:
            break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downY = event.getY();
            lastX = downX;
            dragging = false;
            return true;
        case MotionEvent.ACTION_MOVE:
            startDragIfMoved(event);
            if (dragging) {
                int dx = Math.round(lastX - event.getX());
                lastX = event.getX();
                scrollTo(clampScroll(getScrollX() + dx), 0);
            }
            return true;
        // Lifting the finger ends a drag where it stands in this stub, unlike the library's view,
        // which keeps scrolling in a fling from the release speed.
        case MotionEvent.ACTION_UP:
            if (!dragging) {
                clickItemAt(event.getX(), event.getY());
            }
            dragging = false;
            return true;
        case MotionEvent.ACTION_CANCEL:
            dragging = false;
            return true;
        default:
            return true;
        }
    }

    private void startDragIfMoved(MotionEvent event) {
        if (dragging) {
            return;
        }
        float dx = Math.abs(event.getX() - downX);
        float dy = Math.abs(event.getY() - downY);
        if (dx > touchSlop && dx > dy) {
            dragging = true;
            lastX = event.getX();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    /** Passes a tap at (x, y), in this view's coordinates, to the item under it. */
    private void clickItemAt(float x, float y) {
        float contentX = x + getScrollX();
        float contentY = y + getScrollY();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (contentX >= child.getLeft() && contentX < child.getRight()
                    && contentY >= child.getTop() && contentY < child.getBottom()) {
                long id = adapter == null ? i : adapter.getItemId(i);
                performItemClick(child, i, id);
                return;
            }
        }
    }
}
