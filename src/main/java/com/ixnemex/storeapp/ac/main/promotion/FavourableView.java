/*
 * Builds a block of favourable items in its constructor, using the same 3-, 4- and 6-slot layouts
 * as BrandView. Only those sizes inflate a layout, which is added to the container before each
 * slot gets its image, the item name as label, and a FavourableClickListener. Any other size, or a
 * null or empty list, adds nothing. Unlike BrandView, it sets no title, margin or action link.
 */
package com.ixnemex.storeapp.ac.main.promotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.favourableanbrand.FavourableBean;
import com.ixnemex.storeapp.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FavourableView {
    public FavourableView(LinearLayout container, Context context, List<FavourableBean> beanList) {
        View rootView = null;
        List<FavourableHolder> holderList = null;
        if (beanList != null && beanList.size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            holderList = new ArrayList<>();
            // The chosen layout fixes the slot count, so the holder list is exactly as long as the
            // bean list and every index in the loop below has a holder.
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
                    // Sizes such as 5 return here before addView, leaving the container untouched.
                    return;
            }


            // The block keeps its inflated layout params, with no extra margin added.
            container.addView(rootView);
            for (int i = 0; i < beanList.size(); i++) {
                ImageLoader.display(beanList.get(i).getPhoto(), holderList.get(i).image);
                // The label shows the item name, unlike the brand slots, which blank theirs.
                holderList.get(i).label.setText(beanList.get(i).getName());
                holderList.get(i).image.setClickable(true);
                holderList.get(i).image.setOnClickListener(new FavourableClickListener(this,
                        context, beanList.get(i)));
            }
        }
    }

    /**
     * Collects slots 1 to 3 in order; the larger layouts extend this, so slot n lands at index
     * n-1.
     */
    private void addThreeSlots(View rootView, List<FavourableHolder> holderList) {
        FavourableHolder holder = new FavourableHolder();
        holder.image = (ImageView) rootView.findViewById(R.id.s_1_image);
        holder.label = (TextView) rootView.findViewById(R.id.s_1_label);
        holderList.add(holder);

        holder = new FavourableHolder();
        holder.image = (ImageView) rootView.findViewById(R.id.s_2_image);
        holder.label = (TextView) rootView.findViewById(R.id.s_2_label);
        holderList.add(holder);

        holder = new FavourableHolder();
        holder.image = (ImageView) rootView.findViewById(R.id.s_3_image);
        holder.label = (TextView) rootView.findViewById(R.id.s_3_label);
        holderList.add(holder);
    }

    private void addFourSlots(View rootView, List<FavourableHolder> holderList) {
        addThreeSlots(rootView, holderList);

        FavourableHolder holder = new FavourableHolder();
        holder.image = (ImageView) rootView.findViewById(R.id.s_4_image);
        holder.label = (TextView) rootView.findViewById(R.id.s_4_label);
        holderList.add(holder);
    }

    /**
     * Reuses the four-slot collection and then appends slots 5 and 6.
     */
    private void addSixSlots(View rootView, List<FavourableHolder> holderList) {
        addFourSlots(rootView, holderList);

        FavourableHolder holder = new FavourableHolder();
        holder.image = (ImageView) rootView.findViewById(R.id.s_5_image);
        holder.label = (TextView) rootView.findViewById(R.id.s_5_label);
        holderList.add(holder);

        holder = new FavourableHolder();
        holder.image = (ImageView) rootView.findViewById(R.id.s_6_image);
        holder.label = (TextView) rootView.findViewById(R.id.s_6_label);
        holderList.add(holder);
    }

}
