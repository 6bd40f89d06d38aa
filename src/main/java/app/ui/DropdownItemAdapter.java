/*
 * Spinner adapter for choosing a city of residence. It draws position 0 as a disabled header row
 * and every later position from the City returned by getItem. getView builds two kinds of view: a
 * two-line row with city name and region for the open dropdown, and a single TextView with only
 * the name for the closed spinner. Both paths reuse convertView when it has the right type and
 * change text and colours only when they differ. While selectedState is set, every row is greyed
 * out and disabled.
 */
package app.ui;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.connection.City;
import app.util2.ErrorReporter;
import app.util2.TypefaceHelper;
import app.res.ids.LayoutRes;
import app.res.ids.StringRes;
import app.res.ids.ViewIds;

public final class DropdownItemAdapter extends HeaderListAdapter {
    /**
     * Returns the dropdown row when dropDown is true and the closed-spinner text view otherwise;
     * if inflation fails, the caller gets a placeholder view instead of an exception.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent, boolean dropDown) {
        LayoutInflater inflater = this.inflater;
        final int itemLayout = this.itemLayout;
        final Activity activity = this.context;
        final float textSize = this.textSize;
        String name = null;
        // Stays empty unless the city has a non-empty name, so the closed spinner shows blank text
        // rather than stale text for a missing city.
        String text = "";
        if (dropDown) {
            TextView nameView;
            TextView commentView;
            ViewGroup viewGroup;
            if (convertView instanceof ViewGroup) {
                viewGroup = (ViewGroup) convertView;
                final Object tag = viewGroup.getTag();
                // A recycled ViewGroup without a TextViewPair4 tag has its views looked up once
                // and gets the holder attached, so later reuses skip findViewById.
                TextViewPair4 holder = tag instanceof TextViewPair4 ? (TextViewPair4) tag : null;
                if (holder == null) {
                    nameView = viewGroup.findViewById(ViewIds.Name);
                    commentView = viewGroup.findViewById(ViewIds.Comment);
                    viewGroup.setTag(new TextViewPair4(nameView, commentView));
                } else {
                    nameView = holder.first;
                    commentView = holder.second;
                }
            } else {
                try {
                    viewGroup = (ViewGroup) inflater.inflate(LayoutRes.list_item_single_line_pad_dropdown2, parent, false);
                } catch (final Throwable e) {
                    ErrorReporter.reportError(e);
                    ((ActivityHost) activity).setValue(itemLayout);
                    // Any Throwable from inflation is reported and the host is handed itemLayout
                    // via setValue. A placeholder is returned instead of throwing, so the list
                    // keeps drawing.
                    return createPlaceholderView(parent);
                }

                nameView = viewGroup.findViewById(ViewIds.Name);
                commentView = viewGroup.findViewById(ViewIds.Comment);
                viewGroup.setTag(new TextViewPair4(nameView, commentView));
                // Typeface and size are applied only on a fresh inflation; recycled rows keep what
                // they got when they were created.
                TypefaceHelper.scaleWithRegularTypeface(textSize, nameView, commentView);
            }

            final ColorStateList colors;
            final ColorStateList commentColors;
            // Any position at or below 0 also takes this header branch.
            if (position <= 0) {
                // the first position is the non-selectable header row
                if (selectedState) {
                    colors = subtleColors2;
                } else {
                    colors = subtleColors;
                }
                nameView.setText(StringRes.CityOfResidence);
                // The header has no comment line.
                ErrorReporter.setVisibility(View.GONE, commentView);
                viewGroup.setEnabled(false);
                commentColors = colors;
            } else {
                // While selectedState is set, every city row is disabled and drawn in
                // subtleColors2, comment included; otherwise the name gets primaryColors and the
                // comment subtleColors.
                if (selectedState) {
                    colors = subtleColors2;
                    viewGroup.setEnabled(false);
                    commentColors = colors;
                } else {
                    colors = primaryColors;
                    commentColors = subtleColors;
                    viewGroup.setEnabled(true);
                }
                final City selected = (City) getItem(position);
                if (selected == null) {
                    // Checking the length first avoids calling setText on a view that is already
                    // empty, which would request a layout for nothing.
                    if (nameView.length() > 0) {
                        nameView.setText("");
                    }
                    ErrorReporter.setVisibility(View.GONE, commentView);
                } else {
                    final String cityName = selected.name;
                    // A null or empty name blanks the name line, but the region line below it can
                    // still be shown.
                    if (cityName == null || cityName.length() == 0) {
                        if (nameView.length() > 0) {
                            nameView.setText("");
                        }
                    } else if (!cityName.contentEquals(nameView.getText())) {
                        nameView.setText(cityName);
                    }
                    final String comment = selected.region;
                    if (comment == null || comment.length() == 0) {
                        ErrorReporter.setVisibility(View.GONE, commentView);
                    } else {
                        ErrorReporter.setVisibility(View.VISIBLE, commentView);
                        if (!comment.contentEquals(commentView.getText())) {
                            commentView.setText(comment);
                        }
                    }
                }
            }

            // Reference comparison: the colour list is reapplied only when a different
            // ColorStateList object is current, which avoids an invalidate on every bind.
            if (colors != null && colors != nameView.getTextColors()) {
                nameView.setTextColor(colors);
            }

            if (commentColors != null && commentColors != commentView.getTextColors()) {
                commentView.setTextColor(commentColors);
            }

            return viewGroup;
        } else {
            final TextView textView;
            if (convertView instanceof TextView) {
                textView = (TextView) convertView;
            } else {
                try {
                    textView = (TextView) inflater.inflate(LayoutRes.list_item_single_line_pad_spinner, parent, false);
                } catch (final Throwable e) {
                    ErrorReporter.reportError(e);
                    ((ActivityHost) activity).setValue(itemLayout);
                    return createPlaceholderView(parent);
                }

                TypefaceHelper.scaleWithRegularTypeface(textSize, textView);
            }

            final ColorStateList textColors;
            if (position <= 0) {
                // The closed spinner's header uses the same colour choice and label as the
                // dropdown header.
                if (selectedState) {
                    textColors = subtleColors2;
                } else {
                    textColors = subtleColors;
                }
                textView.setText(StringRes.CityOfResidence);
                textView.setEnabled(false);
            } else {
                if (selectedState) {
                    textColors = subtleColors2;
                    textView.setEnabled(false);
                } else {
                    textColors = primaryColors;
                    textView.setEnabled(true);
                }
                // The text becomes the name only when the city and its name are both non-null and
                // the name is non-empty; for example, a City whose name is "" shows blank text.
                final City city = (City) getItem(position);
                if (city != null) {
                    final String cityName = city.name;
                    if (cityName != null) {
                        if (cityName.length() > 0) {
                            name = cityName;
                        }

                        if (name != null) {
                            text = name;
                        }
                    }
                }
                textView.setText(text);
            }

            if (textColors != null && textColors != textView.getTextColors()) {
                textView.setTextColor(textColors);
            }

            return textView;
        }
    }

    public DropdownItemAdapter(final Activity activity, final int itemLayout, final Object[] items, final float textSize) {
        super(activity, itemLayout, items, textSize);
    }
}
