package com.ixnemex.storeapp.activity.adapter;

import com.ab.util.AbStrUtil;
import com.ab.view.wheel.AbWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class GenderWheelAdapter implements AbWheelAdapter {
    /**
     * 保密 ,男,女
     */
    private List<String> items = new ArrayList<String>();

    public GenderWheelAdapter() {
        items.add("保密");
        items.add("男");
        items.add("女");
    }

    @Override
    public int getMaximumLength() {
        return 8;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < items.size()) {
            String cc = items.get(index);
            // Out-of-range indexes return null. An entry whose AbStrUtil length exceeds 8, the
            // same figure getMaximumLength reports, is cut to 6 and followed by "...".
            if (AbStrUtil.strLength(cc) > 8)
                cc = AbStrUtil.cutString(cc, 6) + "...";
            return cc;
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
}
