package app.carinput;

import app.model2.Brand;
import app.model2.ModelGroup;
import app.model2.ValidColor;
import app.tasks.MaskFormatter;

// Callbacks for the car selection screens
public interface ItemCallbacks {
    /**
     * A single instance is handed to every list, grid and field built in this package.
     */
    void onFormatterSelected(MaskFormatter formatter);

    void onBack();

    void onDone();

    boolean isEnabled();

    void onTextChanged(String text);

    /**
     * Receives the typed text together with the formatter it applies to.
     */
    void onTextEntered(String text, MaskFormatter formatter);

    void onColorSelected(ValidColor color);

    void onModelGroupSelected(ModelGroup group);

    boolean isVisible();

    void onBrandSelected(Brand brand);
}
