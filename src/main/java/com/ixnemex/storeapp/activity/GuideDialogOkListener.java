/*
 * Confirm handler of the region-switch dialog: it stores the activity's companyAddress in the app,
 * raises the category, refresh and address-changed flags, and starts MainActivity on its home
 * fragment.
 */
package com.ixnemex.storeapp.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.ac.main.MainActivity.MainFragment;

class GuideDialogOkListener implements DialogInterface.OnClickListener{
	final BaseActivity activity;

    GuideDialogOkListener(BaseActivity activity){
        this.activity = activity;
    }
	@Override
	public void onClick(DialogInterface dialog, int arg1) {
		
        App.getInstance().setCompanyAddress(activity.companyAddress);
        App.getInstance().setCategoryRefreshNeeded(true);
        App.getInstance().setNeedRefresh(true);
        App.getInstance().setAddressChanged(true);
         Intent intent1 = new Intent(activity, MainActivity.class);
         // The start goes through the application context rather than an activity, which requires
         // FLAG_ACTIVITY_NEW_TASK.
         intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         intent1.putExtra("TO_FRAGMENT", MainFragment.首页.toString());
         App.getInstance().startActivity(intent1);
	}
	
}
