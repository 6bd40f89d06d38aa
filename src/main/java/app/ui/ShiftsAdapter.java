/*
 * Binds an array of ShiftItem to rows of the shifts_item layout and handles taps on them. getView
 * fills each row's title, short or full description, expand chevron and buy button. Colours come
 * from the shift's day or night colour array through opaqueColorAt, with theme colours chosen once
 * in the constructor as fallbacks. onClick uses the same OrderItemHolder tag: a row tap flips
 * ShiftItem.openDescription and redraws the description, while a buy tap offers a balance refill,
 * confirms a paid purchase or sends an activate_shift request. getView reads openDescription, so a
 * rebound row keeps the state onClick set.
 */
package app.ui;

import activities.ShiftsActivity;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.SnapshotMutableFloatStateImpl;

import app.AppState;
import app.tasks.ApiClient;
import app.tasks.TelemetryCollector;
import app.LocalizedApplication;
import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import app.sound.FeatureFlags;
import app.model2.ShiftItem;
import app.res.ids.StringRes;
import app.util2.Dimensions;
import app.util2.ErrorReporter;
import app.util2.MainMenuItem;
import app.util2.TypefaceHelper;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import util.LargeFontCondensedButton;

public final class ShiftsAdapter extends SpinnerAdapterBase implements View.OnClickListener {

    /**
     * Indexed by adapter position; getView, getItem and onClick all look shifts up here.
     */
    public ShiftItem[] shifts;
    public final boolean darkTheme;
    public final Resources.Theme theme;
    public final Resources resources;
    /**
     * Theme fallbacks for when a shift colour entry is absent or 0. primaryColor covers titles,
     * open descriptions and button text, subtleColor covers collapsed descriptions, and
     * buttonColors covers the button background.
     */
    public final int primaryColor;
    public final int subtleColor;
    public final ColorStateList buttonColors;

    public ShiftsAdapter(ShiftsActivity activity, ShiftItem[] shifts, boolean darkTheme) {
        super(activity, 1, shifts, false);
        this.shifts = shifts;
        this.darkTheme = darkTheme;
        Resources res = activity.getResources();
        Resources.Theme theme = activity.getTheme();
        this.theme = theme;
        this.resources = res;
        // darkTheme picks the white variants and the btn_dark tint list; it also makes getView and
        // onClick read shift.colorNight instead of shift.getColor().
        if (darkTheme) {
            primaryColor = res.getColor(app.res.ids.ColorResources.primary_white, theme);
            subtleColor = res.getColor(app.res.ids.ColorResources.subtle_white, theme);
            buttonColors = res.getColorStateList(app.res.ids.ColorResources.btn_dark, theme);
        } else {
            primaryColor = res.getColor(app.res.ids.ColorResources.primary, theme);
            subtleColor = res.getColor(app.res.ids.ColorResources.subtle, theme);
            buttonColors = res.getColorStateList(app.res.ids.ColorResources.btn_default, theme);
        }
    }

