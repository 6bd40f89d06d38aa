/*
 * Shared TextToolbar implementation, used through the single static instance field.
 */
package app.ui2;

import androidx.compose.ui.platform.TextToolbar;
import androidx.compose.ui.platform.TextToolbarStatus;

public final class HiddenTextToolbar implements TextToolbar {
    public static final HiddenTextToolbar instance = new HiddenTextToolbar();
}
