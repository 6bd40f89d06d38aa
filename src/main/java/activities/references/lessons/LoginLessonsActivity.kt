package activities.references.lessons

import activities.BaseActivity
import activities.LoginActivity2
import activities.MainActivity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.compat.ParcelableExtras
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.lifecycle.viewmodel.CreationExtras
import app.App
import app.model2.NoticeRule
import app.tasks.PrefsBundleSync
import app.theme.AdaptiveThemeLocals
import app.ui3.LazyDispatchThunk
import app.ui5.CheckoutViewModel
import app.ui5.ContentWrapperLambda
import app.ui5.ReferenceUiState
import app.ui5.ResultCallback
import app.tasks.BackgroundTasks
import androidx.lifecycle.lifecycleScope
import coroutines.CoroutineLauncher

/**
 * The lessons a new driver goes through before working (App.loginFlags bit 4): the reference
 * screen's view model in lessons mode (its creation extras: LazyDispatchThunk kind 21), shown full
 * screen (ContentWrapperLambda kind 0). Each lesson passed is kept as a bit of App.lessons; leaving
 * the lessons clears bit 4 and hands over to the login screen, which routes on, or with the messages the login brought
 * straight to the main screen.
 */
class LoginLessonsActivity : BaseActivity() {
    @Suppress("UNCHECKED_CAST")
    val lessonsViewModel: CheckoutViewModel by viewModels(
        LazyDispatchThunk(this, 21) as () -> CreationExtras,
        { CheckoutViewModel.sharedConfig }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.loginFlags = App.loginFlags or 4
        val viewModel = lessonsViewModel
        // A fresh screen opens the first lesson not yet passed (or, with all passed, the main screen).
        if ((viewModel.uiStateFlow.value as ReferenceUiState).lesson == null) {
            CoroutineLauncher.launch(lifecycleScope, null, null, BackgroundTasks(viewModel, this, null, 24), 3)
        }
        setContent { composer, changed ->
            val impl = composer as ComposerImpl
            if (impl.O(changed and 1, (changed and 3) != 2)) {
                AdaptiveThemeLocals.ProvideAdaptiveTheme(
                    darkTheme,
                    ComposableLambdaKt.b(0, ContentWrapperLambda(callbacks, viewModel, true, 0, 0), impl),
                    impl,
                    48
                )
            } else {
                impl.R()
            }
        }
    }

    /** What the lessons tell the screen. */
    private val callbacks = object : ResultCallback {
        /** A lesson was passed: its bit is set in App.lessons and saved once. */
        override fun onError(code: Int) {
            val mask = 1L shl code
            val lessons = App.lessons
            if ((lessons and mask) == 0L) {
                App.lessons = lessons or mask
                PrefsBundleSync.prefsHolder.putLong2(App.lessons, this@LoginLessonsActivity, "lessons")
            }
        }

        /** The lessons are over: the login screen takes the driver on. */
        override fun onFinish() {
            App.loginFlags = App.loginFlags and 4.inv()
            // the server's messages that came with the login go on to the main screen (the login screen forwards none)
            val messages = ParcelableExtras.getMessagesExtras(intent) as Array<out Parcelable>?
            val next = if (messages == null) Intent(this@LoginLessonsActivity, LoginActivity2::class.java)
                else Intent(this@LoginLessonsActivity, MainActivity::class.java).putExtra("messages", messages)
            if (startActivitySafe(next, false)) {
                finishAndRemoveTask()
            } else {
                finish()
            }
        }

        override fun onResult(result: NoticeRule) {
        }

        override fun onStart() {
        }

        override fun onStop() {
        }
    }
}
