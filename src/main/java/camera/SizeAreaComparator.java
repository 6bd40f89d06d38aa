/*
 * Orders Size objects by ascending pixel area (width times height). For example, 640x480 (307200)
 * sorts before 1280x720 (921600).
 */
package camera;

import android.util.Size;

import java.util.Comparator;

public final class SizeAreaComparator implements Comparator {
    public static final SizeAreaComparator INSTANCE = new SizeAreaComparator();


    @Override
    public final int compare(Object obj, Object obj2) {
        final Size size = (Size) obj;
        final Size size2 = (Size) obj2;
        size.getClass();
        size2.getClass();
        return (size.getWidth() * size.getHeight()) - (size2.getWidth() * size2.getHeight());
    }
}
