/*
 * Checks whether a typed name is new to a list. Kind 0 compares target against Brand names and any
 * other kind against ModelGroup names, and the scan returns false at the first equal name.
 */
package app.carinput

import kotlinx.collections.immutable.ImmutableList as BankList
import app.model2.Brand
import app.model2.ModelGroup

// True when [target] is not empty and no item in [items] carries that name.
class ContainsCheck(
    val target: String,
    val items: BankList<*>?,
    val kind: Int
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        val name = target

        when (kind) {
            0 -> {
                val list = items
                // With kind 0 a null list gives false, the same result as an empty name, so a
                // missing list never counts as "not found".
                if (name.length > 0 && list != null) {
                    for (item in list) {
                        if ((item as Brand).name == name) return false
                    }
                    return true
                }
                return false
            }

            else -> {
                if (name.length > 0) {
                    // Here items is read with a non-null assertion, so this branch needs a list to
                    // be present whenever target is non-empty.
                    for (item in items!!) {
                        if ((item as ModelGroup).name == name) return false
                    }
                    return true
                }
                return false
            }
        }
    }
}
