/*
 * Single Function0 whose invoke returns one of many fixed values chosen by selector: shared
 * statics such as view-model savers and factories, Unit or Boolean constants, null, fresh mutable
 * objects, a tutorial lesson list, or compiled regexes. Cases that call a constructor or
 * Pattern.compile create a new object on every call, while the static ones return the same
 * instance each time. Selector 5 always throws, and any selector without a case, including
 * negatives and values above 28, gets the default regex.
 */
package app.profile;

import app.download2.AddressSettings;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.retain.ForgetfulRetainedValuesStore;

import kotlinx.collections.immutable.ExtensionsKt;

import com.google.firebase.sessions.SessionData;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.dialog.PhoneViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.Lazy;

import app.ui5.ConditionRule;
import app.ui5.ContactAction;
import app.ui5.Defaults;
import app.ui5.GestureStep;
import app.ui5.GestureType;
import app.ui5.OrderList;
import app.ui5.Lesson;
import app.ui5.LessonStatus;
import app.ui5.MapButtonState;
import app.ui5.MenuState;
import app.ui5.OfferInfo;
import app.ui5.OfferStep;
import app.ui5.ParcelableSettings;
import app.ui5.PassThroughRule;
import app.ui5.RideStatusStep;
import app.ui5.SwipeHintType;
import app.ui5.UserMode;

import app.sbp.SbpViewModel;


import app.text2.ValueHolder;

import app.res.ids.StringRes;
import kotlinx.coroutines.flow.FlowKt;

/** Default values and factories, picked by index. */
public final class ScreenDefaults implements Function0 {

