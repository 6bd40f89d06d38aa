// Stand-in for Mapbox Maps' R.styleable indices of the MapView logo attributes (a plain stand-in: no Mapbox resources).
package mapres;

public final class Callbacks {
    public static final int mapbox_MapView_mapbox_logoEnabled = 0;
    public static final int mapbox_MapView_mapbox_logoGravity = 1;
    public static final int mapbox_MapView_mapbox_logoMarginLeft = 2;
    public static final int mapbox_MapView_mapbox_logoMarginTop = 3;
    public static final int mapbox_MapView_mapbox_logoMarginRight = 4;
    public static final int mapbox_MapView_mapbox_logoMarginBottom = 5;
}
