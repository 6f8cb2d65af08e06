/*
 * Shows a paged, pull-to-refresh list of ongoing seckill goods. On creation it reuses goods cached
 * in the SecActivity, or else requests a page through SoapLauncher and tags the request with its
 * ListLoadMethod name. The SOAP callbacks parse the reply, turn the tag back into a load method
 * and pass the result to handleResult. handleResult updates the adapter, caches the goods and the
 * result in the activity, and closes the dialog or the pull. The activity's current-tab value is
 * the page index: pull-down resets it to 1, pull-up advances it, and a failed load-more moves it
 * back.
 */
package com.ixnemex.storeapp.ac.sec;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.adapter.SecListAdapter;
import com.ixnemex.storeapp.activity.adapter.SecListAdapter.SecKind;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.seckill.SecKillBean;
import com.ixnemex.storeapp.bean.seckill.SecKillGetAllBean;
import com.ixnemex.storeapp.common.ListLoadMethod;
import com.ixnemex.storeapp.common.PullToRefreshHelper;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：分页列表
 */
public class SecListFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView>,
        SoapCallback {

    /**
     * Host activity, set in onCreateView. It holds the cached goods, the page index and the dialog
     * and toast helpers used by every method here.
     */
    SecActivity activity;

    private PullToRefreshListView listView;
    private SecListAdapter adapter;

    /**
     * Number of items requested per page. It is also passed to PullToRefreshHelper with each
     * successful result.
     */
    private int pageSize = 16;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The cast throws if any other activity hosts this fragment. It must run before
        // initListView, which builds the adapter with it.
        activity = (SecActivity) getActivity();

        View root = inflater.inflate(R.layout.fragment_sec_list, container, false);
        initListView(root);

        // Goods cached by an earlier init or refresh are shown at once, with no request and no
        // progress dialog.
        if (activity.getOngoingGoods() != null && activity.getOngoingGoods().size() > 0) {
            adapter.setData(activity.getOngoingGoods(), SecKind.NOW);
            adapter.notifyDataSetChanged();
        } else {
            // 加载数据
            loadList(activity.getCurrentTab(), ListLoadMethod.init);
        }

        return root;
    }

    // ===========MEthods===============

    /**
     * 获取限时秒杀列表
     * 
     * @param pageIndex
     * @param loadMethod
     */
    private void loadList(int pageIndex, ListLoadMethod loadMethod) {
        // Without a company address there is no district to query, so the method returns before
        // showing any dialog or sending a request.
        AddressCompanyEntity companyInfo = App.getInstance().getCompanyAddress();
        if (companyInfo == null) {
            return;
        }

        // Only the initial load shows a blocking dialog; refresh and load-more use the list's own
        // pull indicator.
        if (loadMethod == ListLoadMethod.init) {
            activity.showProgressDialog("正在请求数据...");
        }

        // The load method's name is the request tag. onSuccess turns it back with
        // ListLoadMethod.valueOf, and onFailure compares it against loadmore.
        SoapRequestTask callback = new SoapRequestTask(this, loadMethod.toString());
        Map<String, Object> params = new HashMap<String, Object>();
        SecKillGetAllBean bean = new SecKillGetAllBean();
        bean.setDistrictId(companyInfo.getDistrictId());
        bean.setPageIndex(pageIndex);
        bean.setPageSize(pageSize);
        bean.setType(1);

        // The whole query bean is sent as one JSON string under the json key.
        params.put("json", JsonUtil.toJson(bean));
        SoapLauncher.launch("SecKillGetAll_new", callback, params);
    }

    private void initListView(View root) {
        listView = (PullToRefreshListView) root.findViewById(R.id.search_result_list);
        adapter = new SecListAdapter(activity);
        listView.setAdapter(adapter);
        // The adapter also handles row clicks.
        listView.setOnItemClickListener(adapter);

        // Set a listener to be invoked when the list should be refreshed.
        listView.setOnRefreshListener(this);

        // empty view
        View emptyView = View.inflate(getActivity(), R.layout.common_empty_view, null);
        Button emptyBtn = (Button) emptyView.findViewById(R.id.common_empty_btn);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.common_empty_text);

        emptyText.setText("当前没有正在秒杀的商品");
        emptyBtn.setText("去即将开始看看");

        emptyBtn.setOnClickListener(new SecEmptyClickListener(this));
        ((ViewGroup) listView.getParent()).addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(emptyView);
    }

    /**
     * Applies one reply for the given load method; result is null when isSuccess is false. The
     * result is stored in the activity first, so an unsuccessful reply replaces any earlier stored
     * bean with null.
     */
    private void handleResult(boolean isSuccess, ListLoadMethod loadMethod, SecKillBean result) {
        // 存储秒杀结果到Activity
        activity.setSeckillBean(result);

        // This branch covers replies the server marked unsuccessful; transport errors go through
        // onFailure instead.
        if (!isSuccess) {
            switch (loadMethod) {
                case init:
                    activity.dismissProgressDialog();
                    break;
                case refresh:
                    listView.onRefreshComplete();
                    listView.onRefreshComplete();
                    break;
                case loadmore:
                    activity.setCurrentTab(activity.getCurrentTab() - 1);
                    listView.onRefreshComplete();
                    listView.onRefreshComplete();
                    break;
            }
        } else {
            switch (loadMethod) {
                case init:
                    activity.dismissProgressDialog();

                    // Only init and refresh replace the activity's cached goods. Load-more appends
                    // to the adapter and leaves the cache holding the first page.
                    activity.setOngoingGoods(result.getBegined());

                    adapter.setData(result.getBegined(), SecKind.NOW);
                    adapter.notifyDataSetChanged();
                    break;
                case refresh:
                    activity.setOngoingGoods(result.getBegined());

                    adapter.setData(result.getBegined(), SecKind.NOW);
                    adapter.notifyDataSetChanged();

                    listView.onRefreshComplete();
                    break;
                case loadmore:
                    adapter.appendData(result.getBegined(), SecKind.NOW);
                    adapter.notifyDataSetChanged();

                    listView.onRefreshComplete();
                    break;
            }

            // Found length is equals to page size, means there might be data
            // not loaded yet.Otherwise, means no more data.
            PullToRefreshHelper.setRefreshMode(pageSize, listView, loadMethod,
                    result.getBegined());
            // Runs only on success, so a failed load keeps the previous last-refresh time.
            PullToRefreshHelper.updateLastRefreshTime(listView, loadMethod);
        }
    }

    // ===========Callbacks===============

    @Override
    public void onFailure(ZLException e, String tag) {
        // Dismisses the dialog and closes a pull in progress, for any tag.
        activity.dismissProgressDialog();
        listView.onRefreshComplete();
        // Only load-more advanced the page index before its request, so only load-more is rolled
        // back.
        if (ListLoadMethod.loadmore.toString().equals(tag)) {
            activity.setCurrentTab(activity.getCurrentTab() - 1);
        }
        activity.showToast("获取数据失败:" + e.getMessage());
    }

    @Override
    public void onSuccess(SoapResult result, String tag) {
        // The SOAP value is JSON that wraps a success flag and a bean. An unsuccessful flag is
        // passed on with no result.
        WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
        if (wsdlBean.isSuccessed()) {
            SecKillBean secBean = wsdlBean.getBean(SecKillBean.class);

            // valueOf throws IllegalArgumentException if the tag is not a ListLoadMethod name;
            // loadList always uses one.
            handleResult(true, ListLoadMethod.valueOf(tag), secBean);
        } else {
            handleResult(false, ListLoadMethod.valueOf(tag), null);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Refresh starts again at page 1, so its results replace the whole list rather than adding
        // to it.
        activity.setCurrentTab(1);
        loadList(activity.getCurrentTab(), ListLoadMethod.refresh);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page index is advanced before the request, e.g. page 2 becomes 3; a failed load-more
        // rolls it back.
        int nextPageIndex = activity.getCurrentTab();
        nextPageIndex++;
        activity.setCurrentTab(nextPageIndex);

        loadList(activity.getCurrentTab(), ListLoadMethod.loadmore);
    }

}
