package app.carinput.grid

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.withComposer

/**
 * One cell of a lazy grid, written as a Kotlin composable: invoke(scope, index). The grid calls it in the
 * composable lambda form (scope, index, composer, changed), which runs it with that composer.
 */
interface LazyGridItemContent : (Any?, Any?, Any?, Any?) -> Any? {
    fun invoke(scope: LazyGridItemScope, index: Int)

    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        withComposer(composer as Composer) { invoke(scope as LazyGridItemScope, (index as Number).toInt()) }
        return Unit
    }
}
