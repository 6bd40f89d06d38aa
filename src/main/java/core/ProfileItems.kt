package core

import app.model2.ProfileItem
import app.res.ids.DrawableResources
import app.res.ids.StringRes

/**
 * The rows of the profile screen around the optional ones it adds: the driver's own data first (the document
 * photos, flag 8, only while the profile features are on), the account deletion last after an empty row.
 */
object ProfileItems {
    @JvmField
    val leadingItems: Lazy<Array<ProfileItem>> = lazy {
        arrayOf(
            ProfileItem(1, StringRes.PersonalData, DrawableResources.personal_data, false),
            ProfileItem(2, StringRes.PhoneNumber, DrawableResources.phone, false),
            ProfileItem(4, StringRes.Car, DrawableResources.car, false),
            ProfileItem(8, StringRes.UploadPhotos, DrawableResources.camera, false)
        )
    }

    @JvmField
    val trailingItems: Lazy<Array<ProfileItem>> = lazy {
        arrayOf(
            ProfileItem(0, 0, 0, false),
            ProfileItem(0, StringRes.DeleteAccount, DrawableResources.delete, false)
        )
    }
}
