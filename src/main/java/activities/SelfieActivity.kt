/*
 * Runs the selfie step of account confirmation for the single item in App.currentItem. It wraps
 * that item in a one-entry document list so the inherited AccountConfirmActivity flow can show it
 * and upload it. A captured image goes from onImageReady to a SelfieCacheWriter coroutine.
 * uploadNext then either sends a "skip" request through SelfieCallback or starts a
 * PhotoCacheLoader, and uploadFile sends a photo stream through SelfieCallback. While nothing is
 * uploading, a CountdownTimer started in checkAppUpdateState calls updateTimer to show the time
 * left, and the screen closes once the deadline passes with nothing in flight. App.currentItem,
 * App.pendingItem, currentUpload and pendingUploads carry the shared state between these steps.
 */
package activities

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TypefaceSpan
import android.util.Pair
import android.view.View
import android.widget.TextView
import androidx.lifecycle.coroutineScope
import app.App
import app.AppState
import com.markupartist.android.widget.ActionBar
import app.res.ids.StringRes as StringIds
import app.ui.ConfirmStepAction
import app.ui.CountdownTimer
import app.ui.FlagHolder
import app.ui.PhotoCacheLoader
import app.ui.SelfieCacheWriter
import app.ui.SelfieCallback
import app.ui.TextBuffers
import app.sound.CountryFlag
import app.sound.CountryItem
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.AppUtils
import app.model2.AuthSession
import app.model2.DocumentType
import app.model2.BaseResponse
import app.model2.TimedTokenItem
import app.tasks.ConfigData
import app.tasks.CoroutineTask
import app.res.ids.LayoutRes as LayoutIds
import app.res.ids.StringRes
import app.res.ids.ViewIds
import app.util2.ErrorReporter
import app.util2.AppHelpers as ServerTime
import app.util2.TypefaceHelper

class SelfieActivity : AccountConfirmActivity() {
    /**
     * Header help action set in setupHomeAction; canShowSelfie hides it when bit 4 of the item's
     * flags is set.
     */
    var helpView: View? = null
    /**
     * Bound in onPostCreate and cleared in onDestroy. Its tag caches the last remaining-seconds
     * value drawn, so updateTimer skips ticks that would draw the same text.
     */
    var timerText: TextView? = null
    var timerSpace: View? = null
    /**
     * The only live timer. updateTimer ignores ticks from any other instance, and cancelTimer
     * clears this field.
     */
    var countdownTimer: CountdownTimer? = null

    /**
     * Turns off App.selfieMode and, when App.currentItem differs from the item in the single
     * document slot, puts the new item there and redraws. It returns true only when there is no
     * item and the screen is finishing.
     */
    public override fun canShowSelfie(showNewDialog: Boolean): Boolean {
        App.selfieMode = false
        val currentItem = App.currentItem
        if (currentItem == null) {
            finish()
            return true
        }
        val help = helpView
        if (help != null) {
            // The help action is visible only while bit 4 of the item's flags is clear.
            ErrorReporter.setVisibility(if ((currentItem.flags and 4) == 0) View.VISIBLE else View.GONE, help)
        }
        val list = documents
        if (list == null) {
            return false
        }
        val firstDocs = list[0].documents
        // Nothing changes when there is no document array or the slot already holds this item.
        if (firstDocs == null || currentItem == firstDocs[0]) {
            return false
        }
        val name = currentItem.tag
        val uploads = pendingUploads
        // Pending uploads are kept only if they include the new item's tag; otherwise the map is
        // emptied and the current upload dropped, so a capture of the old item is not carried
        // over.
        if (uploads == null) {
            currentUpload = null
        } else if (!uploads.containsKey(name)) {
            uploads.clear()
            currentUpload = null
        }
        firstDocs[0] = currentItem
        updateViews()
        return false
    }

    public override fun onInactive() {
        super.onInactive()
        // Only checkAppUpdateState creates a new timer after this.
        cancelTimer()
    }

