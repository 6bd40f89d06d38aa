/*
 * Builds the alert dialogs shown for queued notices. createDialog picks one of four contents: an
 * order summary from the App.review* statics, a star-rating review form, a plain or time-check
 * message, or an order summary from a notice's Fare. It then sets the title, cancel behaviour and
 * buttons, creates the dialog and applies late styling. inflateOrderContent fills the order layout
 * and returns a Dispatcher of the views it touched, which createDialog configures on the finished
 * dialog. showDialogSafely wraps createDialog with one retry. The static fields are lazily filled
 * colour and span caches that later calls reuse, and nothing here synchronises them.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.text.InputType;
import android.text.ParcelableSpan;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.text.util.Linkify;
import android.util.Pair;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.XAlertController;
import androidx.appcompat.app.XAlertDialog;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;

import activities.BaseActivity;
import app.App;
import app.LocalizedApplication;
import refs.ResponseHolder;
import app.model2.ArrayLookup;
import app.model2.AreaInfo;
import app.model2.ColoredAmount;
import app.model2.Currency;
import app.model2.Fare;
import app.model2.FlaggedItem;
import app.model2.NoticeMessage;
import app.model2.OrderInfo;
import app.model2.StyledRange;
import app.model2.Tariff;
import app.sound.Globals;
import app.sound.DialogParams;
import app.sound.Notice;
import app.sound.Constants;
import app.res.ids.ColorResources;
import app.res.ids.DimenIds;
import app.res.ids.DrawableResources;
import app.res.ids.IntegerResources;
import app.res.ids.LayoutRes;
import app.res.ids.PluralRes;
import app.res.ids.StringRes;
import app.res.ids.ViewIds;
import unnamed.PatternHolder;
import app.util2.AppHelpers;
import app.util2.ErrorReporter;
import app.util2.InputTypeToggler;
import app.util2.LinkPatterns;
import app.util2.MainThread;
import app.util2.MainMenuItem;
import app.util2.ToastUtils;
import app.util2.TypefaceHelper;
import app.config2.Dispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import util.ReviewStar;
import util.XFlowLayout;
import util.XScrollView2;

/**
 * Построение диалогов уведомлений: inflateOrderContent (раскладка заказа),
 * applyDialogTextStyle, showDialogSafely, createDialog и хелперы цветов/рейтингов.
 */
public abstract class OrderDialogs {
    /**
     * Resolved highlight colours for applyDialogTextStyle, where 0 means not resolved yet.
     * nightHighlightColor is read from chat_highlight_light and used when isLightTheme is true;
     * highlightColor is read from chat_highlight otherwise.
     */
    public static int nightHighlightColor;
    public static int highlightColor;

    /**
     * Cached red spans for the part of a dialog title after the company name. redLightSpan serves
     * isLightTheme true and redSpan serves false.
     */
    public static ForegroundColorSpan redLightSpan;
    public static ForegroundColorSpan redSpan;

    /**
     * Span pools that grow on demand and are reused by index across calls. A Spannable holds a
     * given span object only once, so each highlighted match needs its own instance. The night*
     * lists pair with isLightTheme true.
     */
    public static ArrayList<ForegroundColorSpan> nightHighlightSpans;
    public static ArrayList<ForegroundColorSpan> highlightSpans;
    public static ArrayList<TypefaceSpan>        nightHighlightStyleSpans;
    public static ArrayList<TypefaceSpan>        highlightStyleSpans;

    /**
     * Id of the platform "alertTitle" view, where -1 means not looked up. After one successful
     * lookup it holds whatever getIdentifier returned, including 0 for not found, so the lookup is
     * not repeated. A throwing lookup leaves -1 and is retried next time.
     */
    public static int alertTitleId = -1;

    /**
     * Lazily created spans handed out by getReadSpan. They are resolved once from the first
     * activity's colours.
     */
    public static ForegroundColorSpan readSpan;
    public static ForegroundColorSpan readLightSpan;

    /**
     * relativeSizeSpans caches RelativeSizeSpan objects keyed by round(100 × factor). typefaceSpan
     * is the single span built from TypefaceHelper.mediumTypeface.
     */
    public static SparseArray<RelativeSizeSpan> relativeSizeSpans;
    public static TypefaceSpan                  typefaceSpan;

