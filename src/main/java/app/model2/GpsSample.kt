/*
 * A GPS fix with speed, bearing, peak speed and time, which Gson maps to short JSON keys and which
 * travels as a Parcelable. update overwrites it in place from a Location.
 */
package app.model2

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class GpsSample(
		@SerializedName("lat") var latitude: Double = .0,
		@SerializedName("lon") var longitude: Double = .0,
		@SerializedName("speed") var speed: Int = 0,
		@SerializedName("bearing") var bearing: Float = .0f,
		@SerializedName("max_speed") var maxSpeed: Int = 0,
		@SerializedName("num") var timestamp: Long = 0
) : Parcelable {

	/**
	 * Synchronized so that concurrent update calls do not interleave their field writes.
	 */
	@Synchronized
	fun update(src: Location, timestamp: Long, maxSpeed: Int) {
		latitude = src.latitude
		longitude = src.longitude
		// Location speed is in metres per second, and multiplying by 3.6 gives km/h, truncated:
		// 2.5 m/s becomes 9.
		speed = (src.speed * 3.6).toInt()
		bearing = src.bearing
		this.maxSpeed = maxSpeed
		this.timestamp = timestamp
	}

	override fun describeContents() = 0

	/**
	 * The field order here must match the order of Creator's reads.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeDouble(latitude)
		dest.writeDouble(longitude)
		dest.writeInt(speed)
		dest.writeFloat(bearing)
		dest.writeInt(maxSpeed)
		dest.writeLong(timestamp)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<GpsSample> = Creator()
	}

	class Creator: Parcelable.Creator<GpsSample> {
		override fun createFromParcel(parcel: Parcel): GpsSample = GpsSample(
				latitude = parcel.readDouble(),
				longitude = parcel.readDouble(),
				speed = parcel.readInt(),
				bearing = parcel.readFloat(),
				maxSpeed = parcel.readInt(),
				timestamp = parcel.readLong()
		)

		override fun newArray(size: Int): Array<GpsSample?> = arrayOfNulls(size)
	}
}
