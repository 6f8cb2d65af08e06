// Stand-in for the support-v7 LinearLayoutManager (recyclerview-v7 is not served here): only the
// members this app uses.
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private int orientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
        // Unlike the library, accepts any value instead of throwing IllegalArgumentException.
        this.orientation = orientation;
    }

    @Override
    int orientation() {
        return orientation;
    }
}
