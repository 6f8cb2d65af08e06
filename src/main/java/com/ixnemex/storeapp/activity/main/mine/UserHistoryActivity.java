/*
 * Shows the user's recently browsed products in a pull-to-refresh grid. History rows are read from
 * the local BrowsingHistoryDao in pages of 10, their product ids are sent to the
 * ProductsGetByProductIds SOAP call, and the returned goods are put back into history order before
 * display. The request's identify string is a JSON UserHistoryRequstMsgBean holding the load
 * method and the history rows sent, so onSuccess and onFailure recover both without other shared
 * state. The offset field links the pages: loadHistory reads from it, and onSuccess moves it past
 * the rows just read. onCreate must create the DAO and views before the first init load.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;

import com.ab.util.AbViewUtil;
import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.adapter.GoodsAdapter;
import com.ixnemex.storeapp.bean.GoodsBean;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.userinfo.UserHistoryRequstMsgBean;
import com.ixnemex.storeapp.common.ListLoadMethod;
import com.ixnemex.storeapp.common.PullToRefreshHelper;
import com.ixnemex.storeapp.db.dao.BrowsingHistoryDao;
import com.ixnemex.storeapp.db.dao.impl.BrowsingHistoryDaoImpl;
import com.ixnemex.storeapp.db.entity.UserBrowsingHistoryEntity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.LogUtil2;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户浏览记录Activity
 */
public class UserHistoryActivity extends BaseActivity implements SoapCallback
{
    /**
     * offset counts history rows read, not goods actually shown, so a history row whose product is
     * missing from the reply does not shift the next page back over rows already read.
     */
    private int offset = 0;//下一次读取的数据库偏移量，刷新时为0，加载更多时为已读取的浏览记录数量
    private Button clearButton;//清除历史按钮控件
    BrowsingHistoryDao historyDao;//浏览记录Dao
    PullToRefreshGridView gridView;//显示用戶浏览记录Grid
    GoodsAdapter gridAdapter;//商品列表适配器
    List<GoodsBean> goods;//商品集合【显示数据】
    
    /**
     * 从数据库获取用戶浏览产品的历史记录
     * @param loadMethod 下载方式，用来确定offset是继续增加还是0，同时确定下载结果的处理方式
     */
    void loadHistory(ListLoadMethod loadMethod)
    {
        // Only loadmore keeps offset; init and refresh read again from offset 0.
        switch(loadMethod)
        {
            case loadmore:
                break;
            default:
                offset = 0;//非加载更多时，偏移量为0，加载更多时保持上次的偏移量
                break;
        }
        int pageCount = 10;//默认查询的数据库一页记录数量
        //查询的结果集
        List<UserBrowsingHistoryEntity> userBrowsingHistoryEntities = historyDao.getPage(offset, offset+pageCount);
        // A null page is treated like an empty one so the checks below need no null test.
        if(userBrowsingHistoryEntities == null)
        {
            userBrowsingHistoryEntities = new ArrayList<UserBrowsingHistoryEntity>(0);
        }
        //存在查询结果
        if(!userBrowsingHistoryEntities.isEmpty())
        {
            requestGoods(userBrowsingHistoryEntities, loadMethod);//下载对应的产品信息【注意：下载方式跟随调用参数loadMethod确定】
        }else
        {//不存在查询结果，则按下载失败处理
            // No rows goes down the failure path, which only closes the indicator for this mode
            // and leaves goods as it was; the grid's empty view appears whenever goods is empty.
            updateGoods(false, loadMethod,null);
        }
        
        //根据查询到的记录数量确定改变PullToRefreshGridView的状态
        if(userBrowsingHistoryEntities.size() < pageCount)//查询到的数量小于 一页的数量，禁用Pull下拉刷新
        {
            gridView.setMode(Mode.DISABLED);
        }else
        {
            gridView.setMode(Mode.PULL_FROM_END);
        }
        
    }
    
    
    /**
     * 下载指定商品的基本信息,下载成功后按浏览记录的顺序排列
     * @param userBrowsingHistoryEntities 浏览商品等历史记录
     * @param loadMethod 加载模式确定
     */
    private void requestGoods(List<UserBrowsingHistoryEntity> userBrowsingHistoryEntities, ListLoadMethod loadMethod)
    {
        // Only init blocks with a progress dialog; refresh and load-more use the grid's own
        // indicator.
        if(loadMethod == ListLoadMethod.init)
        {
            showProgressDialog("正在加载...");
        }
        
        Map<String, Object> paramsMap = new HashMap<String, Object>();

        // Each product id is wrapped in a ProductId object, and the array is sent as one JSON
        // string under productId.
        JSONArray products = new JSONArray();
        for(UserBrowsingHistoryEntity entity:userBrowsingHistoryEntities)
        {
            products.add(new ProductId(entity.getProductId()));
        }
        paramsMap.put("productId", JsonUtil.toJson(products));
        
        LogUtil2.logWarn("BrowsingProductIds:", JsonUtil.toJson(products));
        
        // The history rows and load method ride along in the identify string, so the reply can be
        // put back into history order and routed to the right mode.
        UserHistoryRequstMsgBean userHistoryRequstMsgBean = new UserHistoryRequstMsgBean();
        userHistoryRequstMsgBean.setLoadMethod(loadMethod);
        userHistoryRequstMsgBean.setEntities(userBrowsingHistoryEntities);
        
        SoapLauncher.launch("ProductsGetByProductIds", new SoapRequestTask(this, JsonUtil.toJson(userHistoryRequstMsgBean)), paramsMap);
        
    }
    
    
    
