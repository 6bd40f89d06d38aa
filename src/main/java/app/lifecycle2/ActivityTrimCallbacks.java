/*
 * Scales a host's cache maximum by a configured factor while the app waits for its first activity
 * to start. attach registers these callbacks and multiplies the maximum. The next
 * onActivityStarted calls detach, which unregisters them and writes the maximum again. With a
 * factor of 1.0 both calls do nothing. If the host has been collected, both hand off to
 * MemoryTrimmer.release.
 */
package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.lazy.Box;
import app.lazy.BoxConstants;
import app.lazy.CacheHost;
import app.nav.CacheTrimmer;

public final class ActivityTrimCallbacks implements Application.ActivityLifecycleCallbacks {
   public final MemoryTrimmer trimmer;
   public final double scale;

   public ActivityTrimCallbacks(MemoryTrimmer trimmer, CacheHost host) {
      this.trimmer = trimmer;
      Object config = host.config;
      Box defaultBox = BoxConstants.DEFAULT_BOX;
      // The factor is read once from the host's config under the ONE_DOUBLE_BOX key; an absent
      // entry means 1.0.
      Object value = host.config.values.store.entries.get(BoxConstants.ONE_DOUBLE_BOX);
      double scale;
      if (value == null) {
         scale = 1.0D;
      } else {
         scale = ((Number)value).doubleValue();
      }

      this.scale = scale;
   }

   // Applies the scaled size until the first activity starts.
   public final void attach(Context context) {
      double scale = this.scale;
      if (scale != 1.0D) {
         Application application = (Application)context.getApplicationContext();
         application.registerActivityLifecycleCallbacks(this);
         MemoryTrimmer trimmer = this.trimmer;
         CacheHost host = (CacheHost)trimmer.ownerRef.get();
         // release calls detach again, but its disposed flag makes that nested call return at
         // once.
         if (host == null) {
            trimmer.release();
            return;
         }

         CacheTrimmer cacheTrimmer = host.cacheTrimmer();
         if (cacheTrimmer != null) {
            long maxSize;
            // The current maximum is read under the trimmer's lock, but setMaxSize is called after
            // the lock is released.
            synchronized(cacheTrimmer.lock) {
               maxSize = cacheTrimmer.cacheHolder.maxSize;
            }

            // The product is truncated toward zero. For example, 999 with a factor of 0.5 gives
            // 499.
            cacheTrimmer.setMaxSize((long)((double)maxSize * scale));
            return;
         }
      }

   }

   // Restores the unscaled size.
   public final void detach(Context context) {
      double scale = this.scale;
      if (scale != 1.0D) {
         Application application = (Application)context.getApplicationContext();
         application.unregisterActivityLifecycleCallbacks(this);
         MemoryTrimmer trimmer = this.trimmer;
         CacheHost host = (CacheHost)trimmer.ownerRef.get();
         if (host == null) {
            trimmer.release();
            return;
         }

         CacheTrimmer cacheTrimmer = host.cacheTrimmer();
         if (cacheTrimmer != null) {
            long maxSize;
            synchronized(cacheTrimmer.lock) {
               maxSize = cacheTrimmer.cacheHolder.maxSize;
            }

            cacheTrimmer.setMaxSize(maxSize);
            return;
         }
      }

   }

   public final void onActivityCreated(Activity activity, Bundle bundle) {
   }

   public final void onActivityDestroyed(Activity activity) {
   }

   public final void onActivityPaused(Activity activity) {
   }

   public final void onActivityResumed(Activity activity) {
   }

   public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
   }

   public final void onActivityStarted(Activity activity) {
      // Any activity start ends the scaled period.
      this.detach((Context)activity);
   }

   public final void onActivityStopped(Activity activity) {
   }
}
