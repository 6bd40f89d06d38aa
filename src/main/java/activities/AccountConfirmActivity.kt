package activities

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.model2.AuthSession
import app.model2.DocumentType
import app.res.ids.LayoutRes
import app.res.ids.StringRes
import app.res.ids.ViewIds
import app.sound.CountryFlag
import app.sound.CountryItem
import app.sound.DialogParamsPool
import app.tasks.ConfigData
import app.tasks.RequestParams
import app.tasks.TelemetryCollector
import app.ui.AccountConfirmDialogListener
import app.ui.CameraCaptureBase
import app.ui.DocumentsLoadRequest
import app.ui.DocumentsUploadRequest
import app.ui.OrderClickListener
import app.ui.PhotoCacheLoader
import app.ui.PhotoSaverThread
import app.util2.ErrorReporter
import app.ui.TextBuffers
import java.io.FileInputStream

/**
 * The documents the service asks a driver for (licence, car papers, ...), each a photo to take and
 * upload: the server lists them in sessions (documents), a photo is taken by CameraCaptureBase,
 * saved with its thumbnail (PhotoSaverThread), then uploaded one at a time (uploadNext), checked
 * against its hash on the way (PhotoCacheLoader). A document the driver may skip is sent as a
 * "skip" upload. SelfieActivity is this screen for one selfie.
 */
open class AccountConfirmActivity : CameraCaptureBase() {
    /** The screen's views: the list of documents, the send button and the one to take the photo again. */
    class Views(@JvmField val vertical: ViewGroup, @JvmField val nextButton: Button, @JvmField val recaptureButton: Button)

