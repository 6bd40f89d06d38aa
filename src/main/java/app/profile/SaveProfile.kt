/*
 * Carries the profile field values as a ProfileDataBase event.
 */
package app.profile

data class SaveProfile(
    val surname: String,
    val name: String,
    val patronymic: String,
    val dateOfBirth: String,
    val experience: Int,
    val nickname: String,
) : ProfileDataBase()
