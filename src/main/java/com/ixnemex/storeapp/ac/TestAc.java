/*
 * Shows a horizontally scrolling list of flash-sale items built from fixed sample data in
 * onCreate, while goMain opens MainActivity. The list holds two entries, both the same
 * SecKillIndexBean, whose end and server times are set as strings before the list reaches
 * SecKillAdapter.
 */
package com.ixnemex.storeapp.ac;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.adapter.SecKillAdapter;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.bean.seckill.SecKillIndexBean;

import java.util.ArrayList;
import java.util.List;

public class TestAc extends Activity {

	RecyclerView recyclerView;

	public void goMain(View view) {
		startActivity(new Intent(this, MainActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		recyclerView = (RecyclerView) findViewById(R.id.ac_master_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the items out side by side, so the list scrolls sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		List<SecKillIndexBean> data = new ArrayList<SecKillIndexBean>();
		SecKillIndexBean bean = new SecKillIndexBean();
		bean.setEndTime("2015/11/01 00:00:00:00");
		bean.setServerTime("2015/09/10 15:48:34:34");
		// Adding the same bean twice gives the adapter two items that share one object, so a
		// change to it shows in both.
		data.add(bean);
		data.add(bean);
		SecKillAdapter adapter = new SecKillAdapter(data, null);
		recyclerView.setAdapter(adapter);
	}

}
