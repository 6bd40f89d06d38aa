/*
 * Abstract activity that decides whether the current location fix is usable, shows or hides a
 * sliding GPS warning banner inside a given parent, explains GPS problems in a dialog, and starts
 * the map with an error dialog as the fallback when loading fails. checkLocationUsable and
 * updateGpsWarning both report their verdict through setGpsState, which does nothing here and is
 * left to subclasses. updateGpsWarning inflates the banner once, keeps its views in fields and
 * reuses them on later calls, timing the slider against nextWarningTime and the shared GpsIcons
 * times. startMapInit calls the subclass's tryLoadMap and, if that throws, calls onMapError and
 * opens showMapErrorDialog.
 */
package activities;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.XAlertDialog;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.assetcache.Tag;

import app.App;
import app.LocalizedApplication;


import app.sound.FeatureFlags;

import app.connection.City;
import app.connection.ClosestIdFinder;

import kotlin.Lazy;

import app.ui3.MapLayer;

import service.DriverService;

import app.ui.ActivityButtonClickListener;
import app.ui.ActivityClickListener;
import app.ui.GpsIcons;
import app.ui.HideAnimationListener;
import app.ui.NavigatorDialogClickListener;
import app.ui.SettingsClickListener;
import app.ui.TextBuffers;

import app.res.ids.ArrayRes;
import app.res.ids.LayoutRes;
import app.res.ids.StringRes;
import app.res.ids.ViewIds;

import app.util2.AppHelpers;
import app.util2.PushResultListener;
import app.util2.ErrorReporter;
import app.util2.TypefaceHelper;

import java.lang.ref.WeakReference;
import app.AppState;

public abstract class LocationWarningActivity extends BaseDriverActivity {
   /**
    * Holds the view last passed to slideOutView, weakly, so this reference alone does not keep
    * that view alive.
    */
   public static WeakReference animatedViewRef;
   /**
    * Values passed to setGpsState: no problem, location off or no receiver, no fix at all, and a
    * fix that is not current enough.
    */
   public static final Integer STATE_NONE = new Integer(0);
   public static final Integer STATE_DISABLED = new Integer(1);
   public static final Integer STATE_NO_LOCATION = new Integer(2);
   public static final Integer STATE_POOR_LOCATION = new Integer(3);

   /**
    * Hint lines for the no-GPS dialog, read from the string array on the first showNoGpsDialog
    * call and reused afterwards.
    */
   public String[] noGpsLines;
   public boolean hasMapError;
   /**
    * The banner and its parts are set together after the first successful inflation in
    * updateGpsWarning and stay null until then.
    */
   public View gpsWarningView;
   public ViewGroup gpsWarningParent;
   public View gpsWarningIcon;
   public ViewGroup gpsWarningSlider;
   public TextView gpsWarningText;
   /**
    * Elapsed-realtime moment before which the slider is not shown again; it is set one hour ahead
    * when the slider is slid out.
    */
   public long nextWarningTime;
   /**
    * Holds the result of the last tryLoadMap call in startMapInit, or true when that call threw.
    */
   public boolean mapInitPending = true;
   /** Set once the map has shown the whole route (its overview). */
   public boolean overviewShown;

   /**
    * Slides the target left by its own full width (relative X from 0 to -1, Y unchanged) over one
    * second with a HideAnimationListener, but only when the view has no animation attached, so
    * repeated calls during the slide do not restart it.
    */
   public static void slideOutView(View target) {
      if (target.getAnimation() == null) {
         animatedViewRef = new WeakReference<>(target);
         Object icons = GpsIcons.lazyCase20;
         Animation animation = new TranslateAnimation(1, 0.0F, 1, -1.0F, 0, 0.0F, 0, 0.0F);
         animation.setInterpolator(new FastOutSlowInInterpolator());
         animation.setDuration(1000L);
         animation.setAnimationListener(new HideAnimationListener());
         target.startAnimation(animation);
      }
   }

