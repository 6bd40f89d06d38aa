/*
 * An empty WindowRecomposerFactory with no members of its own.
 */
package app.compose2;

import androidx.compose.ui.platform.WindowRecomposerFactory;

public final class ComposeRecomposerFactory implements WindowRecomposerFactory{
}
