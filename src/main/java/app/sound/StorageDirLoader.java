/*
 * Coroutine body with five variants chosen by kind. Kind 0 builds an ApiClient, and kinds 1 to 3
 * pick a storage directory and record a subdirectory File in AppState. Any other kind makes sure a
 * private directory exists and passes it to ErrorReporter.processDir. create copies the kind into
 * a fresh instance for the new completion, and invoke runs create and then invokeSuspend, so each
 * call starts from a fresh instance. No branch suspends; each returns its result directly.
 */
package app.sound;

import android.content.Context;
import android.os.Environment;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.network2.RequestUtils;
import kotlinx.coroutines.CoroutineScope;
import app.tasks.ApiClient;
import kotlin.coroutines.Continuation;
import app.util2.ErrorReporter;
import app.AppState;

public final class StorageDirLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Selects the branch in create, invoke and invokeSuspend; create maps every value other than 0
    * to 3 onto 4.
    */
   public final int kind;
   public final Context context;

   public StorageDirLoader(Context context, Continuation completion, int kind) {
      super(2, completion);
      this.kind = kind;
      this.context = context;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      StorageDirLoader loader;
      switch(this.kind) {
         case 0:
            loader = new StorageDirLoader(this.context, completion, 0);
            break;
         case 1:
            loader = new StorageDirLoader(this.context, completion, 1);
            break;
         case 2:
            loader = new StorageDirLoader(this.context, completion, 2);
            break;
         case 3:
            loader = new StorageDirLoader(this.context, completion, 3);
            break;
         default:
            loader = new StorageDirLoader(this.context, completion, 4);
      }

      return loader;
   }

   @Override
   public final Object invoke(Object scopeArg, Object completion) {
      CoroutineScope scope = (CoroutineScope)scopeArg;
      Object result;
      switch(this.kind) {
         case 0:
            result = ((StorageDirLoader)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 1:
            result = ((StorageDirLoader)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 2:
            result = ((StorageDirLoader)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 3:
            result = ((StorageDirLoader)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         default:
            result = ((StorageDirLoader)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      }

      return result;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      Object result = null;
      File dir;
      CoroutineSingletons suspended;
      switch(this.kind) {
         case 0:
            suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if the coroutine was resumed with a failed Result, before any work is done.
            kotlin.ResultKt.throwOnFailure(outcome);
            // A new ApiClient is made on each run; nothing is cached here.
            result = new ApiClient(this.context, false, "Downloader", byte[].class);
            break;
         case 1:
            suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(outcome);

            // Prefer writable external storage that is not emulated, else internal storage.
            chooseDir: {
               try {
                  // "mounted" is Environment.MEDIA_MOUNTED, meaning read-write access. Emulated,
                  // read-only or missing external storage falls through to the internal files
                  // directory.
                  if (!Environment.isExternalStorageEmulated() && "mounted".equals(Environment.getExternalStorageState())) {
                     dir = this.context.getExternalFilesDir((String)null);
                     // getExternalFilesDir can return null when storage is unavailable, and the
                     // canWrite check drops a directory the app cannot write; both fall back to
                     // getFilesDir.
                     if (dir != null && dir.canWrite()) {
                        // This flag is set only when the external directory is chosen, so it
                        // records that choice.
                        AppState.counterLockB.set(true);
                     } else {
                        dir = this.context.getFilesDir();
                     }
                     break chooseDir;
                  }

                  dir = this.context.getFilesDir();
               } catch (Throwable e) {
                  ErrorReporter.report(e);
                  dir = this.context.getFilesDir();
               }
            }

            // dir is null only if the chosen getter returned null. In that case the result stays
            // null and AppState.backupFile is left unchanged.
            if (dir != null) {
               String cachedKey = AppState.cachedKey;
               // The File only names the subdirectory; it is not created here.
               result = new File(dir, "graphhopper");
               AppState.backupFile = (File)result;
            }
            break;
         case 2:
            suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(outcome);

            chooseDir: {
               try {
                  if (!Environment.isExternalStorageEmulated() && "mounted".equals(Environment.getExternalStorageState())) {
                     // Same choice as kind 1 but with cache directories, whose contents the system
                     // may clear; isRunning records the external choice.
                     dir = this.context.getExternalCacheDir();
                     if (dir != null && dir.canWrite()) {
                        AppState.isRunning.set(true);
                     } else {
                        dir = this.context.getCacheDir();
                     }
                     break chooseDir;
                  }

                  dir = this.context.getCacheDir();
               } catch (Throwable e) {
                  ErrorReporter.report(e);
                  dir = this.context.getCacheDir();
               }
            }

            if (dir != null) {
               result = new File(dir, "images");
               AppState.cacheDir2 = (File)result;
            }
            break;
         case 3:
            suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(outcome);

            chooseDir: {
               try {
                  if (!Environment.isExternalStorageEmulated() && "mounted".equals(Environment.getExternalStorageState())) {
                     // Same choice as kind 1, recorded in isStarted, with the subdirectory "sound"
                     // stored in AppState.filesDir.
                     dir = this.context.getExternalFilesDir((String)null);
                     if (dir != null && dir.canWrite()) {
                        AppState.isStarted.set(true);
                     } else {
                        dir = this.context.getFilesDir();
                     }
                     break chooseDir;
                  }

                  dir = this.context.getFilesDir();
               } catch (Throwable e) {
                  ErrorReporter.report(e);
                  dir = this.context.getFilesDir();
               }
            }

            if (dir != null) {
               result = new File(dir, "sound");
               AppState.filesDir = (File)result;
            }
            break;
         default:
            suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(outcome);
            // getDir creates the directory if it is missing. This branch returns Unit, not a File.
            ErrorReporter.processDir(this.context.getDir("selfie", Context.MODE_PRIVATE));
            result = Unit.INSTANCE;
      }

      return result;
   }
}
