// Stand-in for CameraX's MutableOptionsBundle (a camera stand-in: no device is opened): the options a use case's builder
// sets, kept in a map. Only the members the app's code uses.
package androidx.camera.core.impl;

import java.util.HashMap;

public class MutableOptionsBundle {
    private final HashMap<Config.Option, Object> options = new HashMap<>();

    /** insertOption: sets the option's value (the priority is not kept). */
    public void C(Config.Option option, Config.OptionPriority priority, Object value) {
        options.put(option, value);
    }

    /** retrieveOption: the option's value, or the given default when unset. */
    public Object e(Config.Option option, Object defaultValue) {
        return options.containsKey(option) ? options.get(option) : defaultValue;
    }
}
