/*
 * Starts a splash background load for one view: onLoadStart fires, then a BackgroundDrawableTask
 * runs, reading listener and writing displayDuration through these package fields.
 */
package com.tencent.navigation.manager;

import android.view.View;

public final class SplashBackgroundLoader {
   long displayDuration = 0L;
   private View view;
   SplashBackgroundLoader.LoadListener listener;

   public SplashBackgroundLoader(View view, SplashBackgroundLoader.LoadListener listener) {
      this.view = view;
      this.listener = listener;
   }

   public final void startLoading() {
      // With a null view nothing runs and no callback fires.
      if(this.view != null) {
         if(this.listener != null) {
            this.listener.onLoadStart();
         }

         (new BackgroundDrawableTask(this, this.view)).execute(new Void[0]);
      }
   }

   public interface LoadListener {
      void onLoadStart();

      void onLoadFinish();
   }
}
