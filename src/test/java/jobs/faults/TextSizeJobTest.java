package jobs.faults;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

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

/** Настройки → Размер текста: the size chosen reaches the main screen's texts on return
 * (its balance line and menu rows, measured in pixels). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class TextSizeJobTest {
    @Test
    public void theMainScreenTakesTheNewSize() throws Exception {
        try (Phone phone = new Phone(d -> { })) {
            // the balance line and a menu row as the driver sees them
            float balance = phone.main.<TextView>findViewById(ViewIds.Balance).getTextSize();
            float row = menuRow(phone.main).getTextSize();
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
            // the new main screen shows its balance and its menu rows in the larger size
            float balanceAfter = main.<TextView>findViewById(ViewIds.Balance).getTextSize();
            float rowAfter = menuRow(main).getTextSize();
            assertTrue("balance " + balance + " px -> " + balanceAfter, balanceAfter > balance);
            assertTrue("menu row " + row + " px -> " + rowAfter, rowAfter > row);
        }
    }

    /** The text of the menu's first row: the driver opens the menu, whose list lays its rows out. */
    private static TextView menuRow(MainActivity main) throws Exception {
        main.findViewById(ViewIds.Menu).performClick();
        ListView list = main.findViewById(ViewIds.MenuList);
        JobSession.waitFor(() -> list.getChildCount() > 0);
        return list.getChildAt(0).findViewById(ViewIds.Text);
    }
}
