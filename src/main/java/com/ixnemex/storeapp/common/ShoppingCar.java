/*
 * Wraps the server shopping cart as one shared map from string key to cart item, plus a cached
 * item count. Each method builds a parameter map and launches one SOAP call, handing the result to
 * a callback class that also receives this object and the caller's listener. syncItemsCount,
 * syncShopingCar and refreshProductById return without sending anything when the user is null.
 * Delete, insert and update read their arguments without such a check.
 */
package com.ixnemex.storeapp.common;

import android.content.Context;

import com.ixnemex.storeapp.bean.shoppingcar.ProductIdBean;
import com.ixnemex.storeapp.bean.shoppingcar.ShoppingCarInsertBean;
import com.ixnemex.storeapp.bean.shoppingcar.ShoppingCarItemBean;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车,用来管理服务器购物车对象,用来同步,
 * 
 * 如果需要本地缓存,需要在方法设置成功后,自己再把对象缓存进去,和类内部方法无关. 用于管理购物车中的商品信息
 * 
 * @deprecated
 */
@Deprecated
public class ShoppingCar extends HashMap<String, ShoppingCarItemBean>
{
    private static final long   serialVersionUID = 1L;
    
    private static ShoppingCar  instance;
    
    /**
     * Holds the first non-null context given to newInstance; contexts passed on later calls are
     * ignored.
     */
    private static Context      Context;
    
    /**
     * 购物车商品数量
     */
    int                         itemsCount	 = 0;
    
    private ShoppingCar()
    {
        super();
    }
    
    public static ShoppingCar newInstance(Context context)
    {
        // The instance and the context are set independently. A first call with a null context
        // still creates the instance, and a later call can then fill in the context.
        if (instance == null)
        {
            instance = new ShoppingCar();
        }
        if (Context == null)
        {
            Context = context;
        }
        return instance;
    }
    
	/**
	 * 删除服务器的购物项
	 * 
	 * @param userBean
	 * @param productIds
	 * @param listener
	 */
	public void deleteShoppingCar(UserBean userBean,
			List<ProductIdBean> productIds, DeleteListener listener)
    {
        // A null or empty product list sends no request, so the listener is never called.
        if (productIds != null && !productIds.isEmpty())
        {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("userId", userBean.getId());
            // All product IDs go in one request as a JSON string, so a single call can remove
            // several items.
            params.put("productId", JsonUtil.toJson(productIds));
            
            SoapLauncher.launch("ShoppingCartDelete", new SoapRequestTask(
                    new DeleteCallback(this, productIds, listener)), params);
        }
    }
    
	/**
	 * 获取最后一次同步的购物车项目总数，注意，同步前可能存在变化
	 */
	public int getItemsCount()
    {
        // Returns the cached value, which only setItemsCount changes here; it can differ from the
        // server until the next sync.
        return itemsCount;
    }
    
	/**
	 * 给服务器插入一个购物项
	 * 
	 * @param bean
	 * @param listener
	 */
	public void insertShoppingCar(ShoppingCarInsertBean bean,
			ModifyListener listener)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", bean.getUserId());
        params.put("productId", bean.getProductId());
        params.put("shoppingCount", bean.getShoppingCount());
        
        // The price is sent in the form produced by NumberFormatUtil.formatDecimal, not as the raw
        // value.
        params.put("price", NumberFormatUtil.formatDecimal(bean.getPrice()));
        
        SoapLauncher.launch("ShoppingCartInsert", new SoapRequestTask(
                new InsertCallback(this, bean, listener)), params);
    }
    
	public void refreshProductById(UserBean userBean, long productId,
			ClearListener listener)
    {
        // Without a user, no request is sent and the listener is never called.
        if (userBean == null)
            return;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userBean.getId());
        params.put("productId", productId);
        SoapLauncher.launch("ShoppingCartRefreshProduct", new SoapRequestTask(
                new BooleanResultCallback(this, listener)), params);
    }
    
	/**
	 * 最后一次接受到同步的购物车数量
	 * 
	 * @param itemsCount
	 */
	public void setItemsCount(int itemsCount)
    {
        this.itemsCount = itemsCount;
    }
    
	/**
	 * 同步服务器中当前购物车所有购物项数量总和
	 */
	public void syncItemsCount(UserBean userBean, ItemsCountListener listener)
    {
        // Same rule as above: a null user means no request and no listener call.
        if (userBean == null)
            return;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userBean.getId());
        SoapLauncher.launch("ShoppingCartGetCountByUserId", new SoapRequestTask(
                new ItemsCountCallback(this, listener)), params);
    }
    
	/**
	 * 同步获取服务器中的购物车内容
	 * 
	 * @param userBean
	 * @param listener
	 */
    public void syncShopingCar(UserBean userBean, SyncListener listener)
    {
        // A null user returns before any parameters are built.
        if (userBean == null)
            return;
        
        /* 构建Map请求参数 */
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userBean.getId());
        SoapLauncher.launch("ShoppingCartGetByUserId", new SoapRequestTask(
                new SyncCallback(this, listener)), params);
    }
    
	/**
	 * 向服务端购物车提交当前修改
	 * 
	 * @param userBean
	 * @param productId
	 * @param count
	 * @param listener
	 */
	public void updateShoppingCar(UserBean userBean, String productId,
			int count, ModifyListener listener)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        // userBean is read without a null check, so unlike the sync methods this one needs a
        // non-null user.
        params.put("userId", userBean.getId());
        // productId is a String here but a long in refreshProductById.
        params.put("productId", productId);
        params.put("count", count);
        
        SoapLauncher.launch("ShoppingCartUpdate", new SoapRequestTask(
                new UpdateCallback(this, productId, count, listener)), params);
    }
}