    @Override
    public int getCount(int i) {
        // The argument is ignored; the count is the array length, including any null entries,
        // which getView renders as placeholders.
        return shifts.length;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent, boolean b) {
        ShiftsActivity activity = (ShiftsActivity) context;

        ShiftItem[] shifts = this.shifts;
        int primaryColor;
        OrderItemHolder orderItemHolder = null;
        int length = shifts.length;
        // Positions beyond the array and null entries both get a placeholder view instead of a
        // bound row.
        ShiftItem shift = position < length ? shifts[position] : null;
        if (shift == null) {
            return createPlaceholderView(parent);
        }
        boolean darkTheme = this.darkTheme;
        TextView titleView;
        TextView descriptionView;
        ImageView chevron;
        LargeFontCondensedButton buyButton;
        // A recycled ViewGroup is reused. Its OrderItemHolder tag gives the child views directly;
        // an untagged one is searched once and then tagged.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            Object tag = viewGroup.getTag();
            orderItemHolder = tag instanceof OrderItemHolder ? (OrderItemHolder) tag : null;
            if (orderItemHolder != null) {
                titleView = orderItemHolder.title;
                descriptionView = orderItemHolder.subtitle;
                chevron = orderItemHolder.icon;
                buyButton = orderItemHolder.actionButton;
            } else {
                titleView = viewGroup.findViewById(app.res.ids.ViewIds.Title);
                descriptionView = viewGroup.findViewById(app.res.ids.ViewIds.DescriptionShifts);
                chevron = viewGroup.findViewById(app.res.ids.ViewIds.AngleDescription);
                buyButton = viewGroup.findViewById(app.res.ids.ViewIds.BuyShift);
                viewGroup.setTag(new OrderItemHolder(titleView, descriptionView, chevron, buyButton));
            }
        } else {
            // Any other convert view, including null, leads to a fresh inflate.
            View inflated;
            try {
                inflated = inflater.inflate(app.res.ids.LayoutRes.shifts_item, parent, false);
            } catch (Throwable th) {
                ErrorReporter.report(th);
                activity.onLayoutInflateFailed(itemLayout);
                return createPlaceholderView(parent);
            }
            view = inflated;
            titleView = inflated.findViewById(app.res.ids.ViewIds.Title);
            descriptionView = inflated.findViewById(app.res.ids.ViewIds.DescriptionShifts);
            chevron = inflated.findViewById(app.res.ids.ViewIds.AngleDescription);
            buyButton = inflated.findViewById(app.res.ids.ViewIds.BuyShift);
            // Typeface scaling by textSize and both click listeners are set only here, on a
            // freshly inflated row.
            float textSize = this.textSize;
            TypefaceHelper.scaleWithMediumTypeface(textSize, titleView);
            TypefaceHelper.scaleWithRegularTypeface(textSize, descriptionView);
            TypefaceHelper.scaleWithMediumTypeface(textSize, buyButton);
            inflated.setTag(new OrderItemHolder(titleView, descriptionView, chevron, buyButton));
            inflated.setOnClickListener(this);
            buyButton.setOnClickListener(this);
        }
        int[] colors;