    /**
     * 更新产品列表信息
     * @param success 下载是否成功
     * @param loadMethod 下载方式【初始化、刷新、更多】
     * @param newGoods 新的产品信息结果集
     */
    private void updateGoods(boolean success,ListLoadMethod loadMethod,List<GoodsBean> newGoods)
    {
        // Failure leaves goods and offset untouched; newGoods is null then and never read.
        if(!success)
        {//下载失败
            switch(loadMethod)
            {
                case init:dismissProgressDialog();break;
                case refresh:
                    gridView.onRefreshComplete(); break;
                case loadmore:
                    gridView.onRefreshComplete(); break;
                default:
                    break;
            }
        }else
        {//下载成功
            switch(loadMethod)
            {
                // Init and refresh replace the whole list; load-more appends after what is already
                // shown.
                case init:
                    goods.clear();
                    goods.addAll(newGoods);
                    gridAdapter.notifyDataSetChanged();
                    // Posted to the grid's view rather than run now, so it runs after the current
                    // UI work, once the adapter change has been taken in.
                    gridView.getRefreshableView().post(new GridScrollToTopRunnable(this));
                    dismissProgressDialog();
                    break;
                case refresh:
                    goods.clear();
                    goods.addAll(newGoods);
                    gridAdapter.notifyDataSetChanged();
                    gridView.onRefreshComplete(); 
                    break;
                case loadmore:
                    goods.addAll(newGoods);
                    gridAdapter.notifyDataSetChanged();
                    gridView.onRefreshComplete();
                    break;
                default:
                    break;
            }
            // The pull mode is not touched here; loadHistory already set it from the row count.
            PullToRefreshHelper.updateLastRefreshTime(gridView, loadMethod);
        }
    }
    
