/*
 * Holds the shared cart as a map from shopping-cart group id to item bean, together with a running
 * item total and stored selection flags for each group. Each request method serializes its bean to
 * JSON under the key "json" (syncItemsCount sends userId instead), wraps the caller's
 * ResultCallback in a callback tied to this cart, and launches a named SOAP method with a
 * ShopingCarOp tag. onRecviceAllItemJson replaces the map and the total from a full item list and
 * rewrites the stored selections. updateAllItemChecked changes selection flags in memory and in
 * storage together.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.db.dao.StringKeyDao;
import com.ixnemex.storeapp.db.dao.impl.FavoriteDaoImpl;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.db.entity.ShoppingCarSelectedEntity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShoppingCarNew extends HashMap<String, ShoppingItemBean> {
	private static final long serialVersionUID = 1L;
	/**
	 * Single shared cart, created on the first getInstance call.
	 */
	private static ShoppingCarNew instance = null;
	/**
	 * Total quantity across the cart. It is package-private, so classes in this package can read
	 * and set it directly.
	 */
	int itemsCount = 0;
	/**
	 * Stores ShoppingCarSelectedEntity records keyed by shopping-cart group id.
	 */
	StringKeyDao itemSelectDao;

	private ShoppingCarNew() {
		super();
		itemSelectDao = new FavoriteDaoImpl(App.getInstance());
	}

	public static ShoppingCarNew getInstance() {
		if (instance == null) {
			instance = new ShoppingCarNew();
		}
		return instance;
	}

	/**
	 * Rebuilds the map from a JSON array of items. A null parse result is treated as an empty
	 * list, which empties the cart and every stored selection.
	 */
	final void onRecviceAllItemJson(String itmesJson) {
		this.clear();
		List<ShoppingItemBean> list = JsonUtil.fromJsonList(itmesJson,
				ShoppingItemBean.class);
		if (list == null) {
			list = new ArrayList<ShoppingItemBean>();
		}
		
		List<ShoppingCarSelectedEntity> daoList = new ArrayList<ShoppingCarSelectedEntity>();
		
		for (Iterator<ShoppingItemBean> it = list.iterator(); it.hasNext();) {
			ShoppingItemBean bean = it.next();
			// 没有商品的条目从列表中移除，继续处理后面的条目
			if (bean.getProducts() ==null || bean.getProducts().isEmpty()) {
				// Removing the group from the list as well keeps empty groups out of the
				// itemsCount loop below.
				it.remove();
				continue;
			}
			
			// 初始化所有的商品为选中状态
			ShoppingCarSelectedEntity entity = itemSelectDao.findByKey(bean
					.getShoppingCartGroupId());
			// A group seen for the first time defaults to selected, while a stored record keeps
			// the earlier choice.
			if (entity == null) {
				entity = new ShoppingCarSelectedEntity();
				// 默认全部选中
				entity.setSelected(true);
				entity.setShoppingCartGroupId(bean.getShoppingCartGroupId());
			}
			
			// 检查每个条目的状态，如果有异常，则不选中
			WarningType type = bean.checkShoppingItemBean();
			// Any type other than 正常 forces the group to unselected, and that false is saved, so
			// the group stays unselected after the warning clears unless it is changed again.
			switch (type) {
			case 正常:
				break;
			default:
				entity.setSelected(false);
				break;
			}
			daoList.add(entity);
			
			bean.setSelected(entity.isSelected());
			put(bean.getShoppingCartGroupId(), bean);
		}

		// Wiping and then saving leaves records only for groups still in the cart.
		itemSelectDao.deleteAll();
		
		itemSelectDao.saveAll(daoList);
		
		// Example: a group with shopping count 2 and 3 products adds 6, and a group with count 1
		// and 1 product adds 1, for a total of 7.
		itemsCount = 0;
		for (ShoppingItemBean bean : list) {
			itemsCount += bean.getShoppingCount() * bean.getProducts().size();
		}
		
		
	}

	/**
	 * 同步购物车商品数量
	 */
	public void syncItemsCount(int userId, ResultCallback callback) {
		// Sends only the user id, and the reply goes to the count-update callback with the
		// SYNCITEMCOUNTS tag.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);

		SoapRequestTask task = new SoapRequestTask(new ItemsCountUpdateCallback(
				ShoppingCarNew.this, callback),
				ShopingCarOp.SYNCITEMCOUNTS.toString());
		SoapLauncher.launch("ShoppingCartGetCountByUserId", task, params);
	}

	/**
	 * 同步购物车
	 */
	public void sync(UserIdBean bean, ResultCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("json", JsonUtil.toJson(bean));
		SoapRequestTask task = new SoapRequestTask(new AllItemJsonCallback(
				ShoppingCarNew.this, callback),
				ShopingCarOp.SYNC.toString());
		SoapLauncher
				.launch("ShoppingCartPackageGetByUserId_new", task, params);
	}

	/**
	 * 更新购物车
	 */
	public void update(UpdateBean bean, ResultCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("json", JsonUtil.toJson(bean));

		SoapRequestTask task = new SoapRequestTask(new ItemsCountSyncCallback(
				ShoppingCarNew.this, callback),
				ShopingCarOp.UPDATE.toString());
		SoapLauncher.launch("ShoppingCartPackageUpdate", task, params);
	}

	/**
	 * 删除购物车
	 */
	public void delete(DeleteBean bean, ResultCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("json", JsonUtil.toJson(bean));
		SoapRequestTask task = new SoapRequestTask(new DeleteCallback(
				ShoppingCarNew.this, bean, callback),
				ShopingCarOp.DELETE.toString());
		SoapLauncher.launch("ShoppingCartPackageDelete", task, params);
	}

	/**
	 * 刷新价格
	 */
	public void refresh(RefreshBean bean, ResultCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("json", JsonUtil.toJson(bean));
		SoapRequestTask task = new SoapRequestTask(new RefreshPriceCallback(
				ShoppingCarNew.this, callback),
				ShopingCarOp.SYNCITEMCOUNTS.toString());
		SoapLauncher.launch("ShoppingCartPackageRefresh", task, params);
	}

	/**
	 * 插入购物车
	 */
	public void insert(List<InsertBean> list, ResultCallback callback) {

		// Without a company address the request is not sent. The callback is called at once on the
		// calling thread with a failed WsdlBean, an empty result and the INSERT tag.
		AddressCompanyEntity district = App.getInstance().getCompanyAddress();
		if (district == null) {
			WsdlBean bean = new WsdlBean();
			bean.setResult("");
			bean.setSuccessed(false);
			callback.onResult(false, bean, "没有地区ID",
					ShopingCarOp.INSERT.toString());
			return;
		}

		Map<String, Object> params = new HashMap<String, Object>();

		// The list is wrapped with the district id from the company address before it is
		// serialized.
		ShoppingCartPackageInsertBean json = new ShoppingCartPackageInsertBean();
		json.setDistrictId(district.getDistrictId());
		json.setShoppingCartInsertPackage(list);

		params.put("json", JsonUtil.toJson(json));
		SoapRequestTask task = new SoapRequestTask(new ItemsCountCallback(
				ShoppingCarNew.this, callback),
				ShopingCarOp.INSERT.toString());
		SoapLauncher.launch("ShoppingCartPackageInsert", task, params);

	}

	/**
	 * 如未同步，只返回0，如已经同步，将会直接返回已经保存的数量值
	 */
	public int getItemsCount() {
		return itemsCount;
	}

	public void setItemsCount(int itemsCount) {
		this.itemsCount = itemsCount;
	}

	public StringKeyDao getItemSelectDao() {
		return itemSelectDao;
	}

	/**
	 * Only groups whose check returns 正常 change. The others keep their flag and stored record,
	 * because saveAll receives only the changed entries.
	 */
	public void updateAllItemChecked(boolean isChecked) {
		Collection<ShoppingItemBean> collection = this.values();
		if (collection != null) {
			List<ShoppingCarSelectedEntity> enties = new ArrayList<ShoppingCarSelectedEntity>();
			for (ShoppingItemBean bean : collection) {

				if (bean.checkShoppingItemBean() == WarningType.正常) {
					bean.setSelected(isChecked);
					
					ShoppingCarSelectedEntity e = new ShoppingCarSelectedEntity();
					e.setSelected(isChecked);
					e.setShoppingCartGroupId(bean.getShoppingCartGroupId());
					
					enties.add(e);
				}
			}
			itemSelectDao.saveAll(enties);
		}

	}

	/**
	 * Names passed, through toString(), as the tag string of each SoapRequestTask.
	 */
	enum ShopingCarOp {
		
		INSERT,
		SYNC,
		SYNCITEMCOUNTS,
		UPDATE,
		DELETE;

	}

	/**
	 * 购物车商品警告类型
	 */
	public enum WarningType {
		
		/**
		 * Ids run from 0 to 4 in declaration order. 正常 has an empty message and is the only value
		 * that leaves a group selectable on load.
		 */
		正常(0, ""),
		已下架(1,"商品已下架\n点击从购物车中移除该商品"),
		没有库存(2, "商品已经售罄\n点击从购物车中移除该商品"),
		库存不足(3, "商品库存不足\n点击可以修改购买数量"),
		价格发生变化(4, "商品价格发生变化\n点击可同步更新该商品价格");
		
		private WarningType(int id, String message) {
			this.id = id;
			this.message = message;
		}
		private int id;
		private String message;
		public int getId() {
			return id;
		}
		public String getMessage() {
			return message;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		
	}
}