        // Colour array entries used below: index 1 tints the button background, 2 colours the
        // title, 3 the collapsed description, 4 the expanded one, and 5 the button text and coin.
        // A missing or 0 entry means the theme fallback.
        if (darkTheme) {
            colors = shift.colorNight;
        } else {
            colors = shift.getColor();
        }
        String title = shift.title;
        primaryColor = this.primaryColor;
        // An empty title hides the view rather than leaving blank space.
        if (title == null || title.length() == 0) {
            ErrorReporter.setVisibility(View.GONE, titleView);
        } else {
            ErrorReporter.setVisibility(View.VISIBLE, titleView);
            ErrorReporter.setText(titleView, title, false);
            setTextColorIfChanged(titleView, opaqueColorAt(colors, 2), primaryColor);
        }
        String description;
        // The chevron and row clicks are enabled only when a full description exists, because
        // onClick expands nothing without one.
        if ((description = shift.fullDescription) == null || description.length() == 0) {
            ErrorReporter.setVisibility(View.GONE, chevron);
            view.setClickable(false);
        } else {
            ErrorReporter.setVisibility(View.VISIBLE, chevron);
            view.setClickable(true);
        }
        int subtleColor;
        int color;
        // Mirrors the toggle in onClick, so a row rebound after scrolling shows the same expanded
        // or collapsed state.
        if (shift.openDescription) {
            chevron.setRotation(90.0f);
            description = shift.fullDescription;
            color = opaqueColorAt(colors, 4);
            subtleColor = primaryColor;
        } else {
            chevron.setRotation(0.0f);
            description = shift.description;
            color = opaqueColorAt(colors, 3);
            subtleColor = this.subtleColor;
        }
        if (description == null || description.length() == 0) {
            ErrorReporter.setVisibility(View.GONE, descriptionView);
        } else {
            ErrorReporter.setVisibility(View.VISIBLE, descriptionView);
            ErrorReporter.setText(descriptionView, description, false);
            setTextColorIfChanged(descriptionView, color, subtleColor);
        }
        String id = shift.getId();
        long amount = shift.amount;
        // The buy button appears only for a non-negative amount with a non-empty id; otherwise it
        // is hidden at the end of the method.
        if ((amount >= 0) && id != null && id.length() != 0) {
            ErrorReporter.setVisibility(View.VISIBLE, buyButton);
            int buttonTextColor = opaqueColorAt(colors, 1);
            int openColor = opaqueColorAt(colors, 5);
            Object tag = buyButton.getTag();
            if (!(tag instanceof Long) || !tag.equals(amount)) {
                Resources resources = this.resources;
                // An amount of 0 shows the plain Activate label. This matches onClick, which
                // activates a non-positive amount without a confirmation dialog.
                if (amount == 0) {
                    buyButton.setText(resources.getString(StringRes.Activate));
                } else {
                    // The shared builder is emptied first because appendMoney appends to it.
                    StringBuilder builder = TextBuffers.sharedBuilder;
                    builder.setLength(0);
                    MainMenuItem.appendMoney(builder, amount, null, false, false);
                    String formatted = resources.getString(app.res.ids.StringRes.BuyForBonusFmtNbsp, builder.toString());
                    SpannableString spannable = new SpannableString(formatted);
                    // The last non-breaking space in the formatted label is drawn as the coin
                    // image, since the span covers exactly that one character.
                    int nbspIndex = StringsKt.lastIndexOf(formatted, '\u00A0', StringsKt.getLastIndex(formatted), false);
                    // The coin takes the button text colour from index 5, or primaryColor when
                    // that entry is 0.
                    ImageSpan coinSpan = createCoinSpan(openColor != 0 ? openColor : primaryColor, this.theme, resources);
                    spannable.setSpan(coinSpan , nbspIndex, nbspIndex + 1 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    buyButton.setText(spannable);
                }
                buyButton.setTag(amount);
            }
            Object colorTag = buyButton.getTag();
            Dimensions dims = colorTag instanceof Dimensions ? (Dimensions) colorTag : null;
            // Dimensions is used here as a pair holding the index 5 and index 1 colours. When the
            // tag already holds the same pair, the button colours are left as they are.
            if (dims != null && dims.width == openColor && dims.height == buttonTextColor) {
                return view;
            }
            buyButton.setTag(new Dimensions(openColor, buttonTextColor));

            // With no index 5 colour, both text and background fall back to theme values.
            // Otherwise the text uses the index 5 colour, and the background uses the index 1
            // colour when set, else the theme tint list.
            if (openColor == 0) {
                buyButton.setTextColor(primaryColor);
                android.content.res.ColorStateList colorStateList = this.buttonColors;
                PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
                buyButton.setBackgroundTintList(colorStateList);
            } else {
                buyButton.setTextColor(openColor);
                ColorStateList colorStateList = buttonTextColor != 0 ? ColorStateList.valueOf(buttonTextColor) : this.buttonColors;
                PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
                buyButton.setBackgroundTintList(colorStateList);
            }
            return view;
        }
        ErrorReporter.setVisibility(View.GONE, buyButton);
        return view;
    }


