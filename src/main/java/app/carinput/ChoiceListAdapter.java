/*
 * Binds an array of CharSequence items to spinner rows that each have a text view and an image.
 * The constructor resolves the horizontal padding and two color lists, chosen by the activity's
 * darkTheme flag. getView reuses a passed-in row or inflates a new one, sets its text, then tints
 * the text and image with the normal list, or with the accent list for the final entry. The list
 * last applied is kept as the text view's tag, so binding the same row again skips re-tinting.
 */
package app.carinput;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import activities.BaseActivity;
import activities.BaseDriverActivity;
import app.res.ids.DimenIds;
import app.ui.SpinnerAdapterBase;
import app.util2.ErrorReporter;
import app.util2.TypefaceHelper;
import app.res.ids.ColorResources;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;

public final class ChoiceListAdapter extends SpinnerAdapterBase {
    /**
     * Pixel offset from DimenIds.dialog_padding_material, applied as left and right padding to
     * each newly inflated row.
     */
    public final int horizontalPadding;
    /**
     * Chosen once in the constructor: primary_white and secondary_night when the activity's
     * darkTheme flag is set, otherwise primary and secondary.
     */
    public final ColorStateList normalTint;
    public final ColorStateList accentTint;

    public ChoiceListAdapter(BaseActivity baseActivity, CharSequence[] items) {
        super(baseActivity, 0, items, true);

        Resources resources = baseActivity.getResources();
        this.horizontalPadding = resources.getDimensionPixelOffset(DimenIds.dialog_padding_material);

        ColorStateList colorStateList;

        boolean dark = baseActivity.darkTheme;
        int primaryResId = dark ? ColorResources.primary_white : ColorResources.primary;
        colorStateList = baseActivity.getColorStateList(primaryResId);
        this.normalTint = colorStateList;

        int secondaryResId = dark ? ColorResources.secondary_night : ColorResources.secondary;
        colorStateList = baseActivity.getColorStateList(secondaryResId);
        this.accentTint = colorStateList;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent, boolean dropDown) {
        ViewGroup itemView;
        TextView textView;

        // Any ViewGroup passed in is treated as a row built here earlier, so its padding and
        // typeface are already set and only the text and tint are rebound.
        if (view instanceof ViewGroup) {
            itemView = (ViewGroup) view;
            textView = (TextView) itemView.findViewById(ViewIds.Text);
        } else {
            try {
                View inflated = super.inflater.inflate(LayoutRes.list_forward_item_2, parent, false);
                // A null inflation result throws here, inside the try, and so takes the same
                // fallback path as a failed inflation.
                inflated.getClass();
                itemView = (ViewGroup) inflated;
            } catch (Throwable error) {
                // On failure the error is reported, the activity receives the item layout through
                // setValue, and a placeholder view is returned instead of a row.
                ErrorReporter.report(error);
                ((BaseDriverActivity) super.context).setValue(super.itemLayout);
                return createPlaceholderView(parent);
            }

            int paddingTop = itemView.getPaddingTop();
            int paddingBottom = itemView.getPaddingBottom();
            int padding = this.horizontalPadding;
            // Only left and right padding are replaced; the layout's own top and bottom padding
            // are read back and kept.
            itemView.setPadding(padding, paddingTop, padding, paddingBottom);

            textView = (TextView) itemView.findViewById(ViewIds.Text);
            TypefaceHelper.scaleWithRegularTypeface(super.textSize, textView);
        }

        CharSequence itemText = (CharSequence) getEntry(position);
        // Null and empty entries both show as empty text; setText is skipped when the view is
        // already empty or already holds equal text.
        if (itemText == null || itemText.length() == 0) {
            if (textView.length() > 0) {
                textView.setText("");
            }
        } else if (!TextUtils.equals(itemText, textView.getText())) {
            textView.setText(itemText);
        }

        // The last item is shown with the accent tint.
        ColorStateList accentTint = this.accentTint;
        ColorStateList textColor;
        // With five entries, only position 4 gets the accent tint; a recycled row that moves away
        // from that position goes back to normalTint through the tag check below.
        boolean isLast = position == getEntryCount() - 1;
        if (isLast) {
            textColor = accentTint;
        } else {
            textColor = this.normalTint;
        }

        Object existingTag = textView.getTag();
        // The tag holds the ColorStateList last applied to this row and is compared by reference,
        // so text color and image tint are written only when the chosen list changes. SRC_IN makes
        // the image take the tint color in place of its own.
        if (existingTag != textColor) {
            textView.setTextColor(textColor);

            ImageView imageView = (ImageView) itemView.findViewById(ViewIds.Image);
            imageView.setImageTintList(textColor);
            imageView.setImageTintMode(PorterDuff.Mode.SRC_IN);

            textView.setTag(textColor);
        }

        return itemView;
    }
}