    public override fun checkAppUpdateState() {
        super.checkAppUpdateState()
        if (!contentViewSet || isFinishing) {
            return
        }
        // Any earlier timer is stopped first, so at most one is ever scheduled.
        cancelTimer()
        val currentItem = App.currentItem
        if (currentItem == null) {
            finish()
            return
        }
        // No countdown starts without a known server time, a set deadline, or time still left; a
        // zero value for either time counts as unknown.
        val serverTime = ServerTime.getServerTimeSeconds()
        if (serverTime == 0L) {
            return
        }
        val itemTime = currentItem.time
        if (itemTime == 0L) {
            return
        }
        val remaining = itemTime - serverTime
        if (remaining <= 0) {
            return
        }
        // Ticks once a second until the item's deadline is reached.
        val timer = CountdownTimer(this)
        countdownTimer = timer
        // remaining is in whole seconds, so (remaining * 1000) rem 1000 is 0. For example, 75
        // seconds left gives 75000 rem 1000 = 0, so the first tick comes after 100 ms and then
        // every 1000 ms.
        ServerTime.scheduleRepeating(timer, (remaining * 1000).rem(1000) + 100, 1000)
        // Draws the time at once instead of waiting for the first tick.
        updateTimer(timer)
    }

    public override fun updateViews() {
        val item = App.currentItem
        if (item == null) {
            finish()
            return
        }
        super.updateViews()
        // finishIfExpired may close the screen here; then no views are touched.
        if (finishIfExpired(item)) {
            return
        }
        val timerTextValue = timerText
        val timerSpaceValue = timerSpace
        // The timer row and its spacer show only while no upload is in hand and the controls are
        // enabled.
        if (currentUpload != null || !controlsEnabled) {
            if (timerTextValue != null) {
                ErrorReporter.setVisibility(View.GONE, timerTextValue)
            }
            if (timerSpaceValue != null) {
                ErrorReporter.setVisibility(View.GONE, timerSpaceValue)
            }
            return
        }
        if (timerTextValue != null) {
            ErrorReporter.setVisibility(View.VISIBLE, timerTextValue)
        }
        if (timerSpaceValue != null) {
            ErrorReporter.setVisibility(View.VISIBLE, timerSpaceValue)
        }
    }

    /**
     * Shows the type's moderator comment only when no country is given and the comment is
     * non-empty. Returns whether the view ends up visible.
     */
    public override fun bindRecordText(type: DocumentType, view: TextView, country: CountryItem?): Boolean {
        val comment = type.moderatorComment
        if (country != null || comment == null || comment.isEmpty()) {
            ErrorReporter.setVisibility(View.GONE, view)
            return false
        }
        // The text is replaced, and a new layout requested, only when it differs.
        if (!comment.contentEquals(view.text)) {
            view.text = comment
            view.requestLayout()
        }
        ErrorReporter.setVisibility(View.VISIBLE, view)
        return true
    }

    /**
     * The docs list is not read. The view always ends with the uploading-photo string, and setText
     * runs only until its tag holds the shared selfieTag instance.
     */
    public override fun showUploadProgress(docs: List<AuthSession>, view: TextView) {
        val tag = view.tag
        val selfieTag = SelfieActivity.selfieTag
        if (tag !== selfieTag) {
            ErrorReporter.setText(view, getString(selfieTag.toInt()), false)
            view.tag = selfieTag
        }
    }

    public override fun enableControls() {
        super.enableControls()
        val view = timerText
        // The timer text follows the enabled state of the other controls; disableControls mirrors
        // this.
        view?.isEnabled = true
    }

    /**
     * Adds the language switcher and then a help action built with ConfirmStepAction(this, 1). Its
     * text gets the medium typeface at scale 1.0, and the view is kept for canShowSelfie.
     */
    public override fun setupHomeAction(bar: ActionBar) {
        AppUtils.bindLanguageSwitcher(bar, this, darkTheme, ::showLanguageDialog)
        val home = actionBar ?: return
        val view = home.a(LayoutIds.action_help, ConfirmStepAction(this, 1))
        if (view != null) {
            TypefaceHelper.scaleWithMediumTypeface(1.0f, view.findViewById<TextView>(ViewIds.Text))
            helpView = view
        }
    }

    public override fun requiresLogin(): Boolean = false

    /** The header's help action: the support chat of a driver not let in yet, as the login screen opens it. */
    fun writeToSupport() {
        val intent = android.content.Intent(this, LoginHelpActivity::class.java)
        intent.putExtra("id", "MANAGER")
        startActivitySafe(intent, false)
    }

