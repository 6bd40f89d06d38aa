/*
 * Runs a photo capture for a screen and hands the resulting image on for processing. startCapture
 * saves its arguments, prepares an output file and a content URI while the driver service is
 * stopped, then starts either the in-app CameraActivity or an external ACTION_IMAGE_CAPTURE app.
 * It launches the app directly when only one is known and offers a chooser otherwise. Results
 * arrive through onActivityResult in PhotoCaptureJob, and finishCapture passes an image through
 * prepareCapture to startCaptureProcess, which submits an UploadRequest on the IO dispatcher. The
 * per-capture state survives recreation through the instance bundle, and a capture that waited for
 * permissions or for the app list is resumed through TempFileLoader kind 1.
 */
package app.ui

import activities.BaseActivity
import activities.BaseDriverActivity
import activities.CameraActivity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import app.App
import app.AppState as AppInfo
import app.sound.CountryFlag
import app.sound.DialogParamsPool
import app.sound.FeatureFlags
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.res.ids.StringRes as StringIds
import app.tasks.BackgroundTasks
import app.tasks.CoroutineTask
import app.tasks.LocalizedLoader
import app.tasks.DispatchRunnable
import app.tasks.TelemetryCollector
import app.res.ids.StringRes
import app.util2.ErrorReporter as ErrorLog
import app.ui.ActivityHost
import app.util2.LazyHolder
import app.util2.MainThread
import app.util2.ToastUtils
import app.util2.TypefaceHelper
import base.BaseFileProvider
import app.util2.UrlIntentChecker
import app.resolver.DialogItem
import java.io.File
import java.util.regex.Matcher

abstract class CameraCaptureBase : BaseDriverActivity(), ActivityHost {

   /**
    * Set by startCaptureProcess; while it is true, finishCapture discards any further image
    * instead of processing it.
    */
   @JvmField
   var isProcessing = false

   /**
    * Camera apps offered for a plain capture; null means the list is not loaded, so startCapture
    * shows progress and starts loading it.
    */
   @JvmField
   var cameraApps: Array<CountryFlag>? = null

   /**
    * Camera apps offered when startCapture is called with useAltApps; loaded together with
    * cameraApps.
    */
   @JvmField
   var altCameraApps: Array<CountryFlag>? = null

   /**
    * Set after a single external camera app was started successfully.
    */
   @JvmField
   var captureRequested = false

   /**
    * Copied into every UploadRequest that startCaptureProcess builds.
    */
   @JvmField
   var minimalMode = false

   /**
    * Megapixel bounds of the capture being finished; saved in the bundle, reset to 0 by
    * resetCaptureState and passed to prepareCapture.
    */
   @JvmField
   var minMegapixels = 0.0f

   @JvmField
   var maxMegapixels = 0.0f

   /**
    * Flags of the capture being finished; saved and restored under the key "flags" but not reset
    * by resetCaptureState.
    */
   @JvmField
   var captureFlags = 0

   /**
    * Reported by updateWindowFlags as a "camera_error" event whenever no report is already in
    * flight.
    */
   @JvmField
   var pendingError: CameraError? = null
   /** The store link offered for a camera app and its dialog's callback, until the link opened (ResetOnClickListener). */
   @JvmField var pendingIntent: Intent? = null
   @JvmField var pendingCallback: Any? = null
   /** The camera error report in flight (VoidResultCallback frees it). */
   @JvmField var activeRequest: Any? = null

   /**
    * Tag of the capture being finished; saved and restored under the key "tag".
    */
   @JvmField
   var requestTag: String? = null

   /**
    * External app that takes the photo; null for the in-app camera or the generic intent, and
    * finishCapture derives fromApp from it being non-null.
    */
   @JvmField
   var selectedApp: CountryFlag? = null

   /**
    * Set when the permission result for request code 2 arrives while paused; onResumed then
    * retries the capture.
    */
   @JvmField
   var pendingPermissionRetry = false

   /**
    * Set when no activity could handle the generic capture intent.
    */
   @JvmField
   var launchFailed = false

   /**
    * When set, onResumed shows the camera app picker; startCapture clears it at the start of each
    * capture.
    */
   @JvmField
   var waitingForCamera = false

   /**
    * True while the camera app list loads for a waiting capture; onCameraAppsLoaded only continues
    * that capture when it is set.
    */
   @JvmField
   var waitingForPleaseWait = false

