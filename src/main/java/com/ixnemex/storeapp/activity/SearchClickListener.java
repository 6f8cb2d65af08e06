/*
 * Runs a keyword search: the trimmed keyword is recorded in history, then it either opens the
 * goods list or is returned to the calling screen.
 */
package com.ixnemex.storeapp.activity;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.db.entity.SearchEntity;

class SearchClickListener implements View.OnClickListener {
	final SearchActivity activity;

    SearchClickListener(SearchActivity activity){
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		String keyword = activity.keywordInput.getText().toString().trim();

		// Blank or whitespace-only input does nothing.
		if (keyword != null && !"".equals(keyword) ) {
			SearchEntity searchEntity = activity.historyDao
					.findEntityByKey(keyword);

			// A keyword already in history gets the current time and an update instead of a second
			// save, avoiding a duplicate row.
			if (searchEntity == null) {
				searchEntity = new SearchEntity();
				searchEntity.setSearchName(keyword);

				searchEntity.setSearchTime(System.currentTimeMillis());

				activity.historyDao.save(searchEntity);
			} else {
				searchEntity.setSearchTime(System.currentTimeMillis());
				activity.historyDao.update(searchEntity);
			}

			// Opened from the main screen, it starts GoodsListActivity with the keyword as
			// CONDITION; otherwise it finishes with result code 3016 and the keyword under
			// RESULT_STR.
			if (activity.fromMain) {
				Intent intent = new Intent(activity,
						GoodsListActivity.class);
				intent.putExtra("CONDITION", searchEntity.getSearchName());
				activity.startActivity(intent);
				activity.finish();
			} else {
				Intent intent = new Intent();
				intent.putExtra("RESULT_STR", searchEntity.getSearchName());
				activity.setResult(3016, intent);
				activity.finish();
			}
		}
	}
}
