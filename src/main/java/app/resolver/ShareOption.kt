package app.resolver

import android.graphics.drawable.Drawable

/**
 * An app offered in the share dialog: how the text goes to it (0 plain text, 1 with a subject,
 * 2 link text, 3 SMS), its icon and name as the launcher shows them, and its package.
 */
class ShareOption(
    @JvmField val type: Int,
    @JvmField val icon: Drawable?,
    @JvmField val label: String?,
    @JvmField val packageName: String?,
)
