/*
 * Runs one of thirty short jobs chosen by taskId, each reading its inputs from the two captured
 * values first and second. The entry point is invoke: it calls create to build a new instance,
 * then runs invokeSuspend on that instance right away, without suspending. Depending on taskId,
 * create either keeps both captured values or puts the invocation argument into first. Many
 * branches only launch groups of child coroutines into a CoroutineScope passed as first. The
 * others check for an app update, flush queued handler messages, clean up or recreate files, read
 * SQLite rows, collect share targets from the PackageManager, or run a blocking block that is
 * interrupted when the scope's job is cancelled.
 */
package app.tasks

import activities.AccountConfirmActivity
import activities.BaseActivity
import activities.DesiredAddressActivity
import activities.MainActivity
import activities.RegisterActivity
import activities.SelfieActivity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Message
import android.util.SparseArray
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.App
import app.UpdateService
import controls.PressableModel
import coroutines.InterruptibleState
import app.assetcache.ServiceCommandJob
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import orders.OrdersJobs
import orders.OrdersModel
import app.phones.PhonesTaskLauncher
import app.phones.PhoneViewModel
import records.Record
import service.DriverService
import update.BaseUpdateService
import updates.UpdateInfoStore
import app.profile.FlowEmitter
import app.profile.ProfileDataViewModel
import app.activity.CarsCollectionJob
import app.activity.CarsViewModel
import app.carinput.LoadState
import app.carinput.CarInputState
import app.dialog.PhoneSyncCoroutine
import app.carinput.ClickListenerTarget
import app.carinput.InputViewModel
import app.resolver.AppResolverCollector
import app.resolver.ShareOption
import app.sound.FeatureFlags
import app.ui.FlagHolder
import app.sound.CountryFlag
import app.ui.WebViewChromeClient
import app.ui.checkBeforeEvent
import app.ui5.CheckoutViewModel
import app.ui5.Lesson
import app.ui5.ReferenceMode
import app.ui5.ReferenceUiState
import app.ui5.collectErrorState
import app.ui5.collectLoadingState
import app.util2.ErrorReporter
import kotlin.coroutines.Continuation
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import tasks.ActivityCoroutine
import unnamed.PatternHolder

/**
 * Coroutine bodies started by several screens and services; [taskId] selects the body to run.
 */
@Suppress("UNCHECKED_CAST")
class BackgroundTasks : Function2<Any?, Any?, Any?> {
    /**
     * Branch selector read by create and invokeSuspend. create turns any id outside 0–28 into 29,
     * which invokeSuspend handles in its else branch.
     */
    @JvmField
    val taskId: Int

    /**
     * Mutable because create assigns the invocation argument here after construction, for the task
     * ids that take their first input at call time.
     */
    @JvmField
    var first: Any?

    @JvmField
    val second: Any?

    constructor(first: Any?, second: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, taskId: Int) {
        // Keeps both captured values. The completion argument is dropped, since invokeSuspend
        // returns its result directly and never resumes a continuation.
        this.taskId = taskId
        this.first = first
        this.second = second
    }

