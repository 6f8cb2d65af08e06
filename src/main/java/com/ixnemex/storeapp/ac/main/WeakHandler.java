/*
 * Advances the main fragment's banner pager by one page when it receives a message with code 0. It
 * holds the fragment only through a weak reference, so queued messages do not keep the fragment
 * alive.
 */
package com.ixnemex.storeapp.ac.main;

import android.os.Handler;
import android.os.Message;

import com.ixnemex.storeapp.ctview.AdmViewPager;

import java.lang.ref.WeakReference;

class WeakHandler extends Handler {
    private WeakReference<MainFragment> fragmentRef;

    public WeakHandler(MainFragment fragment) {
        fragmentRef = new WeakReference<MainFragment>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        MainFragment fragment = fragmentRef.get();
        // The fragment has already been collected, so the message is dropped.
        if (fragment == null) {
            return;
        }
        switch(msg.what){
            case 0:
                AdmViewPager viewPager = fragment.bannerPager;
                // The step is skipped when the pager has no adapter, has no pages, or is being
                // dragged, so the automatic move does not fight the user's touch.
                if(viewPager.getAdapter()!=null && viewPager.getAdapter().getCount()>0&&!viewPager.isDragging()){
                    viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
                }
                break;

        }

    }
}