    @JvmField var views: Views? = null
    /** The sessions of documents the server asks for. */
    @JvmField var documents: ArrayList<AuthSession>? = null
    /** The photos taken and not sent yet, by document tag: their type and the camera app used. */
    @JvmField var pendingUploads: MutableMap<String, Pair<String?, CountryFlag?>>? = null
    /** The photo being sent (or next to send). */
    @JvmField var currentUpload: CountryItem? = null
    @JvmField var loadingDocuments = false
    @JvmField var refreshPending = false
    @JvmField var imageUploading = false
    @JvmField var closed = false
    @JvmField var stopCleanup = false
    @JvmField var reloadRequested = false
    /** 0 idle, 1 an upload is out, 2 an upload is out and the next follows its answer. */
    @JvmField var uploadState = 0
    @JvmField var uploadedCount = 0
    /** The lock bits the server set on the driver (2 and 8 keep the driver on this screen). */
    @JvmField var lockMode = 0
    /** The upload to repeat after a failed answer, and whether it may be repeated. */
    @JvmField var retryKey: String? = null
    @JvmField var retryAllowed = false
    @JvmField var retryCount = 0
    @JvmField var skippedKeys: ArrayList<String>? = null
    /** The session token the saved photos are filed under. */
    @JvmField var token: String? = null
    /** What the documents are asked for ("vip", "pre_vip", or none). */
    @JvmField var purpose: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        purpose = intent?.getStringExtra("pme")
        setContentViewSafe(LayoutRes.account_confirm)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!contentViewSet) return
        val vertical = findViewById<ViewGroup>(ViewIds.Vertical) ?: return
        val next = findViewById<Button>(ViewIds.Next)
        val recapture = findViewById<Button>(ViewIds.Recapture)
        views = Views(vertical, next, recapture)
        next.setOnClickListener { onNext(it) }
        recapture.setOnClickListener { recapture() }
        setTitleRes(getTitleRes(0))
        if (documents == null) loadDocuments()
        updateViews()
    }

    open fun getTitleRes(selector: Int): Int = StringRes.UploadDocuments

    /** The camera writes its photo under this name in the temp directory. */
    override fun getOutputName(): String = "account_confirm.jpg"

    /** A photo is taken in only while the screen is up. */
    override fun isMultiWindowAllowed(): Boolean = !isFinishing && !closed

    /** The preview of a photo: a square a fifth of the screen's shorter side. */
    override fun getPreviewSize(resources: Resources): Point? {
        val metrics = resources.displayMetrics
        val side = Math.min(metrics.widthPixels, metrics.heightPixels) / 5
        return Point(side, side)
    }

    // --- the documents ------------------------------------------------------------------------

    /** Asks the server which documents it wants (documents), for the purpose the screen was opened for. */
    open fun loadDocuments() {
        loadingDocuments = true
        disableControls()
        val purpose = purpose
        DocumentsLoadRequest(this).send(1, "documents", if (purpose.isNullOrEmpty()) "" else "purpose=$purpose")
    }

    open fun onLoadResult(documents: Array<AuthSession?>?, config: ConfigData?) {
        loadingDocuments = false
        if (config == null || !config.notifyOnChange || documents == null) {
            refreshControls()
            if (config != null) showRetryDialog(null, ErrorReporter.describe(config, resources), false)
            return
        }
        applyDocuments(documents, null, false, config)
    }

    /** The documents the server keeps now: the list is rebuilt; all sent means the screen is done. */
    fun applyDocuments(sessions: Array<AuthSession?>, key: String?, keepUpload: Boolean, config: ConfigData?) {
        val list = ArrayList<AuthSession>()
        for (session in sessions) if (session != null) list.add(session)
        documents = list
        if (key != null && !keepUpload) {
            pendingUploads?.remove(key)
            if (currentUpload?.name == key) currentUpload = null
        }
        if (list.isEmpty() && currentUpload == null) {
            finish()
            return
        }
        refreshControls()
        updateViews()
    }

    /** Whether nothing is being loaded, saved or sent. */
    fun isIdle(): Boolean = !loadingDocuments && !isProcessing && !imageUploading && uploadState == 0

    /** One row a document: its name, its state, and a tap takes its photo. */
    open fun updateViews() {
        val views = views ?: return
        val container = views.vertical
        container.removeAllViews()
        val list = documents ?: return
        for (session in list) {
            val docs = session.documents ?: continue
            for (doc in docs) {
                if (doc == null) continue
                val row = TextView(this)
                row.text = doc.name
                row.tag = doc.tag
                row.isEnabled = controlsEnabled && isPrimaryEnabled()
                row.setOnClickListener { takePhoto(doc) }
                container.addView(row)
                val note = TextView(this)
                val pending = pendingUploads?.get(doc.tag)
                if (!bindRecordText(doc, note, if (pending != null && currentUpload?.name == doc.tag) currentUpload else null)) {
                    if (pending != null) showUploadProgress(list, note)
                }
                container.addView(note)
            }
        }
        views.nextButton.isEnabled = controlsEnabled && isPrimaryEnabled() && (currentUpload != null || !pendingUploads.isNullOrEmpty())
        ErrorReporter.setVisibility(if (currentUpload != null) View.VISIBLE else View.GONE, views.recaptureButton)
    }

    /** The moderator's comment on a document, unless a photo of it waits to be sent. */
    open fun bindRecordText(type: DocumentType, view: TextView, country: CountryItem?): Boolean {
        val comment = type.moderatorComment ?: type.comment
        if (country != null || comment.isNullOrEmpty()) {
            ErrorReporter.setVisibility(View.GONE, view)
            return false
        }
        view.text = comment
        ErrorReporter.setVisibility(View.VISIBLE, view)
        return true
    }

    open fun showUploadProgress(docs: List<AuthSession>, view: TextView) {
        view.text = getString(StringRes.UploadingPhoto)
        ErrorReporter.setVisibility(View.VISIBLE, view)
    }

    open fun isPrimaryEnabled(): Boolean = true

    override fun canShowSelfie(showNewDialog: Boolean): Boolean = false

    fun takePhoto(doc: DocumentType) {
        if (!isIdle()) return
        startDelayedCapture(doc.tag, doc.minMegapixels, doc.maxMegapixels, false, false, doc.flags)
    }

    /** Takes the photo of the document being sent again. */
    fun recapture() {
        val upload = currentUpload ?: return
        startDelayedCapture(upload.name, upload.paddingX, upload.paddingY, false, false, upload.gravity)
    }

    override fun refreshControls() {
        controlsEnabled = isIdle()
        if (controlsEnabled) enableControls() else disableControls()
        updateViews()
    }

    fun setUploadState(state: Int) {
        uploadState = state
        // the upload's answer came (state 0): no request is out
        if (state == 0) imageUploading = false
        setProgressVisibility(state != 0)
    }

    // --- photos ---------------------------------------------------------------------------------

    /** A photo taken for a document this screen asks for is processed (the base leaves others to App.captureEnabled). */
    override fun prepareCapture(tag: String?, app: CountryFlag?, uri: android.net.Uri?, deleteUnused: Boolean, minMp: Float, maxMp: Float,
                                fromApp: Boolean, flags: Int, extra: String?): Boolean =
        findDocument(tag) != null || super.prepareCapture(tag, app, uri, deleteUnused, minMp, maxMp, fromApp, flags, extra)

    /** A photo is ready: it is saved beside its thumbnail before it is sent. */
    override fun onImageReady(tag: String?, bitmap: Bitmap?, drawable: BitmapDrawable?, data: ByteArray?, text: String?, app: CountryFlag?,
                              minMp: Float, maxMp: Float, flags: Int, extra: String?) {
        val name = tag
        val bytes = data
        val type = text ?: ""
        val contentType = extra
        if (destroyed || name == null || bitmap == null || bytes == null) {
            refreshControls()
            return
        }
        isProcessing = true
        disableControls()
        // The photo's MD5 becomes the upload's type: PhotoCacheLoader checks the saved file by it.
        val hash = ErrorReporter.toHex(java.security.MessageDigest.getInstance("MD5").digest(bytes))
        PhotoSaverThread(this, name, bitmap, drawable, bytes, hash, app, minMp, maxMp, flags, contentType ?: type).start()
    }

    /** The photo is saved: it becomes the one to send. */
    open fun setCurrentUpload(name: String, preview: BitmapDrawable?, subtitle: String?, flag: CountryFlag?, progress: Float, uploaded: Float,
                              hint: Int, extra: String) {
        isProcessing = false
        var uploads = pendingUploads
        if (uploads == null) {
            uploads = LinkedHashMap()
            pendingUploads = uploads
        }
        uploads[name] = Pair(subtitle, flag)
        currentUpload = CountryItem(progress, uploaded, hint, 0L, preview, flag, name, subtitle, extra)
        refreshControls()
    }

    fun onUploadError(messageRes: Int) {
        isProcessing = false
        imageUploading = false
        refreshControls()
        showStringResource(messageRes)
    }

    /** The saved photo of a document was lost or damaged (PhotoCacheLoader): it has to be taken again. */
    fun onPhotoDiscarded(tag: String?) {
        setUploadState(0)
        if (tag != null) pendingUploads?.remove(tag)
        if (currentUpload?.name == tag) currentUpload = null
        onUploadError(StringRes.UploadPhotoLoadErrorMsg)
    }

    open fun onNext(button: View) {
        uploadNext(false, false)
    }

    /** Sends the current photo: it is read back from its file and checked first. */
    open fun uploadNext(delay: Boolean, tag: Boolean) {
        val upload = currentUpload
        if (upload == null) {
            updateViews()
            return
        }
        val doc = findDocument(upload.name)
        if (doc == null) {
            currentUpload = null
            updateViews()
            return
        }
        setUploadState(1)
        updateViews()
        if (upload.subtitle == "skip") {
            completeUpload(upload, pendingUploads, defaultMode)
            return
        }
        PhotoCacheLoader(this, "account_confirm", doc, upload.subtitle, upload.flag, delay, tag).start()
    }

    fun findDocument(tag: String?): DocumentType? {
        if (tag == null) return null
        for (session in documents ?: return null) {
            for (doc in session.documents ?: continue) if (doc != null && doc.tag == tag) return doc
        }
        return null
    }

    /** The photo's file, read and checked: it goes to the server (upload_document). */
    open fun uploadFile(type: DocumentType, stream: FileInputStream, version: Int, flag: CountryFlag?, delay: Boolean, attempt: Boolean) {
        if (destroyed) {
            ErrorReporter.closeQuietly(stream)
            return
        }
        val tag = type.tag ?: return
        prepareUpload()
        val query = StringBuilder("id=").append(type.id ?: "").append("&name=").append(android.net.Uri.encode(tag))
        DocumentsUploadRequest(this, tag, delay, attempt).send(RequestParams("upload_document", query.toString(), nextRetry(), stream, version))
    }

    fun prepareUpload() {
        imageUploading = true
        disableControls()
    }

    /** How many times the upload may be repeated: more after failed ones. */
    fun nextRetry(): Int = if (retryCount++ > 0) 2 else 1

    /** Sends the driver's choice to skip a document (mode: cancelledMode or defaultMode). */
    open fun completeUpload(pctItem: CountryItem?, docsMap: Map<*, *>?, timeoutAttempt: Any?) {
        val item = pctItem ?: return
        prepareUpload()
        val query = "name=" + android.net.Uri.encode(item.name) + "&skip=" + (if (timeoutAttempt === cancelledMode) 2 else 1)
        DocumentsUploadRequest(this, item.name, false, false).send(1, "upload_document", query)
    }

    open fun onUploadSkipped(name: String?, wasCryptedSelfie: Boolean) {
        setUploadState(0)
        imageUploading = false
        if (name != null) pendingUploads?.remove(name)
        currentUpload = null
        refreshControls()
    }

    open fun showRetryDialog(subtitle: String?, message: String, timeoutAttempt: Boolean) {
        val params = DialogParamsPool.obtain(message)
        params.positiveText = getString(StringRes.DoRepeat)
        params.negativeText = getString(StringRes.Cancel)
        params.positiveListener = OrderClickListener(this, subtitle, timeoutAttempt, 0)
        params.negativeListener = AccountConfirmDialogListener(this, 1)
        enqueueDialog(params)
    }

    /** Repeats the upload of the document tagged tag, or goes on with the next. */
    open fun scheduleReload(tag: String, delayed: Boolean) {
        uploadNext(delayed, false)
    }

    /** The skip dialog of the document being taken: the driver may go on without it. */
    fun showSkipDialog() {
        val upload = currentUpload
        val doc = findDocument(upload?.name ?: requestTag) ?: return
        val params = DialogParamsPool.obtain(doc.skipMessage ?: getString(StringRes.Skip))
        params.positiveText = getString(StringRes.Skip)
        params.negativeText = getString(StringRes.Cancel)
        params.positiveListener = android.content.DialogInterface.OnClickListener { _, _ ->
            val item = CountryItem(doc.tag, CountryItem.emptyDrawable, "skip", 0L, null, doc.minMegapixels, doc.maxMegapixels, doc.flags, 256)
            completeUpload(item, pendingUploads, defaultMode)
        }
        enqueueDialog(params)
    }

    open fun startUpload() {
        uploadNext(false, false)
    }

    open fun resetPreview() {
        currentUpload = null
    }

    open fun resetState() {
        retryKey = null
        retryAllowed = false
        skippedKeys?.clear()
    }

    /** Locks the driver on this screen while documents are due (lock bits 2 and 8). */
    fun applyLock(locked: Boolean) {
        views?.nextButton?.isEnabled = !locked || controlsEnabled
    }

    /** Writes seconds as h:mm:ss or m:ss into TextBuffers.timeBuffer. */
    fun formatDuration(seconds: Long) {
        val buffer = TextBuffers.timeBuffer
        buffer.setLength(0)
        var minutes = seconds / 60
        val rest = seconds % 60
        if (minutes >= 60) {
            buffer.append(minutes / 60)
            minutes %= 60
            buffer.append(if (minutes < 10) ":0" else ":")
        }
        buffer.append(minutes).append(if (rest < 10) ":0" else ":").append(rest)
    }

    fun onHeaderAction() {
        showSkipDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        closed = true
        stopCleanup = true
        views = null
    }

    companion object {
        @JvmField var pruneRunning = false
        @JvmField var cleanupRunning = false
        /** Whether the screen takes the driver's taps (nothing loading or sending). */
        @JvmField var controlsEnabled = true
        /** The skip upload, reused for each skip. */
        @JvmField var cachedSkipItem: CountryItem? = null
        /** The modes of a skip: the driver cancelled the document, or skipped it. */
        @JvmField val cancelledMode = Any()
        @JvmField val defaultMode = Any()
    }
}