    /**
     * Update check shared by all BaseUpdateService instances: it ends by scheduling a later check,
     * finishing with or without update info, or starting an install of saved or fetched info. Only
     * one check runs at a time per service, through checkLock and isChecking. Every step is
     * followed by an isActive test, so a cancelled scope stops the work at the next boundary. The
     * result is always Unit.
     */
    private fun checkForUpdate(result: Any?): Any? {
        val scope = first as CoroutineScope
        val service = second as BaseUpdateService
        val downloadMonitor = service.downloadMonitor
        val checkLock = service.checkLock
        // A caller that finds a check already running returns at once. Otherwise the flag is set
        // and onCheckStarted runs under the same lock, so two callers cannot both start a check.
        synchronized(checkLock) {
            if (service.isChecking) {
                return Unit
            }
            service.isChecking = true
            service.onCheckStarted()
        }
        // The finally block below resets isChecking on every exit, including the early returns and
        // exceptions, so a later call can start a new check.
        try {
            if (!scope.isActive) {
                return Unit
            }
            // A current version code of -1 stops the check: the scope is cancelled with that
            // message, and finishCheck gets null.
            if (service.currentVersionCode == -1L) {
                service.isPending = false
                scope.cancel("can not get current application version")
                BaseUpdateService.finishCheck(service, null)
                return Unit
            }
            val connectivityManager = service.mConnectivityManager
            // If reading the active network throws, the error is logged and the device is treated
            // as offline.
            val connected = try {
                connectivityManager.activeNetwork != null
            } catch (e: Throwable) {
                service.logError(e)
                false
            }
            if (!connected) {
                // The retry delay falls back to the regular check interval. For example, with
                // retryDelay 0 and an interval of 3600000 the next check is scheduled after
                // 3600000. If both are zero or negative, nothing is rescheduled.
                var delay = service.retryDelay
                if (delay <= 0L) {
                    delay = service.getCheckInterval()
                }
                if (delay > 0L) {
                    service.scheduleCheck(delay)
                }
                service.isPending = false
                BaseUpdateService.finishCheck(service, null)
                return Unit
            }
            if (!scope.isActive) {
                return Unit
            }
            val fetched = service.fetchUpdateInfo(scope.coroutineContext)
            if (!scope.isActive) {
                return Unit
            }
            val interval = service.getCheckInterval()
            // UpdateService instances are not rescheduled here; any other service with a positive
            // interval gets its next check queued before the result is examined.
            if (service !is UpdateService && interval > 0L) {
                service.scheduleCheck(interval)
            }
            val preferences = service.getPrefs()
            // The saved info is loaded before branching, because both the null and non-null paths
            // compare against it.
            val saved = UpdateInfoStore.load(preferences)
            if (!scope.isActive) {
                return Unit
            }
            // With nothing fetched, a valid saved update is installed from saved info. Otherwise
            // the saved info and downloads are cleared and the check finishes with null.
            if (fetched == null) {
                // Nothing was fetched: fall back to the saved update info
                val savedValid = service.isValidUpdate(saved)
                if (savedValid) {
                    // prepareDownload runs under downloadMonitor. When it returns false, this path
                    // returns without calling finishCheck or startInstall.
                    synchronized(downloadMonitor) {
                        if (!service.prepareDownload(saved)) {
                            return Unit
                        }
                    }
                    // isFreshInfo is false only on this path, where the install uses saved info
                    // because no fresh info was fetched.
                    service.isFreshInfo = false
                    BaseUpdateService.startInstall(service, saved)
                    return Unit
                }
                service.clearSavedInfo(preferences)
                service.clearDownloads()
                service.isPending = false
                BaseUpdateService.finishCheck(service, null)
                return Unit
            }
            if (!scope.isActive) {
                return Unit
            }
            // Installing needs valid fetched info and either a pending update or a version
            // different from the running one. For example, with currentVersionCode 10, fetched
            // version 10 and no pendingUpdate, control skips to the clearing path below.
            if (service.isValidUpdate(fetched)
                && (service.pendingUpdate != null || fetched.versionCode != service.currentVersionCode)
            ) {
                if (!scope.isActive) {
                    return Unit
                }
                if (service.isValidUpdate(saved)) {
                    // Saved info that already matches the running version, with no pending update,
                    // ends the check and hands over the fetched info without installing.
                    if (service.pendingUpdate == null && saved.versionCode == service.currentVersionCode) {
                        service.isPending = false
                        BaseUpdateService.finishCheck(service, fetched)
                        return Unit
                    }
                    // When the fetched info equals the saved info, existing downloads are kept and
                    // reused instead of being cleared and downloaded again.
                    if (saved == fetched) {
                        synchronized(downloadMonitor) {
                            if (!service.prepareDownload(saved)) {
                                return Unit
                            }
                        }
                        service.isFreshInfo = true
                        BaseUpdateService.startInstall(service, saved)
                        return Unit
                    }
                }
                if (!scope.isActive) {
                    return Unit
                }
                // New update info: old downloads and the update directory are cleared, and the
                // fetched info is saved before the install starts. A later check then finds saved
                // == fetched and reuses the download.
                service.clearDownloads()
                ErrorReporter.clearDirectory(service.getUpdateDir())
                if (!scope.isActive) {
                    return Unit
                }
                UpdateInfoStore.save(preferences, fetched)
                if (!scope.isActive) {
                    return Unit
                }
                service.isFreshInfo = true
                BaseUpdateService.startInstall(service, fetched)
                return Unit
            }
            // Reached when the fetched info is invalid, or names the running version with no
            // pending update. Leftover downloads and saved info are removed.
            service.clearDownloads()
            service.clearSavedInfo(preferences)
            service.isPending = false
            BaseUpdateService.finishCheck(service, fetched)
            return Unit
        } finally {
            // Runs under the same lock that guards the start of a check. If the scope was
            // cancelled, isPending is also dropped, because no later step of this check will reset
            // it.
            synchronized(checkLock) {
                service.isChecking = false
                if (!scope.isActive) {
                    service.isPending = false
                }
            }
        }
    }

