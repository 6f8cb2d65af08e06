// Stand-in for the support-v7 RecyclerView (recyclerview-v7 is not served here): only the members
// this app uses. A plain LinearLayout that shows one row per adapter item.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        // Only the orientation is taken from the manager.
        setOrientation(layout.orientation());
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(Adapter adapter) {
        // Unlike the library, every row is created and bound at once, without recycling, and the
        // view type passed is always 0.
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    public abstract static class LayoutManager {
        abstract int orientation();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }
}
