package app.model2

/**
 * One row of the profile screen: the alert bits that mark it (App.alertFlags), its title (which also says
 * what it opens; 0 for an empty row), its icon, and whether the icon keeps its own colours.
 */
class ProfileItem(
    @JvmField val flags: Int,
    @JvmField val titleRes: Int,
    @JvmField val iconRes: Int,
    @JvmField val noTint: Boolean
)
