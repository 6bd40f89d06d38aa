package androidx.compose.ui.graphics.vector;


/** Stand-in for Compose's PathBuilder (ui): the members its callers use, plain (nothing is drawn or measured). */
public class PathBuilder {
    public final java.util.ArrayList a = new java.util.ArrayList();
    public void a() {
    }

    public void b(float p0, float p1, float p2, float p3, float p4, float p5) {
    }

    public void c(float p0, float p1, float p2, float p3, float p4, float p5) {
    }

    public void d(float p0) {
    }

    public void e(float p0, float p1) {
    }

    public void f(float p0, float p1) {
    }

    public void g(float p0, float p1) {
    }

    public void h(float p0) {
    }

}
