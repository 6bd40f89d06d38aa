package app.profile

/** Load the driver's personal data from the server (get_personal_data). */
object GetPersonalData : ProfileDataBase() {
    override fun toString(): String = "GetPersonalData"
}

/** Load the nicknames the driver may choose from (nicknames). */
object RequestNicknames : ProfileDataBase() {
    override fun toString(): String = "RequestNicknames"
}

/** Nothing more to do on the screen: it closes. */
object ProfileIdle : ProfileDataBase() {
    override fun toString(): String = "Idle"
}

/** A row of a profile choice list was picked, by its position (DesiredAddressCoroutine's profile form; nothing starts it). */
class PositionSelected(@JvmField val position: Int) : ProfileDataBase() {
    override fun toString(): String = "PositionSelected(position=$position)"
}
