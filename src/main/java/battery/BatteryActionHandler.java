/*
 * Expected.Action that sends a value to AndroidBatteryMonitor for a stored observer: kind 0 treats
 * it as a Boolean and calls Companion.a, every other kind casts it to String and calls
 * Companion.b.
 */
package battery;

import com.mapbox.bindgen.Expected;
import com.mapbox.common.BatteryMonitorObserver;
import com.mapbox.common.battery.AndroidBatteryMonitor;

public final class BatteryActionHandler implements Expected.Action {
    public final BatteryMonitorObserver observer;
    public final int kind;

    public BatteryActionHandler(BatteryMonitorObserver observer,int kind) {
        this.kind = kind;
        this.observer = observer;
    }


    public final void run(Object pos) {
        switch (this.kind){
            case 0-> {
                // Unboxing throws NullPointerException if the value is null.
                boolean it = (Boolean) pos;
                AndroidBatteryMonitor.Companion.a(this.observer, it);
            }
            default -> AndroidBatteryMonitor.Companion.b(this.observer, (String) pos);
        }
    }
}