    public final int selector;
    public ScreenDefaults(int selector) {
        this.selector= selector;
    }
    @Override public Object invoke() {
        // Labels are not in numeric order (9 follows 11, 12 follows 14); lookup is by value, so
        // reordering them changes nothing.
        return switch(selector) {
            case 0-> ProfileDataViewModel.stateSaver;
            case 1-> Unit.INSTANCE;
            case 2 -> Unit.INSTANCE;
            case 3-> Boolean.TRUE;
            case 4-> ForgetfulRetainedValuesStore.INSTANCE;
            // Reached only by selector 5; the call never returns a value.
            case 5-> throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 6-> SessionData.a();
            case 7 -> Defaults.initial;
            case 8-> {
                // Copies the first three entries of the lazily built list; a list shorter than
                // three throws IndexOutOfBoundsException.
                List value= (List) ((Lazy) Defaults.LARGE_SIZE).getValue();
                Lesson[] lessons= new Lesson[3];
                for(int i= 0; i < 3; i++) {
                    lessons[i]= (Lesson) value.get(i);
                }
                yield ExtensionsKt.persistentListOf(lessons);
            }
            case 10 -> null;
            case 11 -> Defaults.initial;
            // Four lessons, one per UserMode (REQUEST_RIDE, WORK, CLIENT, LESSONS), each with an
            // ordered list of steps pairing a string id with a step model; the time strings and
            // zeros are literal arguments, not computed.
            case 9-> ExtensionsKt.persistentListOf(new Lesson[]{new Lesson(UserMode.REQUEST_RIDE, StringRes.LessonRequestRide, ExtensionsKt.persistentListOf(new ParcelableSettings[]{new ParcelableSettings(StringRes.LessonOrderClick, new OrderList(new ConditionRule(StringRes.Rides))), new ParcelableSettings(StringRes.LessonOrderPrice, new GestureStep(GestureType.SWIPE_UP_AMOUNT, new PassThroughRule())), new ParcelableSettings(StringRes.LessonOrderMap, new GestureStep(GestureType.TOUCH_MAP, new PassThroughRule()))})), new Lesson(UserMode.WORK, StringRes.LessonWork, ExtensionsKt.persistentListOf(new ParcelableSettings[]{new ParcelableSettings(StringRes.LessonWorkAssigned, new OfferStep(new OfferInfo(StringRes.RideOffered, StringRes.Example, StringRes.FirstNumerationExample, StringRes.FirstAddressNameExample, StringRes.SecondNumerationExample, StringRes.SecondAddressNameExample, StringRes.DoDecline, StringRes.AcceptRide))), new ParcelableSettings(StringRes.LessonWorkInPlace, new RideStatusStep(LessonStatus.STARTED, new ConditionRule(StringRes.DrivingToCompanion), StringRes.InPlace, 0, "")), new ParcelableSettings(StringRes.LessonWorkDrive, new RideStatusStep(LessonStatus.WAITING, new ConditionRule(StringRes.WaitingForCompanion), StringRes.Drive, StringRes.FreeWait, "2:52")), new ParcelableSettings(StringRes.LessonWorkComplete, new RideStatusStep(LessonStatus.DOING, new ConditionRule(StringRes.WithCompanion), StringRes.Close, 0, ""))})), new Lesson(UserMode.CLIENT, StringRes.LessonClient, ExtensionsKt.persistentListOf(new ParcelableSettings[]{new ParcelableSettings(StringRes.LessonClientContact, new MapButtonState(ContactAction.CHAT, StringRes.Chat)), new ParcelableSettings(StringRes.LessonClientCall, new MapButtonState(ContactAction.CALL, 0)), new ParcelableSettings(StringRes.LessonClientHasten, new MapButtonState(ContactAction.HASTEN, StringRes.Hasten)), new ParcelableSettings(StringRes.LessonClientCancel, new RideStatusStep(LessonStatus.PAID_WAIT, new ConditionRule(StringRes.WaitingForCompanion), StringRes.DoCancel, StringRes.PaidWait, "0:05"))})), new Lesson(UserMode.LESSONS, StringRes.LessonLessons, ExtensionsKt.persistentListOf(new ParcelableSettings[]{new ParcelableSettings(StringRes.LessonLessonsMenu, new MenuState(SwipeHintType.SWIPE_RIGHT)), new ParcelableSettings(StringRes.LessonLessonsReturn, new MenuState(SwipeHintType.TOUCH_MENU))}))});
            case 13 -> Unit.INSTANCE;
            case 14 -> new LazyListState(0, 0);
            case 12 -> PhoneViewModel.stateSaver;
            case 15-> null;
            case 17 -> SbpViewModel.factory;
            case 18 -> Boolean.FALSE;
            case 16-> null;
            case 19 -> Unit.INSTANCE;
            case 20-> new ValueHolder(null);
            case 21-> new ArrayList<>();
            case 22-> new ArrayList<>();
            case 23-> new ArrayList<>();
            case 24-> new ArrayList<>();
            case 25-> new LazyGridState(0, 0);
            // Matches a word preceded by a digit or whitespace (lookbehind) and followed by a
            // digit, whitespace or the end. The nested optional groups accept any prefix of the
            // longer form once the first two letters match, and each class lists escaped and Latin
            // letters, matched case-insensitively.
            case 26-> Pattern.compile("(?<=\\d|\\s)[\u0421SC][\u0422T](?:[\u0420R](?:[\u041e\u0410OA](?:[\u0415E](?:[\u041dNHh](?:[\u0415\u0418EI][\u0415\u0418EI]?)?)?)?)?)?(?=\\d|\\s|$)", Pattern.CASE_INSENSITIVE);
            // Builds a new read-only StateFlow view over the same shared MutableStateFlow on each
            // call.
            case 27 -> FlowKt.asStateFlow((MutableStateFlow) AddressSettings.INSTANCE.getNameMatcher().getValue());
            // Captures the digits after the last slash when they end the string, e.g. "a/b/42"
            // gives "42", while "a/42x" fails.
            case 28-> Pattern.compile("/(\\d++)$");
            // Anchored at the start; the first alternative has possessive optional tails, the
            // others are literal words, and an optional dot plus one required whitespace must
            // follow, case-insensitively.
            default-> Pattern.compile("^(?:\u0413(?:\u041e\u0420(?:\u041e\u0414)?+)?+|CITY|TOWN)\\.?\\s", Pattern.CASE_INSENSITIVE);
        };
    }
}
