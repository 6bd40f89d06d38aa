package app.ui

import android.content.DialogInterface
import android.content.res.Resources
import app.model2.Labeled
import app.res.ids.StringRes
import app.sound.DialogParams
import app.sound.DialogParamsPool
import app.tasks.ConfigData
import app.util2.ErrorReporter

/**
 * A password reminder request of a login form: whether it runs, which request is the latest, and
 * what its reply offers: the ways the server can send the password or code (Labeled: id and name).
 */
class LoadState {
    @JvmField var inProgress = false
    @JvmField var requestId = 0

    /**
     * Takes the reply to request [requestId]: a reply to an older request, or one that came after
     * the user cancelled, only lets the queued messages go on. A failed reply shows what went wrong;
     * with no way offered, [onEmpty] gets the phone; with one way (or [direct]) [onPick] gets the phone
     * and the way's id at once, and with several the message offers up to three of them as its buttons.
     */
    fun load(direct: Boolean, progressShownAt: Long, phone: String?, code: String?, requestId: Int, items: Array<Labeled>?,
             config: ConfigData, res: Resources, request: CalcRequest?, onEmpty: Function1<Any?, Any?>?,
             onPick: Function2<Any?, Any?, Any?>?, continueDialogs: Function0<Any?>, showAlert: Function1<Any?, Any?>,
             hideAlert: Function0<Any?>) {
        if (requestId != this.requestId || !inProgress) {
            continueDialogs.invoke()
            return
        }
        inProgress = false
        if (progressShownAt != 0L) hideAlert.invoke()
        if (!config.notifyOnChange || items == null) {
            val params = DialogParamsPool.obtain(ErrorReporter.describe(config, res))
            params.titleRes = -2
            showAlert.invoke(params)
            return
        }
        if (items.isEmpty()) {
            onEmpty?.invoke(phone)
            return
        }
        if (direct || items.size == 1) {
            onPick?.invoke(phone, items[0].id)
            return
        }
        val params: DialogParams = DialogParamsPool.obtain(res.getString(StringRes.RemindPassword))
        params.positiveText = items[0].name
        params.positiveListener = pick(onPick, phone, items[0])
        params.negativeText = items[1].name
        params.negativeListener = pick(onPick, phone, items[1])
        if (items.size > 2) {
            params.neutralText = items[2].name
            params.neutralListener = pick(onPick, phone, items[2])
        }
        params.titleRes = -2
        showAlert.invoke(params)
    }

    private fun pick(onPick: Function2<Any?, Any?, Any?>?, phone: String?, item: Labeled) =
        DialogInterface.OnClickListener { _, _ -> onPick?.invoke(phone, item.id) }

    companion object {
        /** The reply's ways that can be offered: those with an id. */
        @JvmStatic
        fun wrap(items: Array<Labeled?>?): Array<Labeled> =
            items?.filterNotNull()?.filter { !it.id.isNullOrEmpty() }?.toTypedArray() ?: emptyArray()
    }
}
