/*
 * Renders one home page floor: a title, a clickable image and up to six category buttons split
 * over two rows. The constructor inflates the given layout and keeps references to its parts. bind
 * then fills those parts from a FloorBean each time it is called, clearing old buttons first so
 * that a reused view does not collect extra buttons. The image opens the floor's web page through
 * FloorLinkClickListener, and each category button carries its bean as a tag for
 * CategoryClickListener.
 */
package com.ixnemex.storeapp.ctview;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.bean.appindex.FloorBean;
import com.ixnemex.storeapp.bean.appindex.FloorCateGoryBean;
import com.ixnemex.storeapp.utils.image.ImageLoader;

import java.util.List;

/**
 * 首页楼层显示控件
 */
@SuppressLint("ViewConstructor")
public class FloorView extends LinearLayout {
	/**
	 * Package-visible because the click listeners use it to start activities.
	 */
	BaseActivity activity;
	private ImageView image;// 图片
	private TextView title;// 文本
	private LinearLayout categoryRowOne;
	private LinearLayout categoryRowTwo;
	private LinearLayout container;

	public FloorView(BaseActivity a, int layout) {
		super(a);
		initView(a, layout);
	}

	/**
	 * 添加相应的分类按钮
	 * 
	 * @param parent
	 * @param categories
	 */
	private void addCategoryButtons(LinearLayout parent,
			FloorCateGoryBean... categories) {
		// The weight sum equals the button count, and every button has weight 1 with zero width,
		// so each gets an equal share of the row. For example, three buttons each take one third,
		// less the 5 dp right margin.
		parent.setWeightSum(categories.length);
		for (FloorCateGoryBean floorBean : categories) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					0, LayoutParams.WRAP_CONTENT);
			layoutParams.weight = 1;
			layoutParams.height = AbViewUtil.dip2px(activity, 42);
			layoutParams.rightMargin = AbViewUtil.dip2px(activity, 5);

			Button btn = new Button(activity);
			btn.setBackgroundResource(R.drawable.btn_bg_style);
			btn.setTextSize(14);
			btn.setTextColor(activity.getResources()
					.getColor(R.color.text_gray_color));
			btn.setGravity(Gravity.CENTER);
			// A null alias is replaced by an empty string.
			btn.setText(floorBean.getAlias() == null ? "" : floorBean.getAlias());
			// CategoryClickListener reads this tag to find the category id.
			btn.setTag(floorBean);
			btn.setOnClickListener(new CategoryClickListener(this));// 点击事件

