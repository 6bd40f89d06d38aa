/*
 * Acts as a single function object whose behaviour is fixed at construction by composableType, so
 * each call to invoke runs one branch of a when on that number. Branches 0 to 11 rebuild text
 * values (line height style, annotations, paragraph and platform styles, emoji match, line break,
 * text motion) from a saved value, often a list with fixed positions, by handing each element to
 * another saver and unwrapping the result. The remaining branches cast the argument and then
 * return a calculator, wrap or unwrap an AnimationVector1D, call into semantics receivers, fill a
 * keyframes config, run a callback, or throw. Nothing is kept between calls except composableType.
 */
package compose.savers

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.TransitionKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.tokens.MotionTokens
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.EmojiSupportMatch
import androidx.compose.ui.text.NonNullValueClassSaver
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.SaversKt
import androidx.compose.ui.text.Savers_androidKt
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.window.layout.WindowMetricsCalculator
import app.errors.Failures
import java.util.Objects

// Restores saved text styles and runs small animation and semantics callbacks, chosen by composableType.
class SaverDispatcher(val composableType: Int) : (Any?) -> Any? {
    /**
     * Most branches cast saver first, so an input of the wrong type fails with ClassCastException
     * before any value is built.
     */
    override fun invoke(saver: Any?): Any? {
        when (composableType) {
            0 -> {
                SaversKt.a
                // Expects a list of at least three saved entries in the order alignment, trim,
                // mode; each non-null entry is passed to the b of its saver and cast, and a null
                // entry or null result stops the build with NullPointerException at the !! that
                // follows.
                val list = saver as List<*>
                LineHeightStyle.d
                val alignmentValue = list[0]
                LineHeightStyle.Alignment.b
                val alignmentSaver = SaversKt.B
                alignmentValue == false
                val alignment = if (alignmentValue != null) alignmentSaver.b.invoke(alignmentValue) as LineHeightStyle.Alignment? else null
                val alignmentRatio = alignment!!.a
                val trimValue = list[1]
                val trimSaver = SaversKt.C
                trimValue == false
                val trim = if (trimValue != null) trimSaver.b.invoke(trimValue) as LineHeightStyle.Trim? else null
                val trimType = trim!!.a
                val modeValue = list[2]
                val modeSaver = SaversKt.D
                modeValue == false
                val mode = if (modeValue != null) modeSaver.b.invoke(modeValue) as LineHeightStyle.Mode? else null
                val modeType = mode!!.a
                // The constructor takes trim before the alignment ratio, unlike the list order, so
                // list positions and argument positions do not match index for index.
                return LineHeightStyle(trimType, alignmentRatio, modeType)
            }

            1 -> {
                SaversKt.a
                val ratio = saver as Float
                LineHeightStyle.Alignment.a(ratio)
                return LineHeightStyle.Alignment(ratio)
            }

            2 -> {
                SaversKt.a
                val trimType = saver as Int
                return LineHeightStyle.Trim(trimType)
            }

            3 -> {
                SaversKt.a
                val modeType = saver as Int
                return LineHeightStyle.Mode(modeType)
            }

            4 -> {
                SaversKt.a
                // requireNonNull throws NullPointerException for a null string, so a saved
                // annotation must hold text.
                val verbatim = saver as String?
                return VerbatimTtsAnnotation(Objects.requireNonNull(verbatim))
            }

            5 -> {
                SaversKt.a
                // Same rule as the branch above: a null URL string throws NullPointerException
                // instead of building an annotation.
                val url = saver as String?
                return UrlAnnotation(Objects.requireNonNull(url))
            }

            6 -> {
                SaversKt.a
                // Nine positions are read; text align, text direction, line height, line break and
                // hyphens are required and end in !!, while text indent, platform style, line
                // height style and text motion may come back null.
                val list = saver as List<*>
                val textAlignSaved = list[0]
                val textAlignSaver = SaversKt.q
                textAlignSaved == false
                val textAlign = if (textAlignSaved != null) textAlignSaver.b.invoke(textAlignSaved) as TextAlign? else null
                val textAlignValue = textAlign!!.a
                val textDirectionSaved = list[1]
                val textDirectionSaver = SaversKt.r
                textDirectionSaved == false
                val textDirection = if (textDirectionSaved != null) textDirectionSaver.b.invoke(textDirectionSaved) as TextDirection? else null
                val textDirectionValue = textDirection!!.a
                val lineHeightSaved = list[2]
                TextUnit.b
                val textUnitSaver = SaversKt.v
                lineHeightSaved == false
                val lineHeight = if (lineHeightSaved != null) textUnitSaver.b.invoke(lineHeightSaved) as TextUnit? else null
                val lineHeightValue = lineHeight!!.a
                // An optional entry becomes null when it is null, or when it equals false and its
                // saver is not a NonNullValueClassSaver; a false value given to a
                // NonNullValueClassSaver is still restored through b.
                val textIndentSaved = list[3]
                TextIndent.c
                val textIndentSaver = SaversKt.l
                val textIndent = if (textIndentSaved == false && (textIndentSaver as Any) !is NonNullValueClassSaver<*, *>
                    || textIndentSaved == null) null else textIndentSaver.b.invoke(textIndentSaved) as TextIndent?
                val platformStyleSaved = list[4]
                val platformStyleIsFalse = platformStyleSaved == false
                val platformStyleSaver = Savers_androidKt.a
                val platformStyle = if (platformStyleIsFalse && (platformStyleSaver as Any) !is NonNullValueClassSaver<*, *>
                    || platformStyleSaved == null) null else platformStyleSaver.b.invoke(platformStyleSaved) as PlatformParagraphStyle?
                val lineHeightStyleSaved = list[5]
                LineHeightStyle.d
                val lineHeightStyleSaver = SaversKt.A
                val lineHeightStyle = if (lineHeightStyleSaved == false && (lineHeightStyleSaver as Any) !is NonNullValueClassSaver<*, *>
                    || lineHeightStyleSaved == null) null else lineHeightStyleSaver.b.invoke(lineHeightStyleSaved) as LineHeightStyle?
                val lineBreakSaved = list[6]
                val lineBreakIsFalse = lineBreakSaved == false
                val lineBreakSaver = Savers_androidKt.c
                val lineBreak = if (lineBreakIsFalse && (lineBreakSaver as Any) !is NonNullValueClassSaver<*, *> || lineBreakSaved == null) {
                    null
                } else {
                    lineBreakSaver.b.invoke(lineBreakSaved) as LineBreak?
                }
                val lineBreakValue = lineBreak!!.a
                val hyphensSaved = list[7]
                val hyphensSaver = SaversKt.s
                hyphensSaved == false
                val hyphens = if (hyphensSaved != null) hyphensSaver.b.invoke(hyphensSaved) as Hyphens? else null
                val hyphensValue = hyphens!!.a
                val textMotionSaved = list[8]
                val textMotionIsFalse = textMotionSaved == false
                val textMotionSaver = Savers_androidKt.d
                // Written with the condition negated, this gives the same null rule as the other
                // optional entries.
                val textMotion = if ((!textMotionIsFalse || (textMotionSaver as Any) is NonNullValueClassSaver<*, *>) && textMotionSaved != null)
                    textMotionSaver.b.invoke(textMotionSaved) as TextMotion? else null
                // Required fields are passed as their unwrapped a values, while the optional ones
                // are passed as whole objects or null.
                return ParagraphStyle(textAlignValue, textDirectionValue, lineHeightValue, textIndent, platformStyle, lineHeightStyle,
                    lineBreakValue, hyphensValue, textMotion)
            }

            7 -> {
                val list = saver as List<*>
                // Position 0 must hold a Boolean, and a null there throws NullPointerException;
                // the flag is read first but passed last to the constructor.
                val flag = (list[0] as Boolean?)!!
                val matchSaved = list[1]
                val matchIsFalse = matchSaved == false
                val matchSaver = Savers_androidKt.b
                // Same null rule as the optional paragraph fields, but the result is then required
                // by the !! below.
                val match = if ((!matchIsFalse || (matchSaver as Any) is NonNullValueClassSaver<*, *>) && matchSaved != null)
                    matchSaver.b.invoke(matchSaved) as EmojiSupportMatch? else null
                val matchValue = match!!.a
                return PlatformParagraphStyle(matchValue, flag)
            }

            8 -> {
                val matchValue = saver as Int
                return EmojiSupportMatch(matchValue)
            }

            9 -> {
                val lineBreakValue = saver as Int
                return LineBreak(lineBreakValue)
            }

            10 -> {
                // Position 0 holds the saved linearity and position 1 a non-null Boolean; the
                // linearity follows the optional-field null rule and is then required by !!.
                val list = saver as List<*>
                val linearitySaved = list[0]
                val linearityIsFalse = linearitySaved == false
                val linearitySaver = Savers_androidKt.e
                val linearity = if (linearityIsFalse && (linearitySaver as Any) !is NonNullValueClassSaver<*, *> || linearitySaved == null) {
                    null
                } else {
                    linearitySaver.b.invoke(linearitySaved) as TextMotion.Linearity?
                }
                val linearityValue = linearity!!.a
                val flag = (list[1] as Boolean?)!!
                return TextMotion(linearityValue, flag)
            }

            11 -> {
                val linearityValue = saver as Int
                return TextMotion.Linearity(linearityValue)
            }

            12 -> {
                // A null input passes this nullable cast but fails at !!, so this branch only ever
                // returns a non-null calculator unchanged.
                val calculator = saver as WindowMetricsCalculator?
                WindowMetricsCalculator.Companion.a
                return calculator!!
            }

            13 -> {
                // Only checks that the input is a Boolean; the value itself is not used.
                saver as Boolean
                return Unit
            }

            14 -> {
                // Calls h with the receiver and 0 as its second argument, then returns Unit.
                SemanticsPropertiesKt.h(saver as SemanticsPropertyReceiver, 0)
                return Unit
            }

            15 -> {
                SemanticsPropertiesKt.k(saver as SemanticsPropertyReceiver)
                return Unit
            }

            16 -> {
                @Suppress("UNCHECKED_CAST")
                val config = saver as KeyframesSpec.KeyframesSpecConfig<Float>
                ProgressIndicatorKt.a
                // Each angle from 90 to 360 in 90-degree steps is passed twice with numbers 1200
                // apart, and each pair starts 300 after the previous pair ends, so the last pair
                // ends at 6000, the same number stored in config.a.
                config.a = 6000
                val quarterTurn = 90.0f
                config.a(quarterTurn, 300).b = MotionTokens.b
                config.a(quarterTurn, 1500)
                val halfTurn = 180.0f
                config.a(halfTurn, 1800)
                config.a(halfTurn, 3000)
                val threeQuarterTurn = 270.0f
                config.a(threeQuarterTurn, 3300)
                config.a(threeQuarterTurn, 4500)
                val fullTurn = 360.0f
                config.a(fullTurn, 4800)
                config.a(fullTurn, 6000)
                return Unit
            }

            17 -> {
                val receiver = saver as SemanticsPropertyReceiver
                // Passes SemanticsProperties.l with the value true to the receiver's b.
                receiver.b(SemanticsProperties.l, true)
                return Unit
            }

            18 -> {
                saver as TextLayoutResult
                TextKt.a
                return Unit
            }

            19 -> {
                // Accepts only Unit and always answers true.
                saver as Unit
                return true
            }

            20 -> {
                saver as SemanticsPropertyReceiver
                return Unit
            }

            21 -> {
                saver as TraversableNode
                // Throws ClassCastException even when the cast above succeeds, so this branch
                // never returns.
                throw ClassCastException()
            }

            22 -> {
                saver as TraversableNode
                throw ClassCastException()
            }

            23 -> {
                // No cast here: any input, null included, is handed to Failures.forValue and its
                // result is thrown.
                throw Failures.forValue(saver)
            }

            24 -> {
                saver as AnimationScope
                return Unit
            }

            25 -> {
                val function = saver as () -> Any?
                TransitionKt.a
                // The callback's result is discarded, and Unit is returned once the callback
                // returns.
                function.invoke()
                return Unit
            }

            26 -> {
                val floatValue = saver as Float
                return AnimationVector1D(floatValue)
            }

            27 -> {
                // The Int is widened to Float first, so 3 becomes 3.0f before wrapping.
                val floatValue = (saver as Int).toFloat()
                return AnimationVector1D(floatValue)
            }

            28 -> {
                // Reads a from the vector and converts it with toInt.
                return (saver as AnimationVector1D).a.toInt()
            }

            else -> {
                // Every composableType not matched above, including negatives and values above 28,
                // lands here and needs a Dp input; its a is wrapped in an AnimationVector1D.
                val dpValue = (saver as Dp).a
                return AnimationVector1D(dpValue)
            }
        }
    }
}
