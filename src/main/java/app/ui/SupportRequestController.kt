package app.ui

import activities.BaseActivity
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.LocalizedApplication
import app.callback.TaskRunner
import app.model2.BaseResponse
import app.model2.HelpOption
import app.model2.Questionnaire
import app.model2.TopicsResponse
import app.res.ids.LayoutRes
import app.res.ids.StringRes
import app.res.ids.ViewIds
import app.sound.DialogParamsPool
import app.tasks.ConfigData
import app.util2.ErrorReporter
import app.util2.MainThread
import util.XListView
import java.util.UUID

/**
 * The help screen's content, for HelpActivity and LoginHelpActivity (their ListenerCallbacks): the
 * topics of the help id the screen was opened with (the "id" extra; help_topics, asked through the
 * screen's onError), a topic with questions as a form, and the answers handed to the screen's
 * onResult under an id that stays the same for the same topic, so a repeated send is one request.
 */
class SupportRequestController(@JvmField val activity: BaseActivity) {
    @JvmField var views: SearchBarController? = null
    /** The request was accepted: the screen closes at its next stop. */
    @JvmField var finishHelp = false
    /** The help id whose topics are shown. */
    @JvmField var requestId: String? = null
    /** A help_topics request is on its way. */
    @JvmField var requested = false
    @JvmField var helpItems: Array<Questionnaire>? = null
    @JvmField var title: String? = null
    /** The topic whose form is shown. */
    @JvmField var selected: Questionnaire? = null
    @JvmField var form: ViewGroup? = null
    private val requestIds = Bundle()

    private val callbacks: ListenerCallbacks get() = activity as ListenerCallbacks

    fun restoreState(saved: Bundle?) {
        val intent = activity.intent
        requestId = saved?.getString("help_id") ?: intent?.getStringExtra("id") ?: ""
        title = saved?.getString("help_title") ?: intent?.getStringExtra("title")
        if (saved == null) return
        helpItems = saved.getParcelableArray("help_topics")?.map { it as Questionnaire }?.toTypedArray()
        selected = saved.getParcelable("help_topic")
        saved.getBundle("help_uuids")?.let { requestIds.putAll(it) }
    }

    fun saveState(out: Bundle) {
        out.putString("help_id", requestId)
        out.putString("help_title", title)
        out.putParcelableArray("help_topics", helpItems)
        out.putParcelable("help_topic", selected)
        out.putBundle("help_uuids", requestIds)
    }

    fun initViews() {
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        val v = SearchBarController()
        v.bindViews(LocalizedApplication.fontScale.floatValue, root)
        views = v
        show()
    }

    fun setMargins(left: Int, top: Int, right: Int, bottom: Int, padV: Int) {
        val list = views?.listView as XListView? ?: return
        list.setPadding(left, list.paddingTop, right, bottom)
        form?.setPadding(left, padV, right, bottom)
    }

    /** The topics are asked for once, when none are shown and no request is on its way. */
    fun loadIfNeeded() {
        if (helpItems == null && !requested) MainThread.post2(TaskRunner(15, this, requestId ?: ""))
    }

    fun onHelpLoaded(id: String, response: TopicsResponse?, config: ConfigData) = handleTopics(id, response, config)

    fun handleTopics(id: String, response: TopicsResponse?, config: ConfigData) {
        requested = false
        // An answer for a help id the screen has left is dropped.
        if (id != requestId) return
        if (config.notifyOnChange && response != null) {
            helpItems = response.topics ?: emptyArray()
            val newTitle = response.title
            if (!newTitle.isNullOrEmpty()) title = newTitle
            show()
        } else {
            activity.showMessage(ErrorReporter.describe(config, activity.resources))
            showProgress(false)
        }
    }

    /** A topic with questions opens its form; one without opens its own topics. */
    fun selectItem(item: Questionnaire, callback: SearchBarController) {
        if (item.questions.isNullOrEmpty()) {
            requestId = item.id ?: ""
            title = item.name
            helpItems = null
            show()
            loadIfNeeded()
        } else {
            selected = item
            show()
        }
    }

    /** Back: an open form goes back to its topics. False when there is nothing to go back to. */
    fun showHelpPrompt(): Boolean {
        if (selected == null) return false
        selected = null
        show()
        return true
    }

