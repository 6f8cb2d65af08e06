// Stand-in for the app-specific pull-to-refresh scroll view ZlPullToRefreshScrollView, shipped in
// the pull-to-refresh library's package (not served by any registry): only the members this app
// calls. The refreshable ScrollView is the app's ProductScrollView itself, so getRefreshableView()
// and getIndexLayout() return the same view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.ixnemex.storeapp.ctview.ProductScrollView;

public class ZlPullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public ZlPullToRefreshScrollView(Context context) {
        super(context);
    }

    public ZlPullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // ProductScrollView builds its own content (two inflated layouts) and has only a
        // Context constructor.
        return new ProductScrollView(context);
    }

    /** The ProductScrollView inside, holding the index page content and the recommend grid. */
    public ProductScrollView getIndexLayout() {
        return (ProductScrollView) getRefreshableView();
    }
}
