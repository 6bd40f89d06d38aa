/*
 * Packs many unrelated orderings into one Comparator, with kind choosing the ordering at
 * construction. Each branch casts both arguments to its own type and throws ClassCastException for
 * anything else. Kinds 0 to 13 each have their own branch, and any other kind falls through to the
 * ScanResult branch. Several branches compute the result by subtracting Ints, so whether an order
 * is ascending or descending depends on which operand comes first.
 */
package app.sort

import android.net.wifi.ScanResult
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItem
import androidx.compose.foundation.lazy.layout.PriorityTask
import androidx.compose.ui.node.LayoutNode
import androidx.core.graphics.ColorUtils
import androidx.media3.common.Format
import androidx.media3.extractor.text.webvtt.WebvttCueInfo
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.my.tracker.obfuscated.d0_2
import app.model2.ValidColor
import java.io.File
import java.util.Comparator

/**
 * kind is the only state, so one instance can serve any number of sorts.
 */
class SwitchComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(lhs: Any?, rhs: Any?): Int {
        return when (kind) {
            0 -> { // Compose layout nodes
                val n1 = lhs as LayoutNode
                val n2 = rhs as LayoutNode
                val z1 = n1.G.p.F
                val z2 = n2.G.p.F
                // The z values are compared first and v() breaks ties; compareValues treats null
                // as the smallest value.
                if (z1 == z2) compareValues(n1.v(), n2.v()) else z1.compareTo(z2)
            }
            1 -> {
                val f1 = lhs as File
                val f2 = rhs as File
                CrashlyticsReportPersistence.d(f1, f2)
            }
            2 -> {
                val f1 = lhs as File
                val f2 = rhs as File
                CrashlyticsReportPersistence.c(f1, f2)
            }
            // Subtracting lhs from rhs gives descending order of j, so 720 against 1080 returns
            // 360 and 1080 sorts first.
            3 -> (rhs as Format).j - (lhs as Format).j // media3 Format
            4 -> { // -1 sorts before any other value
                val a = lhs as Int
                val b = rhs as Int
                // For example, (-1, 5) gives -1, (5, -1) gives 1, and (3, 7) gives -4.
                if (a == -1) (if (b == -1) 0 else -1) else (if (b == -1) 1 else a - b)
            }
            // Nulls go last, longer strings come before shorter ones, and strings of equal length
            // follow natural order, so "abc" precedes "zz" and "ab" precedes "ac".
            5 -> {
                val a = lhs as String?
                val b = rhs as String?
                when {
                    a === b -> 0
                    a == null -> 1
                    b == null -> -1
                    a.length < b.length -> 1
                    a.length > b.length -> -1
                    else -> a.compareTo(b)
                }
            }
            6 -> {
                // Colors are ordered by hue, then saturation, then lightness in HSL form, and two
                // scratch arrays are allocated on every call.
                val h1 = FloatArray(3)
                val h2 = FloatArray(3)
                val v1 = lhs as ValidColor
                val v2 = rhs as ValidColor
                ColorUtils.colorToHSL(v1.color, h1)
                ColorUtils.colorToHSL(v2.color, h2)
                val d = h1[0].compareTo(h2[0])
                if (d == 0) {
                    val s = h1[1].compareTo(h2[1])
                    if (s == 0) h1[2].compareTo(h2[2]) else s
                } else d
            }
            // Pairs are ordered ascending by the span of second minus first, so (2, 10) with span
            // 8 comes before (0, 12) with span 12.
            7 -> {
                val p1 = lhs as Pair<*, *>
                val p2 = rhs as Pair<*, *>
                ((p1.second as Number).toInt() - (p1.first as Number).toInt()) -
                    ((p2.second as Number).toInt() - (p2.first as Number).toInt())
            }
            8 -> {
                val c1 = lhs as WebvttCueInfo
                val c2 = rhs as WebvttCueInfo
                c1.b.compareTo(c2.b)
            }
            9 -> {
                val p1 = lhs as PriorityTask
                val p2 = rhs as PriorityTask
                // The arguments are swapped, so a higher a sorts first.
                compareValues(p2.a, p1.a)
            }
            10 -> compareValues((lhs as LazyLayoutMeasuredItem).index, (rhs as LazyLayoutMeasuredItem).index)
            11 -> { // numeric prefix before the first ':'
                val s1 = lhs as String
                val s2 = rhs as String
                // Each string needs an integer before its first ':' or must be an integer as a
                // whole, or else toInt throws NumberFormatException. For example, "10:b" sorts
                // after "9:a" because 10 - 9 = 1.
                s1.split(":")[0].toInt() - s2.split(":")[0].toInt()
            }
            12 -> {
                val ca1 = lhs as CrashlyticsReport.CustomAttribute
                val ca2 = rhs as CrashlyticsReport.CustomAttribute
                SessionReportingCoordinator.c(ca1, ca2)
            }
            // Values with more set bits come first, so compare(8, 7) returns 3 - 1 = 2 and 7
            // precedes 8.
            13 -> Integer.bitCount(rhs as Int) - Integer.bitCount(lhs as Int)
            else -> d0_2.b(lhs as ScanResult, rhs as ScanResult)
        }
    }
}
