package app.activity;

import androidx.compose.runtime.MutableState;

import app.dialog.PhoneInputHandler;
import app.model2.PhoneNumber;
import app.ui5.CheckoutViewModel;
import app.ui5.Lesson;
import app.ui5.MenuItemData;
import app.ui5.ReferenceMode;
import app.ui5.ReferenceUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The clicks of LazyItemContent's rows, chosen by kind. 0: a phone row of the payout phone list (the row
 * and its arrow): the row shows as pressed and its number is chosen (PhoneInputHandler.onInput).
 * 1: a row of the lessons menu: the screen opens that lesson, the way the next-lesson button does.
 */
public final class MenuItemLambda implements Function0 {
    public final int kind;
    public final Object target;
    public final Object item;
    public final MutableState pressedState;

    public MenuItemLambda(MenuItemData menuData, Lesson lesson, int kind) {
        this.kind = kind;
        this.target = menuData;
        this.item = lesson;
        this.pressedState = null;
    }

    public MenuItemLambda(PhoneInputHandler handler, PhoneNumber phoneNumber, MutableState pressedState) {
        this.kind = 0;
        this.target = handler;
        this.item = phoneNumber;
        this.pressedState = pressedState;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            this.pressedState.setValue(Boolean.TRUE);
            ((PhoneInputHandler) this.target).onInput((PhoneNumber) this.item);
            return Unit.INSTANCE;
        }
        CheckoutViewModel viewModel = (CheckoutViewModel) this.target;
        Lesson lesson = (Lesson) this.item;
        MutableStateFlow uiState = viewModel.uiState;
        // Retries with a fresh value until the swap succeeds, so a change made in between is kept.
        while (true) {
            ReferenceUiState old = (ReferenceUiState) uiState.getValue();
            ReferenceUiState next = old.copy(lesson.getLessonTitle(), ReferenceMode.LESSON, lesson,
                    old.getShowRecommendations(), old.getRules(), old.ruleTitle, old.getRuleText(), old.getRuleId(),
                    old.getTimestamp());
            if (uiState.compareAndSet(old, next)) {
                break;
            }
        }
        viewModel.savedState.set("REFERENCE_UI_STATE_TAG", viewModel.uiStateFlow.getValue());
        return Unit.INSTANCE;
    }
}
