/*
 * Backs the flash-sale list in one of two modes: NOW for sales that have started and FUT for those
 * that have not. On each bind, it reads the device clock shifted by the activity's time offset and
 * drops any stored alarm due within a minute. It also marks sold-out items and starts a countdown
 * to the sale's end or start. Items whose time has passed are removed from the activity's lists
 * and the list refreshes itself. Alarms are kept as SecKillAlarmEntity records in the DAO. On MIUI
 * they go through AlarmService, elsewhere through AlarmManager broadcasts.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;
import com.ixnemex.storeapp.ac.sec.SecActivity;
import com.ixnemex.storeapp.bean.seckill.SecKillGoodsBean;
import com.ixnemex.storeapp.ctview.TimeDownView;
import com.ixnemex.storeapp.db.dao.IndexedEntityDao;
import com.ixnemex.storeapp.db.dao.impl.RecordDaoImpl;
import com.ixnemex.storeapp.db.entity.SecKillAlarmEntity;
import com.ixnemex.storeapp.service.AlarmService;
import com.ixnemex.storeapp.utils.DateUtil;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.MiuiUtil;
import com.ixnemex.storeapp.utils.image.ImageLoader;
import com.ixnemex.storeapp.utils.notify.AlarmHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀列表项
 * */
public class SecListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
	SecActivity activity;
	/**
	 * Starts as an empty list so getCount works before setData. setData replaces it with the
	 * caller's list, and appendData then adds into that same list.
	 */
	List<SecKillGoodsBean> items = new ArrayList<SecKillGoodsBean>();
	
	/**
	 * Stores alarm records keyed by the sale id, which bindItem looks up for every row.
	 */
	IndexedEntityDao alarmDao;
	
	private AlarmManager alarmManager;
	
	/**
	 * Chooses which branch bindItem takes. It is changed only by setData and appendData.
	 */
	private SecKind kind = SecKind.FUT;
	
	public SecListAdapter(SecActivity activity) {
		super();
		this.activity = activity;
		alarmDao = new RecordDaoImpl(activity);
		alarmManager = AlarmHelper.getInstance(activity).getAlarmManager();
	}

	/**
	 * 构造列表项
	 * */
	@SuppressLint("InflateParams")
	private View buildView(int position, View convertView, ViewGroup parent) {
		TimeLimitHolder holder;
		if(convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.sec_item, null);
			holder = new TimeLimitHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.item_img);
			holder.oldPriceView = (TextView) convertView.findViewById(R.id.item_txt_oldprice);
			holder.priceView = (TextView) convertView.findViewById(R.id.item_txt_price);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_txt_title);
			holder.actionButton = (Button) convertView.findViewById(R.id.item_btn);
			holder.countDownView = (TimeDownView) convertView.findViewById(R.id.item_txt_countdown);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.item_txt_subtitle);
			holder.badgeView = (ImageView) convertView.findViewById(R.id.item_badge);
			convertView.setTag(holder);
		} else {
			holder = (TimeLimitHolder ) convertView.getTag();
		}
		
		final SecKillGoodsBean item = items.get(position);
		bindItem(item, holder, position);
		
		return convertView;
	}
	
	/**
	 * Copies a sale item into an alarm record and returns null for a null bean. The record's time
	 * offset comes from the activity's current seckill bean.
	 */
	final SecKillAlarmEntity toAlarmEntity(SecKillGoodsBean bean) {
		SecKillAlarmEntity entity = null;
		if(bean != null) {
			entity = new SecKillAlarmEntity();
			entity.setSecId(bean.getId());
			entity.setBeginTime(bean.getBeginTime());
			entity.setEndTime(bean.getEndTime());
			entity.setProductId(bean.getProductId());
			entity.setMarketPrice(bean.getMarketPrice());
			entity.setPhoto(bean.getPhoto());
			entity.setPrice(bean.getPrice());
			entity.setProductName(bean.getProductsName());
			entity.setTimeSlightly(activity.getSeckillBean().getTimeSlightly());
		}
		return entity;
	}
	
	/**
	 * 绑定数据项
	 * */
	private void bindItem(final SecKillGoodsBean item, TimeLimitHolder holder, final int position) {
		
		final SecKillAlarmEntity entity = alarmDao.findById(item.getId());
		
		// Server-adjusted now. For example, a device time of 1,000,000 ms with an offset of 2,000
		// gives 1,002,000.
		final Long now = System.currentTimeMillis() + activity.getSeckillBean().getTimeSlightly();
		
		if(entity != null) {
			Long alarmTime = DateUtil.parseDateTime(entity.getBeginTime());
			// An alarm fires 60 s before the start, so one whose start is less than a minute away
			// is cancelled and deleted. For example, a begin time of 1,050,000 with now at
			// 1,002,000 gives 1,062,000 > 1,050,000, so it is cancelled.
			if(now + 60000L > alarmTime) {
				cancelAlarm(alarmDao, entity);
			}
		}
		
		// An item is sold out when orders reach the maximum or inventory drops to 0 or below. The
		// else branch restores the badge and button for recycled rows.
		if(item.getCurrentOrder() >= item.getMaxOrder() || item.getTotalInventory() <= 0) {
			holder.badgeView.setVisibility(View.VISIBLE);
			holder.actionButton.setEnabled(false);
		} else {
			holder.badgeView.setVisibility(View.GONE);
			holder.actionButton.setEnabled(true);
		}
		
		if(kind == SecKind.NOW) {
			holder.subtitleView.setText("仅剩：");
			if(item.getCurrentOrder() >= item.getMaxOrder() || item.getTotalInventory() <= 0) {
				holder.actionButton.setText("已抢光");
			} else {
				holder.actionButton.setText("我要秒杀");
			}
			// The old listener is removed first, so a row that returns early below keeps no click
			// handler from its previous item.
			holder.actionButton.setOnClickListener(null);
			holder.actionButton.setBackgroundResource(R.drawable.activity_tips_rectangle_red);
			Long endTime = DateUtil.parseDateTime(item.getEndTime());
			// A finished sale is removed from both this list and the activity's started list, and
			// the list redraws. It returns before the image and text are bound.
			if(endTime <= now) {
				List<SecKillGoodsBean> nowItems = this.activity.getSeckillBean().getBegined();
				this.items.remove(item);
				nowItems.remove(item);
				this.notifyDataSetChanged();
				return;
			}
			// The countdown is keyed by the sale id as a string and runs from now to the end time.
			// Its listener gets this adapter.
			holder.countDownView.startCountDown(endTime, now, item.getId() + "", new SecKillRemoveListener(this));
			holder.actionButton.setOnClickListener(new SecKillItemClickListener(this, position));
		} else { // 未开始
			// Upcoming mode shows the alarm toggle. Its text depends on whether an alarm record
			// existed when this bind started.
			holder.subtitleView.setText("距时：");
			if(entity == null) {
				holder.actionButton.setText("秒杀闹钟");
				holder.actionButton.setBackgroundResource(R.drawable.activity_tips_rectangle_red);
				// The bean is stored as the button's tag in both states, so whatever handles the
				// click can reach the item without its position.
				holder.actionButton.setTag(item);
			} else {
				holder.actionButton.setText("关闭闹钟");
				holder.actionButton.setBackgroundResource(R.drawable.activity_tips_rectangle_red);
				holder.actionButton.setTag(item);
			}
			Long beginTime = DateUtil.parseDateTime(item.getBeginTime());
			// Once the start time is reached, the item is removed from the activity's not-started
			// list and the list redraws. Only the activity's list is changed here.
			if(beginTime <= now) {
				activity.getSeckillBean().getUnBegined().remove(item);
				notifyDataSetChanged();
				return;
			}
			holder.countDownView.startCountDown(beginTime, now, item.getId() + "", new SecKillBeginListener(this));
			holder.actionButton.setOnClickListener(new SecKillAlarmClickListener(this));
		}
		
		ImageLoader.display(item.getPhoto(), holder.imageView);
		
		holder.titleView.setText(item.getProductsName());
		// oldPriceView shows getPrice. priceView shows getMarketPrice with a strike-through.
		holder.oldPriceView.setText("￥" + item.getPrice());
		holder.priceView.setText("￥" + item.getMarketPrice());
		// setFlags replaces all paint flags, including anti-aliasing, so the next line turns
		// anti-aliasing back on.
		holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		holder.priceView.getPaint().setAntiAlias(true);
	}
	
	/**
	 * 取消闹钟
	 * */
	void cancelAlarm(IndexedEntityDao alarmDao, SecKillAlarmEntity entity) {
		// On MIUI the stop request goes to AlarmService with the record as JSON. Otherwise the
		// same broadcast PendingIntent is rebuilt, with the same action and the sale id as request
		// code, because AlarmManager.cancel only matches an intent equal to the scheduled one.
		if(MiuiUtil.isMiui()) {
			Intent i = new Intent(activity, AlarmService.class);
			i.setAction("com.ixnemex.storeapp.service.stopalarm");
			i.putExtra("EXTRA_SECKILLALARMENTITY_JSON", JsonUtil.toJson(entity));
            activity.startService(i);
		} else {
			Intent intent = new Intent();
            intent.setAction("com.ixnemex.storeapp.notifyseckill");
            intent.putExtra("PRODUCT_ID", entity.getProductId() + "");
            intent.putExtra("SECKILLID", entity.getSecId());
            PendingIntent pi = PendingIntent.getBroadcast(activity, entity.getSecId(), intent, 0);
            alarmManager.cancel(pi); // 取消闹钟
		}
		// The record is deleted in both paths, so the row shows the set-alarm state on its next
		// bind.
		alarmDao.deleteById(entity.getSecId()); // 从数据库中移除
	}
	
	/**
	 * 设置闹钟
	 * */
	@SuppressWarnings("unused")
	void scheduleAlarm(IndexedEntityDao alarmDao, SecKillAlarmEntity entity) {
		// The alarm goes off one minute before the start. For example, a begin time of 1,050,000
		// ms gives an RTC alarm at 990,000. RTC alarms do not wake a sleeping device.
		Long alarmTime = DateUtil.parseDateTime(entity.getBeginTime());
		if(MiuiUtil.isMiui()) {
			Intent i = new Intent(activity, AlarmService.class);
            i.setAction("com.ixnemex.storeapp.service.startalarm");
            i.putExtra("EXTRA_SECKILLALARMENTITY_JSON", JsonUtil.toJson(entity));
            activity.startService(i);
		} else {
            Intent intent = new Intent();
            intent.setAction("com.ixnemex.storeapp.notifyseckill");
            intent.putExtra("PRODUCT_ID", entity.getProductId() + "");
            intent.putExtra("SECKILLID", entity.getSecId());
            PendingIntent pi = PendingIntent.getBroadcast(activity, entity.getSecId(), intent, 0);
            alarmManager.set(AlarmManager.RTC, alarmTime - 60000L, pi);
		}
		// The record is saved in both paths. This is what bindItem later finds by sale id.
		alarmDao.save(entity);
	}
	
	/**
	 * 设置数据
	 * */
	public void setData(List<SecKillGoodsBean> items, SecKind kind) {
		// The caller's list is kept by reference, not copied, and no redraw happens here. The
		// caller must call notifyDataSetChanged.
		this.items = items;
		this.kind = kind;
	}
	
	/**
	 * 加入数据
	 * */
	public void appendData(List<SecKillGoodsBean> items, SecKind kind) {
		// This adds into whatever list setData last installed and also switches the mode. It does
		// not redraw the list.
		this.items.addAll(items);
		this.kind = kind;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return buildView(position, convertView, parent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With one header row, list position 1 maps to items[0].
		SecKillGoodsBean item = items.get(position - 1); // 排除header占位
		if(item != null) {
			Intent intent = new Intent(activity, ProductPageActivity.class);
	        intent.putExtra("PRODUCT_ID", item.getProductId());
	        activity.startActivity(intent);
		}
	}

	/**
	 * 秒杀种类
	 * */
	public enum SecKind {
		/**
		 * NOW counts down to the sale's end, and FUT counts down to its start.
		 */
		NOW,FUT
	}

}
