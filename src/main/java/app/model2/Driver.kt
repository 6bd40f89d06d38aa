/*
 * Driver holds a driver's profile, car and push fields as filled by Gson, and travels between
 * Android components as a Parcelable. The full constructor assigns every field and serves CREATOR,
 * which reads values in the sequence writeToParcel writes them; changing either sequence alone
 * misreads every later value. Two fields do not round-trip alike: timestampMs is skipped by Gson
 * but parceled, and rooms comes from JSON but is never parceled.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import config.EventTracker

class Driver : Parcelable {
    @JvmField
    @SerializedName("completed")
    var completed = 0

    @JvmField
    @SerializedName("city_id")
    var cityId: Int = 0

    @JvmField
    @SerializedName("phone")
    var phone: String? = null

    @JvmField
    @SerializedName("surname")
    var surname: String? = null

    @JvmField
    @SerializedName("name")
    var name: String? = null

    @JvmField
    @SerializedName("patronymic")
    var patronymic: String? = null

    @JvmField
    @SerializedName("date_of_birth")
    var dateOfBirth: String? = null

    /**
     * Defaults to -1 rather than 0, and stays -1 when the JSON has no experience key, since Gson
     * leaves initialized values in place.
     */
    @JvmField
    @SerializedName("experience")
    var experience: Int = -1

    @JvmField
    @SerializedName("car_number")
    var carNumber: String? = null

    @JvmField
    @SerializedName("car_year")
    var carYear: String? = null

    @JvmField
    @SerializedName("car_brand")
    var carBrand: String? = null

    @JvmField
    @SerializedName("car_model")
    var carModel: String? = null

    @JvmField
    @SerializedName("car_color")
    var carColor: String? = null

    @JvmField
    @SerializedName("car_color_id")
    var carColorId: Int = 0

    @JvmField
    @SerializedName("car_color_value")
    var carColorValue: Int = 0

    @JvmField
    @SerializedName("comment")
    var comment: String? = null

    @JvmField
    @SerializedName("nickname")
    var nickname: String? = null

    @JvmField
    @SerializedName("token")
    var token: String? = null

    @JvmField
    @SerializedName("blacklisted")
    var blacklisted = 0

    @JvmField
    @SerializedName("step")
    var step: Int = 0

    @JvmField
    @SerializedName("push_host")
    var pushHost: String? = null

    @JvmField
    @SerializedName("push_port")
    var pushPort: Int = 0

    @JvmField
    @SerializedName("push_reauth")
    var pushReauth: Int = 0

    /**
     * Not written by writeToParcel, so a Driver rebuilt from a parcel always has null rooms, even
     * when the original held threads.
     */
    @JvmField
    @SerializedName("rooms")
    var rooms: Array<MessageThread?>? = null

    /**
     * Transient keeps this out of Gson JSON, so it is only set in code or restored from a parcel;
     * it starts at 0.
     */
    @Transient
    @JvmField
    var timestampMs: Long = 0

    /**
     * Shares its name with writeToParcel's flags parameter, which is why that method writes
     * this.flags.
     */
    @JvmField
    @SerializedName("flags")
    var flags: Int = 0

    @JvmField
    @SerializedName("manager_room_status_message")
    var managerRoomStatusMessage: String? = null

    @JvmField
    @SerializedName("offer_url")
    var offerUrl: String? = null

    @JvmField
    @SerializedName("offer_personal_data_law")
    var offerPersonalDataLaw: String? = null

    @JvmField
    @SerializedName("update_url")
    var updateUrl: String? = null

    /**
     * Each element must be Parcelable, since writeToParcel hands it to writeParcelable; null
     * elements are written and read back as null.
     */
    @JvmField
    @SerializedName("event_trackers")
    var eventTrackers: Array<EventTracker?>? = null

    /**
     * Leaves every field at its initializer, such as experience at -1, and gives Gson a
     * no-argument constructor.
     */
    constructor()

    /**
     * Plain field-by-field assignment used by CREATOR; swapping two adjacent String or Int
     * arguments still compiles but silently swaps the values.
     */
    constructor(
        completed: Int,
        cityId: Int,
        phone: String?,
        surname: String?,
        name: String?,
        patronymic: String?,
        dateOfBirth: String?,
        experience: Int,
        carNumber: String?,
        carYear: String?,
        carBrand: String?,
        carModel: String?,
        carColor: String?,
        carColorId: Int,
        carColorValue: Int,
        comment: String?,
        nickname: String?,
        token: String?,
        blacklisted: Int,
        step: Int,
        pushHost: String?,
        pushPort: Int,
        pushReauth: Int,
        rooms: Array<MessageThread?>?,
        timestampMs: Long,
        flags: Int,
        managerRoomStatusMessage: String?,
        offerUrl: String?,
        offerPersonalDataLaw: String?,
        updateUrl: String?,
        eventTrackers: Array<EventTracker?>?
    ) {
        this.completed = completed
        this.cityId = cityId
        this.phone = phone
        this.surname = surname
        this.name = name
        this.patronymic = patronymic
        this.dateOfBirth = dateOfBirth
        this.experience = experience
        this.carNumber = carNumber
        this.carYear = carYear
        this.carBrand = carBrand
        this.carModel = carModel
        this.carColor = carColor
        this.carColorId = carColorId
        this.carColorValue = carColorValue
        this.comment = comment
        this.nickname = nickname
        this.token = token
        this.blacklisted = blacklisted
        this.step = step
        this.pushHost = pushHost
        this.pushPort = pushPort
        this.pushReauth = pushReauth
        this.rooms = rooms
        this.timestampMs = timestampMs
        this.flags = flags
        this.managerRoomStatusMessage = managerRoomStatusMessage
        this.offerUrl = offerUrl
        this.offerPersonalDataLaw = offerPersonalDataLaw
        this.updateUrl = updateUrl
        this.eventTrackers = eventTrackers
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in declaration order with rooms left out and eventTrackers last in their own
     * layout; the flags parameter is the Parcel's write flags, not the Driver field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(completed)
        dest.writeInt(cityId)
        dest.writeString(phone)
        dest.writeString(surname)
        dest.writeString(name)
        dest.writeString(patronymic)
        dest.writeString(dateOfBirth)
        dest.writeInt(experience)
        dest.writeString(carNumber)
        dest.writeString(carYear)
        dest.writeString(carBrand)
        dest.writeString(carModel)
        dest.writeString(carColor)
        dest.writeInt(carColorId)
        dest.writeInt(carColorValue)
        dest.writeString(comment)
        dest.writeString(nickname)
        dest.writeString(token)
        dest.writeInt(blacklisted)
        dest.writeInt(step)
        dest.writeString(pushHost)
        dest.writeInt(pushPort)
        dest.writeInt(pushReauth)
        dest.writeLong(timestampMs)
        // Needs this because the parameter flags hides the property of the same name.
        dest.writeInt(this.flags)
        dest.writeString(managerRoomStatusMessage)
        dest.writeString(offerUrl)
        dest.writeString(offerPersonalDataLaw)
        dest.writeString(updateUrl)
        // Layout is a presence int, then the count and each element: null writes only 0, an empty
        // array writes 1 and 0, and two trackers write 1, 2 and two parcelables. The local copy
        // lets the null check smart-cast.
        val trackers = eventTrackers
        if (null == trackers) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val N = trackers.size
            dest.writeInt(N)
            for (i in 0 until N) {
                // Passes on the Parcel's write flags so each tracker is written with the same
                // flags the Driver received.
                dest.writeParcelable(trackers[i], flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Driver> = object : Parcelable.Creator<Driver> {
            // Each read must match the type and position of its write; a readInt where a string
            // was written shifts every value after it.
            override fun createFromParcel(src: Parcel): Driver {
                val completed = src.readInt()
                val cityId = src.readInt()
                val phone = src.readString()
                val surname = src.readString()
                val name = src.readString()
                val patronymic = src.readString()
                val dateOfBirth = src.readString()
                val experience = src.readInt()
                val carNumber = src.readString()
                val carYear = src.readString()
                val carBrand = src.readString()
                val carModel = src.readString()
                val carColor = src.readString()
                val carColorId = src.readInt()
                val carColorValue = src.readInt()
                val comment = src.readString()
                val nickname = src.readString()
                val token = src.readString()
                val blacklisted = src.readInt()
                val step = src.readInt()
                val pushHost = src.readString()
                val pushPort = src.readInt()
                val pushReauth = src.readInt()
                val timestampMs = src.readLong()
                val flags = src.readInt()
                val managerRoomStatusMessage = src.readString()
                val offerUrl = src.readString()
                val offerPersonalDataLaw = src.readString()
                val updateUrl = src.readString()
                var eventTrackers: Array<EventTracker?>?
                if (src.readInt() == 0) {
                    eventTrackers = null
                } else {
                    val N = src.readInt()
                    // The array is sized from the written count and filled in order, with Driver's
                    // class loader used to find the tracker class.
                    eventTrackers = arrayOfNulls(N)
                    for (i in 0 until N) {
                        eventTrackers[i] =
                            src.readParcelable<EventTracker?>(Driver::class.java.classLoader)
                    }
                }
                // Passes null in the rooms position because the parcel holds no rooms, and the
                // read timestampMs and eventTrackers in theirs.
                return Driver(
                    completed,
                    cityId,
                    phone,
                    surname,
                    name,
                    patronymic,
                    dateOfBirth,
                    experience,
                    carNumber,
                    carYear,
                    carBrand,
                    carModel,
                    carColor,
                    carColorId,
                    carColorValue,
                    comment,
                    nickname,
                    token,
                    blacklisted,
                    step,
                    pushHost,
                    pushPort,
                    pushReauth,
                    null,
                    timestampMs,
                    flags,
                    managerRoomStatusMessage,
                    offerUrl,
                    offerPersonalDataLaw,
                    updateUrl,
                    eventTrackers
                )
            }

            override fun newArray(size: Int): Array<Driver?> {
                return arrayOfNulls(size)
            }
        }
    }
}
