package androidx.compose.ui.input.pointer;

import java.util.Collections;
import java.util.List;

/** Stand-in for Compose's PointerEvent (ui): the changes of one pointer event (none here: nothing is drawn). */
public class PointerEvent {
    public List<PointerInputChange> getChanges() {
        return Collections.emptyList();
    }
}
