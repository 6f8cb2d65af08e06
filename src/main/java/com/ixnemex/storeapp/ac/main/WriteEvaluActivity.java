/*
 * Lets the user score and comment on one ordered product. The product comes as JSON in the
 * USERORDERPRODUCTBEAN extra, or after recreation from saved state under a different key.
 * showProduct displays it and wires the submit button. submitEvaluation sends the evaluation to
 * UserEvaluationInsert; on success the activity finishes with result 4011 and the product's
 * OrderItemId, which the list screen uses to mark the row.
 */
package com.ixnemex.storeapp.ac.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.usereval.UserEvalInsertBean;
import com.ixnemex.storeapp.bean.usereval.UserOrderProductBean;
import com.ixnemex.storeapp.ctview.ScoreSelectView;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.image.ImageLoader;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.HashMap;
import java.util.Map;

public class WriteEvaluActivity extends BaseActivity implements SoapCallback
{
	private ImageView productImage;
	private TextView productNameView;
	
	ScoreSelectView scoreView;
	EditText messageInput;
	TextView wordCountView;
	Button submitButton;
	
	UserOrderProductBean orderProduct;
	
	/**
	 * Copies the user, order item, product, score and message from the bean into the request map.
	 * The progress dialog shown here is dismissed by both callbacks.
	 */
	void submitEvaluation(UserEvalInsertBean bean)
	{
		showProgressDialog("正在提交");
		Map<String, Object> dict = new HashMap<String, Object>();
		dict.put("userId", bean.getUserId());
		dict.put("orderItemId", bean.getOrderItemId());
		dict.put("productId", bean.getProductId());
		dict.put("score", bean.getScore());
		dict.put("message", bean.getMessage());
		SoapLauncher.launch("UserEvaluationInsert", new SoapRequestTask(this), dict);
	}
	
	private void initViews(){
		productImage = (ImageView)findViewById(R.id.iv_writeevalu);
		productNameView = (TextView)findViewById(R.id.tv_writeevalu_pdname);
		scoreView = (ScoreSelectView)findViewById(R.id.ssv_writeevalu);
		messageInput = (EditText)findViewById(R.id.et_writeevalu);
		wordCountView = (TextView)findViewById(R.id.alw_evaluate);
		messageInput.addTextChangedListener(new WordCountWatcher(this));
		submitButton = (Button)findViewById(R.id.btn_commit);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_evalu);
		getTitleText().setText("评价商品");
		initViews();
		// The intent extra is read only on a fresh start; after recreation, the copy written by
		// onSaveInstanceState is used.
		if(savedInstanceState==null||savedInstanceState.isEmpty()){
			orderProduct = JsonUtil.fromJson(getIntent().getStringExtra("USERORDERPRODUCTBEAN"),UserOrderProductBean.class);
		}else{
			orderProduct = JsonUtil.fromJson(savedInstanceState.getString("userOrderProductBean"), UserOrderProductBean.class);
		}
		showProduct();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("userOrderProductBean", JsonUtil.toJson(orderProduct));
	}
	
	public void showProduct()
	{
		// Needs initViews and orderProduct first. The click listener is attached only here, once
		// the product is known.
		ImageLoader.display(orderProduct.getPhoto(), productImage);
		productNameView.setText(orderProduct.getProductName());
		submitButton.setOnClickListener(new SubmitEvaluationClickListener(this));
	}

	@Override
	public void onFailure(ZLException e, String soapRequestDataTag) {
		// Both callbacks re-enable the submit button and close the progress dialog, so a failed
		// attempt can be retried.
		submitButton.setEnabled(true);
		dismissProgressDialog();
		showToast("评价失败");
	}

	@Override
	public void onSuccess(SoapResult soapResult, String soapRequestDataTag) {
		submitButton.setEnabled(true);
		dismissProgressDialog();
		WsdlBean wsdlBean = JsonUtil.fromJson((soapResult.getValue().toString()), WsdlBean.class);
		// Only a server-side success returns to the caller; otherwise the screen stays open and
		// shows the server's message.
		if(wsdlBean.isSuccessed()){
			Intent data = new Intent();
			data.putExtra("OrderItemId", orderProduct.getOrderItemId());
			setResult(4011, data);
			finish();
		}else{
			showToast("评价失败:"+wsdlBean.getMessage());
		}
	}
}
