package app.carinput

import android.graphics.Paint
import android.util.Patterns
import app.res.ids.StringRes
import app.util2.UrlIntentChecker
import common.WheelDecoration
import java.util.regex.Pattern

/**
 * Builds a lazy value chosen by kind. 0: the car search's country word, the last word of the text (group 1);
 * 1: its model word, the first word after a space (group 0). Both are matchers to be reset with the text.
 * 9 and 15: the invisible and control characters that typed or pasted text is stripped of
 * (AdPosition.getFirstMatcher, SyncHolder); 11: punctuation, which the address search drops
 * (AdPosition.getSecondMatcher); 13: MinHeightDrawFrameLayout's fill paint (its colour is set before
 * each fill); 14: a template that starts with an indexed placeholder ("%1$s ..."), whose argument
 * TextTools.formatIndexed capitalizes; 16: the decoration the date and price wheels share (LazyConstants);
 * 19: the app stores a page can be opened in, each with its label, its number (BaseActivity's package
 * receiver: Google Play 1, Galaxy Store 2, AppGallery 3) and the link its page of an app starts with
 * (LazyHolder); 20, 21, 22: the web, e-mail and phone patterns the links in texts are found by
 * (LinkPatterns). The values of the other kinds are written where their callers are.
 */
class IndexedSupplier(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> Pattern.compile("\\s(\\S+)$").matcher("")
        1 -> Pattern.compile("(?<=\\s)\\S+").matcher("")
        13 -> Paint()
        9, 15 -> Pattern.compile("[\\p{Cc}\\p{Cf}]+").matcher("")
        11 -> Pattern.compile("\\p{P}+").matcher("")
        16 -> WheelDecoration()
        19 -> arrayOf(
            UrlIntentChecker("com.android.vending", StringRes.market_name_google_play, 1, "market://details?id="),
            UrlIntentChecker("com.sec.android.app.samsungapps", StringRes.market_name_galaxy_store, 2, "samsungapps://ProductDetail/"),
            UrlIntentChecker("com.huawei.appmarket", StringRes.market_name_app_gallery, 3, "appmarket://details?id="),
            UrlIntentChecker("com.xiaomi.mipicks", StringRes.market_name_get_apps, 4, "mimarket://details?id=")
        )
        14 -> Pattern.compile("^%(\\d+)\\${'$'}s").matcher("")
        20 -> Patterns.WEB_URL
        21 -> Patterns.EMAIL_ADDRESS
        22 -> Patterns.PHONE
        else -> throw IllegalStateException("no value of kind $kind")
    }
}