    /**
     * Enabled unless a deadline is set and a known server time has reached it. For example, with a
     * deadline of 1000, a server time of 999 gives true and 1000 gives false; an unknown server
     * time (0) gives true.
     */
    public override fun isPrimaryEnabled(): Boolean {
        val item = App.currentItem
        if (item != null) {
            val deadline = item.time
            if (deadline != 0L) {
                val serverNow = ServerTime.getServerTimeSeconds()
                if (serverNow == 0L) {
                    return true
                }
                return serverNow < deadline
            }
        }
        return true
    }

    public override fun startUpload() {
        // Uploads on this screen go through uploadNext; this entry only reports an
        // UnsupportedOperationException.
        ErrorReporter.report(UnsupportedOperationException("called SelfieActivity.load()"))
    }

    /**
     * Marks loading and disables the controls before starting CoroutineTask on the IO dispatcher.
     * Because it runs in the lifecycle scope, it is cancelled when the activity is destroyed. The
     * FlagHolder starts out active.
     */
    public override fun loadDocuments() {
        loadingDocuments = true
        disableControls()
        val flag = FlagHolder()
        flag.active = true
        val scope = lifecycle.coroutineScope
        scope.launch(Dispatchers.IO, block = CoroutineTask(this, flag, null, 8))
    }

    public override fun setCurrentUpload(
        name: String,
        preview: BitmapDrawable?,
        subtitle: String?,
        flag: CountryFlag?,
        progress: Float,
        uploaded: Float,
        hint: Int,
        extra: String
    ) {
        // Uploads are recorded through storeUpload, which calls the inherited setCurrentUpload
        // directly; this override only reports.
        ErrorReporter.report(UnsupportedOperationException("SelfieActivity.onBitmapsSaved(default)"))
    }

    public override fun onLoadResult(documents: Array<AuthSession?>?, config: ConfigData?) {
    }

    public override fun disableControls() {
        super.disableControls()
        val view = timerText
        view?.isEnabled = false
    }

    /**
     * The answer to upload_selfie (SelfieCallback), read as a document's upload answer is: a failed
     * send is offered again (after a server fault) or repeated; a sent selfie is done.
     */
    fun onSelfieResult(response: app.model2.StatusResponse?, config: ConfigData) {
        // The uploading state is cleared before the outcome is read.
        setUploadState(0)
        // A null response, or a config without notifyOnChange, counts as a failure. config.vibrate
        // then chooses between a server-fault dialog and an automatic resend.
        if (!config.notifyOnChange || response == null) {
            if (config.vibrate) {
                retryKey = null
                refreshControls()
                showRetryDialog(null, getString(StringRes.ServerFaultRecommendation), false)
            } else {
                // retryKey keeps the name of the upload being resent. It is cleared when a dialog
                // is shown instead, and on success.
                retryKey = currentUpload?.name
                disableControls()
                // The resend waits while a refresh is pending.
                if (!refreshPending) {
                    uploadNext(false, false)
                }
            }
            return
        }
        // On success the upload is counted, and the current and pending uploads are dropped before
        // redrawing.
        uploadedCount++
        retryKey = null
        currentUpload = null
        pendingUploads = null
        updateViews()
    }

    public override fun onUploadSkipped(name: String?, wasCryptedSelfie: Boolean) {
        // Once destroyed, nothing is touched. Otherwise the upload is dropped and a load-error
        // message is shown.
        if (destroyed) {
            return
        }
        setUploadState(0)
        currentUpload = null
        updateViews()
        showStringResource(StringRes.UploadSelfieLoadErrorMsg)
    }

    public override fun completeUpload(
        pctItem: CountryItem?,
        docsMap: Map<*, *>?,
        timeoutAttempt: Any?
    ) {
        // Ignores its arguments and moves on to uploadNext.
        uploadNext(false, false)
    }

    public override fun updateWindowFlags(delay: Int) {
        super.updateWindowFlags(delay)
        val item = App.currentItem
        if (item == null) {
            finish()
            return
        }
        // Also closes the screen when its deadline has passed and nothing is uploading or
        // processing.
        finishIfExpired(item)
    }

    public override fun showRetryDialog(subtitle: String?, message: String, timeoutAttempt: Boolean) {
        // The subtitle is always replaced with null.
        super.showRetryDialog(null, message, timeoutAttempt)
    }

    public override fun scheduleReload(tag: String, delayed: Boolean) {
        // Reloads by going through uploadNext again for the current upload.
        uploadNext(delayed, false)
    }

    public override fun getStatus(): Int = 4

