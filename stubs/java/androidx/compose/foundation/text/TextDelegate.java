package androidx.compose.foundation.text;

/** Stand-in for Compose's TextDelegate (foundation): the text ({@code a}) and density ({@code g}) a field lays out with. */
public class TextDelegate {
    public androidx.compose.ui.text.AnnotatedString a;
    public androidx.compose.ui.unit.Density g;
}