   /**
    * Returns true only when the fix can be used, and sets a GPS state on every path.
    * App.locationState of -1 reports disabled; 0 reports STATE_NONE but still returns false.
    * Otherwise the fix counts as usable if it is current for the server time, if
    * App.locationFailures is negative, or, when nowPressed is false, if the retry window has not
    * ended and AppState.fetchLocation yields a fix.
    */
   public final boolean checkLocationUsable(Location location, boolean nowPressed) {
      int locationState = App.locationState;
      if (locationState == -1) {
         this.setGpsState(STATE_DISABLED);
         return false;
      } else {
         if (locationState != 0) {
            long now = SystemClock.elapsedRealtime();
            // && binds tighter than ||, so this is three alternatives; the last one is skipped
            // whenever nowPressed is true.
            boolean usable = location != null && AppState.isLocationTimeValid(location, AppHelpers.toServerTime(now), true)
                  || App.locationFailures < 0
                  || !nowPressed && now < App.locationRetryUntil && AppState.fetchLocation(now) != null;

            if (usable) {
               this.setGpsState(STATE_NONE);
               return true;
            }

            // For an unusable fix, a missing location reports no location and a stale one reports
            // poor location.
            this.setGpsState(location == null ? STATE_NO_LOCATION : STATE_POOR_LOCATION);
         } else {
            this.setGpsState(STATE_NONE);
         }

         return false;
      }
   }