			parent.addView(btn, layoutParams);
		}
	}

	private void initView(BaseActivity a, int layout) {
		this.activity = a;
		// The inflated layout is added as this view's only child, so the floor's parts sit one
		// level below this LinearLayout.
		View view = View.inflate(a, layout, null);

		image = (ImageView) view.findViewById(R.id.image);
		title = (TextView) view.findViewById(R.id.tv_name);

		categoryRowOne = (LinearLayout) view.findViewById(R.id.ll_catory_one);
		categoryRowTwo = (LinearLayout) view.findViewById(R.id.ll_catory_two);

		container = (LinearLayout) view.findViewById(R.id.ll_container);

		addView(view);
	}

	/**
	 * 设置不同楼层样式
	 * 
	 * @param index
	 */
	private void setFloorBgAndTitColor(int index) {
		// Indices 1 to 9 each pick their own background and title color. Any other index leaves
		// both unchanged, so a reused view keeps the previous floor's style.
		switch (index) {
		case 1:
			container.setBackgroundResource(R.drawable.layer_bg);
			title.setTextColor(activity.getResources().getColor(
					R.color.layer_color_1));
			break;
		case 2:
			container.setBackgroundResource(R.drawable.layer_bg1);
			title.setTextColor(activity.getResources().getColor(
					R.color.layer_color_2));
			break;
		case 3:
			container.setBackgroundResource(R.drawable.layer_bg2);
			title.setTextColor(activity.getResources().getColor(
					R.color.layer_color_3));
			break;
		case 4:
			container.setBackgroundResource(R.drawable.layer_bg3);
			title.setTextColor(activity.getResources().getColor(
					R.color.layer_color_4));
			break;
		case 5:
			container.setBackgroundResource(R.drawable.layer_bg4);
			title.setTextColor(activity.getResources().getColor(
					R.color.layer_color_5));
			break;
		case 6:
			container.setBackgroundResource(R.drawable.layer_bg5);
			title.setTextColor(activity.getResources().getColor(
					R.color.layer_color_6));
			break;
		case 7:
			container.setBackgroundResource(R.drawable.layer_bg6);
			title.setTextColor(activity.getResources().getColor(
					R.color.layer_color_7));
			break;
		case 8:
			container.setBackgroundResource(R.drawable.layer_bg7);
			title.setTextColor(activity.getResources().getColor(
					R.color.layer_color_8));
			break;
		case 9:
			container.setBackgroundResource(R.drawable.layer_bg8);
			title.setTextColor(activity.getResources().getColor(
					R.color.layer_color_9));
			break;

		default:
			break;
		}
	}

	public void bind(FloorBean bean, int index) {
		// The id is appended directly after the bean's URL with no separator, followed by a fixed
		// isforad=false parameter.
		String url = bean.getURL() + bean.getId() + "&isforad=false";
		String name = bean.getName();

		title.setText(name);

		// 设置不同楼层样式
		setFloorBgAndTitColor(index);

		// 设置点击事件
		if (url != null && !url.isEmpty()) {
			// The listener keeps the name and URL from this bind call.
			image.setOnClickListener(new FloorLinkClickListener(this, name, url));
		}

		// 显示图片
		ImageLoader.display(bean.getImagePath(), image);

		// Both rows are cleared before buttons are added, because bind may run again on the same
		// view.
		categoryRowOne.removeAllViews();// 清除所有View
		categoryRowTwo.removeAllViews();

		// A null or empty list leaves both rows empty.
		List<FloorCateGoryBean> categories = bean.getCategories();
		if (categories != null && !categories.isEmpty()) {
			// Categories are split across two rows: 1 makes one row, 2 makes 1+1, 3 makes 2+1, 4
			// makes 2+2, 5 makes 3+2, and 6 or more shows only the first six as 3+3.
			switch (categories.size()) {
			case 0:
				break;
			case 1: {
				FloorCateGoryBean bean1 = categories.get(0);

				addCategoryButtons(categoryRowOne, bean1);
			}
				break;
			case 2: {
				FloorCateGoryBean bean1 = categories.get(0);
				FloorCateGoryBean bean2 = categories.get(1);

				addCategoryButtons(categoryRowOne, bean1);
				addCategoryButtons(categoryRowTwo, bean2);
			}
				break;
			case 3: {
				FloorCateGoryBean bean1 = categories.get(0);
				FloorCateGoryBean bean2 = categories.get(1);
				FloorCateGoryBean bean3 = categories.get(2);

				addCategoryButtons(categoryRowOne, bean1, bean2);
				addCategoryButtons(categoryRowTwo, bean3);
			}
				break;
			case 4: {
				FloorCateGoryBean bean1 = categories.get(0);
				FloorCateGoryBean bean2 = categories.get(1);
				FloorCateGoryBean bean3 = categories.get(2);
				FloorCateGoryBean bean4 = categories.get(3);

				addCategoryButtons(categoryRowOne, bean1, bean2);
				addCategoryButtons(categoryRowTwo, bean3, bean4);
			}
				break;
			case 5: {
				FloorCateGoryBean bean1 = categories.get(0);
				FloorCateGoryBean bean2 = categories.get(1);
				FloorCateGoryBean bean3 = categories.get(2);
				FloorCateGoryBean bean4 = categories.get(3);
				FloorCateGoryBean bean5 = categories.get(4);

				addCategoryButtons(categoryRowOne, bean1, bean2, bean3);
				addCategoryButtons(categoryRowTwo, bean4, bean5);
			}
				break;
			default: {
				FloorCateGoryBean bean1 = categories.get(0);
				FloorCateGoryBean bean2 = categories.get(1);
				FloorCateGoryBean bean3 = categories.get(2);
				FloorCateGoryBean bean4 = categories.get(3);
				FloorCateGoryBean bean5 = categories.get(4);
				FloorCateGoryBean bean6 = categories.get(5);

				addCategoryButtons(categoryRowOne, bean1, bean2, bean3);
				addCategoryButtons(categoryRowTwo, bean4, bean5, bean6);
			}
				break;
			}
		}
	}
}
