package app.ui;

/**
 * A screen that its list adapters tell which row layout failed to bind (DropdownItemAdapter,
 * PreferenceListAdapter pass the layout id, or 0).
 */
public interface ActivityHost {
    void setValue(int code);
}
