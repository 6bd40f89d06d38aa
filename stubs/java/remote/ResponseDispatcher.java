// Stand-in for an analytics SDK's event reporter (app.ui.DispatchRunnable kind 12, beside AppMetrica's
// kinds 8 and 9): nothing is reported.
package remote;

import kotlin.jvm.internal.Ref.ObjectRef;

public class ResponseDispatcher {
    /** Hands the event (name, value, what it carries) to the SDK: nothing to do here. */
    public static void deliver(ResponseDispatcher dispatcher, String name, String value, ObjectRef payload) {
    }
}
