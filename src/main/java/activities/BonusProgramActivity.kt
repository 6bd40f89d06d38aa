package activities

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.LocalizedApplication
import app.model2.ShareResponse
import app.res.ids.LayoutRes
import app.res.ids.StringRes
import app.res.ids.StyleRes
import app.res.ids.ViewIds
import app.ui.ActionItem2
import app.ui.BonusProgramTask
import app.ui.BonusProgramUpdater
import app.ui.RatingLayout
import app.util2.ErrorReporter
import app.util2.MainThread

/**
 * The bonus program (bonus_program): its title and texts and the driver's code, which the driver
 * shares as a text. While it loads, the content is hidden and after a moment a waiting text shows
 * (contentGroup with its title); BonusProgramUpdater binds the reply or retries. The action bar
 * switches this screen alone between day and night look (forcedDay: 1 day, -1 night).
 */
class BonusProgramActivity : BaseDriverActivity(), View.OnClickListener {
    @JvmField var views: RatingLayout? = null
    @JvmField var bonusProgram: ShareResponse? = null
    @JvmField var loadingRequested = false
    @JvmField val progressDelayTask = BonusProgramTask(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (forcedDay != 0 && darkTheme != (forcedDay < 0)) {
            darkTheme = forcedDay < 0
            setTheme(if (darkTheme) StyleRes.XTheme_Dark else StyleRes.XTheme)
        }
        if (!isFinishing) {
            setContentViewSafe(LayoutRes.bonus_program)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!contentViewSet) return
        val holder = RatingLayout()
        holder.scaleChildren(LocalizedApplication.fontScale.floatValue, findViewById<ViewGroup>(ViewIds.Container))
        views = holder
        actionBar?.addAction(ActionItem2(this, 1))
        findViewById<View>(ViewIds.Share).setOnClickListener(this)
        val saved = savedInstanceState?.getParcelable<Parcelable>("item") as? ShareResponse
        if (saved != null) {
            bonusProgram = saved
            bindProgram(holder, saved)
        } else {
            startLoadingFlow()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("item", bonusProgram)
    }

    override fun onDestroy() {
        super.onDestroy()
        MainThread.cancel(progressDelayTask)
        views = null
    }

    /** Hides the program, shows the waiting text if loading takes a while, and asks for it. */
    fun startLoadingFlow() {
        val holder = views ?: return
        ErrorReporter.setVisibility(View.INVISIBLE, holder.contentLayout)
        ErrorReporter.setVisibility(View.INVISIBLE, holder.contentGroup)
        MainThread.cancel(progressDelayTask)
        MainThread.postDelayed2(667L, progressDelayTask)
        requestBonusProgram()
    }

    fun requestBonusProgram() {
        loadingRequested = true
        BonusProgramUpdater(this).send(0, "bonus_program", "")
    }

    /** Shows the program's texts; an empty one hides its line. */
    fun bindProgram(views: RatingLayout, program: ShareResponse) {
        val content = views.contentLayout
        setText(content, ViewIds.Title, program.title)
        setText(content, ViewIds.Text1, program.text1)
        setText(content, ViewIds.Code, program.code)
        setText(content, ViewIds.Text2, program.text2)
        ErrorReporter.setVisibility(if (program.shareText.isNullOrEmpty()) View.GONE else View.VISIBLE, content.findViewById(ViewIds.Share))
        ErrorReporter.setVisibility(View.GONE, views.contentGroup)
        ErrorReporter.setVisibility(View.VISIBLE, content)
    }

    private fun setText(content: View, id: Int, text: String?) {
        val view = content.findViewById<TextView>(id)
        if (text.isNullOrEmpty()) {
            ErrorReporter.setVisibility(View.GONE, view)
        } else {
            view.text = text
            ErrorReporter.setVisibility(View.VISIBLE, view)
        }
    }

    /** Share: the program's share text, offered to any app that takes text. */
    override fun onClick(view: View?) {
        val text = bonusProgram?.shareText
        if (text.isNullOrEmpty()) return
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, text)
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(StringRes.ShareSubjectFmt, getString(StringRes.CompanyName)))
            startActivity(Intent.createChooser(intent, getString(StringRes.ShareTitleFmt, getString(StringRes.CompanyName_about))))
        } catch (t: Throwable) {
            ErrorReporter.report(t)
            showStringResource(StringRes.ErrorTryAgain)
        }
    }

    companion object {
        const val NO_FLAG = 0

        /** Until when a failed load's config is not saved again. */
        @JvmField var lastUpdate = 0L

        @JvmField var forcedDay = 0
    }
}
