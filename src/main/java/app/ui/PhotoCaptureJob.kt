/*
 * Runs one of three background jobs, chosen by the kind code that the constructor sets: an address
 * query whose result goes to an AddressInputPresenter, handling of a camera or picker activity
 * result on a CameraCaptureBase, or loading a sound into a SoundPool. The secondary constructors
 * spread their arguments over the same generic fields, and invoke casts those fields back
 * according to kind, so what each field means depends on the kind. Before delivering results, the
 * address branch checks scope.isActive and the sound branch checks a generation number, so stale
 * work is dropped.
 */
package app.ui

import activities.BaseActivity
import android.app.Activity
import android.content.Intent
import android.media.SoundPool
import android.net.Uri
import core.Services
import app.sound.SoundManager as SoundPlayer
import app.util2.ErrorReporter as Errors
import base.BaseFileProvider
import app.util2.ToastUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import app.download2.City
import app.download2.AddressSettings
import server.RequestType
import app.res.ids.StringRes as Strings
import app.AppState

/**
 * Background job with three modes: loading addresses (kind 0), handling a photo
 * capture result (kind 1) and loading a sound into a [SoundPool] (kind 2).
 */
class PhotoCaptureJob private constructor(
    private val kind: Int,
    private val step: Int,
    private val requestCode: Int,
    private val target: Any?,
    private val source: Any?,
    private val holder: Any?,
    private val label: String?,
    private val owner: Any?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Sound-loading form (kind 2). The generation is kept in step and compared with
     * SoundPlayer.defaultGeneration after the load, so a load started under an older generation is
     * dropped.
     */
    constructor(
        owner: SoundPlayer,
        generation: Int,
        soundPool: SoundPool,
        player: SoundPlayer,
        uri: Uri,
        soundIndex: Int,
        name: String?
    ) : this(2, generation, soundIndex, player, uri, soundPool, name, owner)

    /**
     * Address form (kind 0): filter goes into target, activity into source, controller into holder
     * and query into label; step is unused.
     */
    constructor(
        controller: AddressInputPresenter,
        query: String?,
        filter: String?,
        requestCode: Int,
        activity: BaseActivity
    ) : this(0, 0, requestCode, filter, activity, controller, query, null)

    /**
     * Capture-result form (kind 1): the activity result code is kept in requestCode, the activity
     * in target and the result intent in source.
     */
    constructor(
        step: Int,
        resultCode: Int,
        activity: CameraCaptureBase,
        intent: Intent?
    ) : this(1, step, resultCode, activity, intent, null, null, null)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // Each run takes the next request id and stores it back, skipping 0: a stored
                // value of -1 gives 0, which becomes 1.
                var requestId = AddressSettings.defaultMode + 1
                if (requestId == 0) {
                    requestId = 1
                }
                AddressSettings.defaultMode = requestId
                val activity = source as BaseActivity
                val filter = target as String?
                val response = runCatching {
                    // runCatching turns any exception from the request into a null response, which
                    // the presenter then receives as a failed result.
                    Services.api(activity).request(requestCode, label, filter, RequestType.ADDRESSES)
                }.getOrNull()
                // A cancelled scope drops the result, so the presenter gets no callback at all for
                // that request.
                if (!scope.isActive) {
                    return
                }
                val controller = holder as AddressInputPresenter
                if (response == null) {
                    controller.handleAction(requestId, null, null, false)
                } else {
                    val addresses = response.addresses
                    val entries = if (addresses != null) {
                        Array(addresses.size) { index -> City(addresses[index]) }
                    } else {
                        null
                    }
                    // A missing address list is passed on as null entries, while cursor and
                    // hasMore still come from the response.
                    controller.handleAction(requestId, entries, response.cursor, response.hasMore)
                }
            }
            1 -> {
                var intent = source as Intent?
                val activity = target as CameraCaptureBase
                // Steps 1 and 2 handle a camera result and step 3 a picked item; any other step
                // only resets the capture state.
                if (step != 1 && step != 2) {
                    if (step != 3) {
                        activity.resetCaptureState()
                        return
                    }
                    // A non-OK result is treated like an intent without data, so the capture state
                    // is reset.
                    if (requestCode != Activity.RESULT_OK) {
                        intent = null
                    }
                    val pickedUri = intent?.data
                    if (pickedUri != null) {
                        activity.finishCapture(pickedUri, false, null)
                        return
                    }
                    activity.resetCaptureState()
                    return
                }
                if (requestCode != Activity.RESULT_OK) {
                    // For this one result code the camera mode is also set to 0 before the usual
                    // failure handling.
                    if (requestCode == -559038737) {
                        AppState.setCameraMode(0)
                    }
                    activity.pendingError = null
                    activity.resetCaptureState()
                    // A failed result that follows a capture request leaves the activity waiting
                    // for the camera instead of holding the request flag.
                    if (activity.captureRequested) {
                        activity.captureRequested = false
                        activity.waitingForCamera = true
                    }
                    return
                }
                activity.waitingForCamera = false
                if (intent != null) {
                    // A "message" extra marks a failed capture: it is kept as pendingError along
                    // with the reported width and height (0 when absent), the state is reset and
                    // an error toast is shown.
                    val errorMessage = intent.getStringExtra("message")
                    if (errorMessage != null) {
                        activity.pendingError = CameraError(
                            activity.requestTag,
                            errorMessage,
                            intent.getIntExtra("width_image_capture", 0),
                            intent.getIntExtra("height_image_capture", 0)
                        )
                        activity.waitingForCamera = false
                        activity.resetCaptureState()
                        ToastUtils.showToastRes(activity, Strings.ErrorTryAgainReboot, true)
                        return
                    }
                }
                activity.pendingError = null
                var imageUri: Uri? = intent?.data
                val cameraType: String? = intent?.extras?.getString("extra_camera_type")
                // A URI returned in the intent takes precedence; the output file below is used
                // only when the intent carries no data.
                if (imageUri != null) {
                    activity.finishCapture(imageUri, true, cameraType)
                    return
                }
                val photoFile: File? = if (step == 2) {
                    activity.getOutputFile()
                } else {
                    // If no temp directory is available, the job returns without resetting state
                    // or showing an error.
                    val directory = activity.getTempFile() ?: return
                    File(directory, activity.getOutputName())
                }
                try {
                    // Errors from building the content URI are reported and fall through to the
                    // null check, which resets state and shows the error toast.
                    imageUri = BaseFileProvider.getUriForFile(activity, AppState.fileProviderAuthority(activity), photoFile)
                } catch (e: Throwable) {
                    Errors.report(e)
                }
                if (imageUri == null) {
                    activity.waitingForCamera = false
                    activity.resetCaptureState()
                    ToastUtils.showToastRes(activity, Strings.ErrorTryAgainReboot, true)
                    return
                }
                activity.finishCapture(imageUri, true, cameraType)
            }
            else -> {
                val soundId = kotlin.jvm.internal.Ref.IntRef()
                val soundPool = holder as SoundPool
                val context = (target as SoundPlayer).context
                val uri = source as Uri
                try {
                    // A null file descriptor gives sound id 0, and the use block closes the
                    // descriptor after the load call.
                    soundId.element = context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { soundPool.load(it, 1) } ?: 0
                } catch (e: Throwable) {
                    try {
                        Errors.report(e)
                    } catch (e1: Throwable) {
                        try {
                            soundId.element = context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { soundPool.load(it, 1) } ?: 0
                        } catch (e2: Throwable) {
                            try {
                                Errors.report(e2)
                            } catch (e3: Throwable) {
                                Errors.report(e3)
                            }
                        }
                    }
                }
                // The result is posted to the main thread only when soundId.element is nonzero and no
                // newer generation has started.
                if (step == SoundPlayer.defaultGeneration && soundId.element != 0) {
                    // SoundLoadedTask runs on the main thread and receives the sound pool, the
                    // URI, the sound index, the IntRef holding the id and the name.
                    withContext(
                        Dispatchers.Main,
                        SoundLoadedTask(owner as SoundPlayer, soundPool, uri, requestCode, soundId, label)
                    )
                }
            }
        }
    }
}
