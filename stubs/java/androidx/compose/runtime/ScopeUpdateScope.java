package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Compose's ScopeUpdateScope (runtime): where a restartable function leaves the lambda
 * that reruns it.
 */
public interface ScopeUpdateScope {
    void updateScope(Function2 block);
}
