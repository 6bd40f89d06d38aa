/*
 * A plain mutable record for one country row, with a mask-driven constructor that delegates to the
 * full one.
 */
package app.sound;

import android.graphics.drawable.BitmapDrawable;

public final class CountryItem {

    public String name;
    public BitmapDrawable icon;
    public String subtitle;
    public long id;
    public CountryFlag flag;
    public float paddingX;
    public float paddingY;
    public static final BitmapDrawable emptyDrawable = new BitmapDrawable();
    public int gravity;
    public String tag;

    // Bits set in mask replace the matching arguments with their defaults
    public CountryItem(String name, BitmapDrawable icon, String subtitle, long id, CountryFlag flag, float paddingX, float paddingY, int gravity, int mask) {
        // Bit 8 zeroes id, 16 nulls flag, 32 and 64 zero paddingX and paddingY, and 128 zeroes
        // gravity, while tag is always null here. With mask 40 (8 | 32), id and paddingX become 0
        // and the other arguments pass through.
        this((mask & 32) != 0 ? 0.0f : paddingX, (mask & 64) != 0 ? 0.0f : paddingY, (mask & 128) != 0 ? 0 : gravity, (mask & 8) != 0 ? 0L : id, icon, (mask & 16) != 0 ? null : flag, name, subtitle, null);
    }

    public CountryItem(float paddingX, float paddingY, int gravity, long id, BitmapDrawable icon, CountryFlag flag, String name, String subtitle, String tag) {

        this.name = name;
        this.icon = icon;
        this.subtitle = subtitle;
        this.id = id;
        this.flag = flag;
        this.paddingX = paddingX;
        this.paddingY = paddingY;
        this.gravity = gravity;
        this.tag = tag;
    }
}
