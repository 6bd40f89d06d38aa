/*
 * Bundles thirty two-argument functions into one Function2 chosen by kind; kinds 0 to 28 have
 * their own branch, and any other kind takes the LineHeightStyle.Trim case. Kinds 0 to 2 are small
 * standalone helpers, and kinds 3 to 5 are fold steps over ThreadContextElement values. From kind
 * 6 on, p1 is a SaverScope and p2 a Compose text value, and the result is a saveable form: a boxed
 * number or string, or a list whose nested values go with the scope through SaversKt.a. Arguments
 * are cast without checks, so a wrong type throws ClassCastException.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SaversKt
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.runtime.saveable.SaverScope
import kotlinx.coroutines.ThreadContextElement
import threadstate.ThreadLocalHolder
import threadstate.ThreadStateRecord

class SaverFunction(val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            0 -> {
                val name: String
                name = p1 as String
                val bytes: ByteArray
                bytes = p2 as ByteArray
                // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, so the
                // pair then keeps the name with a null bitmap instead of failing.
                return Pair<String?, Bitmap?>(name, BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
            }

            1 -> {
                // Uses equals, so two nulls give TRUE and a null against a non-null gives FALSE.
                return if (p1 == p2) java.lang.Boolean.TRUE else java.lang.Boolean.FALSE
            }

            2 -> {
                val count: Int
                count = p1 as Int
                // p1 must be a non-null Int; the result is p1 plus one, e.g. 4 gives 5.
                return count + 1
            }

            // Counts ThreadContextElement entries in a fold. Any other p2 returns p1 unchanged. A
            // non-Int p1 counts as 1, so p1=2 gives 3 and p1="x" gives 2. A count of 0 returns the
            // element itself rather than a number.
            3 -> {
                if (p2 !is ThreadContextElement<*>) {
                    return p1
                }
                val count: Int = p1 as? Int ?: 1
                val result: Any
                result = if (0 == count) p2 else count + 1
                return result
            }

            // Keeps the first ThreadContextElement seen. Once p1 is non-null, later elements are
            // ignored.
            4 -> {
                val found: ThreadContextElement<*>?
                found = p1 as ThreadContextElement<*>?
                val result: ThreadContextElement<*>?
                if (found != null) result = found else if (p2 is ThreadContextElement<*>) result = p2 else result = null
                return result
            }

            5 -> {
                val state: ThreadStateRecord
                state = p1 as ThreadStateRecord
                // Non-element values leave state untouched. For an element, the old thread-local
                // value goes into values and the element into elements at the same index, then
                // index advances by one. The two stay parallel: index 2 fills slot 2 of both and
                // becomes 3.
                if (p2 is ThreadContextElement<*>) {
                    val element: ThreadContextElement<*> = p2
                    val holder: ThreadLocalHolder
                    // Every ThreadContextElement reaching here must also be a ThreadLocalHolder,
                    // or the cast throws; both stores need room at index, or an out-of-bounds
                    // exception is thrown.
                    holder = element as ThreadLocalHolder
                    val threadLocal = holder.threadLocal
                    // The old value is read before set, so values receives what was on this thread
                    // before this element.
                    val previous = threadLocal.get()
                    threadLocal.set(holder.value)
                    val values = state.values
                    val index = state.index
                    values[index] = previous
                    val elements = state.elements
                    state.index = index + 1
                    elements[index] = element
                }
                return state
            }

            6 -> {
                val scope: SaverScope
                scope = p1 as SaverScope
                val string: AnnotatedString
                string = p2 as AnnotatedString
                // Two entries in fixed order: string.b unchanged, then string.a passed with
                // SaversKt.a and the scope.
                return listOf(
                    string.b,
                    SaversKt.a(string.a, SaversKt.a, scope)
                )
            }

            7 -> {
                val scope: SaverScope
                scope = p1 as SaverScope
                val decoration: TextDecoration
                decoration = p2 as TextDecoration
                // This is a single-value case, like kinds 10, 12, 16 to 20, 28 and the default:
                // the scope is unused and one field of p2 is returned boxed.
                return java.lang.Integer.valueOf(decoration.a)
            }

            8 -> {
                val scope = p1 as SaverScope
                val transform: TextGeometricTransform
                transform = p2 as TextGeometricTransform
                // Two Floats in order, transform.a then transform.b; the scope is not used.
                return listOf(
                    java.lang.Float.valueOf(transform.a),
                    java.lang.Float.valueOf(transform.b)
                )
            }

            9 -> {
                val scope: SaverScope
                scope = p1 as SaverScope
                val indent: TextIndent
                indent = p2 as TextIndent
                val firstLine: Any
                val restLine: Any
                // Both members are wrapped back into TextUnit before being passed with SaversKt.v,
                // giving a two-entry list in order a, then b.
                firstLine = SaversKt.a(TextUnit(indent.a), SaversKt.v, scope)
                restLine = SaversKt.a(TextUnit(indent.b), SaversKt.v, scope)
                return listOf(firstLine, restLine)
            }

            10 -> {
                val scope: SaverScope
                scope = p1 as SaverScope
                val weight: FontWeight
                weight = p2 as FontWeight
                return java.lang.Integer.valueOf(weight.a)
            }

            11 -> {
                val scope: SaverScope
                scope = p1 as SaverScope
                val url: LinkAnnotation.Url
                url = p2 as LinkAnnotation.Url
                // Same layout as kind 22: url.a first, then url.b passed with SaversKt.i and the
                // scope.
                return listOf(
                    url.a,
                    SaversKt.a(url.b, SaversKt.i, scope)
                )
            }

            12 -> {
                val scope: SaverScope
                scope = p1 as SaverScope
                val shift: BaselineShift
                shift = p2 as BaselineShift
                return java.lang.Float.valueOf(shift.a)
            }

            13 -> {
                val scope: SaverScope
                scope = p1 as SaverScope
                val ranges: List<AnnotatedString.Range<*>>
                ranges = p2 as List<AnnotatedString.Range<*>>
                // Keeps the input order and length: each range is passed with SaversKt.b and the
                // scope into a list sized up front, and an empty list gives an empty result.
                val saved = ArrayList<Any?>(ranges.size)
                var index: Int
                index = 0
                val size: Int
                size = ranges.size
                while (index < size) {
                    saved.add(
                        SaversKt.a(
                            ranges.get(index) as AnnotatedString.Range<*>,
                            SaversKt.b,
                            scope
                        )
                    )
                    index += 1
                }
                return saved
            }

            14 -> {
                val scope: SaverScope
                scope = p1 as SaverScope
                val range: TextRange
                range = p2 as TextRange
                // Splits the packed Long into its upper 32 bits, then its lower 32 bits, e.g.
                // 0x0000000300000007 gives [3, 7].
                return listOf(
                    java.lang.Integer.valueOf((range.a shr 32).toInt()),
                    java.lang.Integer.valueOf((range.a and 0xffffffffL).toInt())
                )
            }

            15 -> {
                val scope: SaverScope
                scope = p1 as SaverScope
                val shadow: Shadow
                shadow = p2 as Shadow
                val color: Any
                val offset: Any
                val blurRadius: Any
                // Three entries in order: color, offset, blur radius. Color and offset are rebuilt
                // from their packed fields and passed with SaversKt.p and SaversKt.x, while the
                // blur radius is boxed directly.
                color = SaversKt.a(Color(shadow.a), SaversKt.p, scope)
                offset = SaversKt.a(Offset(shadow.b), SaversKt.x, scope)
                blurRadius = java.lang.Float.valueOf(shadow.c_3)
                return listOf(color, offset, blurRadius)
            }

            16 -> {
                val scope: SaverScope
                scope = p1 as SaverScope
                val align: TextAlign
                align = p2 as TextAlign
                return java.lang.Integer.valueOf(align.a)
            }

            17 -> {
                val scope: SaverScope
                scope = p1 as SaverScope
                val direction: TextDirection
                direction = p2 as TextDirection
                return java.lang.Integer.valueOf(direction.a)
            }

            18 -> {
                val scope: SaverScope
                scope = p1 as SaverScope
                val hyphens: Hyphens
                hyphens = p2 as Hyphens
                return java.lang.Integer.valueOf(hyphens.a)
            }

            19 -> {
                val scope: SaverScope
                scope = p1 as SaverScope
                val style: FontStyle
                style = p2 as FontStyle
                return java.lang.Integer.valueOf(style.a)
            }

            20 -> {
                val scope: SaverScope
                scope = p1 as SaverScope
                val synthesis: FontSynthesis
                synthesis = p2 as FontSynthesis
                return java.lang.Integer.valueOf(synthesis.a)
            }

            21 -> {
                val scope: SaverScope
                scope = p1 as SaverScope
                val unit: TextUnit?
                unit = p2 as TextUnit?
                if (unit != null) {
                    val unspecified: Long = TextUnit.c
                    val isUnspecified: Boolean
                    isUnspecified = TextUnit.a(unit.a, unspecified)
                    if (isUnspecified) return java.lang.Boolean.FALSE
                }
                return listOf(
                    java.lang.Float.valueOf(TextUnit.c(unit!!.a)),
                    SaversKt.a(
                        TextUnitType(
                            TextUnit.b(
                                unit.a
                            )
                        ), SaversKt.w, scope
                    )
                )
            }

            22 -> {
                val scope: SaverScope
                scope = p1 as SaverScope
                val clickable: LinkAnnotation.Clickable
                clickable = p2 as LinkAnnotation.Clickable
                return listOf(
                    clickable.a,
                    SaversKt.a(clickable.b, SaversKt.i, scope)
                )
            }

            23 -> {
                val scope: SaverScope
                scope = p1 as SaverScope
                val type: TextUnitType
                type = p2 as TextUnitType
                val packed: Long
                packed = type.a
                val emType: Long
                emType = 0x200000000L
                // Only the two constants map to numbers, 0 for the first and 1 for the second; any
                // other packed type is saved as FALSE.
                if (TextUnitType.a(packed, emType)) return java.lang.Integer.valueOf(0)
                val spType: Long = 0x100000000L
                if (TextUnitType.a(packed, spType)) return java.lang.Integer.valueOf(1)
                return java.lang.Boolean.FALSE
            }

            24 -> {
                val scope: SaverScope
                scope = p1 as SaverScope
                val offset: Offset?
                offset = p2 as Offset?
                if (offset != null) {
                    // Packed value of two NaN floats, i.e. an unspecified offset
                    val lowBits: Long
                    val highBits: Long = 0x7FC00000L shl 32
                    lowBits = 0x7FC00000L
                    // An offset equal to that packed value is saved as FALSE; a null p2 skips the
                    // test and throws at offset!!.
                    if (Offset.b(offset.a, (highBits or lowBits))) return java.lang.Boolean.FALSE
                }
                // The mask 0xFFFFFFFF.toInt().toLong() is -1L and keeps all bits, but the
                // following toInt() keeps only the low 32 bits, so the upper and lower halves are
                // still taken apart before intBitsToFloat turns each into a Float.
                return listOf(
                    java.lang.Float.valueOf(
                        java.lang.Float.intBitsToFloat(
                            (offset!!.a shr 32 and 0xFFFFFFFF.toInt().toLong()).toInt()
                        )
                    ), java.lang.Float.valueOf(
                        java.lang.Float.intBitsToFloat(
                            (offset.a and 0xFFFFFFFF.toInt().toLong()).toInt()
                        )
                    )
                )
            }

            25 -> {
                val scope: SaverScope
                scope = p1 as SaverScope
                val localeList: LocaleList
                localeList = p2 as LocaleList
                val locales: List<Locale>
                locales = localeList.a
                // Saves each locale in order with SaversKt.z and the scope; an empty list gives an
                // empty list.
                val saved = ArrayList<Any?>(locales.size)
                var index: Int
                index = 0
                val size: Int
                size = locales.size
                while (index < size) {
                    saved.add(
                        SaversKt.a(
                            locales.get(index) as Locale,
                            SaversKt.z,
                            scope
                        )
                    )
                    index += 1
                }
                return saved
            }

            26 -> {
                val scope: SaverScope
                scope = p1 as SaverScope
                val locale: Locale
                locale = p2 as Locale
                // Stored as a plain language-tag String from toLanguageTag, e.g. en-US for US
                // English; the scope is unused.
                return locale.a.toLanguageTag()
            }

            27 -> {
                val scope: SaverScope
                scope = p1 as SaverScope
                val style: LineHeightStyle
                style = p2 as LineHeightStyle
                val alignment: Any
                val trim: Any
                val mode: Any
                // Three entries in fixed order: alignment, trim, mode. Each field is rewrapped in
                // its LineHeightStyle type and passed with SaversKt.B, C and D respectively.
                alignment = SaversKt.a(
                    LineHeightStyle.Alignment(style.a),
                    SaversKt.B,
                    scope
                )
                trim = SaversKt.a(LineHeightStyle.Trim(style.b), SaversKt.C, scope)
                mode = SaversKt.a(LineHeightStyle.Mode(style.c_3), SaversKt.D, scope)
                return listOf(alignment, trim, mode)
            }

            28 -> {
                val scope: SaverScope
                scope = p1 as SaverScope
                val alignment: LineHeightStyle.Alignment
                alignment = p2 as LineHeightStyle.Alignment
                return java.lang.Float.valueOf(alignment.a)
            }

            else -> {
                val scope: SaverScope
                scope = p1 as SaverScope
                val trim: LineHeightStyle.Trim
                trim = p2 as LineHeightStyle.Trim
                // Any kind outside 0 to 28, including negative ones, lands here, so p2 must then
                // be a LineHeightStyle.Trim.
                return java.lang.Integer.valueOf(trim.a)
            }
        }
    }
}
