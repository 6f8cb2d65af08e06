/*
 * Opens the modify-info screen's date picker when the birthday field is clicked. If the field's
 * text parses as yyyy-MM-dd, that date is preselected; otherwise a fixed default date is
 * preselected. The picker's year range runs from 1970 to the current year.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.view.View;

import com.ab.util.AbStrUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class BirthdayPickClickListener implements View.OnClickListener {
   final UserModifyInfoActivity activity;

   BirthdayPickClickListener(UserModifyInfoActivity userModifyInfoActivity) {
      this.activity = userModifyInfoActivity;
   }

   @Override
   public void onClick(View v) {
      // Calendar field 1 is YEAR, so the upper bound of the range is the current year.
      int maxyear = Calendar.getInstance().get(1);
      String date = this.activity.birthdayText.getText().toString();
      if(AbStrUtil.isEmpty(date)) {
         // Empty text preselects 1989, 4, 3, in the same slots that the parsed year, one-based
         // month and day take below.
         this.activity.datePicker.show(1970, maxyear, 1989, 4, 3);
      } else {
         SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

         try {
            Date birthday = format.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(birthday);
            int year = calendar.get(1);
            // Calendar months are zero-based, so "1990-06-15" yields 5 here and is shown as 6
            // after the +1 below.
            int monthOfYear = calendar.get(2);
            int dayOfMonth = calendar.get(5);
            this.activity.datePicker.show(1970, maxyear, year, monthOfYear + 1, dayOfMonth);
         } catch (ParseException e) {
            this.activity.datePicker.show(1970, maxyear, 1989, 4, 3);
         }

      }
   }
}
