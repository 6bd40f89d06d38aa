/*
 * Static tables of string resource ids for quick messages, plus two string arrays and one lazily
 * created value. The en-route and arrived lists each come in two forms, with and without the
 * greeting. minuteLabels and arrivalMessages run in parallel, so one index names the same wait in
 * both; for example, index 2 holds the five-minute label and the matching arrival message.
 */
package app.ui;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import app.res.ids.StringRes;

public abstract class QuickMessages {
    /**
     * These two arrays are not assigned in this class, so they stay null until some other code
     * sets them.
     */
    public static String[] minuteTexts;
    public static String[] arrivalTexts;
    /**
     * LazyThreadSafetyMode.NONE means no locking, so this value should be touched from one thread only.
     */
    public static final Object lazyValue = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyValueFactory(8));
    /**
     * Each no-greeting list holds the same ids in the same order as its full list, minus the
     * leading HelloMsg.
     */
    public static final int[] enRouteMessages;
    public static final int[] arrivedMessages;
    public static final int[] enRouteMessagesNoGreeting;
    public static final int[] arrivedMessagesNoGreeting;
    public static final int[] minuteLabels;
    public static final int[] arrivalMessages;

    static {
        int[] iArr = new int[]{StringRes.HelloMsg, StringRes.WillArriveInElps, StringRes.AreYouGoingQst, StringRes.WhichEntranceQst, StringRes.WhereToGoQst};
        enRouteMessages = iArr;
        iArr = new int[]{StringRes.HelloMsg, StringRes.IAmInPlace, StringRes.ComeOutPlease, StringRes.AreYouComingOutQst, StringRes.WhereAreYouQst, StringRes.WhichEntranceQst};
        arrivedMessages = iArr;
        iArr = new int[]{StringRes.WillArriveInElps, StringRes.AreYouGoingQst, StringRes.WhichEntranceQst, StringRes.WhereToGoQst};
        enRouteMessagesNoGreeting = iArr;
        iArr = new int[]{StringRes.IAmInPlace, StringRes.ComeOutPlease, StringRes.AreYouComingOutQst, StringRes.WhereAreYouQst, StringRes.WhichEntranceQst};
        arrivedMessagesNoGreeting = iArr;
        iArr = new int[]{StringRes._2_minutes, StringRes._3_minutes, StringRes._5_minutes, StringRes._7_minutes, StringRes._10_minutes};
        minuteLabels = iArr;
        iArr = new int[]{StringRes.WillArriveIn_2_minutes, StringRes.WillArriveIn_3_minutes, StringRes.WillArriveIn_5_minutes, StringRes.WillArriveIn_7_minutes, StringRes.WillArriveIn_10_minutes};
        arrivalMessages = iArr;
    }
}
