package androidx.compose.runtime;

/** Stand-in for Compose's CompositionContext (runtime): a parent for a composition (unused here). */
public abstract class CompositionContext {
}
