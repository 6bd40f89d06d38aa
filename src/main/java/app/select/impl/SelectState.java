/*
 * Holds five shared Symbol sentinels for select states and results; each is a distinct object, so
 * code compares them by identity and the names only label them.
 */
package app.select.impl;

import kotlinx.coroutines.internal.Symbol;

public abstract class SelectState {
   public static final Symbol STATE_REGISTERED_MARKER = new Symbol("STATE_REG");
   public static final Symbol STATE_COMPLETED_MARKER = new Symbol("STATE_COMPLETED");
   public static final Symbol STATE_CANCELLED_MARKER = new Symbol("STATE_CANCELLED");
   public static final Symbol NO_RESULT_MARKER = new Symbol("NO_RESULT");
   public static final Symbol PARAM_CLAUSE_MARKER = new Symbol("PARAM_CLAUSE_0");
}
