/*
 * Click handler that clears the image cache and then rewrites a label with the remaining
 * disk-cache size in megabytes.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.view.View;
import android.widget.TextView;

import com.ixnemex.storeapp.utils.FileUtil;
import com.ixnemex.storeapp.utils.image.ImageCacheUtil;

class ClearCacheListener implements View.OnClickListener {

    final MineFragment fragment;
    final TextView textView;

    ClearCacheListener(MineFragment mineFragment, TextView textView) {
        fragment = mineFragment;
        this.textView = textView;
    }

    public void onClick(View paramView) {
        // The success toast is shown before clearing, so it appears even if the clear or the size
        // update fails.
        fragment.baseActivity.showToast("清除成功");
        ImageCacheUtil.clearCache();
        try {
            // The size is measured after clearing so the label reflects what remains; "Mb" is
            // appended to formatSize's result.
            textView
                    .setText(FileUtil.formatSize(
                            FileUtil.getDirSize(com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                                    .getDiskCache().getDirectory())
                            ,  3)
                            + "Mb");
        } catch (Exception e) {
            // A failure reading or formatting the size is only logged, and the label keeps its
            // previous text.
            e.printStackTrace();
        }
    }
}
