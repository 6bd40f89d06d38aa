/*
 * Three fixed tables of scale-bar steps, each entry an android.util.Pair of boxed Integers read
 * through first and second. In every list the first values rise strictly and the second values are
 * 1, 2 or 3. Callers get the lists themselves, so code that walks them can rely on that order.
 */
package map.scale;

import android.util.Pair;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ScaleBarConstants {
    public static final List metricScaleSteps;
    public static final List imperialScaleSteps;
    public static final List secondaryScaleSteps;

    static {
        // Metric steps, 37 in all, from 1 up to 15000000. The second value is 3 for 75, 300, 3000,
        // 30000, 300000, 600000, 3000000 and 6000000, and 2 elsewhere.
        Pair step1 = Pair.create(1, 2);
        Pair step2 = Pair.create(2, 2);
        Pair step3 = Pair.create(4, 2);
        Pair step4 = Pair.create(10, 2);
        Pair step5 = Pair.create(20, 2);
        Pair step6 = Pair.create(50, 2);
        Pair step7 = Pair.create(75, 3);
        Pair step8 = Pair.create(100, 2);
        Pair step9 = Pair.create(150, 2);
        Pair step10 = Pair.create(200, 2);
        Pair step11 = Pair.create(300, 3);
        Pair step12 = Pair.create(500, 2);
        Pair step13 = Pair.create(1000, 2);
        Pair step14 = Pair.create(1500, 2);
        Pair step15 = Pair.create(3000, 3);
        Pair step16 = Pair.create(5000, 2);
        Pair step17 = Pair.create(10000, 2);
        Pair step18 = Pair.create(20000, 2);
        Pair step19 = Pair.create(30000, 3);
        Pair step20 = Pair.create(50000, 2);
        Pair step21 = Pair.create(100000, 2);
        Pair step22 = Pair.create(200000, 2);
        Pair step23 = Pair.create(300000, 3);
        Pair step24 = Pair.create(400000, 2);
        Pair step25 = Pair.create(500000, 2);
        Pair step26 = Pair.create(600000, 3);
        Pair step27 = Pair.create(800000, 2);
        Pair step28 = Pair.create(1000000, 2);
        Pair step29 = Pair.create(2000000, 2);
        Pair step30 = Pair.create(3000000, 3);
        Pair step31 = Pair.create(4000000, 2);
        Pair step32 = Pair.create(5000000, 2);
        Pair step33 = Pair.create(6000000, 3);
        Pair step34 = Pair.create(8000000, 2);
        Pair step35 = Pair.create(10000000, 2);
        Pair step36 = Pair.create(12000000, 2);
        Pair step37 = Pair.create(15000000, 2);
        metricScaleSteps = CollectionsKt.listOf(step1, step2, step3, step4, step5, step6, step7, step8, step9, step10, step11, step12, step13, step14, step15, step16, step17, step18, step19, step20, step21, step22, step23, step24, step25, step26, step27, step28, step29, step30, step31, step32, step33, step34, step35, step36, step37);
        // Imperial steps, 42 entries from 1 to 52800000, where only the first pair has a second
        // value of 1. Every value from 5280 up is a whole multiple of 5280, such as 10560 = 2 ×
        // 5280 and 15840 = 3 × 5280, while 1320 and 2640 are a quarter and a half of it.
        imperialScaleSteps = CollectionsKt.listOf(Pair.create(1, 1), Pair.create(4, 2), Pair.create(6, 2), Pair.create(10, 2), Pair.create(20, 2), Pair.create(30, 2), Pair.create(50, 2), Pair.create(75, 3), Pair.create(100, 2), Pair.create(200, 2), Pair.create(300, 3), Pair.create(400, 2), Pair.create(600, 3), Pair.create(800, 2), Pair.create(1000, 2), Pair.create(1320, 2), Pair.create(2640, 2), Pair.create(5280, 2), Pair.create(10560, 2), Pair.create(15840, 3), Pair.create(21120, 2), Pair.create(42240, 2), Pair.create(63360, 2), Pair.create(79200, 3), Pair.create(105600, 2), Pair.create(158400, 3), Pair.create(211200, 2), Pair.create(422400, 2), Pair.create(633600, 2), Pair.create(1056000, 2), Pair.create(1584000, 3), Pair.create(2112000, 2), Pair.create(3168000, 3), Pair.create(5280000, 2), Pair.create(7920000, 3), Pair.create(10560000, 2), Pair.create(15840000, 2), Pair.create(21120000, 2), Pair.create(26400000, 2), Pair.create(31680000, 3), Pair.create(42240000, 2), Pair.create(52800000, 2));
        // Secondary steps, 27 entries. From 3038 they run 3038, 6076, 12152, then 18228 = 6 ×
        // 3038, but 60761 is one more than 20 × 3038 = 60760, so it and the values after it are
        // not exact multiples of 3038.
        secondaryScaleSteps = CollectionsKt.listOf(Pair.create(6, 2), Pair.create(12, 2), Pair.create(18, 3), Pair.create(30, 2), Pair.create(60, 2), Pair.create(120, 2), Pair.create(180, 3), Pair.create(300, 2), Pair.create(600, 2), Pair.create(1200, 2), Pair.create(3038, 2), Pair.create(6076, 2), Pair.create(12152, 2), Pair.create(18228, 3), Pair.create(30380, 2), Pair.create(60761, 2), Pair.create(121522, 2), Pair.create(182283, 3), Pair.create(303806, 2), Pair.create(607612, 2), Pair.create(1215224, 2), Pair.create(1822836, 3), Pair.create(3038060, 2), Pair.create(6076120, 2), Pair.create(12152240, 2), Pair.create(18228360, 3), Pair.create(30380600, 2));
    }
}
