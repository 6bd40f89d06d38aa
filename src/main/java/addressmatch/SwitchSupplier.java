/*
 * Bundles many unrelated zero-argument factories behind one Function0, chosen by the index fixed
 * at construction. invoke switches on that index and returns the case's object. Cases 0, 1, 2, 22
 * and 27 construct a new object per call, several cases return existing static fields, cases 6 and
 * 7 throw, and cases 13 to 21 each describe an icon through ImageVector.Builder. FuzzyMatcher
 * wraps index 2 in a lazy to get its comparator. Any index without a case, negatives included,
 * reaches the default regex matcher.
 */
package addressmatch;

import activities.cars.CarsActivity;
import activities.deleteAccount.DeleteAccountActivity;

import android.util.SparseArray;

import androidx.camera.camera2.impl.RejectOperationCameraCaptureSession;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarKt;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.graphics.vector.VectorKt;

import app.activity.CarsViewModel;
import app.carinput.CarFieldType;
import app.deleteaccount.DeleteAccountViewModel;
import kotlinx.coroutines.Dispatchers;
import app.search.GeoPoint;
import app.sort.SwitchComparator;
import app.testing.AssetChecker;
import app.testing.TestDefaults;
import app.text2.ValueHolder;
import app.theme.AppFonts;
import app.theme.AppShapes;
import app.theme.RippleDefaults;
import app.theme.ThemeColors2;

