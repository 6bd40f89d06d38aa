/*
 * Writes a new DialogBuilder state into the view model's state flow each time it is invoked. The
 * state is built from the stored callbacks, texts, selected bank list, three statuses and
 * withdrawal flag. The previous state is read but does not change the new value.
 */
package app.sbp;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.util2.Callback2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Replaces the view model state with a new content state built from the captured values
public final class SbpUpdateAction implements Function0 {
    public final ScreenViewModel viewModel;
    public final ImmutableList selectedBank;
    public final LoadState sbpStatus;
    public final LoadState secondStatus;
    public final LoadState thirdStatus;
    public final String bankName;
    public final Callback2 onConfirm;
    public final String inputText;
    public final Callback2 onCancel;
    public final String hint;
    public final boolean isWithdrawal;

    public SbpUpdateAction(
        ScreenViewModel viewModel,
        Callback2 onConfirm,
        Callback2 onCancel,
        String bankName,
        String inputText,
        String hint,
        ImmutableList selectedBank,
        LoadState sbpStatus,
        LoadState secondStatus,
        LoadState thirdStatus,
        boolean isWithdrawal
    ) {
        this.viewModel = viewModel;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.bankName = bankName;
        this.inputText = inputText;
        this.hint = hint;
        this.selectedBank = selectedBank;
        this.sbpStatus = sbpStatus;
        this.secondStatus = secondStatus;
        this.thirdStatus = thirdStatus;
        this.isWithdrawal = isWithdrawal;
    }

    @Override
    public final Object invoke() {
        // viewModel must be a SbpViewModel at run time; any other ScreenViewModel makes this cast
        // throw ClassCastException.
        MutableStateFlow sf = ((SbpViewModel) viewModel).stateFlow;
        Object current;
        // compareAndSet fails if the value changed after getValue, and the loop then reads again
        // and retries with a new DialogBuilder. For example, one concurrent update between the two
        // calls costs one extra pass. The written state is the same whatever current held.
        do {
            current = sf.getValue();
        } while (!sf.compareAndSet(current, new DialogBuilder(onConfirm, onCancel, bankName, inputText, hint, selectedBank, sbpStatus, secondStatus, thirdStatus, isWithdrawal)));
        return Unit.INSTANCE;
    }
}
