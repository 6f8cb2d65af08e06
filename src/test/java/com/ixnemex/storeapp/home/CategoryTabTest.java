/*
 * Opens the main screen, switches to the second tab and checks the two-pane category view against
 * App's category list. The left list has one row per top category, with the first row checked.
 * Clicking another row checks that category and fills the right expandable list with its
 * sub-categories. Tapping a leaf in a sub-category's grid starts GoodsListActivity with that
 * leaf's id.
 */
package com.ixnemex.storeapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.activity.GoodsListActivity;
import com.ixnemex.storeapp.bean.CategoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category tab lists the top categories and opens the goods list of a sub-category. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest extends HomeTestBase {

    @Test
    public void categoriesFillBothListsAndATapOpensTheGoodsList() throws Exception {
        final MainActivity main = openMain().get();
        // The tab is switched only once the area is known, and the categories are awaited because
        // they arrive from the server after the switch.
        AppTestSupport.await("the home area", () -> App.getInstance().getCompanyAddress() != null, 10000);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        AppTestSupport.await("the categories", () -> App.getInstance().getCategories() != null
                && !App.getInstance().getCategories().isEmpty(), 10000);

        ListView left = (ListView) main.findViewById(R.id.category_list);
        assertEquals(App.getInstance().getCategories().size(), left.getAdapter().getCount());
        assertTrue(App.getInstance().getCategories().get(0).isCheck());

        // picking the second top category shows its sub-categories on the right
        left.performItemClick(left, 1, 1);
        CategoryBean second = App.getInstance().getCategories().get(1);
        assertTrue(second.isCheck());
        ExpandableListView right = (ExpandableListView) main.findViewById(R.id.sub_category_list);
        assertEquals(second.getSubCategoryList().size(), right.getExpandableListAdapter().getGroupCount());

        // Builds the child view of group 0, child 0 straight from the adapter with no convertView.
        // Its grid holds the leaves of the first sub-category, and item 0 is the leaf the tap
        // below must pass on.
        View child = right.getExpandableListAdapter().getChildView(0, 0, true, null, right);
        GridView grid = (GridView) child.findViewById(R.id.grid_view);
        CategoryBean leaf = (CategoryBean) grid.getAdapter().getItem(0);
        forgetStarted();
        grid.performItemClick(grid, 0, 0);
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(leaf.getId(), goods.getExtras().get("CATEGORY_ID"));
        // Lets any work the click posted to the main looper run before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