import java.util.ArrayList;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchSupplier implements Function0 {
    /**
     * Final, so a given instance always runs the same case.
     */
    public final int index;

    public SwitchSupplier(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The return type is Object, so the caller casts to the selected case's type; case 28
        // returns a boxed int.
        switch (this.index) {
            case 0:
                // New per call, so each invoke hands out an independent GeoPoint.
                return new GeoPoint();
            case 1:
                // A fresh holder with a null value; FuzzyMatcher.exceedsThreshold treats a null
                // value as having no matrix yet and stores a new one in it.
                return new ValueHolder(null);
            case 2:
                // FuzzyMatcher's lazy comparator caches the one SwitchComparator built here.
                return new SwitchComparator(5);
            case 3:
                {
                    // Reads TestDefaults.defaultIndex into a local, then returns the static
                    // AssetChecker.instance; cases 4 and 23 follow the same read-then-return form.
                    int stability = TestDefaults.defaultIndex;
                    return AssetChecker.instance;
                }
            case 4:
                {
                    int stability = CarsActivity.stability;
                    return CarsViewModel.emptyStateHolder;
                }
            case 5:
                // Cases 5, 8, 9, 10 and 26 return static fields, so every call gets the same
                // object and a change to it is seen by every other caller.
                return RippleDefaults.rippleAlpha;
            case 6:
                // Throws instead of returning a value, so invoking index 6 or 7 always ends in an
                // IllegalStateException naming the absent composition local.
                throw new IllegalStateException("CompositionLocal LocalAThemeDimensions not present".toString());
            case 7:
                throw new IllegalStateException("CompositionLocal LocalAFontScales not present".toString());
            case 8:
                return ThemeColors2.lightColors;
            case 9:
                return AppShapes.shapes;
            case 10:
                return AppFonts.fontHolder;
            case 11:
                // Cases 11 and 12 both return Unit.INSTANCE.
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                {
                    float size = 24.0F;
                    // IconArrowRight, 24 by 24 in both size and viewport: one run of PathBuilder
                    // commands whose node list and color go to the static Builder.c, and
                    // builder.d() is returned.
                    ImageVector.Builder builder = new ImageVector.Builder("IconArrowRight", size, size,
                            24.0F, 24.0F, 0L, 0, false, 224);
                    // All nine icon cases use this same color literal.
                    SolidColor color = new SolidColor(ColorKt.c(4278190080L));
                    PathBuilder pathBuilder = new PathBuilder();
                    pathBuilder.g(8.59F, 16.59F);
                    pathBuilder.e(13.17F, 12.0F);
                    pathBuilder.e(8.59F, 7.41F);
                    pathBuilder.e(10.0F, 6.0F);
                    pathBuilder.f(6.0F, 6.0F);
                    pathBuilder.f(-6.0F, 6.0F);
                    pathBuilder.f(-1.41F, -1.41F);
                    pathBuilder.a();
                    // Passes 1.0F, 0, 2, 1.0F here, where seven of the nine icons pass 0.0F, 0, 0,
                    // 4.0F.
                    ImageVector.Builder.c(builder, pathBuilder.a, color, null, 1.0F, 0, 2, 1.0F);
                    return builder.d();
                }
            case 14:
                {
                    float size = 24.0F;
                    ImageVector.Builder builder = new ImageVector.Builder("IconBack", size, size, 24.0F,
                            24.0F, 0L, 0, false, 224);
                    SolidColor color = new SolidColor(ColorKt.c(4278190080L));
                    PathBuilder pathBuilder = new PathBuilder();
                    pathBuilder.g(15.0F, 18.0F);
                    pathBuilder.e(9.0F, 12.0F);
                    pathBuilder.e(15.0F, 6.0F);
                    // IconBack is the only icon that passes null before the color and 2.0F, 1, 1,
                    // 4.0F; its command run is also the only one without a trailing a() call.
                    ImageVector.Builder.c(builder, pathBuilder.a, null, color, 2.0F, 1, 1, 4.0F);
                    return builder.d();
                }
            case 15:
                {
                    float size = 24.0F;
                    // IconBackspace, 24 by 24: two runs of commands, each ended by a(), collected
                    // in the one node list.
                    ImageVector.Builder builder = new ImageVector.Builder("IconBackspace", size, size, 24.0F,
                            24.0F, 0L, 0, false, 224);
                    SolidColor color = new SolidColor(ColorKt.c(4278190080L));
                    PathBuilder pathBuilder = new PathBuilder();
                    pathBuilder.g(22.0F, 3.0F);
                    pathBuilder.e(7.0F, 3.0F);
                    pathBuilder.b(6.31F, 3.0F, 5.77F, 3.35F, 5.41F, 3.88F);
                    pathBuilder.e(0.0F, 12.0F);
                    pathBuilder.e(5.41F, 20.11F);
                    pathBuilder.b(5.77F, 20.64F, 6.31F, 21.0F, 7.0F, 21.0F);
                    pathBuilder.f(15.0F, 0.0F);
                    pathBuilder.c(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                    pathBuilder.e(24.0F, 5.0F);
                    pathBuilder.b(24.0F, 3.9F, 23.1F, 3.0F, 22.0F, 3.0F);
                    pathBuilder.a();
                    pathBuilder.g(19.0F, 15.59F);
                    pathBuilder.e(17.59F, 17.0F);
                    pathBuilder.e(14.0F, 13.41F);
                    pathBuilder.e(10.41F, 17.0F);
                    pathBuilder.e(9.0F, 15.59F);
                    pathBuilder.e(12.59F, 12.0F);
                    pathBuilder.e(9.0F, 8.41F);
                    pathBuilder.e(10.41F, 7.0F);
                    pathBuilder.e(14.0F, 10.59F);
                    pathBuilder.e(17.59F, 7.0F);
                    pathBuilder.e(19.0F, 8.41F);
                    pathBuilder.e(15.41F, 12.0F);
                    pathBuilder.e(19.0F, 15.59F);
                    pathBuilder.a();
                    ImageVector.Builder.c(builder, pathBuilder.a, color, null, 0.0F, 0, 0, 4.0F);
                    return builder.d();
                }
            case 16:
                {
                    float size = 24.0F;
                    // IconClear, 24 by 24: a single run of commands ended by a(), with the common
                    // Builder.c arguments.
                    ImageVector.Builder builder = new ImageVector.Builder("IconClear", size, size, 24.0F,
                            24.0F, 0L, 0, false, 224);
                    SolidColor color = new SolidColor(ColorKt.c(4278190080L));
                    Object emptyPath = VectorKt.a;
                    PathBuilder pathBuilder = new PathBuilder();
                    pathBuilder.g(19.0F, 6.41F);
                    pathBuilder.e(17.59F, 5.0F);
                    pathBuilder.e(12.0F, 10.59F);
                    pathBuilder.e(6.41F, 5.0F);
                    pathBuilder.e(5.0F, 6.41F);
                    pathBuilder.e(10.59F, 12.0F);
                    pathBuilder.e(5.0F, 17.59F);
                    pathBuilder.e(6.41F, 19.0F);
                    pathBuilder.e(12.0F, 13.41F);
                    pathBuilder.e(17.59F, 19.0F);
                    pathBuilder.e(19.0F, 17.59F);
                    pathBuilder.e(13.41F, 12.0F);
                    pathBuilder.a();
                    ImageVector.Builder.c(builder, pathBuilder.a, color, null, 0.0F, 0, 0, 4.0F);
                    return builder.d();
                }
            case 17:
                {
                    // The int literal 24 widens to 24.0F, the same value the other 24-unit icons
                    // use.
                    float size = 24;
                    // Named "IconPlus" like case 19 but sized 24 instead of 18, so the name alone
                    // does not tell the two vectors apart.
                    ImageVector.Builder builder = new ImageVector.Builder("IconPlus", size, size, 24.0F, 24.0F, 0L, 0,
                            false, 224);
                    SolidColor color = new SolidColor(ColorKt.c(4278190080L));
                    PathBuilder pathBuilder = new PathBuilder();
                    pathBuilder.g(6.0F, 19.0F);
                    pathBuilder.c(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                    pathBuilder.d(8.0F);
                    pathBuilder.c(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                    // PathNode.VerticalTo and PathNode.HorizontalTo are Compose path nodes created
                    // directly instead of through a builder call.
                    PathNode.VerticalTo verticalTo = new PathNode.VerticalTo(7.0F);
                    // nodes is the builder's own list, not a copy, so nodes added to it directly
                    // land in order between the commands issued through pathBuilder.
                    ArrayList nodes = pathBuilder.a;
                    nodes.add(verticalTo);
                    nodes.add(new PathNode.HorizontalTo(6.0F));
                    pathBuilder.h(12.0F);
                    pathBuilder.a();
                    pathBuilder.g(19.0F, 4.0F);
                    pathBuilder.d(-3.5F);
                    pathBuilder.f(-1.0F, -1.0F);
                    pathBuilder.d(-5.0F);
                    pathBuilder.f(-1.0F, 1.0F);
                    nodes.add(new PathNode.HorizontalTo(5.0F));
                    pathBuilder.h(2.0F);
                    pathBuilder.d(14.0F);
                    nodes.add(new PathNode.VerticalTo(4.0F));
                    pathBuilder.a();
                    // Passes nodes, which is the same list as pathBuilder.a.
                    ImageVector.Builder.c(builder, nodes, color, null, 0.0F, 0, 0, 4.0F);
                    return builder.d();
                }
            case 18:
                {
                    float size = 18.0F;
                    // IconEdit, 18 by 18 in size and viewport: two command runs, each ended by
                    // a().
                    ImageVector.Builder builder = new ImageVector.Builder("IconEdit", size, size, 18.0F,
                            18.0F, 0L, 0, false, 224);
                    SolidColor color = new SolidColor(ColorKt.c(4278190080L));
                    PathBuilder pathBuilder = new PathBuilder();
                    pathBuilder.g(2.0F, 12.88F);
                    pathBuilder.e(2.0F, 16.0F);
                    pathBuilder.e(5.12F, 16.0F);
                    pathBuilder.e(14.0F, 7.12F);
                    pathBuilder.e(10.88F, 4.0F);
                    pathBuilder.e(2.0F, 12.88F);
                    pathBuilder.a();
                    pathBuilder.g(16.76F, 4.37F);
                    pathBuilder.c(0.33F, -0.33F, 0.33F, -0.85F, 0.0F, -1.18F);
                    pathBuilder.e(14.81F, 1.24F);
                    pathBuilder.c(-0.33F, -0.33F, -0.85F, -0.33F, -1.18F, 0.0F);
                    pathBuilder.e(12.0F, 2.88F);
                    pathBuilder.e(15.12F, 6.0F);
                    pathBuilder.e(16.76F, 4.37F);
                    pathBuilder.a();
                    ImageVector.Builder.c(builder, pathBuilder.a, color, null, 0.0F, 0, 0, 4.0F);
                    return builder.d();
                }
            case 19:
                {
                    float size = 18.0F;
                    // The second vector named "IconPlus", 18 by 18, with different commands from
                    // case 17.
                    ImageVector.Builder builder = new ImageVector.Builder("IconPlus", size, size, 18.0F,
                            18.0F, 0L, 0, false, 224);
                    SolidColor color = new SolidColor(ColorKt.c(4278190080L));
                    PathBuilder pathBuilder = new PathBuilder();
                    pathBuilder.g(16.0F, 0.0F);
                    pathBuilder.e(2.0F, 0.0F);
                    pathBuilder.c(-1.11F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                    pathBuilder.h(14.0F);
                    pathBuilder.c(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
                    pathBuilder.d(14.0F);
                    pathBuilder.c(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                    pathBuilder.e(18.0F, 2.0F);
                    pathBuilder.c(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                    pathBuilder.a();
                    pathBuilder.g(14.0F, 10.0F);
                    pathBuilder.d(-4.0F);
                    pathBuilder.h(4.0F);
                    pathBuilder.d(-2.0F);
                    pathBuilder.h(-4.0F);
                    pathBuilder.e(4.0F, 10.0F);
                    pathBuilder.h(-2.0F);
                    pathBuilder.d(4.0F);
                    pathBuilder.e(8.0F, 4.0F);
                    pathBuilder.d(2.0F);
                    pathBuilder.h(4.0F);
                    pathBuilder.d(4.0F);
                    pathBuilder.h(2.0F);
                    pathBuilder.a();
                    ImageVector.Builder.c(builder, pathBuilder.a, color, null, 0.0F, 0, 0, 4.0F);
                    return builder.d();
                }
            case 20:
                {
                    float size = 18.0F;
                    // IconSearch, 18 by 18: an outer run and an inner run of commands, each ended
                    // by a().
                    ImageVector.Builder builder = new ImageVector.Builder("IconSearch", size, size, 18.0F,
                            18.0F, 0L, 0, false, 224);
                    SolidColor color = new SolidColor(ColorKt.c(4278190080L));
                    PathBuilder pathBuilder = new PathBuilder();
                    pathBuilder.g(12.755F, 11.255F);
                    pathBuilder.f(-0.79F, 0.0F);
                    pathBuilder.f(-0.28F, -0.27F);
                    pathBuilder.c(0.98F, -1.14F, 1.57F, -2.62F, 1.57F, -4.23F);
                    pathBuilder.c(0.0F, -3.59F, -2.91F, -6.5F, -6.5F, -6.5F);
                    pathBuilder.c(-3.59F, 0.0F, -6.5F, 2.91F, -6.5F, 6.5F);
                    pathBuilder.c(0.0F, 3.59F, 2.91F, 6.5F, 6.5F, 6.5F);
                    pathBuilder.c(1.61F, 0.0F, 3.09F, -0.59F, 4.23F, -1.57F);
                    pathBuilder.f(0.27F, 0.28F);
                    pathBuilder.f(0.0F, 0.79F);
                    pathBuilder.f(5.0F, 4.99F);
                    pathBuilder.f(1.49F, -1.49F);
                    pathBuilder.f(-4.99F, -5.0F);
                    pathBuilder.a();
                    pathBuilder.g(6.755F, 11.255F);
                    pathBuilder.c(-2.49F, 0.0F, -4.5F, -2.01F, -4.5F, -4.5F);
                    pathBuilder.c(0.0F, -2.49F, 2.01F, -4.5F, 4.5F, -4.5F);
                    pathBuilder.c(2.49F, 0.0F, 4.5F, 2.01F, 4.5F, 4.5F);
                    pathBuilder.c(0.0F, 2.49F, -2.01F, 4.5F, -4.5F, 4.5F);
                    pathBuilder.a();
                    ImageVector.Builder.c(builder, pathBuilder.a, color, null, 0.0F, 0, 0, 4.0F);
                    return builder.d();
                }
            case 21:
                {
                    float size = 16.0F;
                    // The only icon at 16 by 16, and the only one whose name, "icon_X", uses lower
                    // case and an underscore.
                    ImageVector.Builder builder = new ImageVector.Builder("icon_X", size, size, 16.0F, 16.0F,
                            0L, 0, false, 224);
                    SolidColor color = new SolidColor(ColorKt.c(4278190080L));
                    PathBuilder pathBuilder = new PathBuilder();
                    pathBuilder.g(2.1211F, 0.0F);
                    pathBuilder.e(0.0F, 2.1211F);
                    pathBuilder.e(5.877F, 8.0F);
                    pathBuilder.e(0.0F, 13.8789F);
                    pathBuilder.e(2.1211F, 16.0F);
                    pathBuilder.e(8.0F, 10.123F);
                    pathBuilder.e(13.8789F, 16.0F);
                    pathBuilder.e(16.0F, 13.8789F);
                    pathBuilder.e(10.123F, 8.0F);
                    pathBuilder.e(16.0F, 2.1211F);
                    pathBuilder.e(13.8789F, 0.0F);
                    pathBuilder.e(8.0F, 5.877F);
                    pathBuilder.e(2.1211F, 0.0F);
                    pathBuilder.a();
                    ImageVector.Builder.c(builder, pathBuilder.a, color, null, 0.0F, 0, 0, 4.0F);
                    return builder.d();
                }
            case 22:
                // A new camera capture session object per call.
                return new RejectOperationCameraCaptureSession();
            case 23:
                {
                    int stability = DeleteAccountActivity.stability;
                    return DeleteAccountViewModel.stateSaver;
                }
            case 24:
                {
                    StaticProvidableCompositionLocal selectionBehaviors = PlatformSelectionBehaviors_androidKt.a;
                    // Reads PlatformSelectionBehaviors_androidKt.a into a local, then returns the
                    // shared IO dispatcher from Dispatchers.
                    return Dispatchers.getIO();
                }
            case 25:
                {
                    DynamicProvidableCompositionLocal selectionRegistrar = SelectionRegistrarKt.a;
                    // Returns null, so callers of index 25 must handle a null result.
                    return null;
                }
            case 26:
                return TextSelectionColorsKt.b;
            case 27:
                // A new SparseArray per call, with initial capacity 2.
                return new SparseArray<>(2);
            case 28:
                // Returns the size of CarFieldType's entries list, boxed as an Integer.
                return CarFieldType.getEntries().size();
            default:
                // Compiles the pattern again on every call and returns a Matcher bound to empty
                // input, so it must be reset with real text first. Group 1 then holds the shortest
                // non-empty run between the first word boundary and the next one: reset to "  Main
                // St", group 1 is "Main".
                return Pattern.compile("^.*?\\b(.+?)\\b", 0).matcher("");
        }
    }
}