   /**
    * Returns true when the parent is hidden or App.locationState is not positive, or when no
    * banner is due and a location object exists. Every path that shows or updates the banner
    * returns false.
    */
   public final boolean updateGpsWarning(ViewGroup parent, Location location) {
      int visibility = parent.getVisibility();
      Integer none = STATE_NONE;
      if (visibility == View.VISIBLE && App.locationState > 0) {
         View warningView = this.gpsWarningView;
         boolean hasReceiver = ErrorReporter.hasGpsReceiver(this);
         long warningAt = App.gpsWarningAt;
         long now = SystemClock.elapsedRealtime();
         Integer noLocation = STATE_NO_LOCATION;
         // The banner is shown only when the receiver, the fix or its age is at fault and
         // App.gpsWarningAt is set and reached; otherwise control falls through to hide the
         // banner.
         if ((!hasReceiver || location == null || !AppState.isLocationTimeValid(location, AppHelpers.toServerTime(now), true))
               && warningAt != 0L && now >= warningAt) {
            // Bit 0 of App.gpsWarningFlags being set, or having no receiver, selects the no_gps
            // layout; only the full layout gets its button styled and its close view wired.
            boolean fullLayout = (App.gpsWarningFlags & 1L) == 0L && hasReceiver;
            Integer disabled = STATE_DISABLED;
            Integer poor = STATE_POOR_LOCATION;
            TextView text;
            View icon;
            ViewGroup slider;
            // Only on the first call are the banner views inflated, styled and attached; later
            // calls reuse the stored views.
            if (warningView == null) {
               View inflated;
               try {
                  LayoutInflater layoutInflater = getLayoutInflater();
                  int layout = fullLayout ? LayoutRes.no_gps_full : LayoutRes.no_gps;
                  TextView[] views = new TextView[1];
                  inflated = layoutInflater.inflate(layout, parent, false);
                  icon = inflated.findViewById(ViewIds.Icon);
                  slider = (ViewGroup) inflated.findViewById(ViewIds.Slider);
                  text = (TextView) slider.findViewById(ViewIds.Text);
                  views[0] = text;
                  TypefaceHelper.scaleWithRegularTypeface(1.0F, views);
                  if (fullLayout) {
                     Button button = (Button) slider.findViewById(ViewIds.Button);
                     View close = slider.findViewById(ViewIds.Close);
                     TypefaceHelper.scaleWithMediumTypeface(1.0F, button);
                     close.setOnClickListener(new ActivityButtonClickListener(this, 0));
                  }
                  inflated.setOnClickListener(new ActivityButtonClickListener(this, 1));
                  inflated.setClickable(true);
                  inflated.setFocusable(true);
                  inflated.setFocusableInTouchMode(false);
                  // The banner is inserted just before the parent's last child, or at index 0 in
                  // an empty parent; with 3 children it goes to index 2.
                  parent.addView(inflated, Math.max(0, parent.getChildCount() - 1));
               } catch (Throwable e) {
                  ErrorReporter.logError(e);
                  Integer state = noLocation;
                  if (hasReceiver) {
                     if (location != null) {
                        state = poor;
                     }
                  } else {
                     state = disabled;
                  }
                  this.setGpsState(state);
                  return false;
               }
               this.gpsWarningView = inflated;
               this.gpsWarningIcon = icon;
               this.gpsWarningSlider = slider;
               this.gpsWarningText = text;
               ErrorReporter.setVisibility(View.VISIBLE, inflated);
               // Re-applies the stored insets so the new banner gets its left and right padding;
               // the override below also calls updateLayout.
               applyPaddings(0, statusBarHeight, leftInset, navBarHeight, rightInset);
            } else {
               icon = this.gpsWarningIcon;
               slider = this.gpsWarningSlider;
               text = this.gpsWarningText;
               // For the short layout, the slider keeps only child 0 unless it is animating; with
               // 3 children, indices 2 and 1 are removed.
               if (!fullLayout && slider != null && slider.getAnimation() == null) {
                  for (int index = slider.getChildCount() - 1; index > 0; index--) {
                     slider.removeViewAt(index);
                  }
               }
               ErrorReporter.setVisibility(View.VISIBLE, warningView);
            }

            boolean dark = darkTheme;
            Integer iconRes;
            Integer backgroundRes;
            // With no fix the error images are used and disabled or no location is reported
            // depending on the receiver; a stale fix uses the warning images and reports poor.
            if (location == null) {
               if (dark) {
                  iconRes = GpsIcons.gpsErrorTextDark;
                  backgroundRes = GpsIcons.gpsErrorDark;
               } else {
                  iconRes = GpsIcons.gpsErrorText;
                  backgroundRes = GpsIcons.gpsError;
               }
               this.setGpsState(!hasReceiver ? disabled : noLocation);
            } else {
               if (dark) {
                  iconRes = GpsIcons.gpsWarningTextDark;
                  backgroundRes = GpsIcons.gpsWarningDark;
               } else {
                  iconRes = GpsIcons.gpsWarningText;
                  backgroundRes = GpsIcons.gpsWarning;
               }
               this.setGpsState(poor);
            }

            // The tag records the resource last applied, so the background is set again only when
            // the chosen resource differs.
            if (icon != null && icon.getTag() != iconRes) {
               icon.setBackgroundResource(iconRes);
               icon.setTag(iconRes);
            }

            if (slider != null) {
               // A different background means the kind of problem changed: the text and background
               // are updated, the slider is shown only if both GpsIcons.warningTime and
               // nextWarningTime have passed, and GpsIcons.errorTime starts a new 30-second
               // window.
               if (slider.getTag() != backgroundRes) {
                  if (text != null) {
                     text.setText(!hasReceiver ? StringRes.GpsNone : location == null ? StringRes.GpsError : StringRes.GpsWarning);
                     text.requestLayout();
                  }
                  slider.setBackgroundResource(backgroundRes);
                  slider.setTag(backgroundRes);
                  slider.requestLayout();
                  if (now >= GpsIcons.warningTime && now >= this.nextWarningTime) {
                     slider.setVisibility(View.VISIBLE);
                     slider.setTranslationX(0.0F);
                  } else {
                     slider.setVisibility(View.GONE);
                  }
                  GpsIcons.errorTime = now + 30000L;
                  return false;
               }

               // With the slider visible (0 is View.VISIBLE), once its 30 seconds are over, the
               // activity is not paused and no dialog is showing, it slides out and is held back
               // for an hour (3,600,000 ms).
               if (slider.getVisibility() == 0) {
                  if (now >= GpsIcons.errorTime && !paused) {
                     Dialog dialog = currentDialog;
                     if (dialog == null || !dialog.isShowing()) {
                        this.nextWarningTime = now + 3600000L;
                        slideOutView(slider);
                        return false;
                     }
                  }
               } else if (now >= GpsIcons.warningTime && now > this.nextWarningTime) {
                  slider.setVisibility(View.VISIBLE);
                  slider.setTranslationX(0.0F);
                  GpsIcons.errorTime = now + 30000L;
               }
            }
            return false;
         }

         // When no banner is due, any slider animation is stopped and the banner hidden; then none
         // is reported if a location object exists, otherwise no location.
         View sliderView = this.gpsWarningSlider;
         if (sliderView != null) {
            Animation animation = sliderView.getAnimation();
            if (animation != null) {
               animation.cancel();
               sliderView.clearAnimation();
            }
         }
         if (warningView != null) {
            ErrorReporter.setVisibility(View.GONE, warningView);
         }
         if (location != null) {
            this.setGpsState(none);
            return true;
         }
         this.setGpsState(noLocation);
         return false;
      }
      this.setGpsState(none);
      return true;
   }

   @Override
   public void applyPaddings(int top, int statusBar, int left, int navBar, int right) {
      super.applyPaddings(top, statusBar, left, navBar, right);
      View view = this.gpsWarningView;
      if (view != null) {
         view.setPadding(left, view.getPaddingTop(), right, view.getPaddingBottom());
      }

      this.updateLayout();
   }

   /**
    * Ids that showMapErrorDialog lists for a type below 2, taken from a lazily built array.
    */
   public int[] getPrimaryIconIds() {
      return (int[]) ((Lazy) GpsIcons.lazyCase20).getValue();
   }

