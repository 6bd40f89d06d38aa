/*
 * Packs a deferred callback into one Runnable. The constructors record a target, a payload, an int
 * and a kind. run casts the target and payload to the types that kind expects and makes the
 * matching call. If the arguments have other types, run fails with ClassCastException. The camera
 * constructor always sets kind 2; the other two constructors differ only in argument order.
 */
package app.ui

import activities.BaseDriverActivity
import activities.EditOrderActivity
import android.app.Activity.RESULT_CANCELED
import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.camera.camera2.impl.CameraCallbackMap
import androidx.camera.camera2.pipe.RequestMetadata
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.profileinstaller.DeviceProfileWriter
import app.App
import app.res.ids.StringRes
import app.sound.NoticePool
import app.util2.ErrorReporter.reportError
import service.DriverService

/** A runnable shared by several deferred calls; [kind] selects the one [run] performs. */
class DispatchTask: Runnable
{
	val kind: Int
	val target: Any?
	val payload: Any?
	val index: Int

	constructor(controller: CameraCaptureCallback, callbackMap: CameraCallbackMap, metadata: RequestMetadata, state: Int)
	{
		kind = 2
		target = controller
		payload = metadata
		index = state
	}

	constructor(target: Any?, index: Int, payload: Any?, kind: Int)
	{
		this.kind = kind
		this.target = target
		this.index = index
		this.payload = payload
	}

	constructor(target: Any?, payload: Any?, index: Int, kind: Int)
	{
		this.kind = kind
		this.target = target
		this.payload = payload
		this.index = index
	}

	override fun run()
	{
		when(kind)
		{
		0 ->
		{
			val activity = target as BaseDriverActivity
			// Keeps only the first index entries of the array. Nothing happens unless the activity
			// is paused and a driver service is bound.
			val cut = (payload as IntArray).copyOf(index)
			if(activity.paused) activity.driverService?.let {
				val service = it as DriverService
				val n = NoticePool.obtain("")
				val extras = n.extras
				extras.putIntArray("item", cut)
				n.tag = service.getString(StringRes.Understood)
				n.count = 5
				n.flags = 9
				// In mode 5 the notice is handled at once. Otherwise it goes to the front of the
				// pending list and the overlay intent is launched; that intent is created once and
				// cached on the service. Errors are reported rather than thrown, and the launch
				// flag is cleared only after startActivity returns.
				if(activity.activityMode() == 5) activity.handleOrderUpdate(service, n, true)
				else
				{
					service.pendingNotifications.add(0, n)
					try
					{
						var intent = service.cachedIntent
						if(intent == null)
						{
							intent = service.createOverlayIntent()
							service.cachedIntent = intent
						}
						activity.startActivity(intent)
						App.activityLaunchPending = false
					}
					catch(e: Throwable) { reportError(e) }
				}
			}}
		1 ->
		{
			val activity = target as EditOrderActivity
			val id = payload as String
			// Drops stale requests: the order id and version must still match. tariffRequested is
			// set before starting, so a repeated post starts no second updater.
			if(id == activity.orderId && index == activity.orderVersion && !activity.tariffRequested && !activity.paused)
			{
				activity.tariffRequested = true
				OrderTariffUpdater(activity, id, index).start(index, id)
			}
		}
		2 ->
		{
			val callback = target as CameraCaptureCallback
			val metadata = payload as RequestMetadata
			callback.d(CameraCallbackMap.d(metadata), index)
		}
		3 -> (target as ActivityResultRegistry).dispatchResult(index, (payload as ActivityResultContract.SynchronousResult<*>).value)
		// Reports the send failure as a cancelled result that carries the exception in an extra.
		4 -> (target as ActivityResultRegistry)
			.dispatchResult(index, RESULT_CANCELED, Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
			.putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", payload as IntentSender.SendIntentException))
		5 -> with(target as DeviceProfileWriter) { b.b(index, payload) }
		else -> with(target as DrmSessionEventListener.EventDispatcher) { (payload as DrmSessionEventListener).onDrmSessionAcquired(windowIndex, mediaPeriodId, index) }
		}
	}
}
