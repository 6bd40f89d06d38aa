/*
 * Flow collector that routes each value by its tag: tag 0 treats it as a LinkedValue update for
 * the selected rule, and any other tag as a RuleBatch. Both paths change the model's uiState in a
 * compareAndSet retry loop, so a concurrent change makes them recompute from the fresh state.
 * After a successful swap they store uiStateFlow's value in savedState under one key. An error
 * update may instead emit rule events on amountFlow and leave the state untouched.
 */
package app.ui5

import android.os.SystemClock
import app.App
import app.model2.LinkedValue
import app.model2.RuleBatch
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration.Companion.milliseconds

class StateCollector(
    private val owner: CheckoutViewModel,
    private val tag: Int,
) : FlowCollector<Any?> {
    /**
     * A batch without a rule array changes nothing; otherwise the batch's own array is reordered
     * in place while nulls are dropped.
     */
    private suspend fun collectRules(batch: RuleBatch) {
        val model = owner;
        batch.rules?.let { list ->
            while(true) {
                val oldState = model.uiState.value as ReferenceUiState

                // Move the non-null rules to the front of the array, keeping their order
                var count = 0
                for (index in list.indices) {
                    val rule = list[index]
                    if (rule != null) {
                        if (count < index) {
                            list[index] = list[count]
                            list[count] = rule
                        }
                        count++
                    }
                }
                // For [a, null, b] the loop leaves [a, b, null] with count 2, so copyOf(2) gives
                // [a, b]; an all-null array yields null rules.
                val nonNull = if (count == 0) null else if (count == list.size) list else list.copyOf(count)
                val rules = nonNull?.let { it.requireNoNulls().toPersistentList() }

                val newState = oldState.copy(rules = rules, timestamp = batch.timestamp)

                if (model.uiState.compareAndSet(oldState, newState)) {
                    model.savedState.set("REFERENCE_UI_STATE_TAG", model.uiStateFlow.value)
                    break
                }
            }
        }
    }

    suspend fun collectError(update: LinkedValue?) {
        val model = owner;
        val ui = model.uiStateFlow;
        val state = model.amountFlow;

        val target = update?.target

        val current = ui.value as ReferenceUiState
        val ruleId = current.ruleId

        // With no rule selected (id 0) the update is ignored.
        if (ruleId == 0L) {
            return
        }

        if (target == null) {
            val now = SystemClock.elapsedRealtime();
            // Limit to at most 1 "Error" message in 5 seconds
            if (now >= CheckoutViewModel.counter) {
                CheckoutViewModel.counter = now + 5000L
                state.emit(ErrorRule.INSTANCE)
            }

            // A missing target still emits an IdRule for the current rule after a one-second
            // pause, whether or not the error was shown.
            delay(1000.milliseconds)
            state.emit(IdRule(ruleId))

            return
        }

        val timestamp = update!!.timestamp
        val minAge = App.minAgeMs
        // A target for another rule, or a timestamp below App.minAgeMs, emits a TimestampedRule
        // instead of changing state.
        if (target.ruleId != ruleId || timestamp < minAge) {
            state.emit(TimestampedRule(minAge, ruleId))
            return
        }

        val rules = current.rules ?: return

        val text = target.text
        // first throws if no rule has the target's id; the match's text is changed in place, so
        // the old state's list sees it too.
        rules.first { it.ruleId == target.ruleId }.text = text

        while(true) {
            val oldState = model.uiState.value as ReferenceUiState
            val newState = oldState.copy(ruleTitle = target.title, ruleText = text)

            if (model.uiState.compareAndSet(oldState, newState)) {
                model.savedState.set("REFERENCE_UI_STATE_TAG", ui.value)
                break
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when(tag) {
            // A null value casts to LinkedValue? without failing, but the other branch's cast to
            // RuleBatch throws on null.
            0 -> collectError(value as LinkedValue?)
            else -> collectRules(value as RuleBatch)
        }
    }
}
