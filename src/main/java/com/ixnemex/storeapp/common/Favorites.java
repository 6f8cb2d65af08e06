/*
 * Keeps the user's favourites as one shared map from favourite ID string to FavoriteBean. Each
 * operation sends a SOAP request whose callback reports back to a listener. Only the sync call
 * refills the map, and only a successful sync-delete removes an entry. Delete-by-product, the
 * exists check and insert only pass a success flag to their listeners, so a caller who wants the
 * map to match the server must sync afterwards.
 */
package com.ixnemex.storeapp.common;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.bean.favorite.FavoriteBean;
import com.ixnemex.storeapp.bean.favorite.FavoriteInsertBean;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 我的收藏夹
 * 
 */
public class Favorites extends HashMap<String, FavoriteBean>
{
	private static final long			serialVersionUID	= 1L;
	private static Favorites	instance;
	
	private Favorites()
	{
		super();
	}
	
	/**
	 * The single instance. Entries are keyed by the favourite's ID as a string.
	 */
	public static Favorites getInstance()
	{
		// The first call creates the map; every later call returns that same object.
		if (instance == null)
		{
			instance = new Favorites();
		}
		return instance;
	}
	
	/**
	 * 删除服务器的收藏夹
	 */
	public void favoritesDelete(int userId, long productId,
		FavoritesDeleteListener listener)
	{
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("productId", productId);
		
		// This request identifies the item by user and product ID rather than by favourite ID, so
		// the local map is not changed here.
		SoapLauncher.launch("UserFavoritesDeleteByUserId", new SoapRequestTask(
			new FavoritesDeleteCallback(this, listener)), params);
		
	}
	
	public void favoritesIsExists(int userId, long productId,
		FavoritesExistsListener listener)
	{
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("productId", productId);
		
		// The listener receives only the request's success flag; the response data is never read.
		SoapLauncher.launch("UserFavoritesIsExists", new SoapRequestTask(
			new FavoritesExistsCallback(this, listener)), params);
		
	}
	
	public void syncFavorites(UserBean userBean, SyncFavoritesListener listener)
	{
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userBean.getId());
		// Without a company address the district parameter is sent as 0.
		if(App.getInstance().getCompanyAddress() != null)
		{
			params.put("dictricId", App.getInstance().getCompanyAddress().getDistrictId());
		}else
		{
			params.put("dictricId", 0);
		}
		SoapLauncher.launch("UserFavoritesGetByUserId", new SoapRequestTask(
			new SyncFavoritesCallback(this, listener)), params);
	}
	
	public void syncFavoritesDelete(String favoritesId,
		SyncFavoritesDeleteListener listener)
	{
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("favoritesId", favoritesId);
		// On success the callback removes favoritesId from this map, so it must match the key form
		// used by sync, the ID concatenated with an empty string.
		SoapLauncher.launch("UserFavoritesDeleteById", new SoapRequestTask(
			new SyncFavoritesDeleteCallback(this, favoritesId, listener)),
			params);
	}
	
	public void syncInsertFavorites(FavoriteInsertBean userBean,
		SyncInsertFavoritesListener listener)
	{
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userBean.getUserId());
		params.put("productId", userBean.getProductId());
		params.put("photo", userBean.getPhoto());
		params.put("productsName", userBean.getProductsName());
		params.put("price", NumberFormatUtil.formatDecimal(userBean.getPrice()));
		SoapLauncher.launch("UserFavoritesInsert", new SoapRequestTask(
			new SyncInsertFavoritesCallback(this, listener)), params);
	}
}