    public override fun onImageReady(
        name: String?,
        removalMarker: Bitmap?,
        data: BitmapDrawable?,
        comment: ByteArray?,
        type: String?,
        subtitle: CountryFlag?,
        flag: Float,
        sequence: Float,
        overwrite: Int,
        contentType: String?
    ) {
        // An image is accepted only for the current item's tag; for any other tag the controls are
        // just refreshed.
        if (destroyed) {
            return
        }
        val item = App.currentItem
        if (item == null || name != item.tag) {
            refreshControls()
            return
        }
        // isProcessing keeps finishIfExpired from closing the screen while the image is being
        // written.
        isProcessing = true
        onFinished()
        disableControls()
        // The server time is read here, on the calling thread, before the IO coroutine starts.
        val timeSeconds = ServerTime.getServerTimeSeconds()
        val scope = lifecycle.coroutineScope
        scope.launch(
            Dispatchers.IO,
            block = SelfieCacheWriter(
                this,
                name,
                comment,
                type,
                subtitle,
                timeSeconds,
                removalMarker,
                data,
                flag,
                sequence,
                overwrite,
                contentType,
                null
            )
        )
    }

    /**
     * Without a current upload only the views refresh. An upload whose name is not the current
     * item's tag, or a missing item, closes the screen.
     */
    public override fun uploadNext(delay: Boolean, tag: Boolean) {
        val pending = currentUpload
        if (pending == null) {
            updateViews()
            return
        }
        val currentItem = App.currentItem
        val docType = pending.subtitle
        if (currentItem == null || pending.name != currentItem.tag) {
            finish()
            return
        }
        setUploadState(1)
        updateViews()
        // A subtitle of "skip" sends the request with a null stream, version 0, a null flag and
        // true in the eighth argument. Any other subtitle starts a PhotoCacheLoader for the
        // "selfie" cache.
        if (docType == "skip") {
            prepareUpload()
            SelfieCallback(this).send(
                pending.name,
                pending.id,
                null,
                0,
                null,
                AppState.buildPendingRequests(),
                nextRetry(),
                true,
                pending.tag
            )
            return
        }
        PhotoCacheLoader(this, "selfie", currentItem, docType, pending.flag, false, false).start()
    }

    public override fun uploadFile(
        type: DocumentType,
        stream: FileInputStream,
        version: Int,
        flag: CountryFlag?,
        delay: Boolean,
        attempt: Boolean
    ) {
        // Sends the stream only when the current item's tag matches both the document type and the
        // current upload. A mismatch with the type closes the screen; a mismatch with the upload
        // just returns.
        if (destroyed) {
            return
        }
        val currentItem = App.currentItem
        val sample: String?
        val name: String
        if (currentItem == null) {
            finish()
            return
        }
        sample = currentItem.tag
        if (sample == null || sample != type.tag) {
            finish()
            return
        }
        name = sample
        val pending = currentUpload
        if (pending == null || name != pending.name) {
            return
        }
        prepareUpload()
        SelfieCallback(this).send(
            name,
            pending.id,
            stream,
            version,
            flag,
            AppState.buildPendingRequests(),
            nextRetry(),
            false,
            pending.tag
        )
    }

    public override fun getTitleRes(selector: Int): Int = StringRes.app_name

    public override fun onFinished() {
        // Lock bits 2 and 8 keep the screen locked instead.
        if (lockMode and 10 != 0) {
            applyLock(true)
            return
        }
        super.onFinished()
    }

    public override fun resetPreview() {
    }

    public override fun canShowSupport(iccidMode: Int, controlsEnabled: Boolean): Boolean = false

    /**
     * Closes the screen only when all of these hold: no current upload, a known server time, a set
     * deadline that has been strictly passed, and no image processing or uploading. For example,
     * with a deadline of 1000, a server time of 1000 keeps the screen open and 1001 closes it.
     * Returns whether it closed.
     */
    fun finishIfExpired(item: TimedTokenItem): Boolean {
        val serverTime = ServerTime.getServerTimeSeconds()
        return if (currentUpload == null
            && serverTime != 0L
            && item.time != 0L
            && serverTime > item.time
            && !isProcessing
            && !imageUploading
        ) {
            finish()
            true
        } else {
            false
        }
    }

