/*
 * Accessibility action that forwards to SideSheetBehavior.a with the stored sheet, the view acted
 * on and a state fixed at construction.
 */
package sidesheet;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAccessibilityCommand implements AccessibilityViewCommand {
    public final int state;
    public final SideSheetBehavior sheet;

    public SideSheetAccessibilityCommand(SideSheetBehavior sheet, int state) {
        this.sheet = sheet;
        this.state = state;
    }

    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        // The command arguments are ignored, and the helper's boolean is returned as whether the
        // action was handled.
        return SideSheetBehavior.a(this.sheet, view, this.state);
    }
}
