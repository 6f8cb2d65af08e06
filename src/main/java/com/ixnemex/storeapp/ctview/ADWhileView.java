/*
 * Wheel picker for ADBaseBean items that passes its own change events on to a single
 * WheelChangeListener. It registers itself as a changing listener at construction. Whenever a new
 * adapter is set it reports a change from 0 to the current item. It returns the selected item,
 * cast to the requested ADBaseBean subtype, through its AreaWheelAdapter.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.util.AttributeSet;

import com.ab.view.wheel.AbOnWheelChangedListener;
import com.ab.view.wheel.AbWheelAdapter;
import com.ab.view.wheel.AbWheelView;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.adapter.AreaWheelAdapter;
import com.ixnemex.storeapp.bean.areas.ADBaseBean;

import java.lang.reflect.Field;

public class ADWhileView extends AbWheelView implements AbOnWheelChangedListener {

    private WheelChangeListener changeListener;

    public ADWhileView(Context context) {
        super(context);
        init(context);
    }

    public ADWhileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ADWhileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        addChangingListener(this);
        // The dimension is cut to whole pixels here, and the override below applies it to both the
        // label and the value text.
        setValueTextSize((int) context.getResources().getDimension(R.dimen.text_size_20px));   
    }

    public <T extends ADBaseBean> T getCurrentItemData(Class<T> type) {
        // Assumes the adapter is an AreaWheelAdapter, since any other adapter type throws
        // ClassCastException. Returns null when the current index is negative.
        AreaWheelAdapter adapter = (AreaWheelAdapter) getAdapter();
        int index = getCurrentItem();
        if (index >= 0) {
            // The cast to T is unchecked after erasure, so a wrong class argument fails only where
            // the caller uses the result.
            T result = (T) adapter.getItemAt(index);
            return result;
        }
        return null;
    }

    @Override
    public void onChanged(AbWheelView wheel, int oldValue, int newValue) {
        if (changeListener != null) {
            changeListener.onWheelChanged(wheel, oldValue, newValue);
        }

    }

    @Override
    public void setAdapter(AbWheelAdapter adapter) {
        super.setAdapter(adapter);
        if (changeListener != null) {
            // Reports the current selection of the new data as a change from 0, so the listener
            // sees it without waiting for a scroll.
            changeListener.onWheelChanged(this, 0, getCurrentItem());
        }
    }
    
    // The wheel library keeps these sizes in private fields, so they are set by reflection
    @Override
    public void setValueTextSize(int lableSize) {
        try {
            Field valueTextSize = AbWheelView.class.getDeclaredField("valueTextSize");
            Field labelTextSize = AbWheelView.class.getDeclaredField("labelTextSize");
            Field itemOffset = AbWheelView.class.getDeclaredField("itemOffset");
            labelTextSize.setAccessible(true);
            valueTextSize.setAccessible(true);
            itemOffset.setAccessible(true);
            labelTextSize.setInt(this, lableSize);
            valueTextSize.setInt(this, lableSize);
            // The item offset is a fifth of the text size, so 20px text gives a 4px offset.
            itemOffset.setInt(this, lableSize/5);
        } catch (Exception e) {
        }
    }

    /**
     * Only one listener is kept, and a second call replaces the first.
     */
    public void setaDWhileViewChange(WheelChangeListener wheelChangeListener) {
        this.changeListener = wheelChangeListener;

    }

}