    /**
     * 绑定监听器
     */
    private void bindListeners()
    {
        // Must run after initViews, since it attaches listeners to clearButton and gridView
        // created there.
        clearButton.setOnClickListener(new ClearHistoryClickListener(this));//为清空按钮绑定监听器
        
        gridView.setOnItemClickListener(new HistoryItemClickListener(this));//为列表绑定监听器
        gridView.setOnRefreshListener(new HistoryPullRefreshListener(this));//为下拉列表绑定监听器
    }
    
    
    /**
     * 初始化视图控件
     */
    private void initViews()
    {
        //设置标题栏上添加清空按钮
        clearButton = new Button(this);
        // Minimum width is 48dp converted to pixels for this screen; the text colour below is
        // opaque white.
        clearButton.setMinWidth(AbViewUtil.dip2px(this, 48));
        clearButton.setBackgroundResource(R.drawable.btn_title_selector);
        clearButton.setText("清空");
        clearButton.setTextSize(14);
        clearButton.setTextColor(0xffffffff);
        // The clear button is created in code and placed in the title bar, not taken from the
        // layout file.
        getTitleRightLayout().addView(clearButton);
        
        //获取包含在PullToRefreshGridView中的GridView
        gridView = (PullToRefreshGridView)findViewById(R.id.products);
        // goods is the adapter's own list, so updateGoods changes it in place.
        goods = new ArrayList<GoodsBean>();
        gridAdapter = new GoodsAdapter(goods);
        gridView.setAdapter(gridAdapter);
        
        //设置当goods为空时要显示的View
        //为GridView设置返回主页按钮的监听器
        View noHistoryView = View.inflate(getActivity(), R.layout.view_history_empty, null);
        Button homeButton = (Button)noHistoryView.findViewById(R.id.home);
        homeButton.setOnClickListener(new HistoryHomeClickListener(this));
        ((ViewGroup)gridView.getParent()).addView(noHistoryView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gridView.setEmptyView(noHistoryView);
    }

    /*
     * (non-Javadoc)
     * @see com.ixnemex.storeapp.utils.soap.SoapCallback#onFailure(com.ixnemex.storeapp.utils.soap.ZLException, java.lang.String)
     */
    @Override
    public void onFailure(ZLException exception, String identify)
    {
        showToast("下载失败:" + exception.getMessage());
        // The load method is read back from the JSON identify built in requestGoods.
        updateGoods(false, JsonUtil.fromJson(identify, UserHistoryRequstMsgBean.class).getLoadMethod(),null);
    }


    /*
     * (non-Javadoc)
     * @see com.ixnemex.storeapp.utils.soap.SoapCallback#onSuccess(com.ixnemex.storeapp.utils.soap.SoapResult, java.lang.String)
     */
    @Override
    public void onSuccess(SoapResult result, String identify)
    {//下载成功，更新产品信息
        
        // Parsed first so that every branch below can close the indicator for the right mode.
        UserHistoryRequstMsgBean userHistoryRequstMsgBean = JsonUtil.fromJson(identify, UserHistoryRequstMsgBean.class);
        
        
        WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
        if(wsdlBean.isSuccessed())
        {
            //产品信息实体集合
            List<GoodsBean> beans = wsdlBean.getBeans(GoodsBean.class);
            //商品浏览记录
            List<UserBrowsingHistoryEntity> entities = userHistoryRequstMsgBean.getEntities();
            for(UserBrowsingHistoryEntity userBrowsingHistoryEntity:entities)
            {
                LogUtil2.logWarn("userBrowsingHistoryEntity", userBrowsingHistoryEntity.toString());
            }
            
            LogUtil2.logWarn("beans.size():", beans.size() + ":" + entities.size());
            
            if(beans != null && entities != null)
            {//结果信息不为空
                //商品信息列表，与 浏览历史保持相同的排列顺序
                List<GoodsBean> newGoods = new ArrayList<GoodsBean>();
                //排序
                for(UserBrowsingHistoryEntity userBrowsingHistoryEntity:entities)
                {
                    for(GoodsBean goodsBean:beans)
                    {
                        if(userBrowsingHistoryEntity.getProductId() == goodsBean.getId())
                        {
                            newGoods.add(goodsBean);
                            // The removal is followed straight away by break, so iteration over
                            // beans never continues after the list has changed.
                            beans.remove(goodsBean);
                            break;
                        }
                    }
                }
                dismissProgressDialog();
                updateGoods(true, userHistoryRequstMsgBean.getLoadMethod(),newGoods);
                // The next load-more page starts after the history rows read so far.
                offset = (userHistoryRequstMsgBean.getLoadMethod() == ListLoadMethod.loadmore ? offset : 0) + entities.size();//下一页从已读取的浏览记录之后开始
            }else 
            {//下载结果信息为空，提示用户处理错误
                dismissProgressDialog();
                showToast("请求数据校验失败");
                updateGoods(false, userHistoryRequstMsgBean.getLoadMethod(), null);
            }
            
        }else
        {
            dismissProgressDialog();
            showToast("下载失败:" + wsdlBean.getMessage());
            updateGoods(false, userHistoryRequstMsgBean.getLoadMethod(), null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_history);
        
        getTitleText().setText("浏览记录");
        
        // The DAO and views must exist before loadHistory, which reads from the DAO and sets the
        // grid's mode.
        historyDao = new BrowsingHistoryDaoImpl(this);
        initViews();//初始化缓存视图控件
        bindListeners();//初始化视图控件的事件处理
        loadHistory(ListLoadMethod.init);//加载数据库浏览记录数据
    }


    
}