    /**
     * Заполняет содержимое диалога заказа (адреса, сумма, бонус, примечание, оплата наличными).
     * <p>
     * Применяет надлежащие Span-стили и привязывает все поля к существующим View.
     * Возвращает null, если заголовков адресов меньше двух.
     */
    public static final Dispatcher inflateOrderContent(
          final BaseActivity       activity
        , final ContextThemeWrapper      theme
        , final XAlertDialog.Builder    builder
        , final boolean               setIcon
        , final AreaInfo         []     areas
        , final long                   orderId
        , final CharSequence          comment
        , final List                  styledRanges
        , final long              amountCash
        , final ColoredAmount         markup
        , final long              amountBonus
        , final long                    flags
        , final boolean                 useNbsp
        , final int                    distance
        , final FlaggedItem               badge
        , final Fare                       fare
        , final Currency             currency
    ) {
        // The non-breaking space joins the suffix to the amount on the single-line layout, and the
        // plain space is used on the two-row bonus layout. labels gathers the header TextView of
        // every address row shown, and the method returns a result only when it ends with two or
        // more.
        final Character nbspChar  = '\u00a0';
        final Character spaceChar = ' ';
        final ArrayList<TextView> labels = new ArrayList<>();

        // Both span sources are passed to OrderItemViews.buildDescription for every address note.
        // setIcon selects the night variants here and in every colour choice below.
        final ParcelableSpan[] regularSpans = SpanCache.getTextSpans(activity, setIcon, true);
        final ForegroundColorSpan  goldSpan = SpanCache.getPrimarySpan(activity, setIcon);
        // With flag 0x8000 set, cashAmount is the larger of cash and bonus and no split is shown.
        // Otherwise a positive bonus is subtracted from the cash and clamped at zero. Example:
        // cash 500 and bonus 200 give cashAmount 300 and bonusIsEnough true. Cash 150 and bonus
        // 200 give 0 and false. paymentToCard is taken from the 0x40000100 mask only on the
        // non-0x8000 path.
        final boolean      amountCashIsBest = (flags & 0x8000L) != 0L;
        final long                  cashAmount;
        final boolean           bonusIsEnough;
        final boolean           paymentToCard;

        if (!amountCashIsBest) {
            paymentToCard = (flags & 0x40000100L) != 0L;

            if (amountBonus > 0L) {
                cashAmount    = Math.max(0L, amountCash - amountBonus);
                bonusIsEnough = cashAmount > 0L;
            } else {
                cashAmount    = amountCash;
                bonusIsEnough = false;
            }
        } else {
            cashAmount    = Math.max(amountCash, amountBonus);
            bonusIsEnough = false;
            paymentToCard = false;
        }

        final LayoutInflater inflater = LayoutInflater.from(theme);

        final boolean hasCart;
        if (fare != null) {
            if ((fare.flags & 4L) == 0L) {
                final String remarks = fare.shortDescription;
                // hasCart is true when fare flag bit 4 is set or fare.shortDescription is non-empty; a null
                // fare always gives false. Together with bonusIsEnough it picks one of four
                // layouts, and only the description layouts contain ViewIds.OrderDescription.
                hasCart = remarks != null && remarks.length() != 0;
            } else
                hasCart = true;
        } else
            hasCart = false;

        // bonusIsEnough adds the two-row amount pane (AmountPane, Cash, Bonus), and hasCart adds
        // the description block. The view is inflated detached (null parent) and handed to the
        // builder as the whole dialog body.
        final View table = inflater.inflate(
              hasCart ? (bonusIsEnough ? LayoutRes.dialog_order_bonus_description : LayoutRes.dialog_order_description) : (bonusIsEnough ? LayoutRes.dialog_order_bonus : LayoutRes.dialog_order)
            , null
            , false
        );

        builder.getParams().setView(table);

        final XScrollView2 scrollView = (XScrollView2)table.findViewById(ViewIds.Scroll);
        scrollView.setHiddenVisibility(View.GONE);
        scrollView.setIndicators(table.findViewById(ViewIds.scrollIndicatorUp), table.findViewById(ViewIds.scrollIndicatorDown));

        // The code relies on the layout's child order inside Table: child 0 is the time line,
        // child 1 the first address row, and child 2 the second address row. Extra rows are
        // inserted later before the amount view.
        final ViewGroup firstInTable = (ViewGroup)scrollView.findViewById(ViewIds.Table);
        // This is a shared static buffer, so every use below clears it with setLength(0) before
        // appending.
        final StringBuilder sb = TextBuffers.db;

        final TextView spentView = (TextView)firstInTable.getChildAt(0);
        boolean blinkComment;

        // An orderId of -1 or 0 means there is no timestamp, and the time line stays as inflated.
        // Any other value is formatted relative to server time. blinkComment stays true only while
        // no note, comment or intermediate point has been shown; the cart text choice near the end
        // depends on it.
        if (orderId <= 0L && orderId >= -1L) {
            blinkComment = true;
        } else {
            spentView.setText(AppHelpers.formatRelativeTime(orderId, AppHelpers.getServerTimeSeconds(), theme));
            spentView.setVisibility(View.VISIBLE);
            TypefaceHelper.resetMediumTypeface(spentView);
            spentView.setTag(ViewIds.typeface_tag, TypefaceHelper.tagMarker);
            blinkComment = false;
        }

        // areas must be non-empty, or this throws. Both callers in createDialog check the length
        // first. A null first entry skips its row and its label, which lowers the label count used
        // for the final null return.
        final AreaInfo dst = areas[0];

        final ViewGroup srcRow = (ViewGroup)firstInTable.getChildAt(1);
        final ViewGroup src = (ViewGroup)srcRow.getChildAt(1);
        // Distance and its suffix appear only for positive values. 0 leaves them as inflated, and
        // createDialog passes 0 when the fare flags ask for no distance.
        if (distance > 0) {
            final TextView distanceChild = (TextView)src.findViewById(ViewIds.Distance);
            TextBuffers.applyBadge(distance, distanceChild, null);
            distanceChild.setVisibility(View.VISIBLE);
            src.findViewById(ViewIds.DistanceSuffix).setVisibility(View.VISIBLE);
        }

        if (dst != null) {
            ((TextView)src.findViewById(ViewIds.Address1)).setText(ErrorReporter.sanitize(dst.toString()));
            labels.add((TextView)srcRow.getChildAt(0));

            final SpannableStringBuilder ssb = OrderItemViews.buildDescription(
                  null
                , dst.note
                , activity
                , goldSpan
                , regularSpans
            );

            if (ssb.length() > 0) {
                final TextView textView = (TextView)src.getChildAt(1);
                textView.setText(ErrorReporter.sanitize(ssb));
                textView.setVisibility(View.VISIBLE);
                blinkComment = false;
            }
        }

        // ResponseHolder acts as a mutable box, so span.value can switch from the plain comment to
        // a SpannableString. The SpannableString is created lazily on the first range whose colour
        // is not -1. If no range is coloured, the comment is shown unchanged.
        if (comment != null && comment.length() != 0) {
            final ResponseHolder span = new ResponseHolder(0);
            span.value = comment;

            final TextView commentView = (TextView)src.getChildAt(2);
            if (styledRanges != null && !styledRanges.isEmpty()) {
                final ResponseHolder tmp = new ResponseHolder(0);
                final int cnt = styledRanges.size();

                for (int i = 0; i < cnt; ++i) {
                    final StyledRange sr = (StyledRange)styledRanges.get(i);
                    final Tariff t = sr.style;
                    int color = setIcon ? t.colorNight : t.color;

                    if (color != -1) {
                        SpannableString spannable = (SpannableString)tmp.value;

                        if (spannable == null) {
                            spannable = new SpannableString(comment);
                            tmp.value = spannable;
                            span.value = spannable;
                        }

                        // A colour with a zero alpha byte would be invisible, so it is made
                        // opaque. Example: 0x00FF8800 becomes 0xFFFF8800. A colour of -1
                        // (0xFFFFFFFF) never reaches this point because it is treated as "no
                        // colour" above.
                        if ((color & 0xff000000) == 0)
                            color |= 0xff000000;
                        spannable.setSpan(new ForegroundColorSpan(color), sr.start, sr.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }//end if
                }//end for
            }//end if

            final CharSequence val = (CharSequence)span.value;
            commentView.setText(val != null ? ErrorReporter.sanitize(val) : null);
            commentView.setVisibility(View.VISIBLE);
            blinkComment = false;
        }

        final Resources resources = activity.getResources();
        final Resources.Theme resourcesTheme = activity.getTheme();

        // The top line always shows the full amountCash with its currency. The split values
        // computed earlier go only to the two lower rows.
        sb.setLength(0);
        MainMenuItem.appendMoney(sb, amountCash, currency, false, false);
        final SpannableString cashAmountStr = new SpannableString(sb);

        final View amountBox;
        int insertAt;

        // Two-row layout: the top line shows the full amount, the Cash row shows the remainder to
        // pay, and the Bonus row shows the bonus. The optional fromNbsp prefix string is loaded
        // once and cached in App.nbspText for later calls.
        if (bonusIsEnough) {
            amountBox = firstInTable.findViewById(ViewIds.AmountPane);
            final TextView amountTop = (TextView)amountBox.findViewById(ViewIds.Amount);

            MainMenuItem.applySpans(
                   cashAmountStr
                 , currency
                 , amountTop.getTextSize()
                 , resources.getDimension(DimenIds.text_small)
                 , resources.getColor(setIcon ? ColorResources.secondary_night : ColorResources.secondary, resourcesTheme)
                 , resources.getColor(setIcon ? ColorResources.subtle_white : ColorResources.subtle, resourcesTheme)
                 , 2
                 , setIcon ? 1 : 0
            );

            final SpannableStringBuilder ssb = new SpannableStringBuilder();

            if (useNbsp) {
                String nbsp = App.nbspText;

                if (nbsp == null) {
                    nbsp = theme.getString(StringRes.fromNbsp);
                    App.nbspText = nbsp;
                }

                ErrorReporter.appendWithPrefix(ssb, nbsp, cashAmountStr);
            } else
                ssb.append(cashAmountStr);

            amountTop.setText(ssb);
            sb.setLength(0);
            ssb.clear();

            // The two numbers are right-aligned by prefixing the narrower one with U+2007 figure
            // spaces, one per unit of width difference. Example: if textWidth gives 3 for cash and
            // 4 for bonus, one figure space goes before the cash number and from becomes 1. The
            // spans below then cover only the digits, from from to to.
            final int cashWidth  = ErrorReporter.textWidth(cashAmount);
            final int bonusWidth = ErrorReporter.textWidth(amountBonus);
            final int width      = Math.max(cashWidth, bonusWidth);

            MainMenuItem.appendMoney(sb, cashAmount, null, false, false);

            // выравнивание сумм по ширине цифровыми пробелами
            int from = 0;
            for (int i = 0, off = width - cashWidth; i < off; ++i) {
                ++from;
                sb.insert(0, '\u2007');
            }

            final int to = sb.length();

            sb.append(resources.getString(
                  paymentToCard ? StringRes.paymentToCardFmt : StringRes.cashFmt
                , spaceChar
            ));

            final TextView amountBottom = (TextView)amountBox.findViewById(ViewIds.Cash);
            // factor2 scales the number to text_medium relative to the row's own text size.
            // Example: 16 px over 20 px gives 0.8 and key 80. Factors that round to the same key
            // share the first span created. The same span object is set on both rows, which works
            // because they are separate SpannableStrings.
            final float factor2 = resources.getDimension(DimenIds.text_medium) / amountBottom.getTextSize();
            final int key2 = (int)(100 * factor2 + 0.5f);
            SparseArray<RelativeSizeSpan> cache2 = relativeSizeSpans;

            if (cache2 == null) {
                cache2 = new SparseArray<>();
                relativeSizeSpans = cache2;
            }

            RelativeSizeSpan tmp2 = cache2.get(key2);
            if (tmp2 == null) {
                tmp2 = new RelativeSizeSpan(factor2);
                cache2.put(key2, tmp2);
            }

            final SpannableString span2          = new SpannableString(sb.toString());
            // The typeface span is created once, and only when mediumTypeface is available.
            // Without it the numbers keep only colour and size spans.
            TypefaceSpan          tmp4Typeface   = typefaceSpan;
            final Typeface        typeface       = TypefaceHelper.mediumTypeface;

            if (tmp4Typeface == null && typeface != null) {
                tmp4Typeface = ErrorReporter.createTypefaceSpan(typeface);
                typefaceSpan = tmp4Typeface;
            }

            if (tmp4Typeface != null)
                span2.setSpan(tmp4Typeface, from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span2.setSpan(tmp2, from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            amountBottom.setText(span2);
            sb.setLength(0);

            MainMenuItem.appendMoney(sb, amountBonus, null, false, false);

            int from4 = 0;
            for (int i = 0, off = width - bonusWidth; i < off; ++i) {
                ++from4;
                sb.insert(0, '\u2007');
            }

            final int to4 = sb.length();

            sb.append(resources.getString(
                  StringRes.bonusLabelFmt
                , spaceChar
            ));

            final SpannableString ss5 = new SpannableString(sb.toString());

            // Only the bonus digits get the read colour, matching the bonus label colouring on the
            // single-line path.
            ss5.setSpan(getReadSpan(activity, setIcon), from4, to4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (tmp4Typeface != null)
                ss5.setSpan(tmp4Typeface, from4, to4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss5.setSpan(tmp2, from4, to4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ((TextView)amountBox.findViewById(ViewIds.Bonus)).setText(ss5);
            // Intermediate route rows are inserted at this index, which places them just above the
            // amount view.
            insertAt = firstInTable.indexOfChild(amountBox);
        } else {
            // Single-line layout. The suffix depends on the amounts: with no bonus and flag 0x8000
            // clear, a card label appears only if paymentToCard is set. Otherwise the bonus label
            // is appended in the read colour. This also happens when a bonus exists but covers the
            // whole cash amount.
            final TextView amountTop = (TextView)firstInTable.findViewById(ViewIds.Amount);
            MainMenuItem.applySpans(
                  cashAmountStr
                , currency
                , amountTop.getTextSize()
                , resources.getDimension(DimenIds.text_small)
                , resources.getColor(setIcon ? ColorResources.secondary_night : ColorResources.secondary, resourcesTheme)
                , resources.getColor(setIcon ? ColorResources.subtle_white : ColorResources.subtle, resourcesTheme)
                , 2
                , setIcon ? 1 : 0
            );
            final SpannableStringBuilder ssb = new SpannableStringBuilder();

            if (useNbsp) {
                String nbsp = App.nbspText;

                if (nbsp == null) {
                    nbsp = theme.getString(StringRes.fromNbsp);
                    App.nbspText = nbsp;
                }

                ErrorReporter.appendWithPrefix(ssb, nbsp, cashAmountStr);
            } else
                ssb.append(cashAmountStr);

            if (amountBonus <= 0L && !amountCashIsBest) {
                if (paymentToCard)
                    ssb.append(activity.getString(StringRes.paymentToCardFmt, nbspChar));
            } else {
                final SpannableString ss7 = new SpannableString(activity.getString(StringRes.bonusLabelFmt, nbspChar));
                ss7.setSpan(getReadSpan(activity, setIcon), 0, ss7.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(ss7);
            }//end if ...else

            amountTop.setText(ssb);
            insertAt = firstInTable.indexOfChild(amountTop);
            amountBox = amountTop;
        }//end if ...else

        // The markup views are font-scaled before binding. The one-element arrays pass single
        // views to the TypefaceHelper calls.
        final TextView[] markupAmountViewRef = new TextView[1];
        final TextView[] markupMsgViewRef    = new TextView[1];
        final ViewGroup markupBox = (ViewGroup)firstInTable.findViewById(ViewIds.MarkupPanel);
        final TextView markupMsgView = markupMsgViewRef[0] = (TextView)markupBox.findViewById(ViewIds.MarkupText);
        final TextView markupAmountView = (TextView)markupBox.findViewById(ViewIds.MarkupPrice);
        final ImageView markupIconView  = (ImageView)markupBox.findViewById(ViewIds.MarkupIcon);
        markupAmountViewRef[0] = markupAmountView;
        TypefaceHelper.scaleWithRegularTagged(true, 1.0f, markupMsgViewRef);
        TypefaceHelper.scaleWithMediumTagged(true, 1.0f, markupAmountViewRef);

        // A null markup maps to -1. The panel is bound only for a positive amount and is hidden
        // otherwise.
        final long innerMarkupAmount = markup != null ? markup.getAmount() : -1L;
        if (markup != null && innerMarkupAmount > 0L)
            activity.bindPriceRow(markupBox, markupAmountView, markupIconView, markupMsgView, markup, innerMarkupAmount, currency);
        else
            ErrorReporter.setVisibility(View.GONE, markupBox);

        // The second area fills the fixed child 2, which is made visible here. Rows for indices 2
        // and up are inflated afterwards.
        final int cnt = areas.length;
        if (cnt > 1) {
            final AreaInfo dstOrNext = areas[1];

            if (dstOrNext != null) {
                final ViewGroup container8 = (ViewGroup)firstInTable.getChildAt(2);
                container8.setVisibility(View.VISIBLE);
                labels.add((TextView)container8.getChildAt(0));
                final ViewGroup container10 = (ViewGroup)container8.getChildAt(1);
                ((TextView)container10.getChildAt(0)).setText(dstOrNext.toString());

                final SpannableStringBuilder ssb12 = OrderItemViews.buildDescription(null, dstOrNext.note, activity, goldSpan, regularSpans);

                if (ssb12.length() > 0) {
                    final TextView textView13 = (TextView)container10.getChildAt(1);
                    textView13.setText(ErrorReporter.sanitize(ssb12));
                    textView13.setVisibility(View.VISIBLE);
                    blinkComment = false;
                }//end if
            }//end if

            // With five or fewer areas, every index from 2 to cnt-1 gets its own row. With more,
            // only indices 2 and 3 get rows and a summary row follows. Example: cnt 7 gives
            // additionalPointsCount 2 and end 4, so areas[2] and areas[3] get rows plus a "more
            // points" row for 2. Headers are element3 for index 2, element4 for index 3 and
            // element5 otherwise.
            final int additionalPointsCount = cnt - 5;
            final int end = Math.min(additionalPointsCount > 0 ? 4 : 5, cnt);

            // промежуточные точки маршрута
            for (int i = 2; i < end; ++i) {
                final AreaInfo item = areas[i];

                if (item != null) {
                    final ViewGroup child = (ViewGroup)inflater.inflate(LayoutRes._dialog_order_address, firstInTable, false);
                    final TextView header = (TextView)child.getChildAt(0);
                    header.setText(i != 2 ? (i != 3 ? StringRes.element5 : StringRes.element4) : StringRes.element3);
                    labels.add(header);

                    final ViewGroup body = (ViewGroup)child.getChildAt(1);
                    ((TextView)body.getChildAt(0)).setText(item.toString());

                    final SpannableStringBuilder ssb5 = OrderItemViews.buildDescription(null, item.note, activity, goldSpan, regularSpans);

                    if (ssb5.length() > 0) {
                        final TextView secondBodyLine = (TextView)body.getChildAt(1);
                        secondBodyLine.setText(ssb5);
                        secondBodyLine.setVisibility(View.VISIBLE);
                    }//end if

                    // insertAt is incremented so each new row lands after the previous one and all
                    // stay above the amount view. The summary row then takes the final position
                    // without needing another increment.
                    firstInTable.addView(child, insertAt++);
                    blinkComment = false;
                }//end if
            }//end for

            if (additionalPointsCount > 0) {
                final ViewGroup child6 = (ViewGroup)inflater.inflate(LayoutRes._dialog_order_address, firstInTable, false);
                final TextView header6 = (TextView)child6.getChildAt(0);
                header6.setText(StringRes.element5);
                labels.add(header6);
                final ViewGroup body = (ViewGroup)child6.getChildAt(1);
                ((TextView)body.getChildAt(0)).setText(resources.getQuantityString(PluralRes.morePointsFmt, additionalPointsCount, Integer.valueOf(additionalPointsCount)));
                firstInTable.addView(child6, insertAt);
            }
        }//end if

        final float    fontScale       = ((SnapshotMutableFloatStateImpl)LocalizedApplication.fontScale).i();
        final View    passengerView  = TextBuffers.bindBadge(firstInTable, null, badge, inflater, setIcon, fontScale);
        if (passengerView != null) {
            final ViewGroup.MarginLayoutParams spentViewLpr = (ViewGroup.MarginLayoutParams)spentView.getLayoutParams();
            final ViewGroup.MarginLayoutParams passengerViewLpr = (ViewGroup.MarginLayoutParams)passengerView.getLayoutParams();

            spentViewLpr.bottomMargin = (passengerViewLpr.bottomMargin = spentViewLpr.bottomMargin) >> 2;
        }//end if

        // The returned holder's flow view is used for the cart text decision and stored in the
        // result.
        final AreaSectionHolder areaSptr = activity.bindAreaSection(
                areas
              , firstInTable
              , inflater
              , fontScale
              , 0
              , setIcon ? 1 : 0
              , null
              , false
              , true
              , true
              , -1
              , 0
              , 0
        );

        // fare is non-null here because hasCart is false for a null fare. The background is
        // mutated before tinting so the tint does not reach other drawables that share its
        // constant state.
        if (hasCart) {
            final View cartIdView4 = scrollView.findViewById(ViewIds.OrderDescription);
            final ViewGroup cartViewContainer = (cartIdView4 instanceof ViewGroup) ? (ViewGroup)cartIdView4 : null;
            final TextView cartView = cartViewContainer != null ? (TextView)cartViewContainer.findViewById(ViewIds.Description) : null;
            if (cartView != null) {
                final String cart = fare.shortDescription;
                final String remarks = fare.description;

                final int badgeFg = setIcon ? fare.descTextColorNight : fare.descTextColor;
                final int badgeBg = setIcon ? fare.descBgColorNight : fare.descBgColor;
                activity.applyBadgeTint(cartView, cartViewContainer.getBackground().mutate(), badgeBg, badgeFg, setIcon);

                // The fallback order depends on whether anything else is visible. If nothing is
                // shown (blinkComment still true and the area flow hidden), the order is
                // description, then shortDescription, then the short reliable-client text.
                // Otherwise the order is shortDescription, then the formatted reliable-client text
                // naming the fare type when description is empty, then description.
                boolean noAreaAndNoMarkup = blinkComment;
                if (noAreaAndNoMarkup && areaSptr != null && ((XFlowLayout)areaSptr.flow).getVisibility() == View.VISIBLE)
                    noAreaAndNoMarkup = false;

                if (noAreaAndNoMarkup) {
                    if (!TextUtils.isEmpty(remarks))
                        cartView.setText(remarks);
                    else if (!TextUtils.isEmpty(cart))
                        cartView.setText(cart);
                    else
                        cartView.setText(StringRes.reliable_client_short);
                } else if (!TextUtils.isEmpty(cart)) {
                    cartView.setText(cart);
                } else if (TextUtils.isEmpty(remarks)) {
                    cartView.setText(activity.getString(StringRes.reliable_client_fmt, activity.getString(ArrayLookup.stringFor(0, fare.getType()))));
                } else {
                    cartView.setText(remarks);
                }

                TypefaceHelper.scaleWithRegularTagged(true, 1.0f, cartView);
            }//end if
        }//end if

        // With fewer than two headers the caller gets null and skips configure(dialog). The
        // headers count the first and second areas if non-null, each intermediate row and the
        // summary row.
        final int knt3 = labels.size();

        if (knt3 <= 1)
            return null;

        final TextView[] arr = new TextView[knt3];

        for (int i = 0; i < knt3; ++i)
            arr[i] = labels.get(i);

        final XFlowLayout flow = areaSptr != null ? (XFlowLayout)areaSptr.flow : null;
        // The Dispatcher carries the touched views so createDialog can pass it, as its
        // DialogConfigurer, the finished dialog through configure().
        final Dispatcher col = new Dispatcher();
        col.labels      = arr;
        col.amountView  = amountBox;
        col.markupPanel = markupBox;
        col.timeView    = spentView;
        col.badgeView   = passengerView;
        col.flow        = flow;

        return col;
    }//end inflateOrderContent

    /**
     * Maps a 1–5 rating to a word, a gravity and weights for the left bar, the word and the right
     * bar. Levels 2 and 4 give weights 0/3/2 and 2/3/0, shifting the word toward one side. Any
     * level other than 1–4, including 0, uses the Great text. The Integer tag stores the last
     * level, so a repeat call with the same level returns early. LCap is hidden on every call.
     */
    public static final void applyRatingLevel(int level, TextView LCap, TextView textView, View barL, View barR) {
        ErrorReporter.setVisibility(View.GONE, LCap);

        final Object tag = textView.getTag();
        final Integer prevLevel = (tag instanceof Integer) ? (Integer)tag : null;

        if (prevLevel == null || prevLevel != level) {
            int textRes, grav;
            float wL, w, wR;

            switch (level) {
                case 1:
                    textRes = StringRes.Terrible;
                    grav = Gravity.LEFT;
                    w = 1.0f;
                    wL = 0.0f;
                    wR = 0.0f;
                    break;
                case 2:
                    textRes = StringRes.VeryBad;
                    w = 3.0f;
                    wL = 0.0f;
                    wR = 2.0f;
                    grav = Gravity.CENTER_HORIZONTAL;
                    break;
                case 3:
                    textRes = StringRes.Bad;
                    w = 1.0f;
                    wL = 0.0f;
                    wR = 0.0f;
                    grav = Gravity.CENTER_HORIZONTAL;
                    break;
                case 4:
                    textRes = StringRes.Good;
                    w = 3.0f;
                    wL = 2.0f;
                    wR = 0.0f;
                    grav = Gravity.CENTER_HORIZONTAL;
                    break;
                default:
                    textRes = StringRes.Great;
                    w = 1.0f;
                    wL = 0.0f;
                    wR = 0.0f;
                    grav = Gravity.RIGHT;
                    break;
            }//end switch

            ((LinearLayout.LayoutParams)barL.getLayoutParams()).weight = wL;
            ((LinearLayout.LayoutParams)barR.getLayoutParams()).weight = wR;
            ((LinearLayout.LayoutParams)textView.getLayoutParams()).weight = w;

            // Only the first call sets the text size. That size is capped at a font scale of 1,
            // and the unscaled size is stored under ViewIds.text_size, a separate slot from the
            // level tag.
            if (prevLevel == null) {
                final float textSize = textView.getResources().getDimension(DimenIds.text_small);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.min(1.0f, ((SnapshotMutableFloatStateImpl)LocalizedApplication.fontScale).i()) * textSize);
                textView.setTag(ViewIds.text_size, Float.valueOf(textSize));
            }

            textView.setText(textRes);
            textView.setGravity(grav);

            // Padding is cleared so that only the weights and gravity decide where the word sits.
            if (textView.getPaddingLeft() != 0 || textView.getPaddingRight() != 0)
                textView.setPadding(0, 0, 0, 0);

            // The weights were changed on the existing LayoutParams objects without
            // setLayoutParams, so a layout pass must be requested explicitly.
            textView.requestLayout();
            // The level tag is set last and is kept apart from the text-size tag. A null tag is
            // what triggers the one-time size setup.
            textView.setTag(Integer.valueOf(level));
        }
    }//end applyRatingLevel

    /**
     * Returns a shared, lazily built span: the offer_read_light colour when light is true,
     * offer_read otherwise. Callers set the same instance on different strings.
     */
    public static final CharacterStyle getReadSpan(BaseActivity activity, boolean light) {
        if (light) {
            ForegroundColorSpan span = readLightSpan;

            if (span == null) {
                span = new ForegroundColorSpan(activity.getColor(ColorResources.offer_read_light));
                readLightSpan = span;
            }

            return span;
        }

        ForegroundColorSpan span = readSpan;

        if (span == null) {
            span = new ForegroundColorSpan(activity.getColor(ColorResources.offer_read));
            readSpan = span;
        }

        return span;
    }

    /** Отрисовывает текст диалога в цвет требуемой важности. */
    public static final void applyDialogTextStyle(
          XAlertDialog xAlertDialog
        , BaseActivity activity
        , DialogParams params
        , int flags
        , boolean isLightTheme
    ) {
        // Flag 0x20 turns the whole message red. Otherwise, a notice whose contextId starts with
        // '@' gets each SECTION_PATTERN group-1 match in the message coloured and typefaced. Any
        // failure in this part is reported and leaves the dialog as built.
        int index = 0;
        final boolean isError = (flags & 0x20) != 0;
        final Notice notice = params.viewHolder;
        final NoticeMessage noticeMessage = notice != null ? notice.icon : null;
        final String newChatText = noticeMessage != null ? noticeMessage.contextId : null;
        final Resources resources = activity.getResources();
        final Resources.Theme theme = activity.getTheme();

        if (isError || (newChatText != null && newChatText.length() != 0 && newChatText.charAt(0) == '@')) {
            try {
                final TextView tw = (TextView)xAlertDialog.findViewById(android.R.id.message);

                if (tw != null) {
                    if (isError) {
                        tw.setTextColor(resources.getColor(isLightTheme ? ColorResources.red_light : ColorResources.red, theme));
                    } else {
                        final CharSequence text = tw.getText();
                        // The matcher is created on an empty string and then reset to the message
                        // text. find() is called once here to test whether the loop below has any
                        // match to start from.
                        final Matcher matcher = Constants.SECTION_PATTERN.matcher("");

                        if (matcher.reset(text).find()) {
                            final SpannableString ss = new SpannableString(text);
                            ArrayList<ForegroundColorSpan> spans;
                            ArrayList<TypefaceSpan>  styledSpans;
                            final Typeface           typeface;
                            int recipient;

                            if (isLightTheme) {
                                recipient = nightHighlightColor;
                                if (recipient == 0) {
                                    recipient = resources.getColor(ColorResources.chat_highlight_light, theme);
                                    nightHighlightColor = recipient;
                                }

                                spans = nightHighlightSpans;
                                if (spans == null) {
                                    spans = new ArrayList<>();
                                    nightHighlightSpans = spans;
                                }

                                styledSpans = nightHighlightStyleSpans;
                                if (styledSpans == null) {
                                    styledSpans = new ArrayList<>();
                                    nightHighlightStyleSpans = styledSpans;
                                }

                                typeface = TypefaceHelper.mediumTypeface;
                            } else {
                                recipient = highlightColor;
                                if (recipient == 0) {
                                    recipient = resources.getColor(ColorResources.chat_highlight, theme);
                                    highlightColor = recipient;
                                }

                                spans = highlightSpans;
                                if (spans == null) {
                                    spans = new ArrayList<>();
                                    highlightSpans = spans;
                                }

                                styledSpans = highlightStyleSpans;
                                if (styledSpans == null) {
                                    styledSpans = new ArrayList<>();
                                    highlightStyleSpans = styledSpans;
                                }

                                typeface = TypefaceHelper.baseTypeface;
                            }//end if ...else

                            final int spansCnt = spans.size();
                            final int styledSpansCnt = styledSpans.size();
                            int cnt = 0;

                            // Spans come from the pool by index. When the pool runs short, a new
                            // span is appended but index is not advanced. Since spansCnt is fixed
                            // for this call, every later match also gets a new span. Example: with
                            // 2 pooled spans and 3 matches, the pool grows to 3. The typeface
                            // spans follow the same scheme through cnt.
                            do {
                                ForegroundColorSpan span3;

                                if (index >= spansCnt) {
                                    span3 = new ForegroundColorSpan(recipient);
                                    spans.add(span3);
                                } else {
                                    span3 = spans.get(index);
                                    ++index;
                                }

                                ss.setSpan(span3, matcher.start(1), matcher.end(1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                if (typeface != null) {
                                    TypefaceSpan span4;

                                    if (cnt >= styledSpansCnt) {
                                        span4 = ErrorReporter.createTypefaceSpan(typeface);
                                        styledSpans.add(span4);
                                    } else {
                                        span4 = styledSpans.get(cnt);
                                        ++cnt;
                                    }

                                    ss.setSpan(span4, matcher.start(1), matcher.end(1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }//end if
                            } while (matcher.find());

                            tw.setText(ss);
                        }//end if
                    }//end if ...else
                }//end if
            } catch (Throwable ex) {
                ErrorReporter.reportError(ex);
            }
        }//end if

        // Flag 0x80 recolours the title. The app's own alertTitle id is tried first, then the
        // platform id. A title that does not start with CompanyName (case-sensitive) turns fully
        // red. One that does start with it gets only the text after the first space past the name
        // coloured. Example: name "Name" and title "Name Update" give pos 4 and a red span over
        // "Update". A title of just "Name" has no such space and is left as is.
        if ((flags & 0x80) != 0) {
            int titleId = alertTitleId;
            final Resources resources1 = activity.getResources();

            if (titleId == -1) {
                try {
                    titleId = resources1.getIdentifier("alertTitle", "id", "android");
                } catch (Throwable tr) {
                    ErrorReporter.reportError(tr);
                    titleId = -1;
                }

                alertTitleId = titleId;
            }//end if

            TextView dialogTitle = (TextView)xAlertDialog.findViewById(ViewIds.alertTitle);

            if (dialogTitle == null)
                dialogTitle = (TextView)xAlertDialog.findViewById(titleId);

            if (dialogTitle != null) {
                final CharSequence text = dialogTitle.getText();

                if (text != null && text.length() != 0) {
                    try {
                        final String titleStr       = text.toString();
                        final String companyNameStr = resources1.getString(StringRes.CompanyName);

                        if (!kotlin.text.StringsKt.startsWith(titleStr, companyNameStr, false))
                            dialogTitle.setTextColor(resources.getColor(isLightTheme ? ColorResources.red_light : ColorResources.red, theme));
                        else {
                            final int pos = StringsKt.indexOf(titleStr, ' ', companyNameStr.length(), false);
                            final int textLength = titleStr.length();

                            if (pos > 0 && pos < textLength - 1) {
                                final SpannableString spanStr = new SpannableString(text);
                                ForegroundColorSpan span;

                                if (isLightTheme) {
                                    span = redLightSpan;
                                    if (span == null) {
                                        span = new ForegroundColorSpan(resources.getColor(ColorResources.red_light, theme));
                                        redLightSpan = span;
                                    }
                                } else {
                                    span = redSpan;
                                    if (span == null) {
                                        span = new ForegroundColorSpan(resources.getColor(ColorResources.red, theme));
                                        redSpan = span;
                                    }
                                }

                                spanStr.setSpan(span, pos + 1, textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                dialogTitle.setText(spanStr);
                            }//end if
                        }//end if ...else
                    } catch (Throwable ex) {
                        ErrorReporter.reportError(ex);
                    }
                }//end if
            }//end if
        }//end if
    }//end applyDialogTextStyle

    /**
     * A BadTokenException on the first try returns null at once, without a retry or a queue
     * callback. Any other failure triggers one more createDialog call, and the first failure is
     * not reported. If the retry also fails, a BadTokenException again returns quietly, while an
     * OutOfMemoryError or other error is reported and mainQueue.onDialogDismissed is called so the
     * queue can move on.
     */
    public static final XAlertDialog showDialogSafely(
          final BaseActivity activity
        , final DialogParams dialogParams
        , final DialogQueue mainQueue
        , final boolean setIcon
        , final boolean presumablySameTheme
    ) {
        try {
            return createDialog(activity, dialogParams, mainQueue, setIcon, presumablySameTheme);
        } catch (WindowManager.BadTokenException badToken) {
        } catch (Throwable first) {
            // повторная попытка после сбоя
            try {
                return createDialog(activity, dialogParams, mainQueue, setIcon, presumablySameTheme);
            } catch (WindowManager.BadTokenException badToken) {
            } catch (OutOfMemoryError tooMuchMem) {
                ErrorReporter.reportError(tooMuchMem);
                ToastUtils.showToastText(activity, "Not enough memory to display the message", false);
                mainQueue.onDialogDismissed(dialogParams);
            } catch (Throwable ignore) {
                ErrorReporter.reportError(ignore);
                mainQueue.onDialogDismissed(dialogParams);
            }//catch
        }//catch

        return null;
    }//end showDialogSafely

    public static final XAlertDialog createDialog(
          final BaseActivity            activity
        , final DialogParams           dialogParams
        , final DialogQueue               mainQueue
        , final boolean                    setIcon
        , final boolean                navDrawerRes
    ) {
        // cand is the notice attached to the params. Its NoticeMessage is used when it exists, and
        // customView otherwise. The title text is message when non-null and title otherwise.
        // iconUrl carries the option bits tested throughout, and the same value goes to
        // applyDialogTextStyle as its flags.
        final Notice cand = dialogParams.viewHolder;
        final NoticeMessage blockTitle = cand == null ? dialogParams.customView : cand.icon;
        final DialogInterface.OnClickListener consumerOnClick = dialogParams.positiveListener;
        final DialogInterface.OnClickListener messageRes      = dialogParams.neutralListener ;
        final DialogInterface.OnClickListener icon            = dialogParams.negativeListener;
        final AreaInfo            iconRes   [] = App.areaInfos;
        String handlerOnClick                  = dialogParams.message != null ? dialogParams.message : dialogParams.title;
        boolean hasMessage = handlerOnClick != null && handlerOnClick.length() != 0;
        final int                       iconUrl = dialogParams.iconRes;
        int style = 10;

        XAlertDialog.Builder newB;
        boolean shouldDisableButtons;
        boolean hasButtons;
        DialogConfigurer onCreateMsg;

        // Review-order branch: bits 0x4 set and 0x8 clear, a title, and non-empty App.areaInfos.
        // Arguments are positional: reviewMax (clamped at 0) is the cash amount, reviewReturn the
        // markup, reviewLong the bonus, reviewBonus the flags and reviewFlags the badge. Distance
        // is 0, useNbsp is false and fare is null, so no description block is built.
        if ((iconUrl & 0xc) == 4
            && hasMessage
            && iconRes != null
            && iconRes.length != 0
        ){
            newB = activity.createDialogBuilder(10);
            final ContextThemeWrapper theme = newB.getParams().getContext();
            final OrderInfo orderInfo = App.orderInfo;
            final Currency currency = Globals.orDefaultValue(orderInfo != null ? orderInfo.getCurrencyData() : null);
            shouldDisableButtons = true;

            onCreateMsg = inflateOrderContent(
                    activity
                  , theme
                  , newB
                  , navDrawerRes
                  , iconRes
                  , App.reviewOrderId
                  , App.reviewText
                  , App.reviewList
                  , Math.max(0L, App.reviewMax)
                  , App.reviewReturn
                  , App.reviewLong
                  , App.reviewBonus
                  , false, 0
                  , App.reviewFlags
                  , null
                  , currency
            );
            hasButtons = false;
        } else {
            shouldDisableButtons = true;
            final Fare tariff = blockTitle != null ? blockTitle.order : null;
            final AreaInfo       [] areas = tariff != null ? tariff._points : null;

            // This branch handles notices without a usable fare, and notices whose flags equal 12
            // even if they have one.
            if (tariff == null || areas == null || areas.length == 0 || cand != null && cand.flags == 12) {
                // Review form. dialogParams.text may hold "hint|message". Examples: "Tell us|Rate
                // us" gives that hint and message. "|Rate us" keeps the default hint. "Hint|"
                // keeps the default store message. Text with no '|' falls through to the message
                // branch with sepIdx -1, which becomes 0, so the whole text is shown as the
                // message. serviceIdx 4 selects the AppGallery wording and any other value the
                // Play Store wording.
                if (cand != null && blockTitle != null && blockTitle.dialogType == 18) {
                    newB = activity.createDialogBuilder(67);
                    final XAlertController.AlertParams reviewParams = newB.getParams();
                    final View rating = LayoutInflater.from(reviewParams.getContext()).inflate(LayoutRes.dialog_review, null, false);
                    final XScrollView2 stars = (XScrollView2)rating.findViewById(ViewIds.Scroll);
                    stars.setHiddenVisibility(View.GONE);
                    stars.setIndicators(rating.findViewById(ViewIds.scrollIndicatorUp), rating.findViewById(ViewIds.scrollIndicatorDown));
                    final TextView textBad = (TextView)stars.findViewById(ViewIds.TextBad);
                    final TextView secondLevelRatingWord = (TextView)stars.findViewById(ViewIds.TextGood);

                    final View googlePlayRating = stars.findViewById(ViewIds.TextPadLeft);
                    final View AttachObjectPadding = stars.findViewById(ViewIds.TextPadRight);

                    final View row1 = stars.findViewById(ViewIds.Stars);
                    final ReviewStar button = (ReviewStar)row1.findViewById(ViewIds.Star1);
                    final ReviewStar comment = (ReviewStar)row1.findViewById(ViewIds.Star2);
                    final ReviewStar star2 = (ReviewStar)row1.findViewById(ViewIds.Star3);
                    final ReviewStar star3 = (ReviewStar)row1.findViewById(ViewIds.Star4);
                    final ReviewStar star4 = (ReviewStar)row1.findViewById(ViewIds.Star5);

                    final View review = stars.findViewById(ViewIds.Review);
                    final EditText eTAView = (EditText)review.findViewById(ViewIds.Text);
                    final View eTATextView = (Button)review.findViewById(ViewIds.OK);
                    final TextView eTAAuthorView = (TextView)stars.findViewById(ViewIds.Message);
                    final Button modes = (Button)stars.findViewById(ViewIds.Button);
                    final Button button4 = (Button)stars.findViewById(ViewIds.NotNow);
                    final Button button5 = (Button)stars.findViewById(ViewIds.Never);

                    final CharSequence dstRemarks = dialogParams.text;
                    final int dstRemarksLen = dstRemarks.length();
                    final BaseBundle ext = blockTitle.extras;
                    final int serviceIdx = ext != null ? ext.getInt("market", 0) : 0;

                    if (dstRemarksLen <= 0) {
                        eTAView.setHint(StringRes.DialogReviewHintQst);

                        eTAAuthorView.setText(
                                serviceIdx == 4 ? StringRes.DialogReviewAppGallery : StringRes.DialogReviewPlayStore
                        );
                    } else {
                        // подсказка и текст разделены символом '|'
                        int sepIdx = TextUtils.indexOf(dstRemarks, '|');

                        if (sepIdx < 0) {
                            eTAView.setHint(StringRes.DialogReviewHintQst);

                            eTAAuthorView.setText(
                                    serviceIdx == 4 ? StringRes.DialogReviewAppGallery : StringRes.DialogReviewPlayStore
                            );
                        } else if (sepIdx > 0) {
                            eTAView.setHint(ErrorReporter.sanitize(dstRemarks.subSequence(0, sepIdx)));
                        } else {
                            eTAView.setHint(StringRes.DialogReviewHintQst);
                        }//end if ...else

                        if (sepIdx < dstRemarksLen - 1) {
                            ++sepIdx;
                            eTAAuthorView.setText(ErrorReporter.sanitize(dstRemarks.subSequence(sepIdx, dstRemarksLen)));
                        } else {
                            eTAAuthorView.setText(
                                    serviceIdx == 4 ? StringRes.DialogReviewAppGallery : StringRes.DialogReviewPlayStore
                            );
                        }//end if ...else
                    }//end if ...else

                    TypefaceHelper.scaleWithRegularTagged(true, Math.min(1.0f, ((SnapshotMutableFloatStateImpl)LocalizedApplication.fontScale).i()), textBad, secondLevelRatingWord);
                    eTAView.addTextChangedListener(new InputTypeToggler(
                          eTAView
                        , InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                        , InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        , activity.getResources().getInteger(IntegerResources.dialog_review_max_lines)
                    ));

                    // A previously chosen rating is restored from cand.extras "item" and "text".
                    // Example: rate 5 selects all five stars and locks the first three. Rate 3
                    // selects three stars and locks none.
                    final ReviewStar[] stars2 = new ReviewStar[] { button, comment, star2, star3, star4 };
                    final BaseBundle ext2 = cand.extras;
                    final int rate3 = ext2 != null ? ext2.getInt("item", 0) : 0;
                    if (rate3 > 0) {
                        final BaseBundle ext3 = cand.extras;
                        final String s = ext3 != null ? ext3.getString("text", null) : null;
                        if (s != null && s.length() != 0) {
                            eTAView.setText(s);
                            eTAView.setSelection(eTAView.length());
                        }

                        for (int i4 = 0; i4 < rate3; ++i4) {
                            final View star6 = stars2[i4];
                            star6.setSelected(true);

                            if (rate3 > 3 && i4 < 3) {
                                star6.setClickable(false);
                                star6.setFocusable(false);
                                star6.setFocusableInTouchMode(false);
                                star6.setEnabled(false);
                            }//end if
                        }//end for

                        applyRatingLevel(rate3, textBad, secondLevelRatingWord, googlePlayRating, AttachObjectPadding);

                        // A restored rating of 4 or 5 shows the store message and button, while a
                        // lower rating shows the written-review box. The not-now and never buttons
                        // appear either way, and the dialog title is cleared.
                        if (rate3 >= 4) {
                            ErrorReporter.setVisibility(View.VISIBLE, eTAAuthorView);
                            ErrorReporter.setVisibility(View.VISIBLE, modes);
                        } else {
                            ErrorReporter.setVisibility(View.VISIBLE, review);
                        }

                        ErrorReporter.setVisibility(View.VISIBLE, button4);
                        ErrorReporter.setVisibility(View.VISIBLE, button5);
                        hasMessage = false;
                        handlerOnClick = null;
                    }//end if

                    // Every star shares one click listener and the full star array. The store,
                    // not-now and never buttons each get a ReviewStarClickListener with action
                    // code 2, 3 or 4. The form supplies its own buttons, so the standard ones are
                    // skipped (hasButtons true) and none are disabled at first.
                    final long rate2 = blockTitle.noticeId;
                    final ReviewStarClickListener2 reviewReasonListener = new ReviewStarClickListener2(
                            dialogParams
                          , rate2
                          , activity
                          , textBad
                          , secondLevelRatingWord
                          , googlePlayRating
                          , AttachObjectPadding
                          , stars2
                          , review
                          , eTAAuthorView
                          , modes
                          , button4
                          , button5
                          , serviceIdx
                    );

                    button.setOnClickListener(reviewReasonListener);
                    comment.setOnClickListener(reviewReasonListener);
                    star2.setOnClickListener(reviewReasonListener);
                    star3.setOnClickListener(reviewReasonListener);
                    star4.setOnClickListener(reviewReasonListener);
                    button.setStars(stars2);
                    comment.setStars(stars2);
                    star2.setStars(stars2);
                    star3.setStars(stars2);
                    star4.setStars(stars2);

                    eTAView.addTextChangedListener(new LoginFieldWatcher(cand, review, button4, button5));

                    eTATextView.setOnClickListener(new ReviewSubmitListener(dialogParams, rate2, activity, stars2, eTAView, serviceIdx));
                    modes.setOnClickListener(new ReviewStarClickListener(dialogParams, rate2, activity, stars2, 2, serviceIdx));
                    button4.setOnClickListener(new ReviewStarClickListener(dialogParams, rate2, activity, stars2, 3, serviceIdx));
                    button5.setOnClickListener(new ReviewStarClickListener(dialogParams, rate2, activity, stars2, 4, serviceIdx));

                    reviewParams.setView(rating);
                    onCreateMsg = null;
                    hasButtons = true;
                    shouldDisableButtons = false;
                } else {
                    // Plain message. The builder style is built from bits: 8 when there is a
                    // notice message, plus 1 for iconUrl 0x100, 2 for 0x200, and 0x10 for 0x20000.
                    // Example: a notice message with iconUrl 0x300 gives 11. The initial button
                    // lock applies only when a notice message exists.
                    int stubId2;

                    if (blockTitle == null) {
                        shouldDisableButtons = false;
                        stubId2 = 0;
                    } else {
                        stubId2 = 8;
                        shouldDisableButtons = true;
                    }

                    if ((iconUrl & 0x100) != 0)
                        stubId2 |= 1;

                    if ((iconUrl & 0x200) != 0)
                        stubId2 |= 2;

                    newB = activity.createDialogBuilder((0x20000 & iconUrl) != 0 ? stubId2 | 0x10 : stubId2);
                    final XAlertController.AlertParams params = newB.getParams();
                    final long serverTimeSeconds = AppHelpers.getServerTimeSeconds();
                    final BaseBundle bundle = cand != null ? cand.extras : null;

                    // Time-check message, used for notice flags 2 when server time is known. It
                    // shows server time plus the "item" seconds against local wall-clock seconds.
                    // Example: now 1_000_000_000 ms with a +3_600_000 ms offset gives tsNow
                    // 1_003_600. CheckTimeDialogUpdater receives the offset and is configured on
                    // the dialog after create.
                    if (cand != null && cand.flags == 2 && serverTimeSeconds != 0L && bundle != null) {
                        final long now = System.currentTimeMillis();
                        final long seconds = bundle.getInt("item", 0);
                        final long tsNow = (now + TimeZone.getDefault().getOffset(now)) / 1000;

                        params.setMessage(activity.getString(
                                StringRes.CheckTimeMsgFmt
                              , MainMenuItem.formatDateTime(serverTimeSeconds + seconds, tsNow, activity)
                        ));

                        onCreateMsg = new CheckTimeDialogUpdater(activity, seconds);
                    } else {
                        params.setMessage(ErrorReporter.sanitize(dialogParams.text));
                        onCreateMsg = null;
                    }//end if ...else

                    hasButtons = false;
                }//end if ...else
            } else {
                // The builder style defaults to 10. Without a notice, bit 0x40000 selects 32 when
                // fare flag 0x8000000 is set and 8 otherwise. A notice with flags 11 gives 32.
                if (cand == null) {
                    if ((0x40000 & iconUrl) != 0) {
                        if ((tariff.flags & 0x8000000L) == 0L)
                            style = 8;
                        else
                            style = 32;
                    }
                } else if (cand.flags == 11)
                    style = 32;

                newB = activity.createDialogBuilder(style);

                final long amountCash = Math.max(0L, tariff.amount);
                long amountBonus = tariff.bonusAmount;
                final long tariffF = tariff.flags;
                final int commentMode;

                // commentMode 0 applies when the bonus is below the cash amount and flag 0x8000 is
                // clear. In that case the bonus is dropped when the 0x40004100 mask leaves exactly
                // 0x4000. Example: flags 0x4000 drop it, while 0x4100 keep it. Any other case uses
                // commentMode 3.
                if (amountBonus < amountCash && (0x8000L & tariffF) == 0L) {
                    if ((0x40004100L & tariffF) == 16384L)
                        amountBonus = 0L;
                    commentMode = 0;
                } else
                    commentMode = 3;

                final Pair exe = tariff.buildDescription(commentMode);

                // navDrawerRes is what inflateOrderContent receives as setIcon and treats as the
                // night-colour switch. useNbsp comes from flag 0x100000. Distance is 0 when the
                // 0x4000001 mask leaves exactly 1, and otherwise the larger of length and
                // roadDistance.
                onCreateMsg = inflateOrderContent(
                        activity
                      , newB.getParams().getContext()
                      , newB
                      , navDrawerRes
                      , areas
                      , tariff.timestamp
                      , (CharSequence)exe.first
                      , (List)exe.second
                      , amountCash
                      , tariff.markup
                      , amountBonus
                      , tariffF
                      , (tariffF & 0x100000L) != 0L
                      , (tariffF & 0x4000001L) == 1L ? 0 : Math.max(tariff.length, tariff.roadDistance)
                      , tariff.tariff
                      , tariff
                      , Globals.orDefaultValue(tariff.currencyData)
                );
                hasButtons = false;
            }
        }

        final XAlertController.AlertParams alertParams = newB.getParams();

        // The title is skipped when there is no text, and also when a review with a restored
        // rating cleared it.
        if (hasMessage)
            alertParams.setTitle(handlerOnClick);

        // titleRes names which button a back press or cancel imitates. The matching listener is
        // wrapped in CancelOnceListener. Any other value makes the dialog non-cancelable.
        final int cancelButton = dialogParams.titleRes;
        switch (cancelButton) {
            case DialogInterface.BUTTON_NEUTRAL:
                alertParams.setOnCancelListener(new CancelOnceListener(dialogParams, mainQueue, messageRes, cancelButton));
                alertParams.setCancelable(true);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                alertParams.setOnCancelListener(new CancelOnceListener(dialogParams, mainQueue, icon, cancelButton));
                alertParams.setCancelable(true);
                break;
            case DialogInterface.BUTTON_POSITIVE:
                alertParams.setOnCancelListener(new CancelOnceListener(dialogParams, mainQueue, consumerOnClick, cancelButton));
                alertParams.setCancelable(true);
                break;
            default:
                alertParams.setCancelable(false);
                break;
        }

        // A positive button is always added. It uses the OK label when its text is empty or
        // matches PatternHolder's pattern. Neutral and negative buttons appear when they have
        // usable text or a listener. With a listener but unusable text, they get the Cancel label.
        // The same matcher is reset for each check.
        if (!hasButtons) {
            final String positiveText = dialogParams.positiveText;
            final Matcher matcher = PatternHolder.getMatcher();
            final String okText = positiveText == null || positiveText.length() == 0 || matcher.reset(positiveText).matches()
                    ? activity.getString(StringRes.OK)
                    : positiveText;

            final ConfirmClickListener okListener = new ConfirmClickListener(dialogParams, mainQueue, consumerOnClick);
            alertParams.setPositiveButtonText(okText);
            alertParams.setPositiveButtonListener(okListener);

            final String neutralText = dialogParams.neutralText;
            final boolean noNeutralText = neutralText == null || neutralText.length() == 0 || matcher.reset(neutralText).matches();

            if (!noNeutralText || messageRes != null) {
                final ConfirmClickListener messageResListener = new ConfirmClickListener(dialogParams, mainQueue, messageRes);

                if (noNeutralText)
                    newB.setNeutralButton(StringRes.Cancel, messageResListener);
                else {
                    alertParams.setNeutralButtonText(neutralText);
                    alertParams.setNeutralButtonListener(messageResListener);
                }
            }

            final String negativeText = dialogParams.negativeText;
            final boolean noNegativeText = negativeText == null || negativeText.length() == 0 || matcher.reset(negativeText).matches();

            if (!noNegativeText || icon != null) {
                final ConfirmClickListener iconListener = new ConfirmClickListener(dialogParams, mainQueue, icon);

                if (noNegativeText)
                    newB.setNegativeButton(StringRes.Cancel, iconListener);
                else {
                    alertParams.setNegativeButtonText(negativeText);
                    alertParams.setNegativeButtonListener(iconListener);
                }
            }
        }//end if

        // setIcon only controls the dialog icon here. Night colours in the content follow
        // navDrawerRes.
        if (setIcon) {
            alertParams.setIconId(DrawableResources.dialog_icon);
        }

        final XAlertDialog dialog = newB.create();
        // Outside touches never dismiss the dialog. Back-press behaviour depends only on
        // setCancelable above.
        dialog.setCanceledOnTouchOutside(false);

        // All three buttons are disabled right after create and handed to DialogButtonEnabler,
        // posted 500 ms later, to re-enable them.
        if (shouldDisableButtons) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setEnabled(false);
            MainThread.postDelayed2(500L, new DialogButtonEnabler(dialog, 1));
        }//end if

        // Bit 1 linkifies the message: email addresses as mailto: links and web addresses as plain
        // links. A NullPointerException here is ignored without a report; other errors are
        // reported.
        if ((iconUrl & 1) != 0) {
            try {
                final TextView tw = (TextView)dialog.findViewById(android.R.id.message);
                if (tw != null) {
                    Linkify.addLinks(tw, (Pattern)LinkPatterns.emailPattern$delegate.getValue(), "mailto:");
                    Linkify.addLinks(tw, (Pattern)LinkPatterns.webPattern$delegate.getValue(), null);
                }
            } catch (NullPointerException ignored) {
            } catch (Throwable tr) {
                ErrorReporter.reportError(tr);
            }
        }//end if

        // This order lets configurers and text styling work on the created views. The typeface is
        // reset first, then the configurer adjusts the content, and applyDialogTextStyle runs last
        // on the final message and title.
        TypefaceHelper.resetDialogTypeface(dialog);
        if (onCreateMsg != null)
            onCreateMsg.configure(dialog);

        applyDialogTextStyle(dialog, activity, dialogParams, iconUrl, navDrawerRes);
        return dialog;
    }//end createDialog
}
