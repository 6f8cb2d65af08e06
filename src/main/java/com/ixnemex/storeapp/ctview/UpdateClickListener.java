/*
 * Click handler that asks the system to open StoreAppNew.apk from the download directory as an
 * Android package, in a new task, and then closes the UpdatePopup. This is the same file that
 * UpdatePopup checks before it shows the update button.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixnemex.storeapp.bean.update.UpdateBean;
import com.ixnemex.storeapp.utils.FileUtil;

import java.io.File;

class UpdateClickListener implements View.OnClickListener {
	
	final UpdatePopup popup;
	private UpdateBean updateBean;
	public UpdateClickListener(UpdatePopup popup, UpdateBean updateBean){
		this.popup = popup;
		this.updateBean = updateBean;
	}
	@Override
	public void onClick(View v) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	intent.setDataAndType(Uri.fromFile(new File(FileUtil.getDownloadDir(), "StoreAppNew.apk")), "application/vnd.android.package-archive");
        popup.activity.startActivity(intent);
        popup.dismiss();	
		}
	
}