    /**
     * Starts three PhonesTaskLauncher coroutines (ids 0, 1, 2) in the given scope and returns
     * without waiting for them.
     */
    private fun launchProfileJobs(result: Any?): Any? {
        val scope = first as CoroutineScope
        val model = second as PhoneViewModel
        scope.launch(block = PhonesTaskLauncher(model, null, 0))
        scope.launch(block = PhonesTaskLauncher(model, null, 1))
        scope.launch(block = PhonesTaskLauncher(model, null, 2))
        return Unit
    }

    /**
     * Starts four FlowEmitter coroutines with ids 1 to 4 in the given scope; id 0 is not started
     * here.
     */
    private fun launchWalletJobs(result: Any?): Any? {
        val scope = first as CoroutineScope
        val model = second as ProfileDataViewModel
        scope.launch(block = FlowEmitter(model, null, 1))
        scope.launch(block = FlowEmitter(model, null, 2))
        scope.launch(block = FlowEmitter(model, null, 3))
        scope.launch(block = FlowEmitter(model, null, 4))
        return Unit
    }

    /**
     * Starts the loading-state and error-state collectors as two separate coroutines, so one
     * waiting collection does not block the other.
     */
    private fun launchLessonsJobs(result: Any?): Any? {
        val scope = first as CoroutineScope
        val model = second as CheckoutViewModel
        scope.launch { model.collectLoadingState() }
        scope.launch { model.collectErrorState() }
        return Unit
    }

