package app.coroutines

import android.os.Bundle

/**
 * Event that goes back with an ok flag and a result bundle.
 */
data class GoBack(val result: Bundle?, val ok: Boolean) : BaseBundleState() {
    override fun hashCode(): Int {
        // A constant true is hashed ahead of ok, matching the fixed save=true printed by toString.
        val head = (true.hashCode() * 31 + ok.hashCode()) * 31
        return head + (result?.hashCode() ?: 0)
    }

    override fun toString(): String = "GoBack(save=true, ok=$ok, result=$result)"
}
