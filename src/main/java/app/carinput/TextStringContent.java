/*
 * Only kind is read from the MaskFormatter. The resolved string goes to StyledText with the stored
 * lineHeight and style, and every other argument is a constant.
 */
package app.carinput;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import app.tasks.MaskFormatter;
import app.ui2.StyledTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composes the string resource named by text.kind with the given line height and style.
 */
public final class TextStringContent implements Function2 {
	public final MaskFormatter text;
	public final float lineHeight;
	public final TextStyle style;

	public TextStringContent(final MaskFormatter text, final float lineHeight, final TextStyle style) {
		super();
		this.text = text;
		this.lineHeight = lineHeight;
		this.style = style;
	}
	@Override
	public final Object invoke(final Object obj, final Object obj2) {
		final Composer composer = (Composer) obj;
		final int changed = (Integer) obj2;
		// changed 2 gives false, and 0, 1 or 3 give true. The text is drawn only when the
		// composer's check accepts these values.
		final boolean shouldCompose = (changed & 3) != 2;
		final int forceBit = changed & 1;
		final ComposerImpl impl = (ComposerImpl) composer;
		if (impl.O(forceBit, shouldCompose)) {
			StyledTextKt.StyledText(StringResources_androidKt.a(this.text.kind, impl), null, 0L, 0L, this.lineHeight, null, 0L, null, 0L, 0, false, 0, 0, this.style,
					impl, 0, 0, 131054);
		}
		else {
			impl.R();
		}
		return Unit.INSTANCE;
	}
}
