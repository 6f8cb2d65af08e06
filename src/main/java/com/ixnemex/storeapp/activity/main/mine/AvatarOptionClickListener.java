/*
 * Starts the avatar source chosen in a two-item dialog, then closes the dialog. Both routes return
 * through startActivityForResult, so the request codes used here must match the ones the
 * activity's result handler checks.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.ixnemex.storeapp.utils.FileUtil;

import java.io.File;

/**
 * Avatar choice: 0 picks a local image (result 3020), 1 takes a photo into the temp dir as
 * faceImage.jpg (result 3021); both then go to the cropper.
 */
class AvatarOptionClickListener implements DialogInterface.OnClickListener {
   final UserModifyInfoActivity activity;

   AvatarOptionClickListener(UserModifyInfoActivity userModifyInfoActivity) {
      this.activity = userModifyInfoActivity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      if (which == 0) {
         Intent intent = new Intent(Intent.ACTION_PICK);
         intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
         this.activity.startActivityForResult(intent, 3020);
      } else if (which == 1) {
         Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
         // The camera writes its photo to this file instead of returning a thumbnail, so the
         // result handler must read the same path.
         intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileUtil.getPhotoTempDir(), "faceImage.jpg")));
         this.activity.startActivityForResult(intent, 3021);
      }
      // Runs for every choice; indexes other than 0 and 1 start nothing.
      dialog.dismiss();
   }
}
