/*
 * Ties a GpsSample position to an order id and version and carries both through Parcels.
 * writeToParcel writes the GpsSample part first, then orderId and orderVer, and createFromParcel
 * reads them back in the same order.
 */
package app.model2

import android.location.Location
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import parcel.ParcelMarker

class OrderLocation : GpsSample
{
	@SerializedName(value = "id")
	val orderId : String
	@SerializedName(value = "ver")
	val orderVer : Int

	constructor
		(_orderID : String, _orderVer : Int,
		 _lat : Double = 0.0, _lon : Double = 0.0, _speed : Int = 0, _bearing : Float = 0f,
		 _maxSpeed : Int = 0, _timestamp : Long = 0L) :
		super(_lat, _lon, _speed, _bearing, _maxSpeed, _timestamp)
	{
		orderId = _orderID
		orderVer = _orderVer
	}
	// used when restoring from a parcel
	constructor
		(_lat : Double, _lon : Double, _speed : Int, _bearing : Float,
		 _maxSpeed : Int, _timestamp : Long,
		 _orderID : String, _orderVer : Int, _marker : ParcelMarker) :
		super(_lat, _lon, _speed, _bearing, _maxSpeed, _timestamp)
	{
		orderId = _orderID
		orderVer = _orderVer
	}
	// Each NaN becomes 0. Latitude is clamped to -90..90, longitude to -180..180 and bearing to
	// 0..360. Speed, in metres per second, is clamped to 0..300, then multiplied by 3.6 and
	// truncated, so 12.5 m/s gives 45 and 1.1 m/s gives 3.
	constructor (_orderID : String, _orderVer : Int, _l : Location, _timestamp : Long, _maxSpeed : Int) :
		this(
			_lat = if (_l.latitude.isNaN()) 0.0 else Math.min(90.0, Math.max(-90.0, _l.latitude)),
			_lon = if (!_l.longitude.isNaN()) Math.min(180.0, Math.max(-180.0, _l.longitude)) else 0.0,
			_speed = if (_l.speed.isNaN()) 0 else (Math.min(300f, Math.max(0f, _l.speed)) * 3.6).toInt(),
			_bearing = if (!_l.bearing.isNaN()) Math.min(360f, Math.max(0f, _l.bearing)) else 0f,
			_timestamp = _timestamp,
			_orderID = _orderID,
			_orderVer = _orderVer,
			_maxSpeed = _maxSpeed
		)

	override fun describeContents() = 0
	override fun writeToParcel (parcel : Parcel, flags : Int)
	{
		super.writeToParcel(parcel, flags)
		parcel.writeString(orderId)
		parcel.writeInt(orderVer)
	}

	companion object CREATOR : Parcelable.Creator<OrderLocation>
	{
		/**
		 * Reads six GpsSample values in this order, so it depends on super.writeToParcel writing
		 * exactly those. orderId was written from a non-null String, so the !! holds for parcels
		 * made by writeToParcel.
		 */
		override fun createFromParcel (parcel : Parcel) : OrderLocation = OrderLocation(
			_lat = parcel.readDouble(),
			_lon = parcel.readDouble(),
			_speed = parcel.readInt(),
			_bearing = parcel.readFloat(),
			_maxSpeed = parcel.readInt(),
			_timestamp = parcel.readLong(),
			_orderID = parcel.readString()!!,
			_orderVer = parcel.readInt(),
			_marker = ParcelMarker)
		override fun newArray (size : Int) = arrayOfNulls<OrderLocation>(size)
	}
}
