/*
 * Composable content for one checkbox row in the phone list, in two forms chosen by the
 * constructor. Kind 0 renders a "None" row whose flags depend on the selection, editability and
 * whether a bank or text was given. Kind 1 renders a PhoneAndBank item row with the bank's
 * formatted name, the given text and an arrow icon. Click handlers are stored in composer slots
 * and rebuilt only when the composer reports a changed input or the slot is empty.
 */
package app.sbp;

import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui2.RowComponents;

import icons.IconsArrowRight;

import kotlin.jvm.functions.Function3;

import app.util2.Callback2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.profile.ScreenDefaults;

import kotlin.Lazy;

import app.res.ids.StringRes;

public final class PhoneRowContent implements Function3 {
    // Resources for kind 0, the PhoneAndBank item for kind 1
    public final Object resources;
    /**
     * Set only by the constructors: 1 for the item row, 0 for the "None" row. invoke relies on it
     * to cast resources back to the right type.
     */
    public final int kind;
    public final boolean isSelected;
    public final boolean isEditable;
    /**
     * Kind 0 only checks it for null; kind 1 reads its formatted name, so it must be non-null
     * there.
     */
    public final Callback2 bank;
    public final String text;
    public final ScreenViewModel onClick;

    /**
     * Item-row constructor. bankVal is read when composing, so a null value throws
     * NullPointerException at composition time.
     */
    public PhoneRowContent(Callback2 bankVal, String textVal, boolean isSelectedVal, boolean isEditableVal, ScreenViewModel onClickVal, PhoneAndBank resourcesVal) {
        this.kind = 1;
        this.bank = bankVal;
        this.text = textVal;
        this.isSelected = isSelectedVal;
        this.isEditable = isEditableVal;
        this.onClick = onClickVal;
        this.resources = resourcesVal;
    }

    /**
     * "None"-row constructor. bankVal and textVal may be null; both feed the positive-mode flag.
     */
    public PhoneRowContent(Resources resourcesVal, boolean isSelectedVal, boolean isEditableVal, Callback2 bankVal, String textVal, ScreenViewModel onClickVal) {
        this.kind = 0;
        this.resources = resourcesVal;
        this.isSelected = isSelectedVal;
        this.isEditable = isEditableVal;
        this.bank = bankVal;
        this.text = textVal;
        this.onClick = onClickVal;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                Resources res = (Resources) this.resources;
                Composer composer = (Composer) obj2;
                int changedFlags = (Integer) obj3;
                boolean shouldRender = (changedFlags & 0x11) != 16;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.O(changedFlags & 1, shouldRender)) {
                    String editText = res.getString(StringRes.None);
                    boolean isChecked = this.isSelected;
                    boolean isEnabled = this.isEditable;
                    // Worked case: selected and editable gives delete-enabled true and negative
                    // mode false. Not editable gives negative mode true whatever the selection.
                    boolean isDeleteEnabled = isChecked && isEnabled;
                    boolean isNegativeMode = !isEnabled;
                    // Positive mode needs no selection, a null bank and a null text. For example,
                    // a row built with selected false, a null bank and a null text gets it.
                    boolean isPositiveMode = !isChecked && this.bank == null && this.text == null;
                    ScreenViewModel viewModel = this.onClick;
                    boolean changed = composerImpl.h(viewModel);
                    Object remembered = composerImpl.L();
                    Object empty = Composer.Companion.getEmpty();
                    if (changed || remembered == empty) {
                        remembered = new NavigationAction(viewModel, 0);
                        composerImpl.h0(remembered);
                    }
                    Function0 function0 = (Function0) remembered;
                    // The ScreenDefaults(19) handler takes no input, so it is created only when
                    // its slot is empty and reused from then on.
                    Object remembered2 = composerImpl.L();
                    if (remembered2 == empty) {
                        remembered2 = new ScreenDefaults(19);
                        composerImpl.h0(remembered2);
                    }
                    RowComponents.CheckboxRow(editText, null, isChecked, isNegativeMode, isDeleteEnabled, false, false, isPositiveMode, null, function0, (Function0) remembered2, composerImpl, 196608, 6, 322);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                PhoneAndBank item = (PhoneAndBank) this.resources;
                Composer composer2 = (Composer) obj2;
                int changedFlags2 = (Integer) obj3;
                boolean shouldRender2 = (changedFlags2 & 0x11) != 16;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.O(changedFlags2 & 1, shouldRender2)) {
                    // Throws NullPointerException if this row was built with a null bank.
                    String name = this.bank.formatted;
                    ImageVector icon = (ImageVector) ((Lazy) IconsArrowRight.lazyIcon).getValue();
                    ScreenViewModel viewModel3 = this.onClick;
                    // Non-short-circuit OR runs both checks every time. The select action is
                    // rebuilt when either check reports a change or the slot is empty.
                    boolean changed2 = composerImpl2.h(viewModel3) | composerImpl2.f(item);
                    Object remembered3 = composerImpl2.L();
                    Object empty2 = Composer.Companion.getEmpty();
                    if (changed2 || remembered3 == empty2) {
                        remembered3 = new ItemSelectAction(viewModel3, item, 1);
                        composerImpl2.h0(remembered3);
                    }
                    Function0 function02 = (Function0) remembered3;
                    // The second handler, NavigationAction kind 1, depends only on the view model.
                    boolean changed3 = composerImpl2.h(viewModel3);
                    Object remembered4 = composerImpl2.L();
                    if (changed3 || remembered4 == empty2) {
                        remembered4 = new NavigationAction(viewModel3, 1);
                        composerImpl2.h0(remembered4);
                    }
                    Function0 function03 = (Function0) remembered4;
                    String text = this.text;
                    boolean isSelected = this.isSelected;
                    boolean isEditable = this.isEditable;
                    // Here isSelected and isEditable each fill two flag positions directly, unlike
                    // the "None" row, which combines them.
                    RowComponents.CheckboxRow(name, text, isSelected, isEditable, isSelected, isEditable, false, false, icon, function02, function03, composerImpl2, 0, 0, 192);
                } else {
                    composerImpl2.R();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
