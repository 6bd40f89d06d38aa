package app.select.impl;

import app.compose.MultiTypeHolder;

/**
 * Five fixed markers, each created once when this class initializes; callers should use these
 * shared instances.
 */
public abstract class SelectState {
   public static final MultiTypeHolder STATE_REGISTERED_MARKER = new MultiTypeHolder("STATE_REG", 6);
   public static final MultiTypeHolder STATE_COMPLETED_MARKER = new MultiTypeHolder("STATE_COMPLETED", 6);
   public static final MultiTypeHolder STATE_CANCELLED_MARKER = new MultiTypeHolder("STATE_CANCELLED", 6);
   public static final MultiTypeHolder NO_RESULT_MARKER = new MultiTypeHolder("NO_RESULT", 6);
   public static final MultiTypeHolder PARAM_CLAUSE_MARKER = new MultiTypeHolder("PARAM_CLAUSE_0", 6);
}
