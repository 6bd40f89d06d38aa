/*
 * Implements one two-argument function object that renders one of six composable bodies, picked by
 * caseIndex, from four untyped slots named first to fourth. Each constructor fixes caseIndex and
 * fills the slots, and invoke casts the slots back to the types its branch expects, so what a slot
 * holds depends on caseIndex alone. Branches 0 to 4 treat p1 as a ComposerImpl and p2 as an Int of
 * change flags. Each of them either emits its content or calls R, depending on the result of O.
 * Any caseIndex outside 0 to 4 falls through to the lazy layout branch.
 */
package animators

import app.ui.lambda.ComposeLambda
import app.compat.AppendComparisonEffect
import app.theme.AdaptiveThemeLocals
import app.theme.AppDimensions
import app.theme.ThemeColors
import app.theme.TopBarDimensions
import app.theme.LessonTopBarDimensions as TopBarSizes
import app.ui2.IndicationFactory
import app.ui2.ScreenComponents
import app.ui2.StyledTextKt.StyledText
import app.carinput.CarInputState
import app.carinput.ItemList
import app.carinput.FocusFieldComposable
import app.carinput.ItemCallbacks
import app.profile.ProfileDataUiState
import app.profile.ProfileDataViewModel as ProfileViewModel
import app.profile.ScreenHolder
import app.ui3.RequestFocusSuspendLambda
import app.res.ids.DrawableResources
import app.res.ids.StringRes

import android.content.res.Resources

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.DrawModifierKt
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.VectorResources_androidKt
import androidx.compose.ui.text.TextRangeKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Holds its inputs in four nullable Any? fields plus a case number. Because invoke casts with no
 * checks, a slot that holds the wrong type for the chosen case fails with ClassCastException when
 * invoke runs, not when the object is built.
 */
class ComposeContentLambda : Function2<Any?, Any?, Unit> {
    /**
     * Selects the branch of invoke. Values 0 to 4 each pick a named branch. Every other value,
     * including the 5 set by the lazy layout constructor, reaches the else branch.
     */
    @JvmField
    val caseIndex: Int
    /**
     * Its type is set per case, like the other three slots: in case 2 first is a Modifier and
     * third a CarInputState, while in case 3 first is Resources and third a ProfileDataUiState.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?

    constructor(
        carInputState: CarInputState,
        keyState: MutableState<*>,
        modifier: Modifier,
        callbacks: ItemCallbacks,
    ) {
        // The stores do not follow the parameter order: the modifier goes to first and the
        // CarInputState to third, matching the casts in branch 2.
        caseIndex = 2
        this.third = carInputState
        this.second = keyState
        this.first = modifier
        this.fourth = callbacks
    }

    /**
     * Stores the four values in parameter order under any caseIndex. The caller therefore picks
     * the branch and must supply exactly the slot types that branch casts to.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        caseIndex: Int,
    ) {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Uses caseIndex 5, which invoke handles in its else branch. The item provider goes to second
     * and the modifier to first, the reverse of the parameter order.
     */
    constructor(
        itemProvider: Function0<*>,
        modifier: Modifier,
        prefetchState: LazyLayoutPrefetchState,
        measurePolicy: LazyLayoutMeasurePolicy,
        variant: Int,
    ) {
        caseIndex = 5
        this.second = itemProvider
        this.first = modifier
        this.third = prefetchState
        this.fourth = measurePolicy
    }

