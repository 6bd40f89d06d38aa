/*
 * Adapts a fixed string array for a spinner that can pin one selected text at position 0.
 * selectedText and selectedIndex are shared state: a null selectedText means a plain list, and
 * selectedIndex is that text's index in items or -1. A string not found is tried again with one
 * trailing space added, unless it already ends in a space. getItem, getView and findItemPosition
 * translate between spinner positions and array indices around the pinned entry, and getCount adds
 * a row when the pinned text is not in the array.
 */
package app.ui;

import activities.RegisterActivity;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util2.ErrorReporter;
import app.util2.TypefaceHelper;

import kotlin.collections.ArraysKt;

public final class SpinnerAdapter2 extends ThemedColorAdapter {
    public int selectedIndex;
    public final String[] items;
    public String selectedText;

    public SpinnerAdapter2(RegisterActivity registerActivity, String[] strArr, String str) {
        super(registerActivity, 6, strArr, 1.0f);
        this.items = strArr;
        // A null initial selection leaves selectedText null, so the list shows no pinned entry.
        if (str == null) {
            this.selectedIndex = -1;
            return;
        }
        int index = ArraysKt.indexOf(strArr, str);
        if (index >= 0) {
            this.selectedText = str;
            this.selectedIndex = index;
            return;
        }
        int length = str.length();
        // A string that already ends in a space is not padded again, so it counts as unmatched.
        if (length > 0 && str.charAt(length - 1) == ' ') {
            this.selectedIndex = -1;
            return;
        }
        // items may be stored with a trailing space
        String string = str.concat(" ");
        int paddedIndex = ArraysKt.indexOf(strArr, string);
        if (paddedIndex >= 0) {
            this.selectedText = string;
            this.selectedIndex = paddedIndex;
            return;
        }
        // An unmatched string leaves selectedText null as well, so nothing is pinned.
        this.selectedIndex = -1;
    }

    @Override
    public final int getCount(int i) {
        // A row is added only for a pinned text missing from items; a text that is found is moved
        // to position 0 rather than added. With 5 items and a missing pinned text, the count is 6.
        return this.selectedText != null && this.selectedIndex < 0 ? i + 1 : i;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup, boolean z) {
        TextView textView;
        if (view instanceof TextView) {
            textView = (TextView) view;
        } else {
            try {
                textView = createItemView(viewGroup, z);
            } catch (Throwable theException) {
                ErrorReporter.report(theException);
                ((StateCallback) this.context).setValue(this.itemLayout);
                return createPlaceholderView(viewGroup);
            }
            TypefaceHelper.scaleWithRegularTypeface(this.textSize, textView);
        }
        ColorStateList closest;
        // When selectedState is set, rows are disabled and use subtleColors2; otherwise they are
        // enabled and use primaryColors.
        if (this.selectedState) {
            closest = this.subtleColors2;
            textView.setEnabled(false);
        } else {
            closest = this.primaryColors;
            textView.setEnabled(true);
        }
        // the selected text is shown first, ahead of the list items
        String itemText = this.selectedText;
        if (itemText != null) {
            if (position != 0) {
                int selectedIndex = this.selectedIndex;
                // With items A, B, C and B pinned at index 1, position 0 shows B, position 1 maps
                // to index 0 (A) and position 2 stays at index 2 (C), so B is not shown twice;
                // with selectedIndex -1, every position after 0 moves down by one.
                if (selectedIndex < 0 || position <= selectedIndex) {
                    position--;
                }
                itemText = (String) getEntry(position);
            }
        } else {
            itemText = (String) getEntry(position);
        }
        // A null entry is shown as an empty string.
        textView.setText(itemText == null ? "" : itemText);
        // The color is set only when it differs from the current one.
        if (closest != null && !closest.equals(textView.getTextColors())) {
            textView.setTextColor(closest);
        }
        return textView;
    }

    @Override
    public final Object getItem(int i) {
        String selectedText = this.selectedText;
        if (selectedText != null) {
            if (i == 0) {
                return selectedText;
            }
            int selectedIndex = this.selectedIndex;
            // The same position-to-index mapping as getView, so a row's text and its item always
            // agree.
            if (selectedIndex < 0 || i <= selectedIndex) {
                i--;
            }
        }
        return (String) getEntry(i);
    }

    @Override
    public final int getPosition(Object object) {
        return findItemPosition((String) object);
    }

    public final int findItemPosition(String str) {
        if (str == null) {
            return -1;
        }
        // super.getPosition gives the array index, and a miss is retried with a trailing space
        // added.
        int iC = super.getPosition(str);
        if (iC < 0) {
            int length = str.length();
            if (length > 0 && str.charAt(length - 1) == ' ') {
                return -1;
            }
            iC = super.getPosition(str.concat(" "));
            if (iC < 0) {
                return -1;
            }
        }
        if (this.selectedText != null) {
            int selectedIndex = this.selectedIndex;
            // This reverses the getItem mapping: with items A, B, C and B pinned, A maps to 1, B
            // to 0 and C stays at 2.
            if (iC == selectedIndex) {
                return 0;
            }
            if (selectedIndex < 0 || iC < selectedIndex) {
                iC++;
            }
        }
        return iC;
    }

    /**
     * Returns null when the string can't be matched, even with a space added, and otherwise
     * whether selectedText changed; a null argument clears selectedText and sets selectedIndex to
     * 0.
     */
    public final java.lang.Boolean setSelectedItem(String str) {
        boolean changed = true;
        int index;
        if (str == null) {
            index = 0;
            if (this.selectedText == null) {
                changed = false;
            }
        } else {
            String[] strArr = this.items;
            index = ArraysKt.indexOf(strArr, str);
            if (index < 0) {
                int length = str.length();
                // An empty string, or one that already ends in a space, is stored even when not
                // found, with index -1; unlike the constructor, it then becomes the pinned text
                // and getCount adds a row.
                if (length >= 1 && str.charAt(length - 1) != ' ') {
                    str = str.concat(" ");
                    index = ArraysKt.indexOf(strArr, str);
                    if (index < 0) {
                        return null;
                    }
                }
            }
            // If items holds "Alpha " and str is "Alpha", the padded form is found at index 0, and
            // "Alpha " becomes selectedText, so changed compares the padded form.
            changed = !str.equals(this.selectedText);
        }
        this.selectedText = str;
        this.selectedIndex = index;
        return changed;
    }
}
