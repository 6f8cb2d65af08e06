/*
 * Shows the current user's score records in a pull-to-refresh list, fetched 15 at a time from the
 * UserScoresGetRecentlyByUserId SOAP call, next to the user's current score. onCreate takes that
 * score from the launching intent's SCORES extra, or from the saved state after recreation. It
 * then builds the list and asks for page 1 in init mode. Pulling down reloads page 1, and pulling
 * up asks for the page after `page`. Each request carries its load method as its identify string,
 * so onSuccess and onFailure hand the reply to updateScores with the same mode, which decides
 * whether the list is replaced or extended and which progress indicator to close.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.adapter.ScoreAdapter;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.userinfo.UserScoresBean;
import com.ixnemex.storeapp.common.ListLoadMethod;
import com.ixnemex.storeapp.common.PullToRefreshHelper;
import com.ixnemex.storeapp.utils.JsonUtil;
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
 * 用户积分记录
 */
public class ScoresActivity extends BaseActivity implements OnRefreshListener2<ListView>,SoapCallback
{
    private PullToRefreshListView refreshListView;
    private List<UserScoresBean> scores;
    /**
     * The last page loaded successfully. Init and refresh set it to 1 and each successful
     * load-more raises it by one. A failure leaves it as it is, so a failed pull-up asks for the
     * same page again.
     */
    private int page;
    /**
     * -1 marks no logged-in user yet; onCreate replaces it from getCurrentUser() before the first
     * request is sent.
     */
    private int userId = -1;
    private ScoreAdapter scoresAdapter;
    private TextView scoreText;//显示当前积分的文本
    /**
     * Written to scoreText only once, in initViews, so onCreate must set it before calling
     * initViews; it is saved under "score" so recreation keeps it.
     */
    private int score = 0;
    



    /**
     * Only init blocks with the progress dialog; refresh and load-more rely on the list's own pull
     * indicator, which updateScores closes. The identify is loadMethod.toString(), which the
     * callbacks turn back with ListLoadMethod.valueOf, so the two must give the same text.
     */
    private void loadScores(int userId,int pageIndex,ListLoadMethod loadMethod)
    {
        if(loadMethod == ListLoadMethod.init)
        {
            showProgressDialog("正在加载...");
        }
        
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("userId", userId);
        paramsMap.put("pageIndex", pageIndex);
        // Matches the 15 passed to PullToRefreshHelper.setRefreshMode after each successful load.
        paramsMap.put("pageSize", 15);
        
        SoapLauncher.launch("UserScoresGetRecentlyByUserId", new SoapRequestTask(this, loadMethod.toString()), paramsMap);
    }

    
    
    /**
     * On failure the list and page stay as they were and only the indicator for that mode is
     * closed; scoresBeans is null then and never read.
     */
    private void updateScores(boolean success,ListLoadMethod loadMethod,List<UserScoresBean> scoresBeans)
    {
        if(!success)
        {//下载失败
            switch(loadMethod)
            {
                case init:dismissProgressDialog();break;
                case refresh:
                    refreshListView.onRefreshComplete(); break;
                case loadmore:
                    refreshListView.onRefreshComplete(); break;
                default:
                    break;
            }
        }else
        {//下载成功
            switch(loadMethod)
            {
                case init:
                    // Init and refresh replace the list and restart paging, e.g. page 4 after
                    // three load-mores drops back to 1.
                    page = 1;
                    scores.clear();
                    scores.addAll(scoresBeans);
                    scoresAdapter.notifyDataSetChanged();
                    dismissProgressDialog();
                    break;
                case refresh:
                    page = 1;
                    scores.clear();
                    scores.addAll(scoresBeans);
                    scoresAdapter.notifyDataSetChanged();
                    refreshListView.onRefreshComplete(); 
                    break;
                case loadmore:
                    // Load-more appends: with page 2 shown, the pull-up asked for page 3, and page
                    // becomes 3 here.
                    page++;
                    scores.addAll(scoresBeans);
                    scoresAdapter.notifyDataSetChanged();
                    refreshListView.onRefreshComplete(); 
                    break;
                default:
                    break;
            }
            // Runs for every mode after a success, with the page size and this batch; failures
            // skip it and keep the previous mode.
            PullToRefreshHelper.setRefreshMode(15, refreshListView, loadMethod, scoresBeans);
            PullToRefreshHelper.updateLastRefreshTime(refreshListView, loadMethod);
        }
    }


    private void initViews()
    {
        refreshListView = (PullToRefreshListView)findViewById(R.id.scores_list);
        scores = new ArrayList<UserScoresBean>();
        // The adapter holds this same list, so updateScores changes it in place instead of
        // assigning a new one.
        scoresAdapter = new ScoreAdapter(scores);
        refreshListView.setAdapter(scoresAdapter);
        refreshListView.setOnRefreshListener(this);
        
        scoreText = (TextView)findViewById(R.id.text_score);
        scoreText.setText(""+score);
    }


    @Override
    public void onFailure(ZLException exception, String identify)
    {
        showToast("下载失败:" + exception.getMessage());
        updateScores(false, ListLoadMethod.valueOf(identify), null);
    }


    @Override
    public void onSuccess(SoapResult result, String identify)
    {
        WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue()
                .toString(), WsdlBean.class);
        // A reply whose isSuccessed() is false shows the server message and is then handled
        // exactly like a transport failure.
        if(wsdlBean.isSuccessed())
        {
            
            List<UserScoresBean> scoresBeans = wsdlBean.getBeans(UserScoresBean.class);
            updateScores(true,ListLoadMethod.valueOf(identify),scoresBeans);
        }else
        {
            showToast("下载失败:" + wsdlBean.getMessage());
            updateScores(false,ListLoadMethod.valueOf(identify),null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scores);
        
        // getCurrentUser() is used without a null check, so this screen needs a logged-in user.
        userId = getCurrentUser().getId();
        getTitleText().setText("积分记录");
        
        // An empty bundle counts as no saved state, so the intent's SCORES extra (default 0) is
        // used; the saved key is "score", not "SCORES".
        if(savedInstanceState == null|| savedInstanceState.isEmpty())
        {
            score = getIntent().getIntExtra("SCORES", 0);
        }else
        {
            score = savedInstanceState.getInt("score");
        }
        
        initViews();
        loadScores(userId, 1, ListLoadMethod.init);
    }


    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView)
    {
        loadScores(userId, 1, ListLoadMethod.refresh);
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        loadScores(userId, page+1, ListLoadMethod.loadmore);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("score", score);
    }
    
    
}
