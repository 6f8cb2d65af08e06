/*
 * Search screen with history and live suggestions. Empty input lists saved searches from the local
 * DAO plus a clear-history row; typing sends the keyword to the SearchPormotion SOAP method, with
 * at most one request in flight at a time. A reply is shown only if it still matches the text in
 * the box. Picking a row either clears the history or records the search, then opens
 * GoodsListActivity or returns the text to the caller. The action button switches between cancel
 * and search as the input becomes empty or non-empty.
 */
package com.ixnemex.storeapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.adapter.HistoryCallback;
import com.ixnemex.storeapp.activity.adapter.SearchHistoryAdapter;
import com.ixnemex.storeapp.bean.SearchListBean;
import com.ixnemex.storeapp.bean.SearchPormotionBean;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.db.dao.EntityDao;
import com.ixnemex.storeapp.db.dao.impl.SearchHistoryDaoImpl;
import com.ixnemex.storeapp.db.entity.SearchEntity;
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

public class SearchActivity extends BaseActivity implements TextWatcher,
		AdapterView.OnItemClickListener, HistoryCallback, SoapCallback {

	EditText keywordInput;

	EntityDao historyDao;
	private List<SearchEntity> historyList;

	private ListView suggestionListView;
	private List<SearchListBean> suggestionList;
	private SearchHistoryAdapter suggestionAdapter;

	// 标识是否正在请求促销数据。
	private boolean isRequesting = false;
	private TextView actionButton;

	private View clearButton;

	/**
	 * Set from the FROM_MAIN extra; it decides whether a chosen item opens the goods list or is
	 * returned as a result.
	 */
	public boolean fromMain;

	private void initViews() {
		historyDao = new SearchHistoryDaoImpl(this);
		historyList = historyDao.getAll();

		keywordInput = (EditText) this.findViewById(R.id.search_keywordinput);

		suggestionListView = (ListView) findViewById(R.id.search_suggestion_listview);
		suggestionList = new ArrayList<SearchListBean>() {
			private static final long serialVersionUID = 1L;

			// 显示文字以给定文字结尾即视为包含
			@Override
			public boolean contains(Object o) {
				// A null argument, or any object that is not a SearchListBean, falls back to the
				// normal equals-based check.
				if (o == null) {
					return super.contains(o);
				}

				if (o instanceof SearchListBean) {
					SearchListBean hb = (SearchListBean) o;
					int size = this.size();
					for (int i = 0; i < size; i++) {
						SearchListBean origin = this.get(i);
						// Example: with "green tea" in the list, a bean reading "tea" counts as
						// contained, but one reading "green" does not.
						if (origin.getDisplayText()
								.endsWith(hb.getDisplayText())) {
							return true;
						}
					}
					return false;
				} else {
					return super.contains(o);
				}
			}
		};
		suggestionAdapter = new SearchHistoryAdapter(suggestionList, this);
		suggestionListView.setAdapter(suggestionAdapter);
		// History fills the list before any text is typed.
		showHistory();

		suggestionListView.setOnItemClickListener(this);

		keywordInput = (EditText) this.findViewById(R.id.search_keywordinput);
		keywordInput.addTextChangedListener(this);

		actionButton = (TextView) findViewById(R.id.search_action_button);
		actionButton
				.setOnClickListener(new SearchButtonClickListener(SearchActivity.this));

		clearButton = findViewById(R.id.search_clear_text);
		clearButton.setVisibility(View.GONE);
		clearButton.setOnClickListener(new ClearTextClickListener(this));
	}

	@Override
	public void onHistoryClick(int index) {
		SearchListBean checkedText = (SearchListBean) suggestionAdapter
				.getItem(index);
		keywordInput.setText(checkedText.getDisplayText());
		// Puts the cursor after the copied text so the user can keep typing.
		keywordInput.setSelection(checkedText.getDisplayText().length());
	}

	@Override
	public void onFailure(ZLException exception, String requestKey) {
		// The flag is cleared first so that requestLatestIfChanged can start a new request.
		isRequesting = false;
		requestLatestIfChanged(requestKey);
	}

	private void requestLatestIfChanged(String requestKey) {
		String value = keywordInput.getText().toString();
		// The request key is the keyword that was sent. Example: while "ap" is in flight the user
		// types "app"; afterTextChanged sends nothing, and when "ap" answers, "app" differs, so
		// "app" is requested.
		if (!value.isEmpty() && !value.equals(requestKey)) {
			requestPromotion(value);
		}
	}

	@Override
	public void onSuccess(SoapResult result, String requestKey) {
		isRequesting = false;
		// The follow-up request, if any, starts before this reply is parsed, so a newer request
		// may already be in flight while this one is shown.
		requestLatestIfChanged(requestKey);

		WsdlBean bean = JsonUtil.fromJson(result.getValue().toString(),
				WsdlBean.class);
		if (bean.isSuccessed()) {
			SearchPormotionBean promotionBean = bean
					.getBean(SearchPormotionBean.class);

			String keyword = keywordInput.getText().toString();
			// Compares the keyword echoed in the reply with the current input, not with
			// requestKey.
			if (promotionBean.getKeyWord().equals(keyword)) {
				showPromotions(promotionBean.getSearchPromotion());
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		String value = keywordInput.getText().toString();
		if (value == null) {
			value = "";
		}

		// Both checks use the button's text so its listener is replaced only when the input
		// switches between empty and non-empty, not on every keystroke.
		if (value.isEmpty() && !actionButton.getText().equals("取消")) {
			updateActionButton(value);
		}
		if (!value.isEmpty() && !actionButton.getText().equals("搜索")) {
			updateActionButton(value);
		}

		if (value.isEmpty()) {
			showHistory();
		} else {
			// While a request is in flight, later keystrokes are not sent; its answer asks for the
			// text as it is then, and a stale answer is dropped by the keyword check.
			if (!isRequesting) {
				requestPromotion(value);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getTitleBar().setVisibility(View.GONE);

		fromMain = this.getIntent()
				.getBooleanExtra("FROM_MAIN", false);

		setContentView(R.layout.search);
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long itemId) {
		SearchListBean checkedText = (SearchListBean) suggestionAdapter
				.getItem(position);
		if (checkedText.getDisplayText().equals("清空历史记录")) {
			// Clears the database and the in-memory list; showHistory then adds no rows and no
			// clear row, because the list is empty.
			historyDao.deleteAll();

			historyList.clear();
			showHistory();
			suggestionAdapter.notifyDataSetChanged();
		} else {
			// An existing entry only gets a new timestamp, so repeating a search does not add a
			// duplicate row.
			SearchEntity history = historyDao.findEntityByKey(checkedText.getDisplayText());
			if (history == null) {
				history = new SearchEntity();
				history.setSearchName(checkedText.getDisplayText());
				history.setSearchTime(System.currentTimeMillis());
				historyDao.save(history);
			} else {
				history.setSearchTime(System.currentTimeMillis());
				historyDao.update(history);
			}

			if (fromMain) {
				Intent intent = new Intent(this, GoodsListActivity.class);
				intent.putExtra("CONDITION", checkedText.getDisplayText());
				this.startActivity(intent);
				this.finish();
			} else {
				Intent intent = new Intent();
				intent.putExtra("RESULT_STR", checkedText.getDisplayText());
				// The selected text goes back to the caller under RESULT_STR with this fixed
				// result code.
				SearchActivity.this.setResult(0x00000BC8, intent);
				SearchActivity.this.finish();
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	private void requestPromotion(String keyword) {
		// Set before launching so that afterTextChanged stops sending until a callback clears it.
		this.isRequesting = true;

		Map<String, Object> theMap = new HashMap<String, Object>();
		theMap.put("keyWord", keyword);
		// The keyword doubles as the request key, which the callbacks compare against the current
		// input.
		SoapLauncher.launch("SearchPormotion", new SoapRequestTask(this,
				keyword), theMap);
	}

	private void showPromotions(List<String> promotionList) {
		// A null list leaves the current suggestions on screen.
		if (promotionList != null) {
			suggestionList.clear();

			for (String promotion : promotionList) {
				// Server suggestions are built with false, while history rows and the clear row
				// use true.
				SearchListBean bean = new SearchListBean(promotion, false);
				suggestionList.add(bean);
			}
			suggestionAdapter.notifyDataSetChanged();

			LogUtil2.logDebug("SearchActivity", "显示服务器的数据："
					+ suggestionList.size());
		}
	}

	private void updateActionButton(String keyword) {
		// Cancel mode also hides the clear-text button, because there is nothing to clear.
		if (keyword == null || keyword.isEmpty()) {
			actionButton.setText("取消");
			clearButton.setVisibility(View.GONE);
			actionButton
					.setOnClickListener(new CancelClickListener(SearchActivity.this));
		} else {
			actionButton.setText("搜索");
			clearButton.setVisibility(View.VISIBLE);
			actionButton.setOnClickListener(new SearchClickListener(this));
		}
	}

	private void showHistory() {
		if (historyList != null) {
			suggestionList.clear();

			for (SearchEntity history : historyList) {
				String item = history.getSearchName();
				SearchListBean bean = new SearchListBean(item, true);
				suggestionList.add(bean);
			}
			// The clear row is added only when at least one history entry exists.
			if (suggestionList.size() > 0) {
				suggestionList.add(new SearchListBean("清空历史记录", true));
			}
			suggestionAdapter.notifyDataSetChanged();

			LogUtil2.logDebug("SearchActivity", "显示本地的数据："
					+ suggestionList.size());
		}
	}
}
