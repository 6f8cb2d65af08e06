/*
 * Lets the user pick an address-company area from a list loaded by the AddressCompany SOAP call,
 * and sends the picked entry back to MainActivity. onCreate builds the list over a shared areas
 * list, registers the activity as a Baidu location listener and starts the load; onSuccess and
 * onFailure of that call refill the list and close the progress dialog. Tapping the select-area
 * button starts location, and each fix stops the client and sends its coordinates to
 * AddressUserDefault, whose reply goes to a DefaultRegionCallback instead of this activity.
 * Tapping a row serializes that entity to JSON, hands it to MainActivity through an intent with a
 * custom action, and finishes this screen.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.adapter.AddressCompanyAdapter;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.bean.UserAddressDefaultBean;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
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
 * 地址库列表Activity
 */
public class UserAddressCompayActivity extends BaseActivity implements OnClickListener,OnItemClickListener
, BDLocationListener,SoapCallback {
    //视图
	private View selectAreaButton;
	private ListView areaList;
	/**
	 * Created once in onCreate; started by the select-area button and stopped as soon as a fix
	 * arrives.
	 */
	private LocationClient locationClient;
	/**
	 * Shared with areaAdapter; onSuccess clears and refills it in place so the adapter keeps
	 * seeing the same list.
	 */
	private List<AddressCompanyEntity> areas;
	private AddressCompanyAdapter areaAdapter;
	
	/**
	 * 根据位置信息，请求所属的默认区域信息。
	 */
	private void requestDefaultAddress(BDLocation location)
	{
		UserAddressDefaultBean addressDefaultBean = new UserAddressDefaultBean();
		// With no logged-in user the request still goes out, with user id 0.
		if(getCurrentUser() != null)
		{
		    addressDefaultBean.setUserId(getCurrentUser().getId());
		}else 
		{
		    addressDefaultBean.setUserId(0);
        }
		// IP is sent as an empty string; the position is sent as the fix's latitude and longitude,
		// each passed through formatDecimal.
		addressDefaultBean.setIP("");
		addressDefaultBean.setLat(NumberFormatUtil.formatDecimal(location.getLatitude()));
		addressDefaultBean.setLng(NumberFormatUtil.formatDecimal(location.getLongitude()));
		
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		// The whole bean goes as one JSON string under the json parameter, not as separate SOAP
		// parameters.
		paramsMap.put("json", JsonUtil.toJson(addressDefaultBean));
		
		// The reply goes to DefaultRegionCallback, built with this activity, so this activity's
		// onSuccess only ever handles the area list reply.
		SoapLauncher.launch("AddressUserDefault", new SoapRequestTask(new DefaultRegionCallback(this)), paramsMap);
	}

	/**
	 * 向主页返回地址库信息
	 * @param addressCompanyEntity 地址库信息实体类
	 */
	void returnAddress(
			AddressCompanyEntity addressCompanyEntity) {
		// The entity travels as a JSON string under the AddressCompanyEntity extra with a custom
		// action, and finish() then keeps this screen off the back stack.
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("AddressCompanyEntity", JsonUtil.toJson(addressCompanyEntity));
		intent.setAction("com.ixnemex.storeapp.ac.main.updatecompaynyaddress");
		startActivity(intent);
		finish();
	}

	/**
	 * 加载地址库信息
	 */
	private void loadAreas()
	{
	    Map<String, Object> paramsMap = new HashMap<String, Object>();
	    // Sent with an empty parameter map and no identify; this is the only request reporting to
	    // this activity, so onSuccess treats every reply as the area list.
	    SoapLauncher.launch("AddressCompany", new SoapRequestTask(this), paramsMap);
	    showProgressDialog("正在获取地区信息...");
	}
	


	@Override
	public void onFailure(ZLException exception, String identify)
	{
	    // On a transport failure the current areas list is kept as it was.
	    dismissProgressDialog();
	    showToast("获取数据失败" + exception.getMessage());
	}


	@Override
	public void onSuccess(SoapResult result, String identify)
	{
	    WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
	    if(wsdlBean.isSuccessed())
	    {
	        areas.clear();
	        areas.addAll(wsdlBean.getBeans(AddressCompanyEntity.class));
	        areaAdapter.notifyDataSetChanged();
	    }else 
	    {
	        // A server-side failure keeps the old list and only shows the message; the dialog is
	        // dismissed below in both branches.
	        showToast(identify + "失败:" + wsdlBean.getMessage());
        }
	    dismissProgressDialog();
	}


    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View clikedView)
    {
        switch(clikedView.getId())
        {
            case R.id.select_area:
                //开始定位，并显示正在定位的提示对话框
                locationClient.start();
                showProgressDialog("正在定位...");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_user_address_company);
        
        getTitleText().setText("请选择地区");
        
        //查找UI控件
        selectAreaButton = findViewById(R.id.select_area);
        areaList = (ListView)findViewById(R.id.area_list);
        areas = new ArrayList<AddressCompanyEntity>(0);
        areaAdapter = new AddressCompanyAdapter(areas);
        areaList.setAdapter(areaAdapter);
        areaList.setOnItemClickListener(this);
        selectAreaButton.setOnClickListener(this);
        
        //初始化定位客户端，并加载地区数据
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(this);
        loadAreas();
        
        setBackEnabled(false);
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        // position indexes areas directly; no header views are added to areaList here, so the two
        // stay aligned.
        AddressCompanyEntity addressCompanyEntity = areas.get(position);
        returnAddress(addressCompanyEntity);
    }


    /* (non-Javadoc)
     * @see com.baidu.location.BDLocationListener#onReceiveLocation(com.baidu.location.BDLocation)
     */
    @Override
    public void onReceiveLocation(BDLocation location)
    {
        // Stopping first gives one request per button press; the next press starts the client
        // again.
        locationClient.stop();
        dismissProgressDialog();
        requestDefaultAddress(location);
    }

}
