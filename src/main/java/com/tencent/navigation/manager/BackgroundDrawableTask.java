/*
 * Shows a splash image as a view's background for a set time, then swaps in a plain color. On a
 * worker thread loadDrawable asks SplashManager for the current entry, copies its duration into
 * the owner, and publishes the bitmap as progress so the UI thread sets it at once. The thread
 * then sleeps out the rest of the duration and returns a color drawable, which onPostExecute sets
 * before telling the owner's listener.
 */
package com.tencent.navigation.manager;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import com.tencent.navigation.model.SplashInfo;
import com.obmevo.navigation.R;

final class BackgroundDrawableTask extends AsyncTask {
   final SplashBackgroundLoader owner;
   final View targetView;
   private boolean finished = false;

   BackgroundDrawableTask(SplashBackgroundLoader owner, View targetView) {
      this.owner = owner;
      this.targetView = targetView;
   }

   @Override
   protected final Object doInBackground(Object[] params) {
      return this.loadDrawable();
   }

   @Override
   protected final void onPostExecute(Object result) {
      this.targetView.setBackgroundDrawable((Drawable)result);
      this.finished = true;
      if(this.finished && this.owner.listener != null) {
         this.owner.listener.onLoadFinish();
      }

   }

   @Override
   protected final void onProgressUpdate(Object[] values) {
      Drawable[] drawables = (Drawable[])values;
      this.targetView.setBackgroundDrawable(drawables[0]);
      if(this.finished && this.owner.listener != null) {
         this.owner.listener.onLoadFinish();
      }

   }

   private Drawable loadDrawable() {
      long startTime = System.currentTimeMillis();
      SplashInfo entry = SplashManager.getInstance().getValidEntry();
      if(entry != null) {
         Bitmap bitmap = entry.getBitmap();
         this.owner.displayDuration = entry.getDuration();
         if(bitmap != null) {
            this.publishProgress(new Drawable[]{new BitmapDrawable(bitmap)});
         }
      }

      // Loading time counts toward the duration: 3000 ms with 200 ms spent sleeps 2800 ms; 50 ms
      // or less, or no entry (duration still 0), skips the sleep.
      long remaining = this.owner.displayDuration - (System.currentTimeMillis() - startTime);
      if(remaining > 50L) {
         try {
            Thread.sleep(remaining);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }

      return new ColorDrawable(this.targetView.getResources().getColor(R.color.bg_card_activity_default));
   }
}
