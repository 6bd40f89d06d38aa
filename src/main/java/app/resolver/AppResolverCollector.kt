/*
 * Acts as a three-argument function with two modes chosen by kind. In kind 0 it takes a package
 * name, its ResolveInfo and a display label. It files a ShareOption into one of two SparseArrays,
 * keyed by the package's position in one of two name arrays, and records the package in a HashSet.
 * The other mode is a composable body that draws one Bank as a checkbox row, keeping a
 * SuggestionLoader and a BankSelectAction in the composer between recompositions. Each constructor
 * fixes the kind and stores its arguments in generically named fields, and invoke casts them back
 * per kind.
 */
package app.resolver

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.util.SparseArray
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.EffectsKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.sbp.Bank
import app.sbp.BankSelectAction
import app.sbp.ScreenViewModel
import app.theme.AppDimensions
import app.ui.SuggestionLoader
import components.ListItems
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AppResolverCollector(
    val kind: Int,
    val state: Any,
    val context: Any,
    val config: Any,
    val query: Any?,
    val label: Any,
    val callback: Any,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any> {
    /**
     * Builds the Bank-row mode (kind 1). The row counts as selected when query equals label.
     */
    constructor(
        state: Bank,
        context: Context,
        config: AppDimensions,
        query: String?,
        label: String,
        callback: ScreenViewModel,
    ) : this(1, state, context, config, query, label, callback)

    /**
     * Builds the share-sorting mode. state and context give the primary and secondary package
     * orders, config collects matched names, query and label receive primary and secondary
     * options, and callback loads icons.
     */
    constructor(
        state: Array<String>,
        config: HashSet<String>,
        query: SparseArray<ShareOption>,
        callback: PackageManager,
        context: Array<String>,
        label: SparseArray<ShareOption>,
    ) : this(0, state, context, config, query, label, callback)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?): Any {
        when (kind) {
            0 -> {
                state as Array<String>
                config as HashSet<String>
                query as SparseArray<ShareOption>
                callback as PackageManager
                context as Array<String>
                label as SparseArray<ShareOption>
                val packageName = first as String
                val resolveInfo = second as ResolveInfo
                val displayName = third as CharSequence

                // The position in state becomes the SparseArray key, so the output follows that
                // array's order rather than the order in which packages are resolved.
                val primaryIndex = state.indexOf(packageName)
                if (primaryIndex >= 0) {
                    // A package listed in both arrays goes only to the primary array, because the
                    // secondary lookup is skipped once a primary index is found.
                    config.add(packageName)
                    query.put(primaryIndex, ShareOption(0, resolveInfo.loadIcon(callback), displayName.toString(), packageName))
                } else {
                    val secondaryIndex = context.indexOf(packageName)
                    if (secondaryIndex >= 0) {
                        config.add(packageName)
                        label.put(secondaryIndex, ShareOption(0, resolveInfo.loadIcon(callback), displayName.toString(), packageName))
                    } else if (packageName == "com.twitter.android") {
                        config.add(packageName)
                        query.put(state.size, ShareOption(2, resolveInfo.loadIcon(callback), displayName.toString(), packageName))
                    }
                }
                return Unit
            }

            else -> {
                state as Bank
                context as Context
                config as AppDimensions
                query as String?
                label as String
                callback as ScreenViewModel
                
                // In this mode the second argument is the composer and the third is its
                // changed-flag integer; the first argument is ignored.
                val composer = second as ComposerImpl
                val changedFlags = third as Int

                // The branch depends on composer.O, which receives the low bit of changedFlags and
                // whether bits 0 and 4 together are not exactly 16. A value of 16 passes false,
                // while 17 or 0 pass true. The else branch only calls composer.R and draws
                // nothing.
                if (composer.O(changedFlags and 1, (changedFlags and 17) != 16)) {
                    val iconState = state.drawable
                    // The three checks are joined with the non-short-circuit `or`, so all of them
                    // run every time. A true result, or the Composer.Companion.a value from L(),
                    // builds a new loader; otherwise the stored loader is reused.
                    val configurationKey = composer.f(iconState) or composer.f(state) or composer.h(context)
                    var loader = composer.L()
                    if (configurationKey || loader === Composer.Companion.a) {
                        val created = SuggestionLoader(
                            iconState,
                            state,
                            context,
                            null,
                            10,
                        )
                        composer.h0(created)
                        loader = created
                    }
                    EffectsKt.d(
                        composer,
                        Unit,
                        loader as Function2<Any?, Any?, Any?>,
                    )
                    val height = config.listItemDimensions.height
                    val modifier = SizeKt.g(Modifier.Companion.a, height)
                    val accountName = state.name
                    // Kotlin's == compares string contents, and a null query never equals the
                    // non-null label, so the row is then unselected.
                    val isSelected = query == label
                    // No icon until the loader above has put the bank app's icon in.
                    val profileImage = iconState.value as Painter?

                    val actionKey = composer.h(callback) or composer.f(state)
                    var onClick = composer.L()
                    if (actionKey || onClick === Composer.Companion.a) {
                        onClick = BankSelectAction(callback, state, 0)
                        composer.h0(onClick)
                    }
                    // last two arguments are the changed and default bit masks
                    ListItems.checkboxItem(
                        null,
                        modifier,
                        accountName,
                        isSelected,
                        profileImage,
                        null,
                        onClick as Function0<Unit>,
                        composer,
                        2296832,
                        129,
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
        }
    }

}