    /**
     * In branches 0 to 4, O receives bit 0 of the flags and whether the low two bits differ from
     * 2. For example, changed = 2 gives 0 and false, while changed = 3 gives 1 and true. A false
     * result leads to R instead of emitting.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (caseIndex) {
            0 -> {
                // Branch 0 wraps content in a box whose positioning callback is a
                // StateSetterLambda over state. It then gives a StateGetterLambda over that same
                // state to the context menu provider, so both lambdas share one MutableState.
                val modifier = first as Modifier
                val state = second as MutableState<*>
                val content = third as ComposableLambdaImpl
                val contextMenuProvider = fourth as BasicTextContextMenuProvider
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.O(changed and 1, changed and 3 != 2)) {
                    var rememberedValue1 = composer.L()
                    // A new StateSetterLambda is built and passed to h0 only when L returns
                    // Composer.Companion.a. Any other returned value is used directly as the
                    // callback.
                    if (rememberedValue1 === Composer.Companion.a) {
                        rememberedValue1 = StateSetterLambda(state, 0)
                        composer.h0(rememberedValue1)
                    }
                    val boxModifier = OnGloballyPositionedModifierKt.a(
                        modifier,
                        rememberedValue1 as Function1<*, *>,
                    )
                    // Passes true here, whereas branches 1, 2 and 4 pass false with their
                    // alignments.
                    val measurePolicy = BoxKt.d(Alignment.Companion.a, true)
                    val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                    val compositionLocalMap = composer.l()
                    val materialized = ComposedModifierKt.d(composer, boxModifier)
                    val const = ComposeUiNode.Companion.b
                    // The same node sequence appears in branches 0, 1, 2 and 4. It calls a0, then
                    // k with ComposeUiNode.Companion.b when composer.S is true or k0 otherwise,
                    // followed by the Updater calls for the measure policy, locals map, key hash
                    // and materialized modifier. Each such block ends with p(true).
                    composer.a0()
                    if (composer.S) {
                        composer.k(const)
                    } else {
                        composer.k0()
                    }
                    Updater.c(composer, measurePolicy, ComposeUiNode.Companion.f)
                    Updater.c(composer, compositionLocalMap, ComposeUiNode.Companion.e)
                    Updater.a(composer, compositeKeyHash, ComposeUiNode.Companion.h)
                    Updater.b(composer, ComposeUiNode.Companion.i)
                    Updater.c(composer, materialized, ComposeUiNode.Companion.c)
                    // content is invoked with 0 as its flags, before the context menu provider, so
                    // it is emitted inside the box first.
                    content.invoke(composer, 0)
                    var rememberedValue2 = composer.L()
                    if (rememberedValue2 === Composer.Companion.a) {
                        rememberedValue2 = StateGetterLambda(state, 0)
                        composer.h0(rememberedValue2)
                    }
                    // The getter lambda follows the same build-once rule as the setter, and 6 is
                    // passed as the flags argument.
                    contextMenuProvider.b(
                        rememberedValue2 as Function0<Unit>,
                        composer,
                        6,
                    )
                    composer.p(true)
                } else {
                    composer.R()
                }
            }
            1 -> {
                // Branch 1 builds a clickable box from SizeKt.b, interactionSource, an
                // IndicationFactory using colors.rippleColor, and onClick. It then places the
                // nd_chevron_left icon, tinted with colors.iconTint, inside that box.
                val interactionSource = first as MutableInteractionSource
                val colors = second as ThemeColors
                val onClick = third as Function0<Unit>
                val dimensions = fourth as TopBarDimensions
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.O(changed and 1, changed and 3 != 2)) {
                    val boxModifier = ClickableKt.a(
                        SizeKt.b,
                        interactionSource,
                        IndicationFactory(colors.rippleColor),
                        true,
                        null,
                        onClick,
                    )
                    val measurePolicy = BoxKt.d(Alignment.Companion.e, false)
                    val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                    val compositionLocalMap = composer.l()
                    val materialized = ComposedModifierKt.d(composer, boxModifier)
                    val const = ComposeUiNode.Companion.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(const)
                    } else {
                        composer.k0()
                    }
                    Updater.c(composer, measurePolicy, ComposeUiNode.Companion.f)
                    Updater.c(composer, compositionLocalMap, ComposeUiNode.Companion.e)
                    Updater.a(composer, compositeKeyHash, ComposeUiNode.Companion.h)
                    Updater.b(composer, ComposeUiNode.Companion.i)
                    Updater.c(composer, materialized, ComposeUiNode.Companion.c)
                    val start = dimensions.iconStartPadding
                    // The end padding is 4 less than the configured value. For example, an
                    // iconEndPadding of 16 gives 12.
                    val end = dimensions.iconEndPadding - 4
                    // Only start and end padding are given. Top and bottom are 0.0f, and 10 is the
                    // final argument.
                    val modifier = PaddingKt.k(Modifier.Companion.a, start, 0.0f, end, 0.0f, 10)
                    IconKt.b(
                        VectorResources_androidKt.b(DrawableResources.nd_chevron_left, composer),
                        "",
                        modifier,
                        colors.iconTint,
                        composer,
                        48,
                        0,
                    )
                    composer.p(true)
                } else {
                    composer.R()
                }
            }
            2 -> {
                // Branch 2 renders car number entry. It keeps a TextFieldValue state seeded from
                // carInputState.carNumber and may reformat it through carNumberType.format. It
                // runs a RequestFocusSuspendLambda through EffectsKt.d together with keyState's
                // value, and hosts FocusFieldComposable inside a padded, drawn box.
                val modifier = first as Modifier
                val keyState = second as State<*>
                val carInputState = third as CarInputState
                val callbacks = fourth as ItemCallbacks
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.O(changed and 1, changed and 3 != 2)) {
                    val carNumber = carInputState.carNumber
                    val carNumberType = carInputState.carNumberType
                    val textFieldColors = (composer.j(AdaptiveThemeLocals.LocalStyle) as ThemeColors).textFieldColors
                    // The text state is created from carNumber only when L returns
                    // Composer.Companion.a. Within this method, later changes to carNumber reach
                    // textState only through the reformat step below.
                    var rememberedValue1 = composer.L()
                    if (rememberedValue1 === Composer.Companion.a) {
                        rememberedValue1 = SnapshotStateKt.e(TextFieldValue(carNumber, 0L, 6))
                        composer.h0(rememberedValue1)
                    }
                    val textState = rememberedValue1 as MutableState<TextFieldValue>
                    val currentValue = textState.value
                    // vinArgument is true exactly when carNumberType has a mask (its sample, suffix). It decides
                    // whether the text is reformatted, is checked alongside keyboardController
                    // when deciding to rebuild the focus lambda, and is passed to TextInputHost
                    // and FocusFieldComposable.
                    val vinArgument = carNumberType.suffix != null
                    // Reformat the text when a mask is set or nothing has been entered yet
                    if (vinArgument || carNumber.length == 0) {
                        val filtered = carNumberType.format(carNumber)
                        // The state is rewritten only when currentValue.a.b differs from filtered.
                        // Both range arguments are then filtered's length, for example 7 and 7 for
                        // a 7-character result.
                        if (currentValue.a.b != filtered) {
                            val length = filtered.length
                            textState.value = TextFieldValue.b(
                                currentValue,
                                filtered,
                                TextRangeKt.a(length, length),
                                4,
                            )
                        }
                    }
                    var rememberedValue2 = composer.L()
                    if (rememberedValue2 === Composer.Companion.a) {
                        rememberedValue2 = FocusRequester()
                        composer.h0(rememberedValue2)
                    }
                    val focusRequester = rememberedValue2 as FocusRequester
                    val keyboardController = composer.j(CompositionLocalsKt.p) as SoftwareKeyboardController?
                    val isVinExpanded = keyState.value
                    val invalid = composer.g(vinArgument) or composer.f(keyboardController)
                    var rememberedValue3 = composer.L()
                    if (invalid || rememberedValue3 === Composer.Companion.a) {
                        // The lambda captures focusRequester, vinArgument and keyboardController,
                        // and keyboardController may be null.
                        rememberedValue3 = RequestFocusSuspendLambda(focusRequester, vinArgument, keyboardController, null)
                        composer.h0(rememberedValue3)
                    }
                    // isVinExpanded, the current value of keyState, is passed ahead of the focus
                    // lambda kept from the check above.
                    EffectsKt.d(composer, isVinExpanded, rememberedValue3 as Function2<*, *, *>)
                    val editTextDimensions = (composer.j(AdaptiveThemeLocals.LocalDimens) as AppDimensions).editTextDimensions
                    // SizeKt.j receives 48f and 480f for modifier, then SizeKt.b is chained with
                    // A, and the padding from editTextDimensions is applied last.
                    val fieldModifier = PaddingKt.f(
                        SizeKt.j(modifier, 48f, 0.0f, 480f, 0.0f, 10).A(SizeKt.b),
                        editTextDimensions.padding,
                    )
                    // The draw callback depends on textFieldColors and editTextDimensions, so a
                    // change reported for either one rebuilds the AppendComparisonEffect of case
                    // 9.
                    val invalid2 = composer.f(textFieldColors) or composer.f(editTextDimensions)
                    var rememberedValue4 = composer.L()
                    if (invalid2 || rememberedValue4 === Composer.Companion.a) {
                        rememberedValue4 = AppendComparisonEffect(
                            9,
                            textFieldColors,
                            editTextDimensions,
                        )
                        composer.h0(rememberedValue4)
                    }
                    val drawModifier = DrawModifierKt.d(
                        fieldModifier,
                        rememberedValue4 as Function1<*, *>,
                    )
                    val measurePolicy = BoxKt.d(Alignment.Companion.a, false)
                    val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                    val compositionLocalMap = composer.l()
                    val materialized = ComposedModifierKt.d(composer, drawModifier)
                    val const = ComposeUiNode.Companion.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(const)
                    } else {
                        composer.k0()
                    }
                    Updater.c(composer, measurePolicy, ComposeUiNode.Companion.f)
                    Updater.c(composer, compositionLocalMap, ComposeUiNode.Companion.e)
                    Updater.a(composer, compositeKeyHash, ComposeUiNode.Companion.h)
                    Updater.b(composer, ComposeUiNode.Companion.i)
                    Updater.c(composer, materialized, ComposeUiNode.Companion.c)
                    // FocusFieldComposable is given the same focusRequester and textState as this
                    // branch, so the field shares both the focus target and the text state with
                    // the steps above.
                    ItemList.TextInputHost(
                        vinArgument,
                        ComposableLambdaKt.b(
                            1198261153,
                            FocusFieldComposable(
                                focusRequester,
                                textState,
                                callbacks,
                                carNumber,
                                carNumberType,
                                vinArgument,
                            ),
                            composer,
                        ),
                        composer,
                        48,
                    )
                    composer.p(true)
                } else {
                    composer.R()
                }
            }
            3 -> {
                // Branch 3 shows a top bar titled with the PersonalData string. Its navigation
                // callback is bound to screenHolder, and its content is ComposeLambda case 12 over
                // uiState and viewModel.
                val resources = first as Resources
                val screenHolder = second as ScreenHolder
                val uiState = third as ProfileDataUiState
                val viewModel = fourth as ProfileViewModel
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.O(changed and 1, changed and 3 != 2)) {
                    val string = resources.getString(StringRes.PersonalData)
                    // A new function reference is made whenever h reports a change for
                    // screenHolder, so a new holder gets a callback bound to itself.
                    val invalid = composer.h(screenHolder)
                    var rememberedValue = composer.L()
                    if (invalid || rememberedValue === Composer.Companion.a) {
                        val functionReference = screenHolder::onTopBarNavigationClick
                        composer.h0(functionReference)
                        rememberedValue = functionReference
                    }
                    // Unlike branches 0, 1, 2 and 4, this branch opens no box node itself, and its
                    // emitting path makes no p(true) call.
                    ScreenComponents.topBar(
                        string,
                        0,
                        ComposableLambdaKt.b(
                            1077715396,
                            ComposeLambda(12, uiState, viewModel),
                            composer,
                        ),
                        rememberedValue as Function0<Unit>,
                        composer,
                        384,
                        2,
                    )
                } else {
                    composer.R()
                }
            }
            4 -> {
                // Branch 4 puts text in a box built with SizeKt.d from 42f and Float.NaN. The text
                // is drawn with colors.textColor, sizes.textSize and style.
                val colors = first as ThemeColors
                val sizes = second as TopBarSizes
                val text = third as String
                val style = fourth as TextStyle
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.O(changed and 1, changed and 3 != 2)) {
                    val boxModifier = SizeKt.d(Modifier.Companion.a, 42f, Float.NaN)
                    val measurePolicy = BoxKt.d(Alignment.Companion.e, false)
                    val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                    val compositionLocalMap = composer.l()
                    val materialized = ComposedModifierKt.d(composer, boxModifier)
                    val const = ComposeUiNode.Companion.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(const)
                    } else {
                        composer.k0()
                    }
                    Updater.c(composer, measurePolicy, ComposeUiNode.Companion.f)
                    Updater.c(composer, compositionLocalMap, ComposeUiNode.Companion.e)
                    Updater.a(composer, compositeKeyHash, ComposeUiNode.Companion.h)
                    Updater.b(composer, ComposeUiNode.Companion.i)
                    Updater.c(composer, materialized, ComposeUiNode.Companion.c)
                    StyledText(
                        text,
                        null,
                        colors.textColor,
                        sizes.textSize,
                        1.0f,
                        null,
                        0L,
                        null,
                        0L,
                        2,
                        false,
                        2,
                        0,
                        style,
                        composer,
                        24576,
                        24960,
                        110562,
                    )
                    composer.p(true)
                } else {
                    composer.R()
                }
            }
            else -> {
                // Reached for caseIndex 5 and for any value outside 0 to 4. It does no flag check
                // and ignores p2, passing RecomposeScopeImplKt.a(1) as LazyLayout's last argument.
                val itemProvider = second as Function0<LazyLayoutItemProvider>
                val modifier = first as Modifier
                val prefetchState = third as LazyLayoutPrefetchState
                val measurePolicy = fourth as LazyLayoutMeasurePolicy
                // p1 is cast only to Composer here, since this branch uses no ComposerImpl
                // members.
                val composer = p1 as Composer
                LazyLayout(
                    itemProvider,
                    modifier,
                    prefetchState,
                    measurePolicy,
                    composer,
                    RecomposeScopeImplKt.a(1),
                )
            }
        }
    }
}
