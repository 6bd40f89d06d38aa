/*
 * Draws one row of a Compose list as a Function3 that takes a scope, the composer and its changed
 * flags. In modes 0 and 1, icon and style hold the screen's ItemCallbacks and CarInputState. These
 * modes cache a StateCallback, and a FallbackInvokeLambda wrapping it, in the composer's
 * remembered slots, then pass that lambda to RowComponents.IconTextRow as the click handler beside
 * MenuIcon. The second constructor fixes mode 2: icon and style then hold ButtonDimensions and a
 * TextStyle, and only the label text is drawn.
 */
package app.carinput;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import app.compat.TextBuilderHelper;
import kotlin.jvm.functions.Function3;
import icons.MenuIcon;
import app.theme.ButtonDimensions;
import app.ui2.FallbackInvokeLambda;
import app.ui2.RowComponents;
import app.ui2.StyledTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CheckmarkItem implements Function3 {

    // === FIELDS ===
    public final int mode;
    public final String label;
    public final float size;
    /**
     * Holds the ItemCallbacks in modes 0 and 1 and the ButtonDimensions in mode 2; which
     * constructor was used decides what icon and style hold.
     */
    public final Object icon;
    public final Object style;

    // === METHODS ===
    // Modes 0 and 1 draw a checkmarked list row; any other mode draws the row label text.
    @Override
    public Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        switch (this.mode) {
            case 1 -> {
                ItemCallbacks presenter = (ItemCallbacks) this.icon;
                CarInputState itemState = (CarInputState) this.style;
                var scope = (LazyItemScope) scopeObj;
                var composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // When O returns false for these flags, R() is called and the row is not drawn;
                // (changed & 0x11) != 16 is false only when bit 16 is set and bit 1 is clear, e.g.
                // changed = 16.
                if (!composerImpl.O(changed & 1, (changed & 0x11) != 16)) {
                    composerImpl.R();
                    return Unit.INSTANCE;
                }
                String label = this.label;
                // The StateCallback is rebuilt when f reports a changed label or when L() returns
                // the empty marker Composer.Companion.a; h0 then stores it so later passes reuse
                // the same object.
                boolean labelChanged = composerImpl.f(label);
                Object callbackObj = composerImpl.L();
                if (labelChanged || callbackObj == Composer.Companion.a) {
                    // StateCallback mode 2 moves to the state's page and passes its isOtherBrand
                    // flag as the second argument.
                    callbackObj = new StateCallback(presenter, itemState, 2);
                    composerImpl.h0(callbackObj);
                }
                Function0 selectAction = (Function0) callbackObj;
                // The row text is the label joined with a check mark.
                String text = TextBuilderHelper.concatPlain(label, "✔");
                ImageVector icon = MenuIcon.get();
                // The click wrapper is rebuilt only when the cached selectAction differs, so
                // onClick stays tied to the current callback.
                boolean actionChanged = composerImpl.f(selectAction);
                Object clickObj = composerImpl.L();
                if (actionChanged || clickObj == Composer.Companion.a) {
                    clickObj = new FallbackInvokeLambda(12, selectAction);
                    composerImpl.h0(clickObj);
                }
                Function0 onClick = (Function0) clickObj;
                RowComponents.IconTextRow(null, 3, 0, text, null, true, false, null, null, icon, null, true, this.size,
                        null, onClick, composerImpl, 196656, 3072, 39893);
                return Unit.INSTANCE;
            }
            default -> {
                ButtonDimensions buttonSize = (ButtonDimensions) this.icon;
                TextStyle textStyle = (TextStyle) this.style;
                var rowScope = (RowScope) scopeObj;
                var composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                if (!((ComposerImpl) composer).O(changed & 1, (changed & 0x11) != 16)) {
                    ((ComposerImpl) composer).R();
                    return Unit.INSTANCE;
                }
                String label = this.label;
                // A null label draws no text, but X and p(false) still open and close a group with
                // its own key, so both branches leave a balanced group.
                if (label != null) {
                    ((ComposerImpl) composer).X(-869293648);
                    // The ButtonDimensions supplies textSize, and the stored size float is passed
                    // next, along with FontWeight.g and the given TextStyle.
                    StyledTextKt.StyledText(
                            label,
                            null,
                            0L,
                            buttonSize.textSize,
                            this.size,
                            FontWeight.g,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            textStyle,
                            composer,
                            1572864,
                            0,
                            130982
                    );
                    ((ComposerImpl) composer).p(false);
                } else {
                    ((ComposerImpl) composer).X(-869100487);
                    ((ComposerImpl) composer).p(false);
                }
                return Unit.INSTANCE;
            }
            case 0 -> {
                ItemCallbacks presenter = (ItemCallbacks) this.icon;
                CarInputState itemState = (CarInputState) this.style;
                var lazyScope = (LazyItemScope) scopeObj;
                var composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (!composerImpl.O(changed & 1, (changed & 0x11) != 16)) {
                    composerImpl.R();
                    return Unit.INSTANCE;
                }
                // Unlike mode 1, mode 0 checks no input: the StateCallback and its click wrapper
                // are built only while the slot holds the empty marker, so a later label change
                // keeps the first callback.
                Object callbackObj = composerImpl.L();
                if (callbackObj == Composer.Companion.a) {
                    // StateCallback mode 1 always passes true as the second argument to
                    // moveToStep.
                    callbackObj = new StateCallback(presenter, itemState, 1);
                    composerImpl.h0(callbackObj);
                }
                Function0 selectAction = (Function0) callbackObj;
                String text = TextBuilderHelper.concatPlain(this.label, "✔");
                ImageVector icon = MenuIcon.get();
                Object clickObj = composerImpl.L();
                if (clickObj == Composer.Companion.a) {
                    clickObj = new FallbackInvokeLambda(8, selectAction);
                    composerImpl.h0(clickObj);
                }
                Function0 onClick = (Function0) clickObj;
                RowComponents.IconTextRow(null, 3, 0, text, null, true, false, null, null, icon, null, true, this.size,
                        null, onClick, composerImpl, 196656, 1575936, 39893);
                return Unit.INSTANCE;
            }
        }
    }

    // === CONSTRUCTOR ===
    public CheckmarkItem(String label, float size, ItemCallbacks presenter, CarInputState itemState, int mode) {
        this.mode = mode;
        this.label = label;
        this.size = size;
        this.icon = presenter;
        this.style = itemState;
    }

    public CheckmarkItem(String label, ButtonDimensions buttonDimensions, float size, TextStyle textStyle) {
        // Mode 2 is neither 0 nor 1, so invoke takes the default branch for objects made here.
        this.mode = 2;
        this.label = label;
        this.icon = buttonDimensions;
        this.size = size;
        this.style = textStyle;
    }
}