    fun updateTimer(timer: CountdownTimer) {
        val currentItem = App.currentItem ?: return
        // Ticks from a timer that cancelTimer has already replaced or cleared are ignored.
        if (timer != countdownTimer) {
            return
        }
        val deadline = currentItem.time
        // A deadline cleared to 0 ends the step.
        if (deadline == 0L) {
            cancelTimer()
            finish()
            return
        }
        val serverNow = ServerTime.getServerTimeSeconds()
        val remaining = deadline - serverNow
        // When time is up or the server time is unknown, the countdown stops. With no upload the
        // screen closes; otherwise the recapture button is disabled and shows the plain Recapture
        // text.
        if (serverNow == 0L || remaining <= 0) {
            cancelTimer()
            if (currentUpload == null) {
                finish()
                return
            }
            val captureBtn = views?.recaptureButton
            if (captureBtn != null && captureBtn.isEnabled) {
                captureBtn.isEnabled = false
                captureBtn.setText(StringRes.Recapture)
            }
            return
        }
        // During an upload the countdown goes on the recapture button. Its tag caches the last
        // value drawn, so a second tick within the same second does no work.
        val upload = currentUpload
        if (upload != null) {
            val captureBtn = views?.recaptureButton ?: return
            val existingTag = captureBtn.tag
            val cachedRemaining = if (existingTag is Long) existingTag else null
            if (cachedRemaining != null && cachedRemaining == remaining) {
                return
            }
            // Formats as H:MM:SS when an hour or more is left, and as M:SS otherwise. For example,
            // 3725 gives 5 seconds and 62 minutes, then 1 hour and 2 minutes, so "1:02:05"; 75
            // gives "1:15".
            val seconds = remaining % 60
            val buffer = TextBuffers.timeBuffer
            // TextBuffers.timeBuffer is shared, so it is emptied before each use.
            buffer.setLength(0)
            var minutes = remaining / 60
            if (minutes >= 60) {
                buffer.append(minutes / 60)
                minutes %= 60
                buffer.append(if (minutes < 10) ":0" else ":")
            }
            captureBtn.setText(
                getString(
                    StringRes.RecaptureFmt,
                    buffer
                        .append(minutes)
                        .append(if (seconds < 10) ":0" else ":")
                        .append(seconds)
                )
            )
            captureBtn.tag = remaining
            return
        }
        // Without an upload the time goes to timerText. The update is skipped when the view's tag
        // already holds this remaining value.
        val timerView = timerText ?: return
        val cachedRemaining = timerView.tag
        val timerTag = if (cachedRemaining is Long) cachedRemaining else null
        if (timerTag != null && timerTag == remaining) {
            return
        }
        // Writes the formatted time into the shared buffer.
        formatDuration(remaining)
        val timeText = TextBuffers.timeBuffer.toString()
        val message = resources.getString(StringRes.AccountConfirmTimerFmt, timeText)
        val typeface = TypefaceHelper.baseTypeface
        // Without a base typeface the plain message is shown and the tag is left unset, so every
        // tick rewrites the text.
        if (typeface == null) {
            timerView.text = message
            timerView.requestLayout()
            return
        }
        // The shared builder and the cached span are reused on every tick. Only the time inside
        // the message gets the typeface span.
        val builder = timerBuilder
        builder.clear()
        builder.clearSpans()
        builder.append(message)
        // indexOf finds the first place the time text appears in the formatted message.
        val start = message.indexOf(timeText)
        var span = cachedTypefaceSpan
        if (span == null) {
            span = ErrorReporter.createTypefaceSpan(typeface)
            cachedTypefaceSpan = span
        }
        builder.setSpan(span, start, timeText.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        timerView.text = builder
        timerView.requestLayout()
        timerView.tag = remaining
        timerView.requestLayout()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown and drops the view references.
        cancelTimer()
        timerSpace = null
        timerText = null
    }

    public override fun onNext(button: View) {
        // The next button, labelled Send here, sends the current upload.
        uploadNext(false, false)
    }

    public override fun onPostCreate(savedInstanceState: Bundle?) {
        // Without an item, base setup still runs but contentViewSet is then cleared and the screen
        // closes.
        val currentItem = App.currentItem
        if (currentItem == null) {
            super.onPostCreate(savedInstanceState)
            contentViewSet = false
            finish()
            return
        }
        // Wraps the item in one AuthSession with the id "selfie", so the inherited document code
        // sees a one-entry list.
        val docs = ArrayList<AuthSession>()
        val session = AuthSession()
        session.id = "selfie"
        session.documents = arrayOf(currentItem)
        session.token = currentItem.token
        docs.add(session)
        documents = docs
        onFinished()
        // When the current upload is missing or belongs to another name, an App.pendingItem with a
        // nonzero id is restored as the current upload and recorded in pendingUploads. Without
        // such a pending item, pendingUploads is dropped.
        if (currentUpload == null || !TextUtils.equals(currentItem.name, currentUpload!!.name)) {
            val holder = App.pendingItem
            if (holder != null && holder.id != 0L) {
                val pendingName = holder.name
                val uploads = pendingUploads
                if (uploads != null) {
                    // An existing map is kept as it is if it already has this name; otherwise it
                    // is emptied and holds only this entry.
                    if (!uploads.containsKey(pendingName)) {
                        uploads.clear()
                        uploads[pendingName] = Pair(holder.subtitle, holder.flag)
                    }
                } else {
                    val map = LinkedHashMap<String, Pair<String?, CountryFlag?>>()
                    pendingUploads = map
                    map[pendingName] = Pair(holder.subtitle, holder.flag)
                }
                currentUpload = holder
            } else {
                pendingUploads = null
            }
        }
        super.onPostCreate(savedInstanceState)
        // Base setup may leave the content unset; then no views are bound.
        if (!contentViewSet) {
            return
        }
        val inflatedViews = views
        if (inflatedViews != null) {
            val layout = inflatedViews.vertical
            timerText = layout.findViewById<TextView>(ViewIds.Timer)
            timerSpace = layout.findViewById<View?>(ViewIds.SpaceTimer)
            TypefaceHelper.resetRegularTypeface(timerText)
            inflatedViews.nextButton.setText(StringIds.Send)
        }
        updateViews()
    }

    public override fun onSaveInstanceState(state: Bundle) {
        // documents is set to null around the base save, with onFinished run after each change, so
        // the base save runs without documents. Both are then restored.
        val currentDocuments = documents
        documents = null
        onFinished()
        super.onSaveInstanceState(state)
        documents = currentDocuments
        onFinished()
    }

    /**
     * Records name → (subtitle, flag) in pendingUploads, creating a HashMap when there is none. It
     * then sets the upload through the inherited setCurrentUpload, stamps the id on it and stores
     * it as App.pendingItem, which onPostCreate restores when the id is nonzero.
     */
    fun storeUpload(
        progress: Float,
        uploaded: Float,
        hint: Int,
        id: Long,
        preview: BitmapDrawable?,
        flag: CountryFlag?,
        name: String,
        subtitle: String?,
        tag: String
    ) {
        var entries = pendingUploads
        if (entries == null) {
            entries = HashMap()
            pendingUploads = entries
        }
        entries[name] = Pair(subtitle, flag)
        super.setCurrentUpload(name, preview, subtitle, flag, progress, uploaded, hint, tag)
        val item = currentUpload
        if (item != null) {
            item.id = id
            App.pendingItem = item
            return
        }
    }

    /**
     * Does nothing once finishing. A reply under a config with notifyOnChange resets
     * App.retryCounter; anything else shows a retry dialog with text from ErrorReporter.describe.
     */
    fun handleLoadResult(reply: BaseResponse?, config: ConfigData) {
        if (isFinishing) {
            return
        }
        setUploadState(0)
        refreshControls()
        if (reply != null && config.notifyOnChange) {
            App.retryCounter = 0
            return
        }
        super.showRetryDialog(null, ErrorReporter.describe(config, resources), false)
    }

    public override fun resetState() = Unit

    fun cancelTimer() {
        // The field is cleared before cancelling, so a tick already running fails updateTimer's
        // identity check. The scheduler is then purged.
        val timer = countdownTimer ?: return
        countdownTimer = null
        timer.cancel()
        ServerTime.purgeTimer()
    }

    public override fun performBackAction() {
        // Under the same lock bits as onFinished, back asks to quit instead of leaving.
        if (lockMode and 10 != 0) {
            confirmQuit()
            return
        }
        super.performBackAction()
    }

    public override fun canShowAccountConfirm(showNewDialog: Boolean): Boolean = false

    companion object {
        /**
         * Shared by every instance and reused by updateTimer on each tick.
         */
        var cachedTypefaceSpan: TypefaceSpan? = null
        val timerBuilder = SpannableStringBuilder()

        // Compared by identity with the view's tag.
        val selfieTag: Integer = Integer(StringRes.UploadingPhoto)
    }
}
