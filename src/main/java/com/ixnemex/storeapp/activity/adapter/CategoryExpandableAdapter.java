/*
 * Shows categories in an expandable list. Each group header is a category name, and each group's
 * only child is a three-column grid of that category's sub-categories. getGroupView expands a
 * group every time its header is drawn, so all groups appear open. Tapping a grid cell reaches
 * onItemClick. It reads the tapped CategoryBean from that grid and starts GoodsListActivity with
 * the category id under "CATEGORY_ID", using the context given to the constructor.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.GoodsListActivity;
import com.ixnemex.storeapp.bean.CategoryBean;
import com.ixnemex.storeapp.ctview.NoScrollGridView;

import java.util.List;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter implements
        AdapterView.OnItemClickListener {

    private List<CategoryBean> categories;

    private Context context;

    /**
     * Held so getGroupView can expand each group as it is drawn.
     */
    private ExpandableListView listView;

    public CategoryExpandableAdapter(List<CategoryBean> categories, Context context, ExpandableListView listView) {
        this.categories = categories;
        this.context = context;
        this.listView = listView;
    }

    /**
     * A new SubCategoryGridAdapter is set on every call, recycled views included, so the grid
     * always shows the current group's sub-category list.
     */
    private View buildSubCategoryGrid(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.category_item_child, null);
        }
        NoScrollGridView gridView = (NoScrollGridView) convertView.findViewById(R.id.grid_view);
        gridView.setNumColumns(3);
        gridView.setGravity(Gravity.CENTER);
        gridView.setAdapter(new SubCategoryGridAdapter(parent.getContext(), categories.get(groupPosition).getMinCategoryList()));
        // This adapter is the click listener for every group's grid. onItemClick therefore finds
        // the category through the grid that was tapped, not through a group position.
        gridView.setOnItemClickListener(this);
        return convertView;
    }

    private View buildGroupHeader(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.category_group_item, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.category_group_name);
        textView.setText(categories.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return categories.get(groupPosition).getMinCategoryList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Example: group 2, child 0 gives 20000. Ids stay distinct as long as child positions are
        // below 10000, and here each group has only child 0.
        return (groupPosition * 10000 + childPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return buildSubCategoryGrid(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per group: the single grid that holds all of that group's sub-categories.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Expanding here, on every header draw, keeps every group open whenever it is shown.
        listView.expandGroup(groupPosition);
        return buildGroupHeader(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public boolean hasStableIds() {
        // Ids come from positions, so they are not reported as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent is the tapped grid, whose SubCategoryGridAdapter holds CategoryBean items, so
        // the cast matches what the grid returns.
        CategoryBean category = (CategoryBean) parent.getItemAtPosition(position);
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("CATEGORY_ID", category.getId());
        context.startActivity(intent);
    }
}
