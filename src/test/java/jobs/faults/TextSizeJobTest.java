package jobs.faults;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import activities.MainActivity;
import activities.TextSizeActivity;
import app.res.ids.ViewIds;
import jobs.JobSession;

/** Issue 28 item 7: Настройки → Размер текста: the size chosen reaches the main screen's order lists on return. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class TextSizeJobTest {
    @Test
    public void theMainScreenTakesTheNewSize() throws Exception {
        try (Phone phone = new Phone(d -> { })) {
            float before = phone.main.contentHolder.ordersAdapter.densityScale;
            Activity settings = phone.menu("Настройки");
            assertTrue(JobSession.click(settings.getWindow().getDecorView(), "Размер текста"));
            TextSizeActivity size = (TextSizeActivity) phone.next();
            // the driver drags the size to its largest
            SeekBar seek = size.findViewById(ViewIds.Slider);
            size.onStartTrackingTouch(seek);
            ReflectionHelpers.callInstanceMethod(ProgressBar.class, seek, "setProgressInternal",
                    ClassParameter.from(int.class, seek.getMax()), ClassParameter.from(boolean.class, true),
                    ClassParameter.from(boolean.class, false));
            size.onStopTrackingTouch(seek);
            phone.device.back();
            phone.device.back();
            MainActivity main = (MainActivity) phone.device.top();
            assertNotSame(phone.main, main);
            // the order lists' rows are made in the new size
            assertTrue(main.contentHolder.ordersAdapter.densityScale > before);
        }
    }
}
