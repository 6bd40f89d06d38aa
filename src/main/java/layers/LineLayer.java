// Stands in for the Mapbox Maps style extension's LineLayer: its DSL setters store the properties. Nothing is drawn.
package layers;

import mapbox.properties.PropertyValue;

public class LineLayer extends StyleLayerImpl {
    public LineLayer(String layerId, String sourceId) {
        super(layerId, sourceId, 0);
    }

    @Override
    public String getType() {
        return "line";
    }

    public LineLayer color(Object color) {
        setProperty(new PropertyValue("line-color", color));
        return this;
    }

    public LineLayer width(Object width) {
        setProperty(new PropertyValue("line-width", width));
        return this;
    }

    public LineLayer outline(Object color) {
        setProperty(new PropertyValue("line-gradient", color));
        return this;
    }

    public void setLineStyle(Object gradient) {
        outline(gradient);
    }

    public LineLayer roundCap() {
        setProperty(new PropertyValue("line-cap", "round"));
        return this;
    }

    public LineLayer roundJoin() {
        setProperty(new PropertyValue("line-join", "round"));
        return this;
    }

    public LineLayer complete() {
        return this;
    }
}
