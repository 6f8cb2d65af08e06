/*
 * Opens the shared picker in "sex" mode with the current value preselected. 男 maps to 1 and 女 maps
 * to 2; anything else, including blank text turned into 保密, maps to 0.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.view.View;

import com.ab.util.AbStrUtil;

class SexSelectClickListener implements View.OnClickListener {
   final UserModifyInfoActivity activity;

   SexSelectClickListener(UserModifyInfoActivity userModifyInfoActivity) {
      this.activity = userModifyInfoActivity;
   }

   @Override
   public void onClick(View v) {
      String sex = this.activity.sexText.getText().toString().trim();
      if(AbStrUtil.isEmpty(sex)) {
         sex = "保密";
      }

      int sexInt = 0;
      if(sex.equals("男")) {
         sexInt = 1;
      }

      if(sex.equals("女")) {
         sexInt = 2;
      }

      this.activity.cityPicker.show("sex", sexInt);
   }
}
