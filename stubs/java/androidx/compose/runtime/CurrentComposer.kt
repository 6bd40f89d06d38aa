@file:JvmName("CurrentComposerKt")

package androidx.compose.runtime

// Stand-in for the composer that the Compose compiler plugin hands every composable function. Without the
// plugin, a Java content lambda that calls Kotlin composable code sets it here for the call (withComposer),
// and the Kotlin code reads it as currentComposer.

private val composers = ThreadLocal<Composer?>()

/** The composer of the composition running on this thread. */
val currentComposer: Composer
    get() = composers.get() ?: throw IllegalStateException("no composition is running")

/** Runs block with composer as the current one; the one before is back afterwards. */
fun <T> withComposer(composer: Composer, block: () -> T): T {
    val before = composers.get()
    composers.set(composer)
    try {
        return block()
    } finally {
        composers.set(before)
    }
}
