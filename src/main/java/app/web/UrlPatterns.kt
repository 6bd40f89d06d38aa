package app.web

import java.util.regex.Pattern

/** Which links a web page opens that leave the WebView: the store's, and other apps' schemes. */
object UrlPatterns {
    /** A page of the app store (its app opens it). */
    @JvmField val playStoreUrlPattern: Pattern = Pattern.compile("^(?:market://|https?://play\\.google\\.com/store/)", Pattern.CASE_INSENSITIVE)

    /** A link another app handles: any scheme but the web's own. */
    @JvmField val schemeUrlPattern: Pattern = Pattern.compile("^(?!(?:https?|about|data|javascript|file|blob):)[a-z][a-z0-9+.-]*:", Pattern.CASE_INSENSITIVE)
}