   /** The capture that waits for the camera permission (retried by TempFileLoader kind 1 once it is granted). */
   @JvmField
   var savedFlag = false

   /**
    * With savedFlag, these keep startCapture's option and megapixel bounds so that the retried
    * capture can reuse them.
    */
   @JvmField
   var savedExtraFlag = false

   @JvmField
   var savedValue = 0.0f

   @JvmField
   var savedExtraValue = 0.0f

   /**
    * Returns false by default; a subclass overrides it to allow the alternate camera apps.
    */
   open fun isAltCameraAllowed(): Boolean {
      return false
   }

   /**
    * Returns true when a capture, a chooser, the app list loading or the permission check is under
    * way, and false after an error was shown or reported. When checkGpsState fails, it returns
    * true at once and leaves the capture to the permission flow.
    */
   suspend fun startCapture(useAltApps: Boolean, forceExternal: Boolean, option: Boolean, minMp: Float, maxMp: Float): Boolean {
      waitingForCamera = false
      launchFailed = false

      // Stored before the permission check, so a retry after the grant sees the same arguments.
      savedFlag = forceExternal
      savedExtraFlag = option
      savedValue = minMp
      savedExtraValue = maxMp
      if (!checkGpsState(App.cameraPermissions, App.storagePermissions)) return true

      // Request code 2 marks the fallback output file and 1 the file in the capture directory; it
      // is passed as the request code and comes back to onActivityResult.
      val requestCode = Ref.IntRef()
      requestCode.element = 2
      val captureDir = getTempFile()
      val fallbackFile = getOutputFile()
      // The one of the two candidate files the camera will not write to; it is emptied once the
      // output is chosen.
      val otherFile = Ref.ObjectRef<File?>()
      val outputUri = Ref.ObjectRef<Uri?>()

      // Every path below restarts the driver service and cancels the delayed runnable before it
      // returns.
      stopDriverService()
      // posted with a one second delay and cancelled once the files are prepared
      val delayed = DispatchRunnable(this, 4)
      MainThread.postDelayed2(1000L, delayed)

      var targetFile: File? = null
      var resultFile: File? = fallbackFile
      if (captureDir != null) {
         targetFile = File(captureDir, getOutputName())
         try {
            // BackgroundTasks kind 5 prepares the file on IO; a true result switches the output to
            // targetFile, while an exception is reported and leaves the fallback in use.
            if (withContext(Dispatchers.IO, BackgroundTasks(captureDir, targetFile, null, 5) as suspend CoroutineScope.() -> Any?) as Boolean) {
               requestCode.element = 1
               otherFile.element = fallbackFile
               outputUri.element = BaseFileProvider.getUriForFile(this, AppInfo.getFileProviderAuthority(this), targetFile)
               resultFile = targetFile
            }
         } catch (t: Throwable) {
            ErrorLog.report(t)
         }
      }

      try {
         // No capture-directory URI was made, so fallbackFile becomes the output; a true result
         // from CacheFileSuspendFunction kind 0 ends the capture with a toast and false.
         if (outputUri.element == null) {
            outputUri.element = BaseFileProvider.getUriForFile(this, AppInfo.getFileProviderAuthority(this), fallbackFile)
            otherFile.element = targetFile
            if (withContext(Dispatchers.IO, CacheFileSuspendFunction(fallbackFile, null, 0) as suspend CoroutineScope.() -> Any?) as Boolean) {
               restartDriverService()
               MainThread.cancel(delayed)
               if (dialogShownTime != 0L) {
                  dismissDialogs()
               }
               ToastUtils.showToastRes(this, StringIds.ErrorTryAgain, false)
               return false
            }
         }
         // The file the camera does not write to is emptied.
         otherFile.element?.let { withContext(Dispatchers.IO, CacheFileSuspendFunction(it, null, 1) as suspend CoroutineScope.() -> Any?) }
      } catch (t: Throwable) {
         restartDriverService()
         MainThread.cancel(delayed)
         if (dialogShownTime != 0L) {
            dismissDialogs()
         }
         ErrorLog.report(t)
         showError(StringRes.ErrorTryAgainReboot)
         return false
      }

      restartDriverService()
      MainThread.cancel(delayed)
      if (dialogShownTime != 0L) {
         dismissDialogs()
      }

      // For example, flags 0b111 give 3 after masking and take the external path, while 0b101
      // gives 1 and uses the in-app camera.
      val flagBits = App.managementFlags
      // the internal camera is used unless an external app is forced or both low flag bits are set
      if (!forceExternal && (flagBits and 3L) != 3L) {
         selectedApp = null
         try {
            val intent = Intent(this, CameraActivity::class.java)
            // resultFile is targetFile when it was prepared and fallbackFile otherwise; if it is
            // null, the !! throws, and the exception is reported and false returned.
            intent.putExtra("ResultFile", resultFile!!.absolutePath)
            intent.putExtra("writeLocation", shouldWriteLocation())
            intent.putExtra("MinResolution", minMp)
            intent.putExtra("MaxResolution", maxMp)
            intent.putExtra("ManagementFlags", flagBits)
            intent.putExtra("TargetResolution", 3.39f)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            return startActivityForResultSafe(requestCode.element, intent)
         } catch (t: Throwable) {
            ErrorLog.report(t)
            return false
         }
      }

      // External apps need a content URI to write to, so without one the capture stops here.
      if (outputUri.element == null) {
         showError(StringRes.ErrorTryAgainReboot)
         return false
      }
      // useAltApps selects the full list; otherwise the preferred list is used.
      val coms = if (useAltApps) altCameraApps else cameraApps
      // The app list is not loaded yet. The loader runs in the background, and
      // waitingForPleaseWait makes onResumed show the progress again.
      if (coms == null) {
         waitingForPleaseWait = true
         showProgressDefault(StringIds.PleaseWait)
         val loader = LocalizedLoader(this, getCameraTag())
         lifecycleScope.launch(Dispatchers.IO, block = CoroutineTask(this, loader, null, 4))
         return true
      }
      val intent = Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)

