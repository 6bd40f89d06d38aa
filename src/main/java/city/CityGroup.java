package city;

import com.google.gson.annotations.SerializedName;

/**
 * A group of cities in the regions table (the cities' groupId); the phone masks of the group's
 * country, whose group name they carry, are offered first.
 */
public final class CityGroup {
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;
}
