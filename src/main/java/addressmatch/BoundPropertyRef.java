/*
 * Bound, writable property reference whose receiver type and target field depend on kind. Kinds 0
 * to 6 address entry slots of a FileAgeTracker, 7 to 9 the running-transaction flag of the
 * address, favorite and history databases, and 10 and 11 camera fields of CameraActivity2. Every
 * other kind addresses the name of a City. get reads the addressed value and set writes it, so the
 * receiver must be of the class that kind casts to, or a ClassCastException follows.
 */
package addressmatch;

import androidx.camera.core.ImageCapture;

import com.ixnevel.data.db.AddrDatabase;
import com.ixnevel.data.db.FavoriteDatabase;
import com.ixnevel.data.db.HistoryDatabase;
import com.google.common.util.concurrent.ListenableFuture;

import app.camera4.CameraActivity2;
import filekit.PlatformFileRef;
import app.search.FileAgeTracker;
import app.download2.City;
import kotlin.jvm.internal.MutablePropertyReference0Impl;

// Mutable property reference; kind selects which field of the receiver is read and written.
public final class BoundPropertyRef extends MutablePropertyReference0Impl {
    /**
     * Fixed at construction; any value outside 0 to 11, negatives included, falls to the City
     * branch in both get and set.
     */
    public final int kind;

    public BoundPropertyRef(int flags, int kind, Class owner, Object receiver, String name, String signature) {
        // The arguments are reordered for the superclass, which takes receiver, owner, name,
        // signature and flags in that order.
        super(receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final void set(Object value) {
        switch (kind) {
            case 0: {
                FileAgeTracker tracker = (FileAgeTracker) this.receiver;
                PlatformFileRef entry = (PlatformFileRef) value;
                tracker.firstAge = FileAgeTracker.computeAge(tracker.firstEntry, entry);
                tracker.recordAge(tracker.firstAge);
                tracker.firstEntry = entry;
                return;
            }
            case 1: {
                // Kind 1 pairs fourthEntry with thirdAge, and kind 2 pairs thirdEntry with
                // secondAge; in every FileAgeTracker case, get reads the same entry field that set
                // replaces.
                FileAgeTracker tracker = (FileAgeTracker) this.receiver;
                PlatformFileRef entry = (PlatformFileRef) value;
                tracker.thirdAge = FileAgeTracker.computeAge(tracker.fourthEntry, entry);
                tracker.recordAge(tracker.thirdAge);
                tracker.fourthEntry = entry;
                return;
            }
            case 2: {
                FileAgeTracker tracker = (FileAgeTracker) this.receiver;
                PlatformFileRef entry = (PlatformFileRef) value;
                tracker.secondAge = FileAgeTracker.computeAge(tracker.thirdEntry, entry);
                tracker.recordAge(tracker.secondAge);
                tracker.thirdEntry = entry;
                return;
            }
            case 3: {
                FileAgeTracker tracker = (FileAgeTracker) this.receiver;
                PlatformFileRef entry = (PlatformFileRef) value;
                tracker.fourthAge = FileAgeTracker.computeAge(tracker.fifthEntry, entry);
                tracker.recordAge(tracker.fourthAge);
                tracker.fifthEntry = entry;
                return;
            }
            case 4: {
                FileAgeTracker tracker = (FileAgeTracker) this.receiver;
                PlatformFileRef entry = (PlatformFileRef) value;
                tracker.fifthAge = FileAgeTracker.computeAge(tracker.sixthEntry, entry);
                tracker.recordAge(tracker.fifthAge);
                tracker.sixthEntry = entry;
                return;
            }
            case 5: {
                FileAgeTracker tracker = (FileAgeTracker) this.receiver;
                PlatformFileRef entry = (PlatformFileRef) value;
                tracker.sixthAge = FileAgeTracker.computeAge(tracker.seventhEntry, entry);
                tracker.recordAge(tracker.sixthAge);
                tracker.seventhEntry = entry;
                return;
            }
            case 6: {
                FileAgeTracker tracker = (FileAgeTracker) this.receiver;
                PlatformFileRef entry = (PlatformFileRef) value;
                tracker.baseAge = FileAgeTracker.computeAge(tracker.baseEntry, entry);
                tracker.recordAge(tracker.baseAge);
                tracker.baseEntry = entry;
                return;
            }
            case 7:
                ((AddrDatabase) this.receiver).setRunningTransaction((Boolean) value);
                return;
            case 8:
                ((FavoriteDatabase) this.receiver).setRunningTransaction((Boolean) value);
                return;
            case 9:
                ((HistoryDatabase) this.receiver).setRunningTransaction((Boolean) value);
                return;
            case 10:
                ((CameraActivity2) this.receiver).imageCapture = (ImageCapture) value;
                return;
            case 11:
                ((CameraActivity2) this.receiver).cameraProviderFuture = (ListenableFuture) value;
                return;
            default:
                ((City) this.receiver).name = (String) value;
                return;
        }
    }

    @Override
    public final Object get() {
        // For the field-backed kinds, each case reads the field its matching set case writes, so
        // set followed by get with the same kind returns the written value.
        switch (kind) {
            case 0:
                return ((FileAgeTracker) receiver).firstEntry;
            case 1:
                return ((FileAgeTracker) receiver).fourthEntry;
            case 2:
                return ((FileAgeTracker) receiver).thirdEntry;
            case 3:
                return ((FileAgeTracker) receiver).fifthEntry;
            case 4:
                return ((FileAgeTracker) receiver).sixthEntry;
            case 5:
                return ((FileAgeTracker) receiver).seventhEntry;
            case 6:
                return ((FileAgeTracker) receiver).baseEntry;
            case 7:
                return ((AddrDatabase) receiver).getRunningTransaction();
            case 8:
                return ((FavoriteDatabase) receiver).getRunningTransaction();
            case 9:
                return ((HistoryDatabase) receiver).getRunningTransaction();
            case 10:
                return ((CameraActivity2) receiver).imageCapture;
            case 11:
                return ((CameraActivity2) receiver).cameraProviderFuture;
            default:
                return ((City) receiver).name;
        }
    }
}
