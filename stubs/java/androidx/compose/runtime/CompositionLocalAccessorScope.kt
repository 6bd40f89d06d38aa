package androidx.compose.runtime

/** Stand-in for Compose's CompositionLocalAccessorScope (runtime): reads a composition local's current value. */
interface CompositionLocalAccessorScope {
    val <T> CompositionLocal<T>.currentValue: T
}
