package app.ui

import activities.BaseActivity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import app.activity.ScreenContentLambda
import app.theme.AdaptiveThemeLocals

/**
 * The setContent body of a Compose screen whose content is one ScreenContentLambda kind taking the screen's
 * actions holder and the activity (cars 0, delete account 7, phones 22): it provides the app theme in the
 * activity's day or night variant and composes that kind.
 */
class ScreenContent(
    @JvmField val activity: BaseActivity,
    @JvmField val kind: Int,
    @JvmField val actions: Any
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val impl = composer as ComposerImpl
        if (impl.O(changed and 1, (changed and 3) != 2)) {
            AdaptiveThemeLocals.ProvideAdaptiveTheme(
                activity.darkTheme,
                ComposableLambdaKt.b(kind, ScreenContentLambda(kind, actions, activity), impl),
                impl,
                48
            )
        } else {
            impl.R()
        }
    }
}