   /**
    * Ids listed for type 2 and above; App.useAltIconSet chooses between two lazily built arrays.
    */
   public int[] getFallbackIconIds() {
      if (App.useAltIconSet) {
         return (int[]) ((Lazy) GpsIcons.lazyCase21).getValue();
      }
      return (int[]) ((Lazy) GpsIcons.lazyCase22).getValue();
   }

   /**
    * Receives each state decision made in this class; it is empty here, so subclasses decide how
    * to show the state.
    */
   public void setGpsState(Integer state) {
   }

   /**
    * Replaces any current dialog with a non-cancelable one. With a receiver it lists numbered
    * hints, possibly starting with one that asks to enable network location, in which case the
    * positive button opens settings and a Back button is added. Without a receiver it shows a
    * plain message with one Understood button. Any failure is logged and a try-again error is
    * shown.
    */
   public final void showNoGpsDialog() {
      dismissDialog();
      try {
         XAlertDialog.Builder builder = createDialogBuilder(0);
         boolean showSettings;
         if (ErrorReporter.hasGpsReceiver(this)) {
            builder.setTitle(StringRes.HowToFixGPS);
            LayoutInflater inflater = LayoutInflater.from(builder.getParams().getContext());
            int dialogLayout = LayoutRes.no_gps_dialog;
            LocationManager manager = null;
            View view = inflater.inflate(dialogLayout, null, false);
            ViewGroup content = (ViewGroup) view.findViewById(ViewIds.Content);
            String[] lines = this.noGpsLines;
            if (lines == null) {
               lines = getResources().getStringArray(ArrayRes.NoGpsLines);
               this.noGpsLines = lines;
            }
            showSettings = false;
            int number = 1;
            try {
               // The network hint is offered only when the location source has no second value,
               // the networkLocation flag is on and location permission is granted.
               if ((String) AppState.getLocationSource().getSecond() == null && FeatureFlags.networkLocation
                     && ErrorReporter.hasLocationPermission(this)) {
                  boolean networkEnabled = false;
                  try {
                     Object systemService = getSystemService("location");
                     if (systemService instanceof LocationManager) {
                        manager = (LocationManager) systemService;
                     }
                     // A missing service or a throw leaves networkEnabled false, so the hint is
                     // then shown.
                     networkEnabled = manager != null && manager.isProviderEnabled("network");
                  } catch (Throwable e) {
                     ErrorReporter.logError(e);
                  }
                  // Without network location the first hint asks to turn it on.
                  if (!networkEnabled) {
                     ViewGroup item = (ViewGroup) inflater.inflate(LayoutRes._no_gps_dialog_item, content, false);
                     ((TextView) item.getChildAt(0)).setText("1) ");
                     ((TextView) item.getChildAt(1)).setText(StringRes.NoGpsLine0);
                     content.addView(item);
                     // The stored hints are then numbered from 2; three lines would read 2) to 4).
                     number = 2;
                     showSettings = true;
                  }
               }
            } catch (Throwable e) {
               ErrorReporter.logError(e);
            }
            // The shared buffer is cleared before each label, so no earlier contents end up in it.
            StringBuilder buffer = TextBuffers.shared;
            for (String line : lines) {
               ViewGroup item = (ViewGroup) inflater.inflate(LayoutRes._no_gps_dialog_item, content, false);
               buffer.setLength(0);
               buffer.append(number);
               buffer.append(") ");
               ((TextView) item.getChildAt(0)).setText(buffer.toString());
               ((TextView) item.getChildAt(1)).setText(line);
               content.addView(item);
               number++;
            }
            builder.getParams().setView(view);
         } else {
            builder.setMessage(StringRes.NoGpsReceiverMessage);
            showSettings = false;
         }
         if (showSettings) {
            builder.setPositiveButton(StringRes.AndroidSettings, new SettingsClickListener(this));
            builder.setNeutralButton(StringRes.Back, new ActivityClickListener(this, 1));
         } else {
            builder.setPositiveButton(StringRes.Understood, new ActivityClickListener(this, 1));
         }
         builder.getParams().setCancelable(false);
         // Stored in currentDialog, which updateGpsWarning checks before sliding the banner out.
         TypefaceHelper.resetDialogTypeface(currentDialog = builder.create());
      } catch (Throwable e) {
         ErrorReporter.logError(e);
         showError(StringRes.ErrorTryAgain);
      }
   }

