package app.sbp

/**
 * A failed answer's state change; [kind] says which: 0 the bank list (BankResultCallback, while the
 * list shows banks): it is no longer loading, and the retry marks it to load again (reload);
 * 1 the driver's phones (SbpBankAdapter): the same for them (refreshPhoneList).
 */
class FilterUpdate(@JvmField val value: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val state = p1 as SbpUiState
        return when (kind) {
            0 -> state.copy(regionsState = LoadState.NONE)
            else -> state.copy(userBanksState = LoadState.NONE)
        }
    }
}

/** A flag's state change; [kind] 1: the VPN state (VpnMonitor) as the screen shows it. */
class FlagReducer(@JvmField val kind: Int, @JvmField val flag: Boolean) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = (p1 as SbpUiState).copy(isVpnConnected = flag)
}
