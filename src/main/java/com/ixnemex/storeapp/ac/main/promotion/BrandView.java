/*
 * Builds the brand block on the promotion page inside its constructor. For a list of exactly 3, 4
 * or 6 brands it inflates the matching layout, collects one BrandHolder per slot, adds the block
 * to the container, and binds each slot's image and click. Any other size, including null or
 * empty, adds nothing. A non-empty link shows the bar's action view and wires it to
 * BrandLinkClickListener; the object itself has no fields and only serves as the owner passed to
 * the listeners.
 */
package com.ixnemex.storeapp.ac.main.promotion;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.bean.favourableanbrand.BrandBean;
import com.ab.util.AbViewUtil;
import com.ixnemex.storeapp.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BrandView {
    public BrandView(LinearLayout container, BaseActivity activity, List<BrandBean> beanList, String link) {
        View rootView = null;
        List<BrandHolder> holderList = null;
        // Null or empty lists skip everything, so nothing is inflated or added.
        if (beanList != null && beanList.size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            holderList = new ArrayList<>();
            // The layout fixes the slot count, so the holder list ends up exactly as long as the
            // bean list, which the loop below indexes by position.
            switch (beanList.size()) {
                case 3:
                    rootView = inflater.inflate(R.layout.module_brand_item3, container, false);
                    addThreeSlots(rootView, holderList);
                    break;
                case 4:
                    rootView = inflater.inflate(R.layout.module_brand_item4, container, false);
                    addFourSlots(rootView, holderList);
                    break;
                case 6:
                    rootView = inflater.inflate(R.layout.module_brand_item6, container, false);
                    addSixSlots(rootView, holderList);
                    break;
                default:
                    // Returns before addView, so an unsupported size such as 5 leaves the
                    // container unchanged.
                    return;
            }
            TextView title = (TextView) rootView.findViewById(R.id.brand_bar_title);
            title.setText("品牌汇");
            // The cast holds when the container is a LinearLayout, because inflating with a parent
            // and attach set to false gives the root that parent's kind of layout params.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootView.getLayoutParams();
            // Adds a 10dp top margin between this block and whatever sits above it.
            params.setMargins(0, AbViewUtil.dip2px(activity, 10.0F), 0, 0);
            rootView.setLayoutParams(params);
            container.addView(rootView);

            for (int i = 0; i < beanList.size(); i++) {
                ImageLoader.display(beanList.get(i).getPhoto(), holderList.get(i).image);
                // Brand names are not shown; the label holds a single space and acts as a spacer,
                // 10dp high, or 5dp in the six-slot layout.
                holderList.get(i).label.setText(" ");
                LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) holderList.get(i).label.getLayoutParams();
                labelParams.height = AbViewUtil.dip2px(activity, 10.0F);
                if (beanList.size() == 6)
                    labelParams.height = AbViewUtil.dip2px(activity, 5.0F);
                holderList.get(i).label.setLayoutParams(labelParams);
                holderList.get(i).image.setClickable(true);
                // Each image gets its own listener bound to its bean, so a tap opens that brand's
                // group.
                holderList.get(i).image.setOnClickListener(new BrandItemClickListener(this, activity, beanList.get(i)));
            }

            // TextUtils.isEmpty treats null and empty alike; in either case the action view keeps
            // its layout's default visibility and gets no listener.
            if (!TextUtils.isEmpty(link)) {
                rootView.findViewById(R.id.brand_bar_action).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.brand_bar_action).setOnClickListener(new BrandLinkClickListener(this, activity, link));
            }
        }

    }

    /**
     * Collects slots 1 to 3 in order; the larger layouts build on this, so slot n always sits at
     * list index n-1.
     */
    private void addThreeSlots(View rootView, List<BrandHolder> holderList) {
        BrandHolder holder = new BrandHolder();
        holder.image = (ImageView) rootView.findViewById(R.id.s_1_image);
        holder.label = (TextView) rootView.findViewById(R.id.s_1_label);
        holderList.add(holder);

        holder = new BrandHolder();
        holder.image = (ImageView) rootView.findViewById(R.id.s_2_image);
        holder.label = (TextView) rootView.findViewById(R.id.s_2_label);
        holderList.add(holder);

        holder = new BrandHolder();
        holder.image = (ImageView) rootView.findViewById(R.id.s_3_image);
        holder.label = (TextView) rootView.findViewById(R.id.s_3_label);
        holderList.add(holder);
    }

    private void addFourSlots(View rootView, List<BrandHolder> holderList) {
        addThreeSlots(rootView, holderList);

        BrandHolder holder = new BrandHolder();
        holder.image = (ImageView) rootView.findViewById(R.id.s_4_image);
        holder.label = (TextView) rootView.findViewById(R.id.s_4_label);
        holderList.add(holder);
    }

    /**
     * Reuses the four-slot collection and then appends slots 5 and 6.
     */
    private void addSixSlots(View rootView, List<BrandHolder> holderList) {
        addFourSlots(rootView, holderList);

        BrandHolder holder = new BrandHolder();
        holder.image = (ImageView) rootView.findViewById(R.id.s_5_image);
        holder.label = (TextView) rootView.findViewById(R.id.s_5_label);
        holderList.add(holder);

        holder = new BrandHolder();
        holder.image = (ImageView) rootView.findViewById(R.id.s_6_image);
        holder.label = (TextView) rootView.findViewById(R.id.s_6_label);
        holderList.add(holder);
    }
}
