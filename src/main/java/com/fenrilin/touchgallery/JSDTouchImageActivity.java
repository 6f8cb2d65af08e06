/*
 * Shows a swipeable full-screen image gallery whose contents arrive in a data URI. The
 * scheme-specific part holds the zero-based start page and the fragment holds a JSON array of
 * image URLs. onCreate parses both into imageUrls, then resetLocaleConfig binds a
 * TouchPagerAdapter to the pager and jumps to the start page. The adapter reports page changes to
 * onItemChange, which keeps the "n/total" indicator current. The URI is saved in the state bundle
 * so a recreated activity rebuilds the same gallery.
 */
package com.fenrilin.touchgallery;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;

public class JSDTouchImageActivity extends BaseActivity implements ru.truba.touchgallery.GalleryWidget.BasePagerAdapter.OnItemChangeListener
{
    private GalleryViewPager viewPager;
    private TextView pageIndicator;
    private TouchPagerAdapter adapter;

    private List<String> imageUrls;
    private int startIndex = 0;
    private Uri dataUri;

    public void close(View view)
    {
        finish();
    }

    @Override
    protected boolean shouldShowCart()
    {
        return false;
    }

    @Override
    public void onBackPressed()
    {
        // Back goes through close, so both exits end in finish().
        close(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_photos);
        imageUrls = new ArrayList<String>();
        getTitleBar().setVisibility(View.GONE);
        // A non-empty restored bundle wins over the intent, since it holds the URI saved by
        // onSaveInstanceState.
        if (savedInstanceState == null || savedInstanceState.isEmpty())
        {
            dataUri = getIntent().getData();
        } else
        {
            dataUri = savedInstanceState.getParcelable("data");
        }
        // The scheme-specific part must be a plain decimal integer, or Integer.valueOf throws
        // NumberFormatException.
        startIndex = Integer.valueOf(dataUri.getSchemeSpecificPart());
        List<Object> urlList = JSONArray.parseArray(dataUri.getFragment());
        for (Object object : urlList)
        {
            // Entries of the JSON array that are not strings, such as numbers or nested objects,
            // are dropped.
            if (object instanceof String)
            {
                imageUrls.add((String) object);
            }
        }
        resetLocaleConfig();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putParcelable("data", dataUri);
    }

    private void resetLocaleConfig()
    {
        if (imageUrls == null || imageUrls.isEmpty())
        {
            // With no URLs the pager gets no adapter and the indicator shows "0/0".
            pageIndicator = (TextView) findViewById(R.id.page_indicator);
            pageIndicator.setText("0/0");
        } else
        {
            adapter = new TouchPagerAdapter(this, imageUrls);
            adapter.setOnItemChangeListener(this);
            viewPager = (GalleryViewPager) findViewById(R.id.viewer);
            pageIndicator = (TextView) findViewById(R.id.page_indicator);
            // Keeps up to three pages on each side of the current one alive.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setAdapter(adapter);
            // A start index past the last page falls back to the first: with 3 URLs and a start
            // index of 5, the pager opens page 0.
            if (startIndex > adapter.getCount() - 1)
            {
                startIndex = 0;
            }
            viewPager.setCurrentItem(startIndex);
        }
    }

    @Override
    public void onItemChange(int currentPosition)
    {
        // Converts the zero-based position for display, so position 0 of 4 shows "1/4".
        pageIndicator.setText((currentPosition + 1) + "/" + adapter.getCount());

    }
}
