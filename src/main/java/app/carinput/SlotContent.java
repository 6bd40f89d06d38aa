/*
 * Forwards a composition call to one of nine targets chosen by kind: the car-select scaffold (0),
 * a transition (1), one or several composition-local values (2, 3), a composable lambda (4), an
 * icon in a box (5), lazy-layout items (6) and pager items (7). Any other kind goes to
 * annotated-string inline content. first and angleRatio carry the untyped arguments for the chosen
 * target, and param carries either flags or a value passed straight through. The constructor
 * chosen sets kind, and two of them fix it at 7 or 4.
 */
package app.carinput;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.text.AnnotatedStringResolveInlineContentKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.VectorResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;

import app.theme.LessonTopBarDimensions;
import app.theme.ThemeColors;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SlotContent implements Function2 {
	// Selects which composable call this lambda forwards to.
	public final int kind;
	/**
	 * first and angleRatio are cast per case, so an object that does not match the case for kind
	 * throws ClassCastException when invoked.
	 */
	public final Object first;
	/**
	 * Cases 0 to 4 and the default fold param into the forwarded flags. Cases 5, 6 and 7 pass it
	 * directly as the first argument of their call.
	 */
	public final int param;
	public final Object angleRatio;
	
	/**
	 * The last argument is not read and kind is fixed at 7, so instances built here only reach the
	 * pager-provider branch.
	 */
	public SlotContent(final PagerLazyLayoutItemProvider first, final int param, final Object angleRatio, final int unusedKind) {
		kind = 7;
		this.first = first;
		this.param = param;
		this.angleRatio = angleRatio;
	}
	
	@Override
	public final Object invoke(final Object obj, final Object obj2) {
		switch (this.kind) {
			case 0: {
				final ItemCallbacks state = (ItemCallbacks) this.first;
				final ComposableLambdaImpl content = (ComposableLambdaImpl) this.angleRatio;
				final Composer composer = (Composer) obj;
				((Integer) obj2).getClass();
				// param | 1 sets bit 0 before the conversion, so param 6 becomes 7.
				ItemList.CarSelectScaffold(state, content, composer, RecomposeScopeImplKt.a(this.param | 1));
				return Unit.INSTANCE;
			}
			case 1: {
				final Transition transition = (Transition) this.first;
				final Composer composer = (Composer) obj;
				((Integer) obj2).intValue();
				final int changed = RecomposeScopeImplKt.a(this.param | 1);
				transition.a(this.angleRatio, composer, changed);
				return Unit.INSTANCE;
			}
			case 2: {
				final ProvidedValue value = (ProvidedValue) this.first;
				final Function2 content = (Function2) this.angleRatio;
				final Composer composer = (Composer) obj;
				((Integer) obj2).intValue();
				CompositionLocalKt.a(value, content, composer, RecomposeScopeImplKt.a(this.param | 1));
				return Unit.INSTANCE;
			}
			case 3: {
				final ProvidedValue[] values = (ProvidedValue[]) this.first;
				final Function2 content = (Function2) this.angleRatio;
				final Composer composer = (Composer) obj;
				((Integer) obj2).getClass();
				CompositionLocalKt.b(values, content, composer, RecomposeScopeImplKt.a(this.param | 1));
				return Unit.INSTANCE;
			}
			case 4: {
				final ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.angleRatio;
				final Composer composer = (Composer) obj;
				((Integer) obj2).getClass();
				// Here the 1 is ORed after converting param, while the other flag cases OR it into
				// param first.
				final int changed = RecomposeScopeImplKt.a(this.param) | 1;
				lambda.c(this.first, composer, changed);
				return Unit.INSTANCE;
			}
			case 5: {
				final LessonTopBarDimensions dimensions = (LessonTopBarDimensions) this.first;
				final ThemeColors colors = (ThemeColors) this.angleRatio;
				final Composer composer = (Composer) obj;
				final int changed = (Integer) obj2;
				// changed 2 gives false, while 0, 1 or 3 give true. Both values go to the
				// composer's check, which gates the box and the icon.
				final boolean shouldCompose = (changed & 3) != 2;
				final int forceBit = changed & 1;
				final ComposerImpl impl = (ComposerImpl) composer;
				if (impl.O(forceBit, shouldCompose)) {
					final Modifier.Companion companion = Modifier.Companion.a;
					final Modifier boxModifier = SizeKt.d(companion, 42, java.lang.Float.NaN);
					final MeasurePolicy policy = BoxKt.d(Alignment.Companion.e, false);
					final int hashCode = java.lang.Long.hashCode(impl.T);
					final PersistentCompositionLocalMap locals = impl.l();
					final Modifier materialized = ComposedModifierKt.d(impl, boxModifier);
					ComposeUiNode.P.getClass();
					final Function0 factory = ComposeUiNode.Companion.b;
					// Box node: create it when inserting, otherwise reuse the existing one.
					impl.a0();
					if (impl.S) {
						impl.k(factory);
					} else {
						impl.k0();
					}
					Updater.c(impl, policy, ComposeUiNode.Companion.f);
					Updater.c(impl, locals, ComposeUiNode.Companion.e);
					Updater.a(impl, hashCode, ComposeUiNode.Companion.h);
					Updater.b(impl, ComposeUiNode.Companion.i);
					Updater.c(impl, materialized, ComposeUiNode.Companion.c);
					// The third padding argument is dimensions.iconEndPadding minus 4, so an
					// endPadding of 12 becomes 8.
					final Modifier iconModifier = PaddingKt.k(companion, dimensions.iconStartPadding, 0.0F, dimensions.iconEndPadding - 4, 0.0F, 10);
					// param is passed to the vector-resource loader, and the icon is tinted with
					// colors.iconTint.
					IconKt.b(VectorResources_androidKt.b(this.param, impl), null, iconModifier, colors.iconTint, impl, 48, 0);
					impl.p(true);
				} else {
					impl.R();
				}
				return Unit.INSTANCE;
			}
			case 6: {
				final LazyLayoutItemProvider provider = (LazyLayoutItemProvider) this.first;
				final Composer composer = (Composer) obj;
				final int changed = (Integer) obj2;
				final boolean shouldCompose = (changed & 3) != 2;
				final int forceBit = changed & 1;
				final ComposerImpl impl = (ComposerImpl) composer;
				if (impl.O(forceBit, shouldCompose)) {
					// The provider receives param and angleRatio with a changed value of 0 rather
					// than the incoming flags.
					provider.d(this.param, this.angleRatio, impl, 0);
				} else {
					impl.R();
				}
				return Unit.INSTANCE;
			}
			case 7: {
				final PagerLazyLayoutItemProvider provider = (PagerLazyLayoutItemProvider) this.first;
				final Composer composer = (Composer) obj;
				((Integer) obj2).getClass();
				// The incoming flags are ignored here, and only the constant 1 is converted.
				final int changed = RecomposeScopeImplKt.a(1);
				provider.d(this.param, this.angleRatio, composer, changed);
				return Unit.INSTANCE;
			}
			// Any kind outside 0 to 7 lands here, treating first as an AnnotatedString and
			// angleRatio as a List of inline content.
			default: {
				final AnnotatedString text = (AnnotatedString) this.first;
				final List inlineContent = (List) this.angleRatio;
				final Composer composer = (Composer) obj;
				((Integer) obj2).intValue();
				AnnotatedStringResolveInlineContentKt.a(text, inlineContent, composer, RecomposeScopeImplKt.a(this.param | 1));
				return Unit.INSTANCE;
			}
		}
	}
	
	/**
	 * Always builds kind 4: angleRatio is the composable lambda and first is the value it is
	 * invoked with.
	 */
	public SlotContent(final ComposableLambdaImpl angleRatio, final Object first, final int param) {
		kind = 4;
		this.angleRatio = angleRatio;
		this.first = first;
		this.param = param;
	}
	
	/**
	 * Accepts any kind, and a kind outside 0 to 7 selects the default branch.
	 */
	public SlotContent(final Object first, final int param, final Object angleRatio, final int kind) {
		this.kind = kind;
		this.first = first;
		this.param = param;
		this.angleRatio = angleRatio;
	}
	
	/**
	 * Sets the same fields as the constructor above, taking angleRatio and param in the other
	 * order.
	 */
	public SlotContent(final Object first, final Object angleRatio, final int param, final int kind) {
		this.kind = kind;
		this.first = first;
		this.angleRatio = angleRatio;
		this.param = param;
	}
}
