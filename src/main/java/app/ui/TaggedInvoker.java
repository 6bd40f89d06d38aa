/*
 * Turns one integer tag into one of thirty small deferred actions, so a single Function0 class can
 * stand in for many lambdas. Each instance holds a target object and a tag. invoke() casts the
 * target to the type that tag expects and builds or returns a value from it. Tags 0 to 28 are
 * matched explicitly, and any other tag falls to the default branch, which needs a
 * Camera2DeviceCache target. The results include text spans, drawables, colors and an animator for
 * screens, a camera frame-rate range and quirk list, DAOs, and Compose node updates. Tag and
 * target are final and set once, so an instance always performs the same action, and a target of
 * the wrong type only fails with a ClassCastException when invoke() runs.
 */
package app.ui;

import activities.BalanceActivity;
import activities.BaseActivity;
import activities.MessagesActivity;
import activities.OrderMapActivity;
import activities.RegisterActivity;
import activities.ShiftsActivity;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import androidx.camera.camera2.compat.quirk.AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk;
import androidx.camera.camera2.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.camera2.compat.quirk.AfRegionFlipHorizontallyQuirk;
import androidx.camera.camera2.compat.quirk.AspectRatioLegacyApi21Quirk;
import androidx.camera.camera2.compat.quirk.CamcorderProfileResolutionQuirk;
import androidx.camera.camera2.compat.quirk.CameraNoResponseWhenEnablingFlashQuirk;
import androidx.camera.camera2.compat.quirk.CameraQuirks;
import androidx.camera.camera2.compat.quirk.CaptureSessionStuckQuirk;
import androidx.camera.camera2.compat.quirk.CloseCaptureSessionOnVideoQuirk;
import androidx.camera.camera2.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk;
import androidx.camera.camera2.compat.quirk.Device;
import androidx.camera.camera2.compat.quirk.FinalizeSessionOnCloseQuirk;
import androidx.camera.camera2.compat.quirk.FlashTooSlowQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFlashNotFireQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureWashedOutImageQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureWithFlashUnderexposureQuirk;
import androidx.camera.camera2.compat.quirk.JpegCaptureDownsizingQuirk;
import androidx.camera.camera2.compat.quirk.JpegHalCorruptImageQuirk;
import androidx.camera.camera2.compat.quirk.PreviewDelayWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.compat.quirk.PreviewOrientationIncorrectQuirk;
import androidx.camera.camera2.compat.quirk.PreviewStretchWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.compat.quirk.QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk;
import androidx.camera.camera2.compat.quirk.TemporalNoiseQuirk;
import androidx.camera.camera2.compat.quirk.TextureViewIsClosedQuirk;
import androidx.camera.camera2.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;
import androidx.camera.camera2.compat.quirk.UltraWideFlashCaptureUnderexposureQuirk;
import androidx.camera.camera2.compat.quirk.YuvImageOnePixelShiftQuirk;
import androidx.camera.camera2.compat.workaround.CapturePipelineTorchCorrection;
import androidx.camera.camera2.compat.workaround.UseTorchAsFlashImpl;
import androidx.camera.camera2.impl.CapturePipelineImpl;
import androidx.camera.camera2.impl.UseCaseCameraState;
import androidx.camera.camera2.pipe.CameraMetadata;
import androidx.camera.camera2.pipe.compat.Camera2CameraMetadata;
import androidx.camera.camera2.pipe.compat.Camera2DeviceCache;
import androidx.camera.core.Logger;
import androidx.camera.core.impl.QuirkSettings;
import androidx.camera.core.impl.QuirkSettingsHolder;
import androidx.camera.core.impl.Quirks;
import androidx.camera.featurecombinationquery.CameraDeviceSetupCompatFactory;
import androidx.compose.foundation.text.input.internal.CursorAnchorInfoController;
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl;
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest;
import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierNodeImpl28;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode;
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.node.DrawModifierNodeKt;
import androidx.compose.ui.node.LayoutModifierNodeKt;
import androidx.compose.ui.node.SemanticsModifierNodeKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.util.MathHelpersKt;

import app.App;
import app.LocalizedApplication;
import app.db.DatabaseHolder;
import app.db.FavoriteDao;
import app.db.LocationDao;
import app.deleteaccount.ActivityHolder;
import app.deleteaccount.DeleteAccountUiState;
import hpack.Connection;
import okhttp3.internal.http2.ErrorCode;
import app.ui2.ScrollIndicatorNode;
import app.tasks.DispatchRunnable;
import app.res.ids.ColorResources;
import app.res.ids.DimenIds;
import app.res.ids.DrawableResources;
import app.res.ids.StringRes;