      try {
         val length = coms.size

         // With exactly one app, it is started directly; if that fails, both lists are dropped so
         // the next capture reloads them, and this capture falls through to the chooser with the
         // same single app.
         if (length == 1) {
            val com = coms[0]
            val output = outputUri.element as Uri
            val code = requestCode.element
            intent.setPackage(com.code)
            intent.putExtra("output", output)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            selectedApp = com

            if (startActivityForResultSafe(code, intent)) {
               // A cancelled capture in this app offers the other camera apps (PhotoCaptureJob, onResumed).
               captureRequested = true
               return true
            }

            cameraApps = null
            altCameraApps = null
         }

         // The chooser gets the intent, the URI holder and the request code, so the item picked
         // can be started with the same output.
         if (length > 0) {
            dismissDialogs()
            val builder = createDialogBuilder(0)
            builder.setAdapter(ShareTargetAdapter(this, builder.params.context, coms as Array<DialogItem>, darkTheme), DialogActionListener(this, intent, outputUri, requestCode, coms, 0))

            builder.setNegativeButton(StringIds.Cancel, DialogClickHandler(this, 2))

            val params = builder.params
            params.onCancelListener = AddressSearchWorker(this, 4)
            params.cancelable = true

            val dialog = builder.create()
            currentDialog = dialog

            dialog.setCanceledOnTouchOutside(false)
            TypefaceHelper.resetDialogTypeface(dialog)
            dialog.show()
            return true
         }
      } catch (e: SecurityException) {
         AppInfo.onSecurityError(0)
         ErrorLog.report(e)
         showError(StringIds.ErrorTryAgain)
         return false
      } catch (t: Throwable) {
         ErrorLog.report(t)
         showError(StringRes.ErrorTryAgainReboot)
         return false
      }

