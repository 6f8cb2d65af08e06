/*
 * Shows a first-run guide of four image pages in a ViewPager, with a row of dots where the
 * disabled dot marks the current page. onCreate builds the pages before the dots, because initDots
 * sizes its array from pageViews. It also resets the stored guide layers: all rows are deleted,
 * and one row per key in GuideLayer is saved as unused. Page changes reach setCurrentDot through
 * onPageSelected.
 */
package com.ixnemex.storeapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.db.dao.GuideLayerDao;
import com.ixnemex.storeapp.db.dao.impl.GuideLayerDaoImpl;
import com.ixnemex.storeapp.db.entity.GuideLayerEntity;
import com.ixnemex.storeapp.utils.GuideLayer;
import com.ixnemex.storeapp.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * App用户指导程序
 */
public class FirstGuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    // 分页组件
    private ViewPager guidePager;
    // 分页的适配器
    private GuidePagerAdapter guideAdapter;
    // 分页的View列表
    private List<View> pageViews;
    // 代表页数的点
    private ImageView[] dots;
    // 当前页的下标
    private int currentIndex;

    /**
     * Returning false hides the shared header for this screen.
     */
    @Override
    protected boolean isTitleBarVisible() {
        // 是否显示头部
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉标题
        setContentView(R.layout.activity_user_guide);
        // The header is hidden both here and by isTitleBarVisible and again below.
        getTitleBar().setVisibility(View.GONE);
        // 初始化分页
        initPager(this);
        // 初始化点
        initDots();
        // 保存引导图层到数据库中
        saveGuideLayers();
        // 设置标题不可见
        getTitleBar().setVisibility(View.GONE);
    }

    /**
     * 保存导航引导图到数据库中
     */
    private void saveGuideLayers() {
        // 初始化DAO
        GuideLayerDao guideDao = new GuideLayerDaoImpl(this);
        // 删除所有图层信息
        guideDao.deleteAll();
        // 取得所有图层的信息
        List<GuideLayerEntity> guideLayers = new ArrayList<GuideLayerEntity>();
        // Each key of the GuideLayer singleton gives a layer name, and its value gives the image
        // resource id.
        GuideLayer layer  = GuideLayer.getInstance();
        GuideLayerEntity guideLayer;
        // Every layer is saved with used set to false, so after this screen all guide layers count
        // as not yet shown.
        for(String key: layer.keySet()) {
            guideLayer = new GuideLayerEntity();
            // 设置图层资源ID
            guideLayer.setGuideImageResId(layer.get(key));
            // 设置图层是否用过
            guideLayer.setUsed(false);
            // 设置图层名
            guideLayer.setGuideName(key);
            // 添加图层到集合中
            guideLayers.add(guideLayer);
        }
        // 将图层保存到数据库
        guideDao.saveAll(guideLayers);
    }

    /**
     * 初始化数据点
     */
    private void initDots() {
        LinearLayout dotsLayout = (LinearLayout) findViewById(R.id.dots);
        // There is one dot per page, taken from the layout's children in order, so the dots layout
        // needs at least as many children as there are pages (four).
        dots = new ImageView[pageViews.size()];
        for (int i = 0; i < pageViews.size(); i++) {
            dots[i] = (ImageView) dotsLayout.getChildAt(i);
            dots[i].setEnabled(true);
        }
        currentIndex = 0;
        // The disabled dot marks the current page; page 0 starts selected.
        dots[currentIndex].setEnabled(false);
    }

    /**
     * 初始化分页组件
     * @param context
     */
    private void initPager(Context context) {
        // 初始化viewpage
        LayoutInflater inflater = LayoutInflater.from(this);
        pageViews = new ArrayList<View>();
        // 每一页都是引导页的布局
        View view;
        ImageView imageView;
        // Four pages load the asset images guide_0.jpg to guide_3.jpg.
        for (int i = 0; i < 4; i++) {
            view = inflater.inflate(R.layout.adapter_guide_view_pager_item, null);
            imageView = (ImageView) view.findViewById(R.id.guide_page_image);
            ImageLoader.display("assets://guide_image/guide_" + i + ".jpg", imageView);
            pageViews.add(view);
        }
        // 创建适配器
        guideAdapter = new GuidePagerAdapter(this, pageViews, this);
        // 设置分页的适配器
        guidePager = (ViewPager) findViewById(R.id.viewpager_guide);
        // This activity is passed to the adapter as well as being the page-change listener.
        guidePager.setAdapter(guideAdapter);
        // 设置引导页的监听器
        guidePager.setOnPageChangeListener(this);
    }

    /**
     * 改变当前页的下标
     * @param position
     */
    private void setCurrentDot(int position) {
        // Positions outside 0..size-1, or the page already current, change nothing.
        if (position < 0 || position > pageViews.size() - 1 || currentIndex == position) {
            return;
        }
        // The new page's dot is disabled and the old one re-enabled, so exactly one dot is
        // disabled at a time.
        dots[position].setEnabled(false);
        dots[currentIndex].setEnabled(true);
        currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only page selection moves the dots; scroll events are ignored.
        setCurrentDot(position);
    }
}