    /**
     * Loads the small stacked-coins drawable, tints it and sizes it to the current font scale.
     * mutate() gives this drawable its own state, so setTint does not recolour other uses of the
     * same resource.
     */
    public static ImageSpan createCoinSpan(int tintColor, Resources.Theme theme, Resources resources) {
        Drawable drawable = resources.getDrawable(app.res.ids.DrawableResources.nd_coins_stacked_white_small, theme).mutate();
        drawable.setTint(tintColor);
        SnapshotMutableFloatStateImpl fontScale = (SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale;
        // Bounds are the intrinsic size times the scale, rounded to nearest: a 24 px icon at scale
        // 1.3 gives 31.2, plus 0.5 truncates to 31.
        float scale = fontScale.i();
        if (scale == 1.0f) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        } else {
            drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale + 0.5f) , (int) (drawable.getIntrinsicHeight() * scale + 0.5f));
        }
        // 2 is ImageSpan.ALIGN_CENTER and 1 is ALIGN_BASELINE, so the flag switches between
        // centred and baseline alignment.
        return new ImageSpan(drawable, FeatureFlags.alignCenter ? 2 : 1);
    }
    public Object getItem(int position) {
        ShiftItem[] shifts = this.shifts;
        // Out-of-range positions return null instead of throwing.
        if (!(position < shifts.length)) return null;
        return shifts[position];
    }

    public void onClick(View view) {
        int primaryColor;
        // The row container and the buy button both register this listener, so the view id decides
        // which action runs.
        if (view == null) return;
        int viewId = view.getId();
        if (viewId == app.res.ids.ViewIds.Container) {
            TextView details;
            ImageView chevron;
            Object tag = view.getTag();
            OrderItemHolder holder = tag instanceof OrderItemHolder ? (OrderItemHolder) tag : null;
            // Without an OrderItemHolder tag the row's child views are unknown, so the tap is
            // ignored.
            if (holder == null) {
                return;
            } else {
                chevron = holder.icon;
                details = holder.subtitle;
            }
            int listIndex = -1;
            View button = view;
            ViewParent parent = view.getParent();
            // Climbs from the tapped view to the enclosing AbsListView, keeping the list's direct
            // child in button. That child's index among the visible children, plus the first
            // visible position, gives the adapter position: child 2 with first visible position 10
            // is position 12.
            while (parent instanceof View) {
                if (parent instanceof AbsListView) {
                    AbsListView listView = (AbsListView) parent;
                    int last = listView.getChildCount() - 1;
                    while (-1 < last) {
                        if (button == listView.getChildAt(last)) {
                            listIndex = listView.getFirstVisiblePosition() + last;
                            break;
                        }
                        last--;
                    }
                    break;
                } else {
                    button = (View) parent;
                    parent = button.getParent();
                }
            }

            ShiftItem shift = null;

            ShiftItem[] shifts = this.shifts;
            if (listIndex < shifts.length) {
                shift = shifts[listIndex];
            }
            if (shift == null) return;

            String description = shift.description;
            // A toggle needs both texts; if the short text or the full text is missing, the row is
            // left unchanged.
            if (description == null || description.length() == 0) return;

            if ((description = shift.fullDescription) == null || description.length() == 0) return;
            boolean opened = shift.openDescription;
            int[] color;
            if (this.darkTheme) {
                color = shift.colorNight;
            } else {
                color = shift.getColor();
            }
            int textColor;
            primaryColor = this.primaryColor;
            // Flips openDescription and redraws only the chevron and description, making the same
            // choices getView makes for that state, so a later rebind agrees.
            if (opened) {
                chevron.setRotation(0.0f);
                description = shift.description;
                shift.openDescription = false;
                textColor = opaqueColorAt(color, 3);
                primaryColor = this.subtleColor;
            } else {
                chevron.setRotation(90.0f);
                description = shift.fullDescription;
                shift.openDescription = true;
                textColor = opaqueColorAt(color, 4);
            }
            if (description == null || description.length() == 0) {
                ErrorReporter.setVisibility(View.GONE, details);
                return;
            } else {
                ErrorReporter.setVisibility(View.VISIBLE, details);
                ErrorReporter.setText(details, description, false);
                setTextColorIfChanged(details, textColor, primaryColor);
                return;
            }
        } else if (viewId == app.res.ids.ViewIds.BuyShift) {
            // Finds the row's adapter position as the container branch does, but starting from the
            // button.
            int listIndex = -1;
            View altView = view;
            ViewParent parent = view.getParent();
            while (parent instanceof View) {
                if (parent instanceof AbsListView) {
                    AbsListView listView = (AbsListView) parent;
                    int last = listView.getChildCount() - 1;
                    while (-1 < last) {
                        if (altView == listView.getChildAt(last)) {
                            listIndex = listView.getFirstVisiblePosition() + last;
                            break;
                        }
                        last--;
                    }
                    break;
                } else {
                    altView = (View) parent;
                    parent = altView.getParent();
                }
            }
            ShiftItem alternateShift = null;
            ShiftItem[] shifts = this.shifts;
            if (listIndex < shifts.length) {
                alternateShift = shifts[listIndex];
            }
            if (alternateShift == null) return;

            primaryColor = this.primaryColor;
            ShiftsActivity activity = (ShiftsActivity) context;
            long amount = alternateShift.needBalanceAmount;
            Resources resources = this.resources;
            DialogParams params;
            // A positive needBalanceAmount takes priority: the user is offered a balance refill,
            // and the shift id and price are not checked.
            if (amount > 0) {
                StringBuilder builder = TextBuffers.sharedBuilder;
                MainMenuItem.appendMoney(builder, amount, LocalizedApplication.scope, false, false);
                String message = resources.getString(app.res.ids.StringRes.ShiftNeedBalanceMsgFmt, builder.toString());
                params = DialogParamsPool.obtain(message);
                params.positiveText = resources.getString(app.res.ids.StringRes.RefillBalance);
                params.positiveListener = new DialogClickHandler(this, activity);
                params.neutralText = resources.getString(StringRes.Back);
                params.message = alternateShift.title;
                activity.enqueueDialog(params);
                return;
            }
            String shiftId = alternateShift.getId();
            if ((shiftId == null) || shiftId.length() == 0) return;

            amount = alternateShift.amount;
            // A positive price asks for confirmation, with the coin image in place of the last
            // non-breaking space; DialogClickListener receives the shift id for the purchase.
            if (amount > 0) {
                StringBuilder builder = TextBuffers.sharedBuilder;
                MainMenuItem.appendMoney(builder, amount, null, false, false);
                String message = resources.getString(app.res.ids.StringRes.BuyForBonusFmtNbspQuestion, builder.toString());
                SpannableString spannable = new SpannableString(message);
                int nbspIndex = StringsKt.lastIndexOf(message, '\u00A0', StringsKt.getLastIndex(message), false);
                ImageSpan coinSpan = createCoinSpan(primaryColor, this.theme, resources);
                spannable.setSpan(coinSpan, nbspIndex, nbspIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                params = DialogParamsPool.obtain(spannable);
                params.positiveText = resources.getString(app.res.ids.StringRes.Buy);
                params.positiveListener = new DialogClickListener(22, activity, shiftId);
                params.neutralText = resources.getString(StringRes.Back);
                params.message = alternateShift.title;
                activity.enqueueDialog(params);
                return;
            } else if (!activity.loading) {
                ArrayList body = AppState.buildPendingRequests();
                ApiClient source = new ShiftsResultHandler(activity, body);
                StringBuilder dummy = TelemetryCollector.regionBuilder;
                dummy.setLength(0);
                // The request body is written into the emptied regionBuilder and then sent as the
                // activate_shift call.
                source.appendOrders(dummy, 1, body);

                source.send(1, "activate_shift", dummy.toString());
                activity.setProgressVisibility(true);
                activity.loading = true;
            }
        }
    }

    /**
     * Applies textColor, or fallback when textColor is 0, and records it in the view's tag so an
     * unchanged colour causes no setTextColor call. For example, textColor 0 with fallback
     * 0xFF333333 sets both tag and colour, and an identical second call does nothing. This takes
     * over the view's tag for the colour.
     */
    public static void setTextColorIfChanged(TextView textView, int textColor, int fallback) {
        Object tag = textView.getTag();
        Integer tagInt = tag instanceof Integer ? (Integer) tag : null;
        if (textColor == 0) {
            if (tagInt == null || tagInt != fallback) {
                textView.setTag(fallback);
                textView.setTextColor(fallback);
            }
        } else if (tagInt == null || tagInt != textColor) {
            textView.setTag(textColor);
            textView.setTextColor(textColor);
        }
    }

    /**
     * Reads colors[index] as an opaque colour. A null array, an index past the end or a 0 entry
     * gives 0, which callers treat as "use the fallback". An entry with alpha 0 gets alpha 0xFF,
     * so 0x00112233 becomes 0xFF112233, while 0x80112233 is kept as is.
     */
    public static int opaqueColorAt(int[] colors, int index) {
        if (colors == null) return 0;
        if (colors.length <= index) return 0;
        int color = colors[index];
        if (color == 0) return 0;
        if ((color & 0xFF000000L) == 0) return color | 0xFF000000;
        return color;
    }
}
