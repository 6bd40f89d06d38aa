/*
 * Picks the body of a pager page from the pageKind state rather than from the pager's own page
 * index, mapping the CarFieldType ordinal to one ItemList composable. Each branch passes the
 * shared content, callbacks, spacing and padding, and the color and year pages also get itemWidth.
 */
package app.carinput;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function4;

import kotlin.Unit;

public final class PagerPageContent implements Function4 {
	public final State pageKind;
	public final CarInputState content;
	public final ItemCallbacks listStyle;
	public final float spacing;
	public final PaddingValues padding;
	public final float itemWidth;

	public PagerPageContent(final State pageKind, final CarInputState content, final ItemCallbacks listStyle, final float spacing, final PaddingValues padding, final float itemWidth) {
		super();
		this.pageKind = pageKind;
		this.content = content;
		this.listStyle = listStyle;
		this.spacing = spacing;
		this.padding = padding;
		this.itemWidth = itemWidth;
	}
	@Override
	public final Object invoke(final Object obj, final Object obj2, final Object obj3, final Object obj4) {
		final PagerScope pagerScope = (PagerScope) obj;
		((Integer) obj2).getClass();
		final Composer composer = (Composer) obj3;
		((Integer) obj4).getClass();
		// pageKind holds an index into the CarFieldType entries. For example, value 3 picks the
		// fourth entry, ordinal 3, which leads to YearGrid. A value outside the entries list
		// throws from get before any branch runs.
		final int ordinal = ((CarFieldType) CarFieldType.getEntries().get(((Number) this.pageKind.getValue()).intValue())).ordinal();
		final CarInputState content = this.content;
		final ItemCallbacks listStyle = this.listStyle;
		final float spacing = this.spacing;
		final PaddingValues padding = this.padding;
		// Ordinals map as 0 BrandList, 1 ModelList, 2 ColorList, 3 YearGrid and 4
		// ScrollableContent.
		if (ordinal != 0) {
			if (ordinal != 1) {
				// itemWidth is read only on the path for ordinals 2 and above, and only ColorList
				// and YearGrid use it.
				final float itemWidth = this.itemWidth;
				if (ordinal != 2) {
					if (ordinal != 3) {
						if (ordinal != 4) {
							// Any ordinal above 4 throws.
							final ComposerImpl impl = (ComposerImpl) composer;
							impl.X(-1331035636);
							impl.p(false);
							throw new kotlin.NoWhenBranchMatchedException();
						}
						final ComposerImpl impl = (ComposerImpl) composer;
						impl.X(-1331017941);
						ItemList.ScrollableContent(content, listStyle, spacing, padding, impl, 0);
						impl.p(false);
					} else {
						final ComposerImpl impl = (ComposerImpl) composer;
						impl.X(-1331021707);
						ItemList.YearGrid(content, listStyle, spacing, padding, itemWidth, impl, 0);
						impl.p(false);
					}
				} else {
					final ComposerImpl impl = (ComposerImpl) composer;
					impl.X(-1331025450);
					ItemList.ColorList(content, listStyle, spacing, padding, itemWidth, impl, 0);
					impl.p(false);
				}
			} else {
				final ComposerImpl impl = (ComposerImpl) composer;
				impl.X(-1331028854);
				ItemList.ModelList(content, listStyle, spacing, padding, impl, 0);
				impl.p(false);
			}
		} else {
			final ComposerImpl impl = (ComposerImpl) composer;
			impl.X(-1331032246);
			ItemList.BrandList(content, listStyle, spacing, padding, impl, 0);
			impl.p(false);
		}
		return Unit.INSTANCE;
	}
}
