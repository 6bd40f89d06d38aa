/*
 * Reshapes the ad-editing form for the Product picked in the category spinner. It records the
 * product as activity.lastCategory. It then shows or hides the images, add button, time, price and
 * amount views from the product's image count, flags and price type. It also rewrites the what
 * label, the what hint and the comment hint. The time text's tag holds either a picked date as a
 * Long or a placeholder, and a Long is converted between date-only and date-with-time forms to
 * match the product's flags. Nothing happens when the category list, product or form views are
 * missing.
 */
package app.ui;

import activities.AdEditActivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import ads.AdItem;
import app.compat.TextBuilderHelper;
import app.model2.Product;
import app.util2.CategoryList;
import app.util2.DateTimeUtils;
import app.util2.ErrorReporter;
import app.res.ids.StringRes;

import java.util.Calendar;

public final class WhatSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final AdEditActivity activity;

    public WhatSpinnerListener(AdEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int item, long id) {
        AdEditActivity activity = this.activity;
        CategoryList categoryList = activity.categoryAdapter;
        String[] images = null;
        Product product;
        if (categoryList != null) {
            // The entry index is the spinner position plus one, so position 0 reads entry 1.
            product = (Product) categoryList.getEntry(item + 1);
        } else {
            product = null;
        }
        PostFormViews views = activity.views;
        if (categoryList != null && product != null && views != null) {
            EditText amount = views.amount;
            TextView whatLabel = views.whatLabel;
            activity.lastCategory = product;
            AdItem draft = activity.draft;
            if (draft != null) {
                images = draft.images;
            }
            int imageCount;
            if (draft != null && images != null) {
                imageCount = images.length;
            } else {
                imageCount = 0;
            }
            int photos = product.getImages();
            // The images section shows when the product allows photos or the draft already has
            // images. The add button needs photos allowed and fewer than three images. Example:
            // photos 2 with 3 existing images shows the section but hides add.
            ErrorReporter.setVisibility(photos <= 0 && imageCount <= 0 ? 8 : 0, views.getImages());
            ErrorReporter.setVisibility(photos > 0 && imageCount < 3 ? 0 : 8, views.add);
            String label = product.getWhat();
            if (label != null && label.length() != 0) {
                // A shared static builder, so it is cleared before appending.
                StringBuilder sb = TextBuffers.builder;
                sb.setLength(0);
                whatLabel.setText(sb.append(label).append(activity.getString(StringRes.cln)).toString());
            } else {
                whatLabel.setText(StringRes.WhatCln);
            }
            int timeFlags = product.getFlags();
            ViewGroup timeContainer = views.time;
            // Flag bit 1 shows the time row, and bit 2 chooses date with time over date only.
            if ((timeFlags & 1) == 0) {
                ErrorReporter.setVisibility(View.GONE, timeContainer);
            } else {
                ErrorReporter.setVisibility(View.VISIBLE, timeContainer);
                TextView timeText = views.timeText;
                TextView timeLocal = views.timeLocal;
                Object tag = timeText.getTag();
                // The seconds field marks the picked value: 1 for a date only, 2 for a date with time
                if ((timeFlags & 2) == 0) {
                    if (tag instanceof Long) {
                        long dateTime = ((Number) tag).longValue();
                        Calendar cal = DateTimeUtils.utcCalendar;
                        cal.setTimeInMillis(dateTime);
                        // A Long tag not already in date-only form moves to 00:00:01 UTC of the
                        // same day; for example 14:30:02 becomes 00:00:01.
                        if (cal.get(13) != 1) {
                            cal.set(11, 0);
                            cal.set(12, 0);
                            cal.set(13, 1);
                            cal.set(14, 0);
                            long millis = cal.getTimeInMillis();
                            timeText.setText(DateTimeUtils.formatDateTime(activity, millis));
                            timeText.setTag(Long.valueOf(millis));
                        }
                    } else {
                        // With no picked date, the product's datetime hint is shown and kept as
                        // the tag, and rewritten only when it differs. With no hint, the
                        // setDateFlag placeholder is used.
                        String hint = product.getDatetimeHint();
                        if (hint != null && hint.length() != 0) {
                            if (tag == null || !(tag instanceof String) || !tag.equals(hint)) {
                                timeText.setText(hint);
                                timeText.setTag(hint);
                            }
                        } else {
                            Integer setDateFlag = AdEditActivity.setDateFlag;
                            if (timeText.getTag() != setDateFlag) {
                                TextBuilderHelper.setTextAndTag(setDateFlag, timeText, setDateFlag);
                            }
                        }
                    }
                    ErrorReporter.setVisibility(View.GONE, timeLocal);
                } else if (tag instanceof Long) {
                    long dateTime = ((Number) tag).longValue();
                    Calendar cal = DateTimeUtils.utcCalendar;
                    cal.setTimeInMillis(dateTime);
                    // A date-only value, one whose seconds field is 1, becomes 12:00:02 UTC of
                    // that day so it reads as a date with time; values that already carry a time
                    // are left alone.
                    if (cal.get(13) == 1) {
                        cal.set(11, 12);
                        cal.set(12, 0);
                        cal.set(13, 2);
                        cal.set(14, 0);
                        long millis = cal.getTimeInMillis();
                        timeText.setText(DateTimeUtils.formatDateTime(activity, millis));
                        timeText.setTag(Long.valueOf(millis));
                    }
                    // timeLocal shows only in date-with-time mode when a date has been picked.
                    ErrorReporter.setVisibility(View.VISIBLE, timeLocal);
                } else {
                    Integer setDateAndTimeFlag = AdEditActivity.setDateAndTimeFlag;
                    if (timeText.getTag() != setDateAndTimeFlag) {
                        TextBuilderHelper.setTextAndTag(setDateAndTimeFlag, timeText, setDateAndTimeFlag);
                    }
                    ErrorReporter.setVisibility(View.GONE, timeLocal);
                }
            }

            String example = product.getExample();
            if (example != null && example.length() != 0) {
                views.getWhat().setHint(activity.getString(StringRes.ForExampleFmt, example));
            } else {
                views.getWhat().setHint("");
            }

            int priceType = product.getPrice();
            TextView priceLabel = views.amountLabel;
            // The price label and amount field show only for a positive price type.
            if (priceType > 0) {
                ErrorReporter.setVisibility(View.VISIBLE, priceLabel);
                ErrorReporter.setVisibility(View.VISIBLE, amount);
            } else {
                ErrorReporter.setVisibility(View.GONE, priceLabel);
                ErrorReporter.setVisibility(View.GONE, amount);
            }

            TextView comment = views.comment;
            String hint = product.getHint();
            CharSequence text = comment.getHint();
            if (hint == null || hint.length() == 0) {
                // The hint is set only when it changes; an empty product hint clears an existing
                // comment hint.
                if (text != null && text.length() != 0) {
                    comment.setHint("");
                }
            } else if (text == null || !hint.contentEquals(text)) {
                comment.setHint(hint);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {}
}
