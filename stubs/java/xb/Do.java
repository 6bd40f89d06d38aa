// Stand-in for Mapbox Maps' scale bar settings builder (the map draws no scale bar): the settings under the
// shortened names its callers use, in the order of xb.If's constructor.
package xb;

public class Do {
    public boolean a;
    public int b;
    public float c;
    public float d;
    public float e;
    public float f;
    public int g;
    public int h;
    public int i;
    public float j;
    public float k;
    public float l;
    public float m;
    public float n;
    public boolean o;
    public long p;
    public boolean q;
    public float r;
    public boolean s;
    public Object t;
}
