/*
 * Lists the user's score records, one row per bean, and reuses inflated rows through a holder in
 * the view's tag. Each bind shows the description, the score and the creation date. The date is
 * parsed from the bean's date-time text into milliseconds and then formatted again by DateUtil.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.userinfo.UserScoresBean;
import com.ixnemex.storeapp.utils.DateUtil;

import java.util.List;

/**
 * @description 积分列表
 */
public class ScoreAdapter extends BaseAdapter {
    private List<UserScoresBean> scores;

    public ScoreAdapter(List<UserScoresBean> scores) {
        this.scores = scores;
    }

    /**
     * 生成一行数据
     *
     * @param position 行位置
     * @param convertView 缓存行数据
     * @param parent parent类
     * @return 可显示的数据行View
     */
    private View fillView(int position, View convertView, ViewGroup parent) {
        ScoreHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.scores_item, null);
            holder = new ScoreHolder();
            holder.description = (TextView) convertView.findViewById(R.id.score_description);
            holder.score = (TextView) convertView.findViewById(R.id.score_value);
            holder.time = (TextView) convertView.findViewById(R.id.score_create_time);
            convertView.setTag(holder);
        }
        else {
            holder = (ScoreHolder) convertView.getTag();
        }
        bindItem(scores.get(position), holder, position);
        return convertView;
    }

    private void bindItem(UserScoresBean item, ScoreHolder holder, int position) {
        holder.description.setText(item.getDescription());
        // The empty-string prefix makes the score into text; an int given to setText would be
        // taken as a string resource id.
        holder.score.setText("" + item.getScore());
        // The stored date-time text goes through milliseconds, so DateUtil.formatDate decides how
        // the row shows it.
        long time = DateUtil.parseDateTime(item.getCreateTime());
        holder.time.setText(DateUtil.formatDate(time));
    }

    @Override
    public int getCount() {
        return scores.size();
    }

    @Override
    public Object getItem(int position) {
        return scores.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever rows are added or removed before them.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return fillView(position, convertView, parent);
    }
}
