/*
 * Feeds a ListView of product evaluations, reusing recycled rows through EvaluationViewHolder.
 * getView builds or reuses a row, then bindEvaluation writes the message, score, user level logo
 * and name, and a readable creation time. The list is kept by reference, so changes the caller
 * makes to it show on the next redraw.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbStrUtil;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.productdetail.EvaluationBean;
import com.ixnemex.storeapp.bean.productdetail.EvaluationUserBean;
import com.ixnemex.storeapp.ctview.ScoreSelectView;
import com.ixnemex.storeapp.utils.image.ImageLoader;

import java.util.List;

/**
 * 商品评价列表
 * */
public class EvaluationAdapter extends BaseAdapter {
	/**
	 * Held by reference and read directly by getCount, getItem and getView; it must not be null.
	 */
	private List<EvaluationBean> evaluations;

	public EvaluationAdapter(List<EvaluationBean> evaluations) {
		super();
		this.evaluations = evaluations;
	}
	
	/**
	 * 构造列表项
	 * */
	@SuppressLint("InflateParams")
	private View getEvaluationView(int position, View convertView,
			ViewGroup parent) {
		EvaluationViewHolder holder;
		// Views are found only once, when a row is first inflated. The holder is stored as the
		// row's tag, and a recycled row reuses it without another findViewById.
		if(convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.evaluate_item, null);
			holder = new EvaluationViewHolder();
			holder.messageView = (TextView) convertView.findViewById(R.id.evalute_txt_text);
			holder.scoreView = (ScoreSelectView) convertView.findViewById(R.id.evalute_ssv_star);
			holder.userNameView = (TextView) convertView.findViewById(R.id.evalute_txt_person);
			holder.timeView = (TextView) convertView.findViewById(R.id.evalute_txt_time);
			holder.levelView = (ImageView) convertView.findViewById(R.id.evalute_img_grade);
			convertView.setTag(holder);
		} else {
			holder = (EvaluationViewHolder) convertView.getTag();
		}
		// Position comes straight from the ListView and must lie in 0..size-1, or List.get throws.
		EvaluationBean eva = evaluations.get(position);
		bindEvaluation(eva, holder);
		return convertView;
	}
	
	/**
	 * 绑定数据项
	 * */
	private void bindEvaluation(EvaluationBean item, EvaluationViewHolder holder) {
		holder.messageView.setText(item.getMessage());
		holder.scoreView.setScore(item.getScore());
		EvaluationUserBean user = item.getUser();
		// With no user, the level logo and name are cleared so a recycled row shows nothing.
		if(user != null) {
			ImageLoader.display(user.getLevelLogo(), holder.levelView);
			holder.userNameView.setText(user.getUserName());
		} else {
			holder.levelView.setImageDrawable(null);
			holder.userNameView.setText("");
		}
		// The time text is cut at the first '.' and its 'T' is replaced by a space. For example
		// "...T10:20:30.500" becomes "... 10:20:30". When the time is empty or null, the time view
		// is not set.
		String orignalTime = item.getCreateTime();
		if(!AbStrUtil.isEmpty(orignalTime)) {
			// split takes a regex, so the dot is escaped. Element 0 always exists, even when there
			// is no dot.
			String[] orignalToken = orignalTime.split("\\.");
			orignalTime = orignalToken[0];
			String timeTxt = orignalTime.replace("T", " ");
			holder.timeView.setText(timeTxt);
		}
	}
	
	@Override
	public int getCount() {
		return evaluations.size();
	}

	@Override
	public Object getItem(int position) {
		return evaluations.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are not stable across data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getEvaluationView(position, convertView, parent);
	}

}
