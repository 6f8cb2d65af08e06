/*
 * Shows product categories as two linked lists: a ListView of top-level categories and an
 * ExpandableListView of the chosen category's subcategories. The list comes from the cache held by
 * the app object. When that cache is empty, it comes from the SOAP operation
 * CategoryGetByParentId_News, whose success handler stores the result in the cache and builds the
 * views. The selection is kept in each CategoryBean's check flag, which the grid adapter reads.
 * onResume reloads the data when App reports that a refresh is needed.
 */
package com.ixnemex.storeapp.ac.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.adapter.CategoryExpandableAdapter;
import com.ixnemex.storeapp.activity.adapter.CategoryGridAdapter;
import com.ixnemex.storeapp.bean.CategoryBean;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.productdetail.CategoryGetByParentIdBean;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryFragment extends Fragment implements AdapterView.OnItemClickListener, SoapCallback
{

    private CategoryGridAdapter categoryAdapter;

    private ExpandableListView subCategoryList;

    private ListView listView;

    private List<CategoryBean> categories;

    private View rootView;

    private MainActivity mainActivity;

    /**
     * Needs a non-empty categories list, because it marks index 0 as checked and shows that
     * category's subcategories as the starting state.
     */
    private void initViews()
    {
        listView = (ListView) rootView.findViewById(R.id.category_list);
        CategoryBean bean = categories.get(0);
        bean.setCheck(true);
        categories.set(0, bean);
        categoryAdapter = new CategoryGridAdapter(categories);
        listView.setAdapter(categoryAdapter);
        listView.setOnItemClickListener(this);

        subCategoryList = (ExpandableListView) rootView.findViewById(R.id.sub_category_list);
        showSubCategories(0);
    }

    /**
     * Builds a new adapter over the chosen category's subcategory list on every call. A null group
     * indicator removes the expand arrow, and GroupClickListener consumes group taps.
     */
    private void showSubCategories(int index)
    {
        CategoryExpandableAdapter adapter = new CategoryExpandableAdapter(categories.get(index).getSubCategoryList(), getActivity(), subCategoryList);
        subCategoryList.setAdapter(adapter);
        subCategoryList.setGroupIndicator(null);
        subCategoryList.setOnGroupClickListener(new GroupClickListener(this));
    }

    /**
     * Does nothing when no company address is stored, so the views stay unbuilt. Otherwise it asks
     * for the children of parent 0 in the address's district, passing the bean as JSON under the
     * "json" key.
     */
    private void loadCategories()
    {
        AddressCompanyEntity addressInfo = App.getInstance().getCompanyAddress();
        if (addressInfo != null)
        {
            mainActivity.showProgressDialog("数据加载中。。。");
            CategoryGetByParentIdBean bean = new CategoryGetByParentIdBean();
            bean.setDistrictId(addressInfo.getDistrictId());
            bean.setParentId(0);
            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("json", JsonUtil.toJson(bean));
            SoapLauncher.launch("CategoryGetByParentId_News", new SoapRequestTask(this), paramsMap);
        }
    }

    /**
     * On a transport failure the dialog is closed and the exception text is shown; no views are
     * built.
     */
    @Override
    public void onFailure(ZLException exception, String operation)
    {
        mainActivity.dismissProgressDialog();
        mainActivity.showToast(exception.getMessage());
    }

    @Override
    public void onSuccess(SoapResult result, String operation)
    {
        mainActivity.dismissProgressDialog();
        // The reply's value is a JSON string mapped onto WsdlBean, and its beans become the new
        // category list.
        WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
        if (wsdlBean.isSuccessed())
        {
            categories = wsdlBean.getBeans(CategoryBean.class);
            mainActivity.getApp().setCategories(categories);
            // The views are only built when the server returned at least one category.
            if (!categories.isEmpty())
                initViews();
        }
        else
            mainActivity.showToast(wsdlBean.toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The host must be a MainActivity, because the title bar, the progress dialog and the
        // category cache are all reached through it.
        mainActivity = (MainActivity) getActivity();
        mainActivity.getTitleBar().setVisibility(View.VISIBLE);
        mainActivity.getTitleText().setText("商品分类");
        rootView = inflater.inflate(R.layout.category_detail, container, false);

        categories = mainActivity.getApp().getCategories();
        // A cached list is reused directly. Only a null or empty cache starts a network load, and
        // in that case the views are built in onSuccess.
        if (categories == null || categories.size() == 0)
            loadCategories();
        else
            initViews();
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Every check flag is cleared before the clicked one is set, so exactly one category is
        // highlighted. For example, tapping position 2 leaves only categories[2] checked.
        int i = 0;
        for (CategoryBean categoryBean : categories)
        {
            categoryBean.setCheck(false);
            categories.set(i++, categoryBean);
        }
        CategoryBean bean = categories.get(position);
        bean.setCheck(true);
        categories.set(position, bean);
        categoryAdapter.notifyDataSetChanged();
        showSubCategories(position);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The flag is cleared before loading, so a later resume reloads only if the flag is set
        // again.
        if (App.getInstance().isCategoryRefreshNeeded())
        {
            App.getInstance().setCategoryRefreshNeeded(false);
            loadCategories();
        }
    }
}