    /**
     * Shows the first lesson in repository order that is not marked done in the App.lessons bit
     * mask. For example, with completed = 0b101 and lessons with codes 0, 1 and 2, code 1 has a
     * cleared bit and is shown. If every lesson is done, bit value 4 of loginFlags is cleared,
     * MainActivity is started and this task is finished.
     */
    private fun openNextLesson(result: Any?): Any? {
        val activity = second as BaseActivity
        val completed = App.lessons
        val model = first as CheckoutViewModel
        for (item in model.repository as Iterable<Lesson>) {
            // A cleared bit marks a lesson that is not completed yet
            if (((1L shl item.lessonId.code) and completed) == 0L) {
                val uiState = model.uiState
                // Retry loop: the copy is written only if uiState still holds the value it was
                // built from. Otherwise another writer changed it in between and the copy is
                // rebuilt.
                while (true) {
                    val value = uiState.value
                    if (uiState.compareAndSet(
                            value,
                            (value as ReferenceUiState).copy(title = item.lessonTitle, screen = ReferenceMode.LESSON, lesson = item, rules = null)
                        )
                    ) {
                        break
                    }
                }
                // The value of uiStateFlow is stored in savedState under this key right after the
                // update.
                model.savedState.set("REFERENCE_UI_STATE_TAG", model.uiStateFlow.value)
                return Unit
            }
        }
        // Clears only the bit with value 4; for example, loginFlags 7 becomes 3.
        App.loginFlags = App.loginFlags and 4.inv()
        val intent = Intent(activity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivitySafe(intent, true)
        activity.finishAndRemoveTask()
        return Unit
    }

    /**
     * Starts four PhoneSyncCoroutine jobs (ids 0 to 3) for the app.dialog PhoneViewModel. That
     * type is distinct from the app.phones PhoneViewModel used by launchProfileJobs.
     */
    private fun launchHistoryJobs(result: Any?): Any? {
        val scope = first as CoroutineScope
        val model = second as app.dialog.PhoneViewModel
        scope.launch(block = PhoneSyncCoroutine(model, null, 0))
        scope.launch(block = PhoneSyncCoroutine(model, null, 1))
        scope.launch(block = PhoneSyncCoroutine(model, null, 2))
        scope.launch(block = PhoneSyncCoroutine(model, null, 3))
        return Unit
    }

    /**
     * Starts ServiceCommandJob ids 2 and 3 for the driver service; no other ids are started here.
     */
    private fun launchDriverJobs(result: Any?): Any? {
        val scope = first as CoroutineScope
        val service = second as DriverService
        scope.launch(block = ServiceCommandJob(service, null, 2))
        scope.launch(block = ServiceCommandJob(service, null, 3))
        return Unit
    }

    /**
     * Restarts the service only when it is not stopping and the given id matches the string form
     * of App.driverId. For example, driverId 42 matches "42" but not "042".
     */
    private fun restartIfCurrentUser(result: Any?): Any? {
        val service = first as DriverService
        val userId = second as String
        if (!service.isStopping && userId == App.driverId.toString()) {
            service.restart()
        }
        return Unit
    }

    /**
     * Builds the instance that invokeSuspend runs. Ids in the first group keep both captured
     * values. Ids in the second group keep second and take the invocation value as first. Any
     * other id becomes 29. For example, taskId 18 yields an instance whose first is the scope
     * passed to invoke and whose second is the update service.
     */
    fun create(value: Any?, completion: Continuation<*>?): BackgroundTasks = when (taskId) {
        0, 1, 2, 3, 4, 5, 9, 11, 13, 19, 24, 26, 28 -> BackgroundTasks(first, second, completion, taskId)
        6, 7, 8, 10, 12, 14, 15, 16, 17, 18, 20, 21, 22, 23, 25, 27 ->
            BackgroundTasks(second, completion, taskId).also { it.first = value }
        else -> BackgroundTasks(second, completion, 29).also { it.first = value }
    }

    /**
     * p2 must be a Continuation or null, or the cast throws. Because create builds a new instance,
     * assigning first never changes the instance that invoke was called on.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        create(p1, p2 as Continuation<*>?).invokeSuspend(Unit)

    /**
     * Runs the body for taskId synchronously. Branches that do work return Unit, and branches that
     * read data return their value (a Boolean, a Duration, an array of targets or null, or the
     * block's result).
     */
    @OptIn(InternalCoroutinesApi::class)
    fun invokeSuspend(result: Any?): Any? {
        when (taskId) {
            // Completes a pending connection: only if a connect is still in progress for this
            // request's id is the handler installed, the counters reset and the queued messages
            // sent. Any other caller gets an empty message with what = 10.
            0 -> {
                val handler = second as android.os.Handler
                if (ClientConnection.isConnecting
                    && ClientConnection.connectionId == (first as ConnectRequest).connectionId
                ) {
                    ClientConnection.handler = handler
                    ClientConnection.sentCount = 0
                    ClientConnection.errorCount = 0
                    ClientConnection.isConnecting = false
                    val pending = ClientConnection.pendingMessages
                    val size = pending.size
                    // Queued messages go out in their queued order, and the queue is emptied after
                    // all have been sent.
                    if (size > 0) {
                        for (index in 0 until size) {
                            handler.sendMessage(pending[index] as Message)
                        }
                        pending.clear()
                    }
                } else {
                    handler.sendEmptyMessage(10)
                }
                return Unit
            }
            1 -> {
                val callback = first as ValueCallback
                val pair = second as Pair<*, *>
                // The pair's second element is the value, and the id of its first element is the
                // key passed along with it.
                callback.onValue(pair.second, (pair.first as ValueKey).id)
                return Unit
            }
            // Writes brokenMarker to the file "preferences_broken" in filesDir. The File object is
            // created once and then cached on the holder.
            2 -> {
                val holder = first as PreferencesManager
                val context = second as Context
                var file = holder.brokenFile
                if (file == null) {
                    file = File(context.filesDir, "preferences_broken")
                    holder.brokenFile = file
                }
                var spaceError: Throwable? = null
                var opened: FileOutputStream? = null
                val stream = try {
                    val data = holder.brokenMarker
                    // With the storage check on, the space needed is twice the data size plus 9216
                    // bytes. For 1000 bytes of data: (1000 + 9216) shl 1 = 20432. A returned error
                    // is only kept for the failure path below.
                    spaceError = if (FeatureFlags.storageCheckEnabled) {
                        ErrorReporter.checkFreeSpace(context, file, (data.size + 9216).toLong() shl 1)
                    } else {
                        null
                    }
                    val out = FileOutputStream(file)
                    opened = out
                    out.write(data)
                    out.flush()
                    out
                } catch (e: Throwable) {
                    var error = e
                    var spaceCause = spaceError
                    if (spaceCause != null) {
                        // The disk space error is reported instead when it carries a cause the write error lacks
                        if (spaceCause.cause == null || error.cause != null) {
                            spaceCause = null
                        }
                        if (spaceCause != null) {
                            error = spaceCause
                        }
                    }
                    // Whichever error was chosen is logged, and a stream that was opened before
                    // the failure is closed quietly.
                    ErrorReporter.logError(error)
                    opened?.let { ErrorReporter.closeQuietly(it) }
                    return Unit
                }
                // On success the stream is closed here, because the try expression returns it
                // still open.
                ErrorReporter.closeQuietly(stream)
                return Unit
            }
            3 -> {
                // Runs in two passes over the private "account_confirm" directory: listed files
                // are deleted first, then orphaned thumbnails are removed. Each pass can stop
                // early when the activity sets stopCleanup. Each pass logs its own errors, so a
                // failure in the first pass does not skip the second.
                val activity = first as AccountConfirmActivity
                val dir = activity.getDir("account_confirm", Context.MODE_PRIVATE)
                try {
                    val names = second as List<*>
                    // The list is walked from last to first, and each file gets a second delete
                    // attempt when the first one fails.
                    for (index in names.size - 1 downTo 0) {
                        val file = File(dir, names[index] as String)
                        if (!file.delete()) {
                            file.delete()
                        }
                        if (activity.stopCleanup) {
                            break
                        }
                    }
                } catch (e: Throwable) {
                    ErrorReporter.logError(e)
                }
                try {
                    val files = dir.listFiles()
                    if (files != null) {
                        val count = files.size
                        for (index in 0 until count) {
                            val file = files[index]
                            val name = file.name
                            // Thumbnails whose source file is gone are deleted
                            if (name.endsWith(".thumbnail")) {
                                // ".thumbnail" has 10 characters, so the source name must be
                                // exactly the thumbnail name without it. For "a.jpg.thumbnail" (15
                                // characters), the source must be the 5-character name "a.jpg".
                                val sourceLength = name.length - 10
                                var hasSource = false
                                for (other in 0 until count) {
                                    if (other != index) {
                                        val otherName = files[other].name
                                        if (otherName.length == sourceLength && name.startsWith(otherName)) {
                                            hasSource = true
                                            break
                                        }
                                    }
                                }
                                if (!hasSource) {
                                    ErrorReporter.deleteFile(file)
                                }
                            }
                            if (activity.stopCleanup) {
                                break
                            }
                        }
                    }
                } catch (e: Throwable) {
                    ErrorReporter.logError(e)
                }
                // Reached on every path, including an early stop or logged errors, so the running
                // flag is always cleared when cleanup ends.
                AccountConfirmActivity.cleanupRunning = false
                return Unit
            }
            4 -> {
                (first as WebViewChromeClient).host.showMessage(second as String)
                return Unit
            }
            5 -> {
                val file = second as File
                val dir = first as File
                // Returns true only when every step succeeds, stopping at the first failure.
                // Because && binds tighter than ||, a missing directory is created with mkdirs,
                // and an existing non-directory is deleted first. The file is then deleted (with
                // one retry) and created again empty.
                return (dir.exists() && (dir.isDirectory || ErrorReporter.deleteFile(dir) && dir.mkdirs()) || dir.mkdirs())
                        && (!file.exists() || file.delete() || file.delete())
                        && (file.exists() || file.createNewFile())
            }
            6 -> {
                // Starts ActivityCoroutine id 4 for the base activity in the given scope.
                val scope = first as CoroutineScope
                val activity = second as BaseActivity
                scope.launch(block = ActivityCoroutine(activity, null, 4))
                return Unit
            }
            7 -> {
                // Starts ActivityCoroutine id 5 for the desired-address screen.
                val scope = first as CoroutineScope
                val activity = second as DesiredAddressActivity
                scope.launch(block = ActivityCoroutine(activity, null, 5))
                return Unit
            }
            8 -> {
                // Runs checkBeforeEvent for the register screen in a new coroutine of the given
                // scope.
                val scope = first as CoroutineScope
                val activity = second as RegisterActivity
                scope.launch { checkBeforeEvent(activity) }
                return Unit
            }
            9 -> {
                val activity = first as SelfieActivity
                val item = App.currentItem
                // With no current item or an empty name, the loading flag is cleared and the
                // activity closes.
                if (item == null) {
                    (second as FlagHolder).active = false
                    activity.finish()
                    return Unit
                }
                val name = item.name
                if (!name.isNullOrEmpty()) {
                    val stored = App.pendingItem
                    // With no stored upload yet, this returns without touching the loading flag
                    // or the activity, and the poll asks again.
                    if (stored != null) {
                        (second as FlagHolder).active = false
                        activity.loadingDocuments = false
                        // The uploads map is replaced on every load. Only an upload with a
                        // nonzero id is entered and made current.
                        val uploads = LinkedHashMap<String, android.util.Pair<String?, CountryFlag?>>()
                        activity.pendingUploads = uploads
                        if (stored.id != 0L) {
                            uploads[stored.name] = android.util.Pair(stored.subtitle, stored.flag)
                            activity.currentUpload = stored
                        }
                        // Views are refreshed even when the stored id is 0, in which case the map
                        // stays empty and currentUpload is unchanged.
                        activity.updateViews()
                    }
                    return Unit
                }
                (second as FlagHolder).active = false
                activity.finish()
                return Unit
            }
            10 -> {
                // Binds the record's id to the first parameter and steps once. The returned
                // Boolean is true when a row is available. The statement is neither reset nor
                // closed here.
                val statement = first as SQLiteStatement
                statement.bindLong(1, (second as Record).id)
                return statement.step()
            }
            11 -> {
                val consumer = first as Function1<Any?, Any?>
                val targets = second as Array<ShareOption>?
                consumer.invoke(targets ?: arrayOf<ShareOption>())
                return Unit
            }
            12 -> {
                // Collects share targets in three groups: preferred apps, mail apps and SMS apps.
                // Each group is a SparseArray whose key order decides display order. The seen set
                // keeps a package from appearing in more than one group. The result is an array
                // with the preferred targets first, then mail, then SMS. It is null when nothing
                // is found or the whole lookup fails.
                val packageManager = second as PackageManager
                try {
                    val preferredTargets = SparseArray<ShareOption>()
                    val mailTargets = SparseArray<ShareOption>()
                    val smsTargets = SparseArray<ShareOption>()
                    val sendIntent = Intent("android.intent.action.SEND")
                    sendIntent.addCategory("android.intent.category.DEFAULT")
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    sendIntent.type = "text/plain"
                    val sendApps = packageManager.queryIntentActivities(sendIntent, 0)
                    val seen = HashSet<String>()
                    seen.add("com.android.fallback")
                    seen.add("com.android.fallback")
                    // The collector receives the preferred and mail arrays and the seen set, and
                    // is invoked for each plain-text sender found below.
                    val collector = AppResolverCollector(
                        PatternHolder.primaryAppPackages, seen, preferredTargets, packageManager,
                        PatternHolder.secondaryAppPackages, mailTargets
                    )
                    // For each resolved app, the application package and label are used first.
                    // When the application info is missing, its package was already seen or its
                    // label is empty, the activity's package and label are tried instead. Only
                    // exported activities count.
                    for (index in sendApps.size - 1 downTo 0) {
                        try {
                            val info = sendApps[index]
                            if (info != null) {
                                val activityInfo = info.activityInfo
                                if (activityInfo != null && activityInfo.exported) {
                                    val applicationInfo = activityInfo.applicationInfo
                                    if (applicationInfo != null) {
                                        val packageName = applicationInfo.packageName
                                        if (packageName != null && !seen.contains(packageName)) {
                                            val label = applicationInfo.loadLabel(packageManager).takeIf { it.isNotEmpty() }
                                            if (label != null) {
                                                collector.invoke(packageName, info, label)
                                                continue
                                            }
                                        }
                                    }
                                    val packageName = activityInfo.packageName
                                    if (packageName != null && !seen.contains(packageName)) {
                                        val label = info.loadLabel(packageManager).takeIf { it.isNotEmpty() }
                                        if (label != null) {
                                            collector.invoke(packageName, info, label)
                                        }
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            // Errors are caught per entry, so one unreadable entry is logged and
                            // skipped while the rest are still examined.
                            ErrorReporter.logError(e)
                        }
                    }
                    val smsIntent = Intent("android.intent.action.SENDTO")
                    smsIntent.addCategory("android.intent.category.DEFAULT")
                    smsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    smsIntent.data = Uri.parse("sms:")
                    smsIntent.putExtra("sms_body", "test")
                    val smsApps = packageManager.queryIntentActivities(smsIntent, 0)
                    for (index in smsApps.size - 1 downTo 0) {
                        try {
                            val info = smsApps[index]
                            if (info != null) {
                                val activityInfo = info.activityInfo
                                if (activityInfo != null && activityInfo.exported) {
                                    val applicationInfo = activityInfo.applicationInfo
                                    if (applicationInfo != null) {
                                        val packageName = applicationInfo.packageName
                                        if (packageName != null && !seen.contains(packageName)) {
                                            val label = applicationInfo.loadLabel(packageManager).takeIf { it.isNotEmpty() }
                                            if (label != null) {
                                                seen.add(packageName)
                                                // SMS targets are keyed by their index in the query
                                                // result and marked as kind 3. Adding the package to
                                                // seen keeps it out of the mail group that follows.
                                                smsTargets.put(
                                                    index,
                                                    ShareOption(3, info.loadIcon(packageManager), label.toString(), packageName)
                                                )
                                                continue
                                            }
                                        }
                                    }
                                    val packageName = activityInfo.packageName
                                    if (packageName != null && !seen.contains(packageName)) {
                                        val label = info.loadLabel(packageManager).takeIf { it.isNotEmpty() }
                                        if (label != null) {
                                            seen.add(packageName)
                                            smsTargets.put(
                                                index,
                                                ShareOption(3, info.loadIcon(packageManager), label.toString(), packageName)
                                            )
                                        }
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            ErrorReporter.logError(e)
                        }
                    }
                    val mailIntent = Intent("android.intent.action.SENDTO")
                    mailIntent.addCategory("android.intent.category.DEFAULT")
                    mailIntent.data = Uri.parse("mailto:")
                    val mailApps = packageManager.queryIntentActivities(mailIntent, 0)
                    val textIntent = Intent("android.intent.action.SEND")
                    textIntent.addCategory("android.intent.category.DEFAULT")
                    textIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    textIntent.type = "text/plain"
                    textIntent.putExtra("android.intent.extra.TEXT", "test")
                    val textApps = packageManager.queryIntentActivities(textIntent, 0)
                    val mailCount = mailTargets.size()
                    // Mail keys continue after the collector's entries. For example, if
                    // mailTargets already holds keys 0 and 4, baseKey is 6. Gmail then gets key 5
                    // and sorts before the other apps added here, while an app at index 2 gets key
                    // 8. With no entries, baseKey is 0 and Gmail gets -1.
                    val baseKey = if (mailCount > 0) mailTargets.keyAt(mailCount - 1) + 2 else 0
                    for (index in mailApps.size - 1 downTo 0) {
                        try {
                            val info = mailApps[index]
                            if (info != null) {
                                val activityInfo = info.activityInfo
                                if (activityInfo != null && activityInfo.exported) {
                                    val applicationInfo = activityInfo.applicationInfo
                                    if (applicationInfo != null) {
                                        val packageName = applicationInfo.packageName
                                        if (packageName != null && !seen.contains(packageName)) {
                                            val label = applicationInfo.loadLabel(packageManager).takeIf { it.isNotEmpty() }
                                            if (label != null) {
                                                // Mail apps are kept only when they can also share plain text
                                                for (textIndex in textApps.size - 1 downTo 0) {
                                                    val textInfo = textApps[textIndex] ?: continue
                                                    val textActivity = textInfo.activityInfo
                                                    if (textActivity != null && textActivity.exported) {
                                                        val textApplication = textActivity.applicationInfo
                                                        if (textApplication != null && packageName == textApplication.packageName) {
                                                            seen.add(packageName)
                                                            val key = if (packageName == "com.google.android.gm") baseKey - 1 else baseKey + index
                                                            // Added as kind 1 only after a matching plain-text
                                                            // sender is found; the break stops the text scan at
                                                            // the first match.
                                                            mailTargets.put(
                                                                key,
                                                                ShareOption(1, info.loadIcon(packageManager), label.toString(), packageName)
                                                            )
                                                            break
                                                        }
                                                    }
                                                }
                                                continue
                                            }
                                        }
                                    }
                                    val packageName = activityInfo.packageName
                                    if (packageName != null && !seen.contains(packageName)) {
                                        val label = info.loadLabel(packageManager).takeIf { it.isNotEmpty() }
                                        if (label != null) {
                                            // Same check as above, but it matches on the
                                            // activity's package because the application info was
                                            // not usable.
                                            for (textIndex in textApps.size - 1 downTo 0) {
                                                val textInfo = textApps[textIndex] ?: continue
                                                val textActivity = textInfo.activityInfo
                                                if (textActivity != null && textActivity.exported
                                                    && packageName == textActivity.packageName
                                                ) {
                                                    seen.add(packageName)
                                                    val key = if (packageName == "com.google.android.gm") baseKey - 1 else baseKey + index
                                                    mailTargets.put(
                                                        key,
                                                        ShareOption(1, info.loadIcon(packageManager), label.toString(), packageName)
                                                    )
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            ErrorReporter.logError(e)
                        }
                    }
                    val preferredCount = preferredTargets.size()
                    val mailTotal = mailTargets.size()
                    // Example of the merge: 2 preferred, 1 mail and 3 SMS targets give positions
                    // 0–1 preferred, 2 mail and 3–5 SMS, each group in ascending key order.
                    val total = preferredCount + mailTotal + smsTargets.size()
                    if (total > 0) {
                        val targets = arrayOfNulls<ShareOption>(total)
                        var preferredIndex = 0
                        var mailIndex = 0
                        var smsIndex = 0
                        for (position in 0 until total) {
                            targets[position] = when {
                                preferredIndex < preferredCount -> preferredTargets.valueAt(preferredIndex++)
                                mailIndex < mailTotal -> mailTargets.valueAt(mailIndex++)
                                else -> smsTargets.valueAt(smsIndex++)
                            }
                        }
                        return targets
                    }
                    return null
                } catch (e: Throwable) {
                    ErrorReporter.logError(e)
                    return null
                }
            }
            13 -> {
                // The phone field's input transformation (second) is applied to the text it opens with.
                val state = first as TextFieldState
                val buffer = state.f()
                try {
                    (second as InputTransformation).transformInput(buffer)
                    state.b(buffer)
                } finally {
                    // Placed in finally, so this call runs even when the transformation throws.
                    state.e(false)
                }
                return Unit
            }
            14 -> {
                // Starts CarsCollectionJob ids 0, 1 and 2 in the given scope.
                val scope = first as CoroutineScope
                val model = second as CarsViewModel
                scope.launch(block = CarsCollectionJob(model, 0))
                scope.launch(block = CarsCollectionJob(model, 1))
                scope.launch(block = CarsCollectionJob(model, 2))
                return Unit
            }
            15 -> {
                val interaction = first as Interaction
                val model = second as PressableModel
                // Only a Press interaction sets the flag. Any other interaction, such as a release
                // or a cancel, sets it back to false.
                model.isPressed.value = interaction is PressInteraction.Press
                return Unit
            }
            16 -> {
                // Reads the cooldown from the first row of table c, in milliseconds. It returns
                // null when there is no row or the column is NULL. For example, 1500 becomes a
                // Duration of 1.5 seconds. The statement is closed in finally, even when reading
                // fails.
                val connection = first as SQLiteConnection
                var cooldown: Duration? = null
                val statement = connection.prepare("SELECT cooldown FROM c")
                try {
                    if (statement.step()) {
                        val millis: Long? = if (statement.isNull(0)) null else statement.getLong(0)
                        if (millis != null) {
                            cooldown = millis.toDuration(DurationUnit.MILLISECONDS)
                        }
                    }
                } finally {
                    statement.close()
                }
                return cooldown
            }
            17 -> {
                // Launches, in this order, OrdersJobs 0, ScreenTasks 14, then OrdersJobs 1 and 2,
                // all in the given scope.
                val scope = first as CoroutineScope
                val model = second as OrdersModel
                scope.launch(block = OrdersJobs(model, null, 0))
                scope.launch(block = ScreenTasks(model, null, 14))
                scope.launch(block = OrdersJobs(model, null, 1))
                scope.launch(block = OrdersJobs(model, null, 2))
                return Unit
            }
            18 -> return checkForUpdate(result)
            19 -> {
                val host = second as app.carinput.ItemCallbacks
                val state = first as CarInputState
                val none = LoadState.NONE
                // Each load starts only while its state is NONE, so a load that is already running
                // or finished is not started again.
                if (state.loadColors == none) {
                    (host as InputViewModel).loadModels()
                }
                if (state.loadBrandsAndModels == none) {
                    (host as InputViewModel).loadBrands()
                }
                return Unit
            }
            20 -> {
                // Starts ClickListenerTarget ids 0 to 3 for the input view model.
                val scope = first as CoroutineScope
                val model = second as InputViewModel
                scope.launch(block = ClickListenerTarget(model, null, 0))
                scope.launch(block = ClickListenerTarget(model, null, 1))
                scope.launch(block = ClickListenerTarget(model, null, 2))
                scope.launch(block = ClickListenerTarget(model, null, 3))
                return Unit
            }
            21 -> return launchProfileJobs(result)
            22 -> return launchWalletJobs(result)
            23 -> return launchLessonsJobs(result)
            24 -> return openNextLesson(result)
            25 -> return launchHistoryJobs(result)
            26 -> {
                (first as DriverService).handleResults(second as ArrayList<*>)
                return Unit
            }
            27 -> return launchDriverJobs(result)
            28 -> return restartIfCurrentUser(result)
            else -> {
                // Runs the blocking block on the current thread, with interruption tied to the
                // scope's job. InterruptibleState is registered as a completion handler that also
                // runs when the job is cancelling, and runs at once if it already is. Before the
                // block runs, the state must be 0, 2 or 3; any other value goes to invalidState.
                // An InterruptedException is turned into a CancellationException with the original
                // as its cause.
                val scope = first as CoroutineScope
                val scopeContext = scope.coroutineContext
                val block = second as Function0<*>
                try {
                    val state = InterruptibleState()
                    state.handle = scopeContext.job.invokeOnCompletion(true, true, state)
                    val updater = InterruptibleState.STATE
                    while (true) {
                        val current = updater.get(state)
                        if (current != 0) {
                            if (current != 2 && current != 3) {
                                InterruptibleState.invalidState(current)
                                throw NullPointerException()
                            }
                            break
                        }
                        if (updater.compareAndSet(state, current, 0)) {
                            break
                        }
                    }
                    val value = try {
                        block.invoke()
                    } catch (e: Throwable) {
                        state.clearInterrupt()
                        throw e
                    }
                    // clearInterrupt runs on both the normal and the throwing path, so the
                    // interrupt is cleared whichever way the block exits.
                    state.clearInterrupt()
                    return value
                } catch (e: InterruptedException) {
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
                }
            }
        }
    }

    /**
     * first starts as null because every caller of this constructor is create, which assigns the
     * invocation value to first next. completion is dropped, as in the other constructor.
     */
    constructor(second: Any?, completion: Continuation<*>?, taskId: Int) {
        this.taskId = taskId
        this.first = null
        this.second = second
    }
}
