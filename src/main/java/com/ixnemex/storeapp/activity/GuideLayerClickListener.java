/*
 * Dismisses a guide overlay on tap: the entry is marked used and saved, so showGuideLayer skips it
 * next time, and the overlay image is hidden.
 */
package com.ixnemex.storeapp.activity;

import android.view.View;

import com.ixnemex.storeapp.db.entity.GuideLayerEntity;

class GuideLayerClickListener implements View.OnClickListener {
	final BaseActivity activity;
    final GuideLayerEntity layerEntity;

    GuideLayerClickListener(BaseActivity activity, GuideLayerEntity layerEntity){
        this.activity = activity;
        this.layerEntity = layerEntity;
    }
    @Override
    public void onClick(View v) {
        layerEntity.setUsed(true);
        activity.guideDao.save(layerEntity);
        activity.guideImage.setVisibility(View.GONE);
    }
}