import com.ixnevel.data.db.AddrDatabase_Impl;
import com.ixnevel.data.db.FavoriteDatabase_Impl;
import com.ixnevel.data.db.HistoryDatabase_Impl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * A Function0 whose behaviour is fixed at construction by the tag; it keeps no other state, so
 * repeated invoke() calls recompute their result each time.
 */
public final class TaggedInvoker implements Function0 {
    /**
     * Chooses the branch in invoke(); values outside 0 to 28 are not rejected and go to the
     * default branch.
     */
    public final int tag;
    /**
     * Cast inside each branch to the type that branch needs, so it must match the tag given with
     * it.
     */
    public final Object target;

    /**
     * Nothing is checked here; a tag and target that do not fit together only throw later, in
     * invoke().
     */
    public TaggedInvoker(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    // The quirk argument only selects this overload; it is not stored.
    public TaggedInvoker(CameraMetadata cameraMetadata, AeFpsRangeLegacyQuirk quirk) {
        // Tag 9 is the frame-rate branch, which casts the target back to CameraMetadata and then
        // to Camera2CameraMetadata, so this overload fits that branch.
        this.tag = 9;
        this.target = cameraMetadata;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.tag) {
            case 0:
                BalanceActivity balanceActivity = (BalanceActivity) this.target;
                // Multiplies the text_small2 dimension in pixels by the current font scale, then
                // rounds to whole pixels; for example 14.0 px at scale 1.15 gives 16.1, which
                // rounds to 16. AbsoluteSizeSpan with a single int treats that size as pixels.
                int textSize = Math.round(balanceActivity.getResources().getDimension(DimenIds.text_small2) * ((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).getFloatValue());
                return new AbsoluteSizeSpan(textSize);
            case 1:
                MessagesActivity messagesActivity = (MessagesActivity) this.target;
                // Only creates the back action bound to the activity and returns it; nothing runs
                // until the caller uses it.
                return new MessagesBackAction(messagesActivity);
            case 2:
                ChatRoomController chatRoomController = (ChatRoomController) this.target;
                // Passes the controller and the value 10 unchanged to a new DispatchRunnable; the
                // runnable is returned, not run.
                return new DispatchRunnable(chatRoomController, 10);
            case 3:
                OrderMapActivity orderMapActivity = (OrderMapActivity) this.target;
                // Both themes return four drawables in the same order, point, point2, finish and
                // point2_alt, so callers can index the array the same way whatever darkTheme is;
                // the dark set only swaps in the _dark variant of each.
                return !orderMapActivity.darkTheme ? new Drawable[]{orderMapActivity.getResources().getDrawable(DrawableResources.ic_point, orderMapActivity.getTheme()), orderMapActivity.getResources().getDrawable(DrawableResources.ic_point2, orderMapActivity.getTheme()), orderMapActivity.getResources().getDrawable(DrawableResources.ic_point_finish, orderMapActivity.getTheme()), orderMapActivity.getResources().getDrawable(DrawableResources.ic_point2_alt, orderMapActivity.getTheme())} : new Drawable[]{orderMapActivity.getResources().getDrawable(DrawableResources.ic_point_dark, orderMapActivity.getTheme()), orderMapActivity.getResources().getDrawable(DrawableResources.ic_point2_dark, orderMapActivity.getTheme()), orderMapActivity.getResources().getDrawable(DrawableResources.ic_point_finish_dark, orderMapActivity.getTheme()), orderMapActivity.getResources().getDrawable(DrawableResources.ic_point2_alt_dark, orderMapActivity.getTheme())};
            case 4:
                maps.MapController2 locationMapController = (maps.MapController2) this.target;
                // No values are set and start() is not called here, so the animator does nothing
                // until the caller configures and starts it.
                ValueAnimator valueAnimator = new ValueAnimator();
                valueAnimator.setInterpolator(new LinearInterpolator());
                // The listener, built from the map controller and 0, is called on each frame of
                // the 1500 ms linear animation.
                valueAnimator.addUpdateListener(new UpdateListener(locationMapController, 0));
                valueAnimator.setDuration(1500L);
                return valueAnimator;
            case 5:
                // The adapter's context is cast to BaseActivity, so this branch needs an adapter
                // created with such an activity.
                ProfileAdapter profileAdapter = (ProfileAdapter) this.target;
                // On the dark theme the icons use primary_white, on the light one the subtle color.
                return ((BaseActivity) profileAdapter.context).getColorStateList(!profileAdapter.getLightTheme() ? ColorResources.primary_white : ColorResources.subtle);
            case 6:
                RegisterActivity registerActivity = (RegisterActivity) this.target;
                // True only while the activity is neither paused nor destroyed; either flag alone
                // gives false.
                return Boolean.valueOf((registerActivity.paused || registerActivity.destroyed) ? false : true);
            case 7:
                RoomListAdapter roomListAdapter = (RoomListAdapter) this.target;
                // Night mode uses red_light and otherwise red; getColor resolves the color when
                // invoke() runs, so a later theme change needs another call.
                return new ForegroundColorSpan(roomListAdapter.context.getColor(roomListAdapter.nightMode ? ColorResources.red_light : ColorResources.red));
            case 8:
                ShiftsActivity shiftsActivity = (ShiftsActivity) this.target;
                // A title stored on App takes priority over the localized BuyShifts string.
                String title = App.buyShiftsTitle;
                if (title != null) {
                    // An empty title is treated like a missing one; for example "" becomes null
                    // here, and the resource string is returned instead.
                    if (title.length() <= 0) {
                        title = null;
                    }
                    if (title != null) {
                        return title;
                    }
                }
                return shiftsActivity.getString(StringRes.BuyShifts);
            case 9:
                CameraMetadata cameraMetadata = (CameraMetadata) this.target;
                CameraCharacteristics.Key key = CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES;
                // A null or empty array skips the loop, and the branch then returns null.
                Range[] fpsRanges = (Range[]) ((Camera2CameraMetadata) cameraMetadata).get(key);
                Range range = null;
                if (fpsRanges != null && fpsRanges.length != 0) {
                    for (Range fpsRange : fpsRanges) {
                        Integer upper = (Integer) fpsRange.getUpper();
                        Integer lower = (Integer) fpsRange.getLower();
                        // Some devices report the bounds multiplied by 1000
                        if (((Number) fpsRange.getUpper()).intValue() >= 1000) {
                            upper = Integer.valueOf(((Number) fpsRange.getUpper()).intValue() / 1000);
                        }
                        if (((Number) fpsRange.getLower()).intValue() >= 1000) {
                            lower = Integer.valueOf(((Number) fpsRange.getLower()).intValue() / 1000);
                        }
                        // Each bound is scaled on its own, so a mixed range such as [15, 30000]
                        // becomes [15, 30].
                        Range scaled = new Range(lower, upper);
                        Integer scaledUpper = (Integer) scaled.getUpper();
                        // Only ranges whose scaled upper bound is exactly 30 are candidates, and
                        // among them the smallest lower bound wins. For example, [30, 30], [15,
                        // 30] and [24, 30] give [15, 30]. A range like [7, 60] is ignored, and on
                        // a tie the first range seen stays, because the comparison is strict.
                        if (scaledUpper != null && scaledUpper.intValue() == 30) {
                            if (range == null || ((Number) scaled.getLower()).intValue() < ((Number) range.getLower()).intValue()) {
                                range = scaled;
                            }
                        }
                    }
                }
                // Null when no range reaches an upper bound of exactly 30.
                return range;
            case 10:
                CamcorderProfileResolutionQuirk camcorderProfileResolutionQuirk = (CamcorderProfileResolutionQuirk) this.target;
                // A null array from a.a(34) becomes an empty list, so this branch never returns
                // null. Arrays.asList gives a fixed-size view backed by that array, so callers
                // cannot add or remove elements.
                Size[] sizes = camcorderProfileResolutionQuirk.a.a(34);
                List resolutions;
                if (sizes == null) {
                    resolutions = kotlin.collections.CollectionsKt.emptyList();
                } else {
                    resolutions = Arrays.asList(sizes);
                }
                // The list is only logged when Logger.e("CXCP") returns true; the returned value
                // is the same either way.
                if (Logger.e("CXCP")) {
                    Log.d("CXCP", "supportedResolutions = " + resolutions);
                }
                return resolutions;
            case 11:
                CameraQuirks cameraQuirks = (CameraQuirks) this.target;
                QuirkSettingsHolder quirkSettingsHolder = QuirkSettingsHolder.c;
                QuirkSettings quirkSettings;
                try {
                    // get() blocks until the settings are available; a failure or an interrupt is
                    // rethrown as an AssertionError, so quirks are never built without settings.
                    quirkSettings = (QuirkSettings) quirkSettingsHolder.a.c().get();
                } catch (ExecutionException | InterruptedException e) {
                    throw new AssertionError("Unexpected error in QuirkSettings StateObservable", e);
                }
                ArrayList arrayList = new ArrayList();
                CameraMetadata cameraMetadata2 = cameraQuirks.a;
                // Without metadata the list stays empty and an empty Quirks is returned early,
                // before the summary log at the end.
                if (cameraMetadata2 == null) {
                    if (Logger.f()) {
                        Log.e("CXCP", "Failed to enable quirks: camera metadata injection failed");
                    }
                    return new Quirks(arrayList);
                }
                // Every quirk below follows the same pattern: work out a device condition, pass it
                // with the quirk class to quirkSettings.a, and add the quirk only when that call
                // returns true. The list order follows these steps.
                if (quirkSettings.a(AeFpsRangeLegacyQuirk.class, CameraMetadata.Companion.c(cameraMetadata2))) {
                    arrayList.add(new AeFpsRangeLegacyQuirk(cameraMetadata2));
                }
                // Lens facing: 0 is front, 1 is back
                boolean afRegionFlip = false;
                // Only the front camera of one manufacturer, below API 33 (TIRAMISU), sets the
                // flag; a null LENS_FACING leaves it false.
                if (Device.a("Samsung") && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    Integer lensFacing = (Integer) ((Camera2CameraMetadata) cameraMetadata2).get(CameraCharacteristics.LENS_FACING);
                    afRegionFlip = lensFacing != null && lensFacing.intValue() == CameraCharacteristics.LENS_FACING_FRONT;
                }
                if (quirkSettings.a(AfRegionFlipHorizontallyQuirk.class, afRegionFlip)) {
                    arrayList.add(new AfRegionFlipHorizontallyQuirk());
                }
                CameraMetadata.Companion.c(cameraMetadata2);
                // The condition here is the constant false, so this quirk is added only if
                // quirkSettings.a returns true for it anyway; the same holds for the other
                // constant conditions below.
                if (quirkSettings.a(AspectRatioLegacyApi21Quirk.class, false)) {
                    arrayList.add(new AspectRatioLegacyApi21Quirk());
                }
                if (quirkSettings.a(CamcorderProfileResolutionQuirk.class, CameraMetadata.Companion.c(cameraMetadata2))) {
                    // This quirk is built from cameraQuirks.b rather than from the metadata, and
                    // it is the target type that tag 10 expects.
                    arrayList.add(new CamcorderProfileResolutionQuirk(cameraQuirks.b));
                }
                String model = Build.MODEL;
                Locale locale = Locale.ROOT;
                boolean noResponseWithFlash = false;
                // The model is upper-cased with Locale.ROOT, so the device's language, for example
                // Turkish with its dotted and dotless i, cannot change the letters before the set
                // lookup.
                if (CameraNoResponseWhenEnablingFlashQuirk.a.contains(model.toUpperCase(locale))) {
                    Integer lensFacing = (Integer) ((Camera2CameraMetadata) cameraMetadata2).get(CameraCharacteristics.LENS_FACING);
                    // Only the back camera qualifies, and a null LENS_FACING counts as no match.
                    noResponseWithFlash = lensFacing != null && lensFacing.intValue() == 1;
                }
                if (quirkSettings.a(CameraNoResponseWhenEnablingFlashQuirk.class, noResponseWithFlash)) {
                    arrayList.add(new CameraNoResponseWhenEnablingFlashQuirk());
                }
                if (quirkSettings.a(CaptureSessionStuckQuirk.class, false)) {
                    arrayList.add(new CaptureSessionStuckQuirk());
                }
                // The condition is the constant true, so this quirk depends only on
                // quirkSettings.a.
                if (quirkSettings.a(CloseCaptureSessionOnVideoQuirk.class, true)) {
                    arrayList.add(new CloseCaptureSessionOnVideoQuirk());
                }
                if (quirkSettings.a(ConfigureSurfaceToSecondarySessionFailQuirk.class, CameraMetadata.Companion.c(cameraMetadata2))) {
                    arrayList.add(new ConfigureSurfaceToSecondarySessionFailQuirk());
                }
                if (quirkSettings.a(FinalizeSessionOnCloseQuirk.class, true)) {
                    arrayList.add(new FinalizeSessionOnCloseQuirk());
                }
                // Only the first matching model prefix decides
                boolean flashTooSlow = false;
                for (Object prefix : FlashTooSlowQuirk.a) {
                    // startsWith is case-sensitive on the upper-cased model, so only entries
                    // written in upper case can match.
                    if (StringsKt.startsWith(model.toUpperCase(locale), (String) prefix, false)) {
                        Integer lensFacing = (Integer) ((Camera2CameraMetadata) cameraMetadata2).get(CameraCharacteristics.LENS_FACING);
                        flashTooSlow = lensFacing != null && lensFacing.intValue() == 1;
                        break;
                    }
                }
                if (quirkSettings.a(FlashTooSlowQuirk.class, flashTooSlow)) {
                    arrayList.add(new FlashTooSlowQuirk());
                }
                boolean failWithAutoFlash = false;
                if (ImageCaptureFailWithAutoFlashQuirk.a.contains(model.toLowerCase(locale))) {
                    Integer lensFacing = (Integer) ((Camera2CameraMetadata) cameraMetadata2).get(CameraCharacteristics.LENS_FACING);
                    failWithAutoFlash = lensFacing != null && lensFacing.intValue() == 0;
                }
                if (quirkSettings.a(ImageCaptureFailWithAutoFlashQuirk.class, failWithAutoFlash)) {
                    arrayList.add(new ImageCaptureFailWithAutoFlashQuirk());
                }
                boolean flashNotFire = false;
                if (ImageCaptureFlashNotFireQuirk.b.contains(model.toLowerCase(locale))) {
                    Integer lensFacing = (Integer) ((Camera2CameraMetadata) cameraMetadata2).get(CameraCharacteristics.LENS_FACING);
                    flashNotFire = lensFacing != null && lensFacing.intValue() == 0;
                }
                // Two sets combine: an entry in b needs the front camera, while an entry in a
                // matches on the model alone, whatever the lens.
                boolean flashNotFireModel = ImageCaptureFlashNotFireQuirk.a.contains(model.toLowerCase(locale));
                if (quirkSettings.a(ImageCaptureFlashNotFireQuirk.class, flashNotFire || flashNotFireModel)) {
                    arrayList.add(new ImageCaptureFlashNotFireQuirk());
                }
                boolean washedOut = false;
                if (ImageCaptureWashedOutImageQuirk.a.contains(model.toUpperCase(locale))) {
                    Integer lensFacing = (Integer) ((Camera2CameraMetadata) cameraMetadata2).get(CameraCharacteristics.LENS_FACING);
                    washedOut = lensFacing != null && lensFacing.intValue() == 1;
                }
                if (quirkSettings.a(ImageCaptureWashedOutImageQuirk.class, washedOut)) {
                    arrayList.add(new ImageCaptureWashedOutImageQuirk());
                }
                boolean flashUnderexposure = false;
                if (ImageCaptureWithFlashUnderexposureQuirk.a.contains(model.toLowerCase(locale))) {
                    Integer lensFacing = (Integer) ((Camera2CameraMetadata) cameraMetadata2).get(CameraCharacteristics.LENS_FACING);
                    flashUnderexposure = lensFacing != null && lensFacing.intValue() == 1;
                }
                if (quirkSettings.a(ImageCaptureWithFlashUnderexposureQuirk.class, flashUnderexposure)) {
                    arrayList.add(new ImageCaptureWithFlashUnderexposureQuirk());
                }
                // This check uses Build.DEVICE rather than Build.MODEL and does not look at the
                // lens.
                if (quirkSettings.a(JpegHalCorruptImageQuirk.class, JpegHalCorruptImageQuirk.a.contains(Build.DEVICE.toLowerCase(locale)))) {
                    arrayList.add(new JpegHalCorruptImageQuirk());
                }
                // A shared instance held in JpegCaptureDownsizingQuirk.a is added instead of a new
                // object.
                JpegCaptureDownsizingQuirk jpegCaptureDownsizingQuirk = JpegCaptureDownsizingQuirk.a;
                boolean jpegDownsizing = false;
                if (JpegCaptureDownsizingQuirk.b.contains(model.toLowerCase(locale))) {
                    Integer lensFacing = (Integer) ((Camera2CameraMetadata) cameraMetadata2).get(CameraCharacteristics.LENS_FACING);
                    jpegDownsizing = lensFacing != null && lensFacing.intValue() == 0;
                }
                if (quirkSettings.a(JpegCaptureDownsizingQuirk.class, jpegDownsizing)) {
                    arrayList.add(jpegCaptureDownsizingQuirk);
                }
                if (quirkSettings.a(PreviewOrientationIncorrectQuirk.class, CameraMetadata.Companion.c(cameraMetadata2))) {
                    arrayList.add(new PreviewOrientationIncorrectQuirk());
                }
                if (quirkSettings.a(TextureViewIsClosedQuirk.class, false)) {
                    arrayList.add(new TextureViewIsClosedQuirk());
                }
                // Only the first matching model decides
                boolean torchFor3a = false;
                for (Object affectedModel : TorchFlashRequiredFor3aUpdateQuirk.a) {
                    // An exact match against the upper-cased model, unlike the prefix loops above
                    // and below.
                    if (model.toUpperCase(locale).equals(affectedModel)) {
                        Integer lensFacing = (Integer) ((Camera2CameraMetadata) cameraMetadata2).get(CameraCharacteristics.LENS_FACING);
                        torchFor3a = lensFacing != null && lensFacing.intValue() == 0;
                        break;
                    }
                }
                if (quirkSettings.a(TorchFlashRequiredFor3aUpdateQuirk.class, torchFor3a)) {
                    arrayList.add(new TorchFlashRequiredFor3aUpdateQuirk());
                }
                // Each pair needs both the manufacturer check and a case-insensitive exact model
                // match; any one pair is enough.
                boolean yuvPixelShift = Device.a("Motorola") && "MotoG3".equalsIgnoreCase(Build.MODEL)
                        || Device.a("Samsung") && "SM-G532F".equalsIgnoreCase(Build.MODEL)
                        || Device.a("Samsung") && "SM-J700F".equalsIgnoreCase(Build.MODEL)
                        || Device.a("Samsung") && "SM-A920F".equalsIgnoreCase(Build.MODEL)
                        || Device.a("Samsung") && "SM-J415F".equalsIgnoreCase(Build.MODEL)
                        || Device.a("Xiaomi") && "Mi A1".equalsIgnoreCase(Build.MODEL);
                if (quirkSettings.a(YuvImageOnePixelShiftQuirk.class, yuvPixelShift)) {
                    arrayList.add(new YuvImageOnePixelShiftQuirk());
                }
                // Same pair pattern as above, with a separate list of models, so one device can
                // match both lists.
                boolean previewStretch = Device.a("Huawei") && "HUAWEI ALE-L04".equalsIgnoreCase(Build.MODEL)
                        || Device.a("Samsung") && "sm-j320f".equalsIgnoreCase(Build.MODEL)
                        || Device.a("Samsung") && "sm-j700f".equalsIgnoreCase(Build.MODEL)
                        || Device.a("Samsung") && "sm-j111f".equalsIgnoreCase(Build.MODEL)
                        || Device.a("Oppo") && "A37F".equalsIgnoreCase(Build.MODEL)
                        || Device.a("Samsung") && "sm-j510fn".equalsIgnoreCase(Build.MODEL);
                if (quirkSettings.a(PreviewStretchWhenVideoCaptureIsBoundQuirk.class, previewStretch)) {
                    arrayList.add(new PreviewStretchWhenVideoCaptureIsBoundQuirk());
                }
                // Any device of one manufacturer qualifies, with no model or lens check.
                if (quirkSettings.a(PreviewDelayWhenVideoCaptureIsBoundQuirk.class, Device.a("Huawei"))) {
                    arrayList.add(new PreviewDelayWhenVideoCaptureIsBoundQuirk());
                }
                // Needs both the manufacturer check and CameraMetadata.Companion.c on the metadata
                // to be true.
                boolean quickCaptureFails = Device.a("Samsung") && CameraMetadata.Companion.c(cameraMetadata2);
                if (quirkSettings.a(QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk.class, quickCaptureFails)) {
                    arrayList.add(new QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk());
                }
                // Most entries pair a manufacturer with a model. One applies only on API 29 (Q),
                // one matches any model starting with a prefix, two compare Build.DEVICE, and a
                // true Device.b() is enough on its own.
                boolean captureFailsWithVideo = Device.a("Blu") && "studio x10".equalsIgnoreCase(Build.MODEL)
                        || Device.a("Itel") && "itel w6004".equalsIgnoreCase(Build.MODEL)
                        || Device.a("Vivo") && "vivo 1805".equalsIgnoreCase(Build.MODEL)
                        || Device.a("Positivo") && "twist 2 pro".equalsIgnoreCase(Build.MODEL)
                        || "pixel 4 xl".equalsIgnoreCase(Build.MODEL) && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                        || Device.a("Motorola") && "moto e13".equalsIgnoreCase(Build.MODEL)
                        || Device.a("Samsung") && ("gta8".equalsIgnoreCase(Build.DEVICE) || "gta8wifi".equalsIgnoreCase(Build.DEVICE))
                        || Device.a("Samsung") && StringsKt.startsWith(Build.MODEL, "SM-A536", false)
                        || Device.b();
                if (quirkSettings.a(ImageCaptureFailedWhenVideoCaptureIsBoundQuirk.class, captureFailsWithVideo)) {
                    arrayList.add(new ImageCaptureFailedWhenVideoCaptureIsBoundQuirk());
                }
                boolean temporalNoise = false;
                // A case-insensitive exact model match, and then only for the front camera.
                if ("Pixel 8".equalsIgnoreCase(model)) {
                    Integer lensFacing = (Integer) ((Camera2CameraMetadata) cameraMetadata2).get(CameraCharacteristics.LENS_FACING);
                    temporalNoise = lensFacing != null && lensFacing.intValue() == 0;
                }
                if (quirkSettings.a(TemporalNoiseQuirk.class, temporalNoise)) {
                    arrayList.add(new TemporalNoiseQuirk());
                }
                // A set lookup on the lower-cased model, a true Device.b(), or one
                // manufacturer-and-model pair each suffice.
                boolean videoSnapshotFails = ImageCaptureFailedForVideoSnapshotQuirk.a.contains(model.toLowerCase(locale)) || Device.b()
                        || Device.a("Huawei") && "FIG-LX1".equalsIgnoreCase(model);
                if (quirkSettings.a(ImageCaptureFailedForVideoSnapshotQuirk.class, videoSnapshotFails)) {
                    arrayList.add(new ImageCaptureFailedForVideoSnapshotQuirk());
                }
                // Build.DEVICE is compared with ignoreCase true, together with the manufacturer
                // check.
                if (quirkSettings.a(AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk.class, Device.a("Samsung") && StringsKt.equals(Build.DEVICE, "m55xq", true))) {
                    arrayList.add(new AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk());
                }
                // Only the first matching model prefix decides
                boolean ultraWideUnderexposure = false;
                for (Object prefix : (Iterable) UltraWideFlashCaptureUnderexposureQuirk.a) {
                    // Unlike the earlier prefix loops, this one lower-cases Build.MODEL, so only
                    // lower-case prefixes can match, and only the back camera sets the flag.
                    if (StringsKt.startsWith(Build.MODEL.toLowerCase(locale), (String) prefix, false)) {
                        Integer lensFacing = (Integer) ((Camera2CameraMetadata) cameraMetadata2).get(CameraCharacteristics.LENS_FACING);
                        ultraWideUnderexposure = lensFacing != null && lensFacing.intValue() == 1;
                        break;
                    }
                }
                if (quirkSettings.a(UltraWideFlashCaptureUnderexposureQuirk.class, ultraWideUnderexposure)) {
                    arrayList.add(new UltraWideFlashCaptureUnderexposureQuirk());
                }
                // All quirks added above go into one Quirks, which is logged under the
                // CameraQuirks tag before it is returned.
                Quirks quirks = new Quirks(arrayList);
                Logger.a("CameraQuirks", "camera2 CameraQuirks = ".concat(Quirks.d(quirks)));
                return quirks;
            case 12:
                Connection connection = (Connection) this.target;
                try {
                    // If writing the ping throws an IOException, the connection is closed with
                    // PROTOCOL_ERROR for both codes and given the exception. Unit is returned
                    // either way, so the result does not show whether the ping was sent.
                    connection.writer.ping(2, 0, false);
                } catch (IOException e) {
                    ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                    connection.close(errorCode, errorCode, e);
                }
                return Unit.INSTANCE;
            case 13:
                // Casts whatever a.get() yields on the correction object; a value of another type
                // throws a ClassCastException here.
                return (CapturePipelineImpl) ((CapturePipelineTorchCorrection) this.target).a.get();
            case 14:
                // Passes the same quirk class that tag 11 may add to the chain reached from the
                // target, and returns that call's result unchanged.
                return ((UseTorchAsFlashImpl) this.target).a.a().a(UltraWideFlashCaptureUnderexposureQuirk.class);
            case 15:
                // Returns the controller's a() result as is.
                return ((CursorAnchorInfoController) this.target).a();
            case 16:
                // Looks up the "input_method" system service from the context of the request's a.
                // A null service passes through the cast as null.
                Object systemService = ((InputMethodManagerImpl) this.target).a.getContext().getSystemService("input_method");
                return (InputMethodManager) systemService;
            case 17:
                // The false argument builds the connection as a non-full editor on the request's
                // a.
                return new BaseInputConnection(((LegacyTextInputMethodRequest) this.target).a, false);
            // Calls a() on the node's scroll state for its effect only, and always returns Unit.
            case 18:
                ((ScrollIndicatorNode) this.target).scrollState.a();
                return Unit.INSTANCE;
            case 19:
                // When the node's t flag is false and the current input type is not Touch, the
                // unspecified offset is returned and no position is computed. Otherwise the
                // position comes from TextFieldMagnifierKt.a, using the node's q, r and s and the
                // current IntSize value.
                TextFieldMagnifierNodeImpl28 textFieldMagnifierNodeImpl28 = (TextFieldMagnifierNodeImpl28) this.target;
                // The long constant is the packed unspecified offset
                return (!textFieldMagnifierNodeImpl28.t && ((TextFieldSelectionState.InputType) ((SnapshotMutableStateImpl) textFieldMagnifierNodeImpl28.r.q).getValue()) != TextFieldSelectionState.InputType.Touch) ? new Offset(9205357640488583168L) : new Offset(TextFieldMagnifierKt.a(textFieldMagnifierNodeImpl28.q, textFieldMagnifierNodeImpl28.r, textFieldMagnifierNodeImpl28.s, ((IntSize) ((SnapshotMutableStateImpl) textFieldMagnifierNodeImpl28.u).getValue()).a));
            case 20:
                // A plain cast of what h.get() yields; a mismatched value throws a
                // ClassCastException.
                return (UseCaseCameraState) ((CapturePipelineImpl) this.target).h.get();
            case 21:
                TextAnnotatedStringNode textAnnotatedStringNode = (TextAnnotatedStringNode) this.target;
                // Resets C to null before calling the semantics, layout and draw helpers on the
                // node, in that order, and always returns TRUE.
                textAnnotatedStringNode.C = null;
                SemanticsModifierNodeKt.a(textAnnotatedStringNode);
                LayoutModifierNodeKt.a(textAnnotatedStringNode);
                DrawModifierNodeKt.a(textAnnotatedStringNode);
                return Boolean.TRUE;
            case 22:
                TextStringSimpleNode textStringSimpleNode = (TextStringSimpleNode) this.target;
                // Same sequence as tag 21, for the simple string node: y is reset first, then the
                // three helpers run, and TRUE is returned.
                textStringSimpleNode.y = null;
                SemanticsModifierNodeKt.a(textStringSimpleNode);
                LayoutModifierNodeKt.a(textStringSimpleNode);
                DrawModifierNodeKt.a(textStringSimpleNode);
                return Boolean.TRUE;
            case 23:
                // Each call builds a new DAO over the given database implementation; instances are
                // not shared between calls, and the same holds for tags 24 and 25.
                return new LocationDao((AddrDatabase_Impl) this.target);
            case 24:
                return new FavoriteDao((FavoriteDatabase_Impl) this.target);
            case 25:
                return new DatabaseHolder((HistoryDatabase_Impl) this.target);
            // Finishes the held activity and returns Unit; the activity must still be set on the
            // holder when this runs.
            case 26:
                ((ActivityHolder) this.target).activity.finish();
                return Unit.INSTANCE;
            case 27:
                // toList copies content into a new list, so later changes to the state do not
                // alter the list returned here.
                return CollectionsKt.toList(((DeleteAccountUiState) this.target).content);
            case 28:
                // Interpolates linearly from TextFieldImplKt.d to e by the producer's fraction: 0
                // gives d, 1 gives e, and values outside 0 to 1 go beyond them. For example, with
                // d at 16 and e at 24, a fraction of 0.25 gives 16 + 8 × 0.25 = 18.
                float interpolated = MathHelpersKt.lerp(TextFieldImplKt.d, TextFieldImplKt.e, ((FloatProducer) this.target).invoke());
                return new Dp(interpolated);
            default:
                // Any tag not matched above ends here, so the target must be a Camera2DeviceCache;
                // the value from its d.get() is cast and returned.
                return (CameraDeviceSetupCompatFactory) ((Camera2DeviceCache) this.target).d.get();
        }
    }
}