   /**
    * Centers the new map on the closest city from ClosestIdFinder at the given zoom, falling back
    * as checked below.
    */
   public final void startMapInit(double zoom) {
      City city = (City) ClosestIdFinder.stateHolder.getValue();
      double latitude;
      if (city != null) {
         latitude = city.latitude;
      } else {
         latitude = 0.0;
      }
      double longitude;
      if (city != null) {
         longitude = city.longitude;
      } else {
         longitude = 0.0;
      }
      // Without a usable city position the map starts zoomed out at 0,0.
      if (latitude == 0.0 || !(latitude >= -85.0) || !(latitude <= 85.0)
            || longitude == 0.0 || !(longitude >= -180.0) || !(longitude <= 180.0)) {
         // For example, a city at latitude 89.0 is outside ±85, so the map opens at zoom 2 over
         // 0,0; NaN also fails these range checks.
         zoom = 2.0;
         latitude = 0.0;
         longitude = 0.0;
      }

      // The listener's requestId is read after a failure: 2 picks dialog type 2, any other value
      // picks type 1.
      PushResultListener listener = new PushResultListener(0);
      try {
         this.mapInitPending = this.tryLoadMap(zoom, latitude, longitude, listener);
      } catch (OutOfMemoryError e) {
         this.mapInitPending = true;
         ErrorReporter.logError(e);
         this.onMapError(null);
         freeMemory();
         this.showMapErrorDialog(listener.requestId != 2 ? 1 : 2, 0);
      } catch (Throwable e) {
         this.mapInitPending = true;
         ErrorReporter.logError(e);
         this.onMapError(null);
         this.showMapErrorDialog(listener.requestId != 2 ? 1 : 2, 0);
      }
   }

   /**
    * Does nothing once the activity is destroyed. A type below 2 lists the primary ids and any
    * other type the fallback ids; an errorKind of 0 or less gives the init-error title, 2 gives
    * not supported, and anything else gives map error. If building the dialog throws, the map is
    * stopped, map type 0 is saved, the activity is recreated and the driver service, if present,
    * is sent the matching message.
    */
   public final void showMapErrorDialog(int type, int errorKind) {
      if (!destroyed) {
         try {
            boolean debugMode = App.debugMode;
            dismissDialog();
            int[] ids;
            if (type < 2) {
               ids = this.getPrimaryIconIds();
            } else {
               ids = this.getFallbackIconIds();
            }
            // The same ids array goes to NavigatorDialogClickListener along with type and
            // errorKind.
            String[] titles = getStrings(ids);
            XAlertDialog.Builder builder = createDialogBuilder(4);
            builder.setTitle(errorKind <= 0 ? StringRes.MapInitError : errorKind == 2 ? StringRes.NavigatorNotSupported : StringRes.MapError);
            builder.setItems((CharSequence[]) titles, new NavigatorDialogClickListener(this, ids, type, errorKind));
            builder.getParams().setCancelable(false);
            XAlertDialog dialog = builder.create();
            currentDialog = dialog;
            Object marker = TypefaceHelper.tagMarker;
            // Scales the dialog by the current font scale held in LocalizedApplication.fontScale.
            TypefaceHelper.scaleDialog(((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i(), dialog, true);
            TypefaceHelper.resetDialogTypeface(dialog);
            dialog.setCanceledOnTouchOutside(false);
         } catch (Throwable e) {
            ErrorReporter.logError(e);
            stopMap();
            AppState.saveMapType(this, 0);
            recreate();
            Tag service = this.driverService;
            if (service != null) {
               String message = getString(errorKind <= 0 ? StringRes.NavigatorErrorInit
                     : errorKind == 2 ? StringRes.NavigatorNotSupported : StringRes.NavigatorError);
               ((DriverService) service).notifyError(message);
            }
         }
      }
   }

   /** After an OutOfMemoryError while the map was built: the collector takes back what the failed map held. */
   public final void freeMemory() {
      System.gc();
   }

   /** The map goes: the screen is left with no map layer. */
   public final void stopMap() {
      onMapError(null);
   }

   /** Whether the screen shows the GPS warning (a screen that shows no fix of its own says no). */
   public boolean showsGpsWarning() {
      return true;
   }

   public int getExtraWidth() {
      return 0;
   }

   public int getExtraHeight() {
      return 0;
   }

   /**
    * Called with null by startMapInit when loading throws, and by stopMap.
    */
   public abstract void onMapError(MapLayer mapLayer);

   public abstract void refreshMapView();

   public abstract void updateLayout();

   /**
    * Its return value becomes mapInitPending; a throw is caught in startMapInit.
    */
   public abstract boolean tryLoadMap(double zoom, double latitude, double longitude, PushResultListener listener);

   public abstract TextView getGpsStatusView();

   public abstract Drawable[] getWarningIcons();
}