    /** The form's answers; a mandatory question (flag 1) left empty is shown instead. */
    fun submit() {
        val topic = selected ?: return
        val group = form ?: return
        val questions = topic.questions ?: return
        val fields = ArrayList<HelpOption>()
        for (i in questions.indices) {
            val question = questions[i] ?: continue
            val edit = group.findViewWithTag<EditText>(i) ?: continue
            val text = edit.text.toString().trim()
            if (text.isEmpty() && (question.flags and 1L) != 0L) {
                edit.requestFocus()
                activity.showMessage(activity.getString(StringRes.MandatoryHelpQuestionError))
                return
            }
            fields.add(HelpOption(question.id, text))
        }
        val confirm = topic.confirm
        if (confirm.isNullOrEmpty()) {
            sendRequest(topic.id ?: "", null, fields)
        } else {
            val params = DialogParamsPool.obtain(confirm)
            params.positiveText = activity.getString(StringRes.Yes)
            params.positiveListener = DialogClickListener3(this, topic.id ?: "", fields, 5)
            params.neutralText = activity.getString(StringRes.No)
            activity.showDialog(params)
        }
    }

    fun sendRequest(topicId: String, text: String?, fields: List<HelpOption>?) {
        showProgress(true)
        callbacks.onResult(selected?.name ?: title ?: "", topicId, fields ?: emptyList<HelpOption>())
    }

    /** The same topic keeps its request id until the request is accepted. */
    fun uuidFor(category: String): String {
        val id = requestIds.getString(category)
        if (id != null) return id
        val created = UUID.randomUUID().toString()
        requestIds.putString(category, created)
        return created
    }

    fun sendHelp(name: String, response: BaseResponse?, config: ConfigData) {
        showProgress(false)
        if (config.notifyOnChange && response != null && response.success > 0) {
            selected?.id?.let { requestIds.remove(it) }
            finishHelp = true
            val message = response.message
            val params = DialogParamsPool.obtain(if (message.isNullOrEmpty()) activity.getString(StringRes.SuccessfulRequest) else message)
            params.positiveText = activity.getString(StringRes.OK)
            params.positiveListener = ServiceDialogClickListener(this, 0)
            activity.showDialog(params)
        } else {
            val message = response?.message
            activity.showMessage(if (config.notifyOnChange && !message.isNullOrEmpty()) message else ErrorReporter.describe(config, activity.resources))
        }
    }

    private fun showProgress(visible: Boolean) {
        val progress = views?.progressView as View? ?: return
        ErrorReporter.setVisibility(if (visible) 0 else 8, progress)
    }

    /** The topic list, or the form of the selected topic. */
    private fun show() {
        val v = views ?: return
        val list = v.listView as XListView? ?: return
        val t = title
        if (!t.isNullOrEmpty()) activity.title = t
        val topic = selected
        if (topic != null) {
            list.visibility = View.GONE
            showForm(list, topic)
            showProgress(false)
            return
        }
        (form?.parent as View?)?.visibility = View.GONE
        list.visibility = View.VISIBLE
        val items = helpItems
        showProgress(items == null)
        list.adapter = HelpItemAdapter(activity, items ?: emptyArray(), v, this)
    }

    private fun showForm(list: View, topic: Questionnaire) {
        var group = form
        if (group == null) {
            group = LinearLayout(activity)
            group.orientation = LinearLayout.VERTICAL
            val scroll = ScrollView(activity)
            scroll.addView(group)
            (list.parent as ViewGroup).addView(scroll, ViewGroup.LayoutParams(-1, -1))
            form = group
        }
        (group.parent as View).visibility = View.VISIBLE
        group.removeAllViews()
        val inflater = activity.layoutInflater
        val description = topic.description ?: topic.comment
        if (!description.isNullOrEmpty()) {
            val text = TextView(activity)
            text.text = description
            group.addView(text)
        }
        val questions = topic.questions ?: emptyArray()
        var last: EditText? = null
        for (i in questions.indices) {
            val question = questions[i] ?: continue
            val row = inflater.inflate(LayoutRes._help_question, group, false) as ViewGroup
            row.findViewById<TextView>(ViewIds.Label).text = question.name
            val edit = row.findViewById<EditText>(ViewIds.Value)
            edit.tag = i
            if (question.maxLength > 0) edit.filters = arrayOf(InputFilter.LengthFilter(question.maxLength))
            // Enter moves on to the next question; on the last one it sends the form.
            last?.let { prev -> EnterKeyFocusWatcher(prev.parent as View, group).also { prev.addTextChangedListener(it); prev.setOnEditorActionListener(it) } }
            group.addView(row)
            last = edit
        }
        last?.let { EnterKeyFocusWatcher(this, it).also { w -> it.addTextChangedListener(w); it.setOnEditorActionListener(w) } }
        val send = Button(activity)
        send.setText(StringRes.Send)
        send.setOnClickListener { submit() }
        group.addView(send)
    }
}
