// Stand-in for Media3's DataSource (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.datasource;

public class DataSource {
    public static class Factory {
    }
}