      // The list is empty: the alternate capture shows the picker and returns false, while the
      // plain capture tries the generic intent with the system resolver.
      if (useAltApps) {
         showCameraAppPicker()
         return false
      }
      selectedApp = null
      try {
         startActivityForResult(intent, requestCode.element)
         return true
      } catch (e: ActivityNotFoundException) {
         showCameraAppPicker()
         // Cleared again at the next start and in onResumed.
         launchFailed = true
      } catch (e: SecurityException) {
         AppInfo.onSecurityError(0)
         ErrorLog.report(e)
         showError(StringIds.ErrorTryAgain)
      } catch (t: Throwable) {
         ErrorLog.report(t)
      }
      return false
   }

   /**
    * Sent to CameraActivity as the "writeLocation" extra; false unless a subclass overrides it.
    */
   open fun shouldWriteLocation(): Boolean {
      return false
   }

   /**
    * Returns true when App.captureEnabled is set; otherwise it deletes the image if deleteUnused
    * and returns false, and finishCapture then skips processing.
    */
   open fun prepareCapture(tag: String?, app: CountryFlag?, uri: Uri?, deleteUnused: Boolean, minMp: Float, maxMp: Float, fromApp: Boolean, flags: Int, extra: String?): Boolean {
      if (App.captureEnabled) {
         return true
      }
      if (deleteUnused) {
         deleteUri(uri)
      }
      return false
   }

   /**
    * Only one pending action runs per resume: a permission retry comes before the picker, and the
    * picker before the progress dialog; launchFailed is cleared in every case.
    */
   override fun onResumed() {
      super.onResumed()
      if (isFinishing) {
         return
      }
      if (pendingPermissionRetry) {
         pendingPermissionRetry = false
         waitingForCamera = false
         lifecycleScope.launch(Dispatchers.Main, CoroutineStart.LAZY) { TempFileLoader(1, this@CameraCaptureBase).run() }.start()
      } else if (waitingForCamera) {
         waitingForCamera = false
         showCameraAppPicker()
      } else if (waitingForPleaseWait) {
         showProgressDefault(StringIds.PleaseWait)
      }
      launchFailed = false
   }

   /**
    * The camera apps found (CoroutineTask kind 4): the preferred ones for the plain capture, all of
    * them for the alternate one. A capture that waited for them goes on; a failed search says so.
    */
   fun onCameraAppsLoaded(all: Array<CountryFlag>?, preferred: Array<CountryFlag>?) {
      // Both lists are kept even when no capture is waiting, so the next startCapture uses them
      // without loading.
      cameraApps = preferred
      altCameraApps = all
      if (!waitingForPleaseWait) return
      waitingForPleaseWait = false
      dismissDialogs()
      // A null full list means the search failed.
      if (all == null || isFinishing) {
         showError(StringIds.ErrorTryAgain)
         return
      }
      lifecycleScope.launch(Dispatchers.Main, CoroutineStart.LAZY) { TempFileLoader(1, this@CameraCaptureBase).run() }.start()
   }

   /**
    * Hands the parameters to PhotoPickerJob on the main dispatcher.
    */
   open fun startDelayedCapture(tag: String?, minMp: Float, maxMp: Float, alternate: Boolean, option: Boolean, flags: Int) {
      lifecycleScope.launch(Dispatchers.Main, block = PhotoPickerJob(this, alternate, minMp, maxMp, tag, flags))
   }

   /**
    * isProcessing is set first, so any finishCapture that follows discards its image; the upload
    * is then submitted on IO with the current minimalMode.
    */
   fun startCaptureProcess(tag: String?, app: CountryFlag?, uri: Uri?, deleteUnused: Boolean, minMp: Float, maxMp: Float, fromApp: Boolean, flags: Int, extra: String?) {
      isProcessing = true
      onFinished()
      stopDriverService()
      val p = UploadRequest(this, tag, app, uri, deleteUnused, minMp, maxMp, fromApp, minimalMode, flags, extra)
      lifecycleScope.launch(Dispatchers.IO) { p.submit() }
   }

   /**
    * Only a result of 1 for request code 0 is turned into 0; for example (code 0, 1) gives 0,
    * while (code 2, 1) stays 1.
    */
   final override fun checkPermissionRetry(grantResults: IntArray, requestCode: Int): Int {
      val i1 = super.checkPermissionRetry(grantResults, requestCode)
      return if (requestCode == 0 && i1 == 1) {
         0
      } else {
         i1
      }
   }

   /**
    * Clears the values of one capture; captureFlags is kept.
    */
   fun resetCaptureState() {
      requestTag = null
      selectedApp = null
      minMegapixels = 0.0f
      maxMegapixels = 0.0f
   }

   /**
    * The image is discarded, when deleteUnused allows it, if another one is already processing or
    * multi-window is not allowed; otherwise the saved capture state goes to prepareCapture. The
    * state is reset either way.
    */
   fun finishCapture(uri: Uri?, deleteUnused: Boolean, extra: String?) {
      if (isProcessing || !isMultiWindowAllowed()) {
         if (deleteUnused) {
            deleteUri(uri)
         }
      } else {
         val tag = requestTag
         val com = selectedApp
         val f = minMegapixels
         val f1 = maxMegapixels
         val fromApp = com != null
         val flags = captureFlags

         if (prepareCapture(tag, com, uri, deleteUnused, f, f1, fromApp, flags, extra)) {
            startCaptureProcess(tag, com, uri, deleteUnused, f, f1, fromApp, flags, extra)
         }
      }
      resetCaptureState()
   }

   /**
    * Shows the "no camera app" message; title code -1 is the plain form and -3 the form with
    * install buttons.
    */
   fun showCameraAppPicker() {
      val resources = getResources()
      val com = DialogParamsPool.obtain(resources.getString(StringRes.NoCameraAppMsg))
      if (!FeatureFlags.offerCameraInstall) {
         com.titleRes = -1
      } else {
         try {
            val packageManager = getPackageManager()
            if (packageManager != null) {
               var store: UrlIntentChecker? = null
               @Suppress("UNCHECKED_CAST") val value = LazyHolder.LAZY_VALUE.value as Array<UrlIntentChecker>
               var i = 0
               // Picks the first store entry whose status is not 2 and whose view intent resolves
               // on this device; store is null when none does.
               while (true) {
                  if (i < value.size) {
                     store = value[i]
                     if (store.status == 2) {
                        i++
                        continue
                     }
                     val intent = Intent("android.intent.action.VIEW")
                     // The store URL is followed by this app's package name.
                     intent.data = Uri.parse(store.url + this.packageName)
                     intent.setPackage(store.packageName)
                     if (packageManager.resolveActivity(intent, 0) != null) {
                        break
                     }
                     i++
                  } else {
                     store = null
                     break
                  }
               }

               if (store != null) {
                  val url = store.url
                  // The install buttons are offered only if the store page of at least one of the
                  // two camera packages resolves.
                  val openCameraIntent = BitmapDecoder.buildViewIntent(url, "net.sourceforge.opencamera")
                  val hasOpenCamera = packageManager.resolveActivity(openCameraIntent, 0) != null
                  val freeCameraIntent = BitmapDecoder.buildViewIntent(url, "net.sourceforge.freecamera")
                  val hasFreeCamera = packageManager.resolveActivity(freeCameraIntent, 0) != null
                  if (hasOpenCamera || hasFreeCamera) {
                     com.positiveText = resources.getString(StringRes.Install_Open_Camera)
                     com.neutralText = resources.getString(StringRes.Install_Free_Camera)
                     com.negativeText = resources.getString(StringIds.Back)
                     com.positiveListener = ResetOnClickListener(this, openCameraIntent, 0)
                     com.neutralListener = ResetOnClickListener(this, freeCameraIntent, 1)
                     com.titleRes = -3
                  }
               }
            }
         } catch (t: Throwable) {
            // Any error falls back to the plain message without buttons.
            ErrorLog.report(t)
            com.positiveText = null
            com.neutralText = null
            com.negativeText = null
            com.positiveListener = null
            com.neutralListener = null
            com.titleRes = -1
         }
      }

      showDialog(com)
   }

   /**
    * activeRequest stops a second report while one is in flight. For example, tag "a b", width
    * 640, height 480 and message "x" give "tag=a%20b&width=640&height=480&message=x".
    */
   override fun updateWindowFlags(flags: Int) {
      super.updateWindowFlags(flags)

      val error = pendingError
      if (error != null && activeRequest == null) {
         val reporter = VoidResultCallback(this)
         activeRequest = reporter
         val tag = error.tag as String?
         val message = error.message as String?
         val width = error.width
         val height = error.height

         val q = TelemetryCollector.regionBuilder

         // regionBuilder is shared through TelemetryCollector, so it is emptied before use.
         q.setLength(0)
         if (!tag.isNullOrEmpty()) {
            q.append("tag=").append(Uri.encode(tag)).append('&')
         }

         // The size is added when either side is positive; width 0 and height 480 still give
         // "width=0&height=480&".
         if (height > 0 || width > 0) {
            q.append("width=").append(width).append("&height=").append(height).append('&')
         }

         reporter.send(1, "camera_error", q.append("message=").append(Uri.encode(message)).toString())
      }
   }

   open fun onFinished() {

   }

   /**
    * Result handling runs in PhotoCaptureJob on the main dispatcher, with the request code that
    * tells which output file was used.
    */
   final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      lifecycleScope.launch(Dispatchers.Main, block = PhotoCaptureJob(requestCode, resultCode, this, data))
   }

   /**
    * Restores the values saved by onSaveInstanceState.
    */
   override fun onPostCreate(bundle: Bundle?) {
      super.onPostCreate(bundle)
      if (bundle != null) {
         requestTag = bundle.getString("tag", null as String?)

         val result = runCatching {
            // The parcelable is read with either the typed or the untyped call, chosen by
            // FeatureFlags.typedParcelables; a failure is reported and selectedApp becomes null.
            if (FeatureFlags.typedParcelables) {
               bundle.getParcelable("from", CountryFlag::class.java)
            } else {
               bundle.getParcelable<Parcelable>("from") as? CountryFlag
            }
         }

         val e = result.exceptionOrNull()
         if (e != null) {
            ErrorLog.report(e)
         }

         selectedApp = result.getOrNull()
         minMegapixels = bundle.getFloat("min_megapixels", 0.0f)
         maxMegapixels = bundle.getFloat("max_megapixels", 0.0f)
         captureFlags = bundle.getInt("flags", 0)
      }
   }

   final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults)
      // A result arriving while paused is deferred until onResumed.
      if (requestCode == 2) {
         if (paused) {
            pendingPermissionRetry = true
            return
         }
         lifecycleScope.launch(Dispatchers.Main, CoroutineStart.LAZY) { TempFileLoader(1, this@CameraCaptureBase).run() }.start()
      }
   }

   /**
    * The keys match the ones onPostCreate reads back.
    */
   public override fun onSaveInstanceState(bundle: Bundle) {
      super.onSaveInstanceState(bundle)
      bundle.putString("tag", requestTag)
      bundle.putParcelable("from", selectedApp)
      bundle.putFloat("min_megapixels", minMegapixels)
      bundle.putFloat("max_megapixels", maxMegapixels)
      bundle.putInt("flags", captureFlags)
   }

   /** Brings the screen's buttons in line after a photo was processed. */
   open fun refreshControls() {
   }

   /**
    * Passed to LocalizedLoader when the camera app list is loaded; null by default.
    */
   open fun getCameraTag(): String? {
      return null
   }

   /**
    * A file URI deletes the file at its path, a URI of this app's file provider authority is
    * deleted through the content resolver, and any other URI is left alone. The scheme is compared
    * ignoring case, and a null URI throws at the !!, which is reported.
    */
   fun deleteUri(uri: Uri?) {
      try {
         if ("file".equals(uri!!.scheme, true)) {
            val path = uri.path
            if (path != null) {
               val file = File(path)
               if (!file.delete()) {
                  file.delete()
                  return
               }
            }
         } else if (AppInfo.getFileProviderAuthority(this) == uri.authority) {
            contentResolver.delete(uri, null, null)
         }
      } catch (t: Throwable) {
         ErrorLog.report(t)
      }
   }

   /**
    * The file comes from TempFileLoader kind 0 on IO and is cached in the companion object; a null
    * result is not cached, so the next call tries again.
    */
   suspend fun getTempFile(): File? {
      val local = tempFile
      if (local != null) return local
      val file = withContext(Dispatchers.IO) { TempFileLoader(0, this@CameraCaptureBase).run() } as File?
      return if (file != null) {
         tempFile = file
         file
      } else {
         null
      }
   }

   /**
    * A cached null is loaded again on the next call, because only a non-null value returns early.
    */
   suspend fun getOutputFile(): File? {
      val local = outputFile
      if (local != null) return local
      // The fallback output is the photo's name in the cache directory, which the file provider serves.
      val file = withContext(Dispatchers.IO) { AppInfo.ensureCacheDirectory(this@CameraCaptureBase)?.let { File(it, getOutputName()) } }
      outputFile = file
      return file
   }

   abstract fun onImageReady(tag: String?, bitmap: Bitmap?, drawable: BitmapDrawable?, data: ByteArray?, text: String?, app: CountryFlag?, minMp: Float, maxMp: Float, flags: Int, extra: String?)

   /**
    * The same name is used in the capture directory and in the cache directory.
    */
   abstract fun getOutputName(): String

   /**
    * finishCapture only processes an image when this returns true.
    */
   abstract fun isMultiWindowAllowed(): Boolean

   abstract fun getPreviewSize(resources: Resources): Point?

   companion object {
      /** Whether the device has a camera app (PhotoPickerJob): 1 yes, -1 no, 0 not looked up yet. */
      @JvmField
      var cameraAppAvailable = 0

      @JvmField
      var galleryMatcher: Matcher? = null

      // Kept in the companion object, so every instance shares the cached output and temp files,
      // and they outlive a recreated activity within the process.
      @JvmField
      var outputFile: File? = null

      @JvmField
      var tempFile: File? = null
   }
}
