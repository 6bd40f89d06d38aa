/*
 * Declares the operations the car input builders hand to their items: text selection, binding or
 * updating a formatter, adding a color, setting a model group or a brand, refresh, clear, and the
 * enabled and loading queries.
 */
package app.carinput;

import app.model2.Brand;
import app.model2.ModelGroup;
import app.model2.ValidColor;
import app.tasks.MaskFormatter;

// Callbacks for the car selection screens
public interface ItemCallbacks {
    void bindItem(MaskFormatter formatter);

    void refresh();

    void clear();

    boolean isEnabled();

    void select(String text);

    void updateItem(String text, MaskFormatter formatter);

    void addEntry(ValidColor color);

    void setHeader(ModelGroup group);

    boolean isLoading();

    void setFooter(Brand brand);
}
