/*
 * Handles the String reply of a rule save request made from RuleActivity. Every reply first
 * re-enables the activity's controls. A non-null reply with notifyOnChange set removes the saved
 * rule from the pending list and from App.ruleIds. It then either opens the next pending rule or
 * finishes the activity. Any other reply hands the config to TelemetryCollector.saveConfig.
 */
package app.ui;

import activities.RuleActivity;

import app.App;
import app.AppState;
import app.tasks.ConfigData;
import app.tasks.TelemetryCollector;

import app.model2.NoticeRule;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class RuleSaveCallback extends PendingRequest {

    public final RuleActivity activity26;
    public final long ruleId;

    public RuleSaveCallback(RuleActivity activity26, long ruleId) {
        super(activity26, String.class, true);
        this.activity26 = activity26;
        this.ruleId = ruleId;
    }

    @Override
    public final void onResult(Object result, ConfigData data) {
        String response = (String) result;
        RuleActivity self = this.activity26;
        // Runs before any branch, so the controls come back whatever the reply is.
        self.enableControls();
        if (response != null && data.notifyOnChange) {
            NoticeRule currentRule = self.currentRule;
            long ruleId = this.ruleId;
            // A reply for a rule other than the one on screen is ignored. With no current rule the
            // code goes on, but it removes nothing.
            if (currentRule != null && currentRule.ruleId != ruleId) {
                return;
            }

            List rules = AppState.notifyPendingRules();
            if (currentRule != null) {
                // Scans from the last index down and stops at the first match, so a reply removes
                // only one entry even if the id appears more than once.
                for (int index = CollectionsKt.getLastIndex(rules); -1 < index; index--) {
                    if (((NoticeRule) rules.get(index)).ruleId == ruleId) {
                        rules.remove(index);
                        break;
                    }
                }

                // Drop the rule id from the cached id array
                long[] ids = App.ruleIds;
                if (ids != null) {
                    int length = ids.length;
                    // An empty array is treated like null and left as it is.
                    if (length <= 0) {
                        ids = null;
                    }

                    if (ids != null) {
                        int position = ArraysKt.indexOf(ids, ruleId);
                        int lastIndex = ids.length - 1;

                        // For ids {5,7,9}: removing 5 gives {7,9}, removing 9 gives {5,7}, and
                        // removing 7 copies {5} and then {9} into a new array. A one-element array
                        // becomes null. An id that is not found gives position -1, which matches
                        // no branch, so the array is left unchanged.
                        if (length < 2 && position == 0) {
                            App.ruleIds = null;
                        } else if (position == 0) {
                            App.ruleIds = ArraysKt.copyOfRange(ids, 1, length);
                        } else if (position == lastIndex) {
                            App.ruleIds = ArraysKt.copyOfRange(ids, 0, lastIndex);
                        } else if (position > 0) {
                            long[] remaining = new long[lastIndex];
                            System.arraycopy(ids, 0, remaining, 0, position);
                            System.arraycopy(ids, position + 1, remaining, position, lastIndex - position);
                            App.ruleIds = remaining;
                        }
                    }
                }
            }

            // When a sync tag is set and pending rules remain, the next rule screen opens instead
            // of the activity closing.
            long pendingRuleId = App.lastSyncTag;
            if (pendingRuleId != 0L && !rules.isEmpty()) {
                self.openRuleScreen(pendingRuleId, rules, true);
                return;
            }
            self.finish();
            return;
        }

        TelemetryCollector.saveConfig(self, data);
    }
}
