package androidx.compose.ui.graphics.colorspace;

/** Stand-in for Compose's DoubleFunction (ui): a transfer function of a colour space. */
public interface DoubleFunction {
    double a(double x);
}
