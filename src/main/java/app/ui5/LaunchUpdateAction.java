/*
 * Action with no arguments that has two unrelated behaviours, chosen by kind, and six Object slots
 * that each branch casts to its own types. With kind 0 it moves a CheckoutViewModel to the next
 * lesson. It finds that lesson in the repository list, reports its code through the callback and
 * swaps a rebuilt ReferenceUiState into the view model's MutableStateFlow. It then saves state,
 * clears one MutableState, sets another and launches a coroutine on the PagerState. Any other kind
 * passes the slots to a SupportedSurfaceCombination call and returns its result.
 */
package app.ui5;

import androidx.camera.camera2.adapter.SupportedSurfaceCombination;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.tasks.SuspendTask2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchUpdateAction implements Function0 {
    /**
     * 0 selects the lesson branch and any other value selects the SupportedSurfaceCombination
     * branch. Each branch casts the slots to different types, so the constructor arguments must
     * match the kind.
     */
    public final int kind;
    public final Object dataHolder;
    public final Object exchange;
    public final Object scope;
    public final Object stateValue;
    public final Object flag;
    public final Object pagerState;

    public LaunchUpdateAction(Object dataHolder, Object exchange, Object scope,
                              Object stateValue, Object flag, Object pagerState, int kind) {
        this.kind = kind;
        this.dataHolder = dataHolder;
        this.exchange = exchange;
        this.scope = scope;
        this.stateValue = stateValue;
        this.flag = flag;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                MenuItemData dataHolder = (MenuItemData) this.dataHolder;
                ResultCallback cb = (ResultCallback) this.exchange;
                CoroutineScope cs = (CoroutineScope) this.scope;
                MutableState flag = (MutableState) this.flag;
                MutableState current = (MutableState) this.stateValue;
                PagerState pagerState = (PagerState) this.pagerState;

                // Throws ClassCastException unless the MenuItemData is a CheckoutViewModel.
                CheckoutViewModel vm = (CheckoutViewModel) dataHolder;
                StateFlow repoHolder = vm.uiStateFlow;
                ReferenceUiState uiState = (ReferenceUiState) repoHolder.getValue();
                Lesson lesson = uiState.lesson;
                // The state is left unchanged when the current state has no lesson or no lesson
                // id, or when no later lesson is found. The two MutableState writes and the
                // coroutine launch below still run in those cases.
                if (lesson != null) {
                    UserMode lessonId = lesson.lessonId;
                    if (lessonId != null) {
                        // first lesson ordered after the current one
                        ObjectRef holder = new ObjectRef();
                        List list = vm.repository;
                        int size = list.size();
                        // Takes the first entry in list order whose id compares greater than the
                        // current id. With ids 1, 3, 5 and current id 3, the loop stops at 5, so
                        // the result depends on how the list is ordered. An empty repository
                        // leaves holder.element null.
                        for (int i = 0; i < size; i++) {
                            Lesson l = (Lesson) list.get(i);
                            if (l.lessonId.compareTo(lessonId) > 0) {
                                holder.element = l;
                                break;
                            }
                        }

                        Object result = holder.element;
                        if (result != null) {
                            Lesson resultLesson = (Lesson) result;
                            // The callback receives the chosen lesson's code before the state swap
                            // is made.
                            cb.onError(resultLesson.lessonId.code);

                            // retry until the state swap succeeds
                            MutableStateFlow asf = vm.uiState;
                            // The copy is rebuilt from the latest value on each attempt, so an
                            // update made in between is not overwritten. The chosen lesson
                            // supplies the title and lesson, with ReferenceMode.LESSON.
                            while (true) {
                                Object value = asf.getValue();
                                Lesson resolved = (Lesson) holder.element;
                                ReferenceUiState state = (ReferenceUiState) value;
                                ReferenceUiState next = state.copy(resolved.getLessonTitle(), ReferenceMode.LESSON,
                                        resolved, state.getShowRecommendations(), state.getRules(), state.ruleTitle,
                                        state.getRuleText(), state.getRuleId(), state.getTimestamp());

                                if (asf.compareAndSet(value, next)) break;
                            }

                            // The value saved under REFERENCE_UI_STATE_TAG is read from
                            // uiStateFlow, not from the flow just written, and only after the swap
                            // loop has finished.
                            Object flagVal = repoHolder.getValue();
                            vm.savedState.set("REFERENCE_UI_STATE_TAG", flagVal);
                        }
                    }
                }

                // These two writes and the launch below run on every invoke with kind 0, whether
                // or not a lesson was found.
                current.setValue(false);
                flag.setValue(true);
                // The launched SuspendTask2 receives the PagerState and the kind 18. Null is
                // passed for the middle two launch arguments and 3 for the last.
                CoroutineLauncher.launch(cs, null, null,
                        new SuspendTask2(pagerState, null, 18), 3);
                return Unit.INSTANCE;
            }
            default: {
                // Casts the slots, in constructor order, to FeatureSettings, ArrayList,
                // LinkedHashMap, List and ArrayList, and returns the call's result unchanged. This
                // branch can therefore return something other than Unit.
                return ((SupportedSurfaceCombination) dataHolder).a(
                        (SupportedSurfaceCombination.FeatureSettings) exchange, (ArrayList) scope,
                        (LinkedHashMap) stateValue, (List) flag, (ArrayList) pagerState);
            }
        }
    }
}
