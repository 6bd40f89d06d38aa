/*
 * Applies the app's shared typefaces and a text scale factor to TextViews: singly, as arrays,
 * across whole view trees, or across dialogs. Most entry points pick one of the static typefaces
 * and delegate to applyTypefaceToViews or applyTypefaceToView. The reset variants take the factor
 * from LocalizedApplication.fontScale. The tree walks mark each visited view with tagMarker under
 * typeface_tag and skip views already marked. The text_size tag stores a view's unscaled size so
 * scaleTextSizes can rescale from that base instead of compounding. Dialog titles are capped so
 * they are never enlarged.
 */
package app.util2;

import kotlin.collections.ArraysKt;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.compose.runtime.SnapshotMutableFloatStateImpl;

import app.LocalizedApplication;
import app.res.ids.ViewIds;

import java.util.Arrays;

public abstract class TypefaceHelper {
  // Tag value marking views whose typeface has already been applied
  public static final Object tagMarker = new Object();
  /**
   * Style index 2 makes SansSerifSpan use regularTypeface; mediumSpan's index 1 mediumTypeface,
   * lightSpan's index 0 lightTypeface.
   */
  public static final SansSerifSpan regularSpan = new SansSerifSpan(2);
  public static final SansSerifSpan mediumSpan;
  public static final SansSerifSpan lightSpan;
  public static boolean initialized;
  // Cached id of android:id/alertTitle; 0 until looked up, -1 if the lookup failed
  public static int alertTitleId;
  /**
   * While one of these is null, applyTypefaceToViews leaves the views it is given untouched, size
   * included.
   */
  public static Typeface boldTypeface;
  public static Typeface mediumTypeface;
  public static Typeface condensedTypeface;
  public static Typeface italicTypeface;
  public static Typeface lightTypeface;
  public static Typeface baseTypeface;
  public static Typeface regularTypeface;

  static {
    mediumSpan = new SansSerifSpan(1);
    lightSpan = new SansSerifSpan(0);
  }

  /**
   * Unlike applyTypefaceToViews, a null typeface here still scales the size. When tagSize is set,
   * the tag keeps the size from before scaling: 20px with x = 1.5 becomes 30px, and the tag holds
   * 20.
   */
  public static final void applyTypefaceToView(float x, boolean refreshText, boolean tagSize, Typeface typeface, TextView textView) {
    if (textView == null) {
      return;
    }
    if (typeface != null) {
      textView.setTypeface(typeface);
    }
    // Read after the typeface is set, so both the tag and the scaling use this pixel size.
    float textSize = textView.getTextSize();
    if (x == 1.0f) {
      if (tagSize) {
        textView.setTag(ViewIds.text_size, java.lang.Float.valueOf(textSize));
      }
    } else {
      // The product stays in pixels and is not scaled for density again.
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * x);
      if (tagSize) {
        textView.setTag(ViewIds.text_size, java.lang.Float.valueOf(textSize));
      }
      // The text is re-set only after a real size change, and only when refreshText asks for it.
      if (refreshText) {
        textView.setText(textView.getText(), TextView.BufferType.SPANNABLE);
      }
    }
  }

  public static final void resetRegularTypefaces(TextView... textViewArr) {
    Typeface typeface = regularTypeface;
    TextView[] views = Arrays.copyOf(textViewArr, textViewArr.length);
    // fontScale is cast to SnapshotMutableFloatStateImpl, and its i() value is used as the factor;
    // sizes are not tagged.
    applyTypefaceToViews(((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i(), false, typeface, Arrays.copyOf(views, views.length));
  }

  /**
   * Null entries are skipped. Each call multiplies the current size once, so repeated calls
   * compound: 20px with x = 1.5 twice gives 45px. When tagSize is set, the tag then holds 30, the
   * size before the latest multiplication.
   */
  public static final void applyTypefaceToViews(float x, boolean tagSize, Typeface typeface, TextView... textViewArr) {
    if (typeface == null) {
      return;
    }
    // With a factor of 1 the size is left alone, but the tag still records the current size
    // when tagSize is set.
    if (x == 1.0f) {
      for (TextView textView : textViewArr) {
        if (textView != null) {
          textView.setTypeface(typeface);
          if (tagSize) {
            textView.setTag(ViewIds.text_size, java.lang.Float.valueOf(textView.getTextSize()));
          }
        }
      }
      return;
    }
    for (TextView textView2 : textViewArr) {
      if (textView2 != null) {
        textView2.setTypeface(typeface);
        float textSize = textView2.getTextSize();
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * x);
        if (tagSize) {
          // This pre-scale size is the base that scaleTextSizes later scales from.
          textView2.setTag(ViewIds.text_size, java.lang.Float.valueOf(textSize));
        }
      }
    }
  }

  public static final void scaleWithRegularTypeface(float x, TextView... textViewArr) {
    Typeface typeface = regularTypeface;
    applyTypefaceToViews(x, false, typeface, Arrays.copyOf(textViewArr, textViewArr.length));
  }

  public static final void scaleDialog(float x, Dialog dialog, boolean regularTitle) {
    Window window = dialog.getWindow();
    // peekDecorView does not create the decor, so a dialog whose decor is not built yet is left
    // alone.
    View peekDecorView = window != null ? window.peekDecorView() : null;
    if (peekDecorView == null) {
      return;
    }
    scaleViewTree(x, peekDecorView, regularTitle);
  }

  public static final void scaleViewTree(float x, View view, boolean regularTitle) {
    // Null or already-marked views end the walk there, and a marked group's children are not
    // visited again.
    if (view == null || view.getTag(ViewIds.typeface_tag) != null) {
      return;
    }
    // Marked before recursing, so each group is processed at most once.
    view.setTag(ViewIds.typeface_tag, tagMarker);
    int i = 0;
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      int childCount = viewGroup.getChildCount();
      while (i < childCount) {
        scaleViewTree(x, viewGroup.getChildAt(i), regularTitle);
        i++;
      }
    } else if (view instanceof TextView) {
      TextView textView = (TextView) view;
      // A TextView that already has a text_size tag is skipped, though it still keeps the marker
      // set above.
      if (textView.getTag(ViewIds.text_size) != null) {
        return;
      }
      int titleId = alertTitleId;
      if (titleId == 0) {
        Context context = textView.getContext();
        try {
          // getIdentifier returns 0 when no such id exists, which leaves the cache at 0, so the
          // lookup repeats next time; a throw caches -1.
          titleId = context.getResources().getIdentifier("alertTitle", "id", "android");
          alertTitleId = titleId;
        } catch (Throwable th) {
          ErrorReporter.report(th);
          titleId = -1;
          alertTitleId = -1;
        }
      }
      int id = textView.getId();
      // Non-title views: bold ones get boldTypeface, plain Buttons get medium, and everything else
      // gets regular, CheckBox and RadioButton included.
      if (id != ViewIds.alertTitle && id != titleId) {
        Typeface typeface = textView.getTypeface();
        if (typeface != null && typeface.isBold()) {
          scaleWithTitleTypeface(x, (TextView) view);
          return;
        }
        if ((view instanceof Button) && !(view instanceof CheckBox)
            && !(view instanceof RadioButton)) {
          scaleWithMediumTypeface(x, (TextView) view);
          return;
        }
        scaleWithRegularTypeface(x, (TextView) view);
        return;
      }
      // Dialog titles are never enlarged
      float min = Math.min(1.0f, x);
      // With x = 1.3 the title stays at factor 1.0, and with x = 0.8 it shrinks to 0.8;
      // regularTitle chooses regular over medium.
      if (regularTitle) {
        scaleWithRegularTypeface(min, (TextView) view);
      } else {
        scaleWithMediumTypeface(min, (TextView) view);
      }
    }
  }

  public static final void scaleWithMediumTypeface(float x, TextView... textViewArr) {
    Typeface typeface = mediumTypeface;
    applyTypefaceToViews(x, false, typeface, Arrays.copyOf(textViewArr, textViewArr.length));
  }

  public static final void scaleWithBaseTypeface(float x, TextView... textViewArr) {
    Typeface typeface = baseTypeface;
    applyTypefaceToViews(x, false, typeface, Arrays.copyOf(textViewArr, textViewArr.length));
  }

  // Rescales text views below the group from their original size, skipping the excluded ids
  public static final void scaleTextSizes(float x, ViewGroup viewGroup, int[] iArr) {
    if (viewGroup == null) {
      return;
    }
    for (int i = viewGroup.getChildCount() - 1; -1 < i; i += -1) {
      boolean found;
      View child = viewGroup.getChildAt(i);
      if (child instanceof TextView) {
        TextView textView = (TextView) child;
        // Excluded ids are checked only on TextViews; a ViewGroup with an excluded id is still
        // descended into.
        if (iArr != null && ArraysKt.indexOf(iArr, textView.getId()) >= 0) {
          found = true;
        } else {
          found = false;
        }
        if (!found) {
          Object tag = textView.getTag(ViewIds.text_size);
          Number number = null;
          if (tag instanceof Number) {
            number = (Number) tag;
          }
          // The first call tags the current size as the base, and later calls scale from it: 20px
          // scaled by 1.5 and then by 1.2 ends at 24px, not 36px.
          float textSize = number != null ? number.floatValue() : textView.getTextSize();
          if (number == null) {
            textView.setTag(ViewIds.text_size, java.lang.Float.valueOf(textSize));
          }
          textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * x);
          CharSequence text = textView.getText();
          // The text is set again to refresh it: plain Strings as NORMAL, anything else as
          // SPANNABLE.
          textView.setText(text, text instanceof String ? TextView.BufferType.NORMAL : TextView.BufferType.SPANNABLE);
        }
      } else if (child instanceof ViewGroup) {
        scaleTextSizes(x, (ViewGroup) child, iArr);
      }
    }
  }

  public static final void scaleWithTitleTypeface(float x, TextView... textViewArr) {
    Typeface typeface = boldTypeface;
    applyTypefaceToViews(x, false, typeface, Arrays.copyOf(textViewArr, textViewArr.length));
  }

  /**
   * Applies boldTypeface at the current font scale; a null boldTypeface still lets the size be
   * scaled.
   */
  public static final void resetTypeface(TextView textView) {
    Typeface typeface = boldTypeface;
    applyTypefaceToView(((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i(), false, false, typeface, textView);
  }

  public static final void resetMediumTypeface(TextView textView) {
    Typeface typeface = mediumTypeface;
    applyTypefaceToView(((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i(), false, false, typeface, textView);
  }

  /**
   * Same walk as scaleViewTree, but without the text_size skip and the Button case: bold text gets
   * boldTypeface and all other text gets medium. Titles are held at 1.0 only when x exceeds 1.
   */
  public static final void scaleViewHierarchy(View view, float x) {
    if (view == null) {
      return;
    }
    if (view.getTag(ViewIds.typeface_tag) != null) {
      return;
    }
    view.setTag(ViewIds.typeface_tag, tagMarker);
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      int childCount = viewGroup.getChildCount();
      for (int i = 0; i < childCount; i++) {
        scaleViewHierarchy(viewGroup.getChildAt(i), x);
      }
      return;
    }
    if (view instanceof TextView) {
      TextView textView = (TextView) view;
      float f = x;
      if (x > 1.0f) {
        int cachedId = alertTitleId;
        int id = textView.getId();
        // A successful lookup here is not stored in alertTitleId, so it runs again for each
        // TextView while the cache is 0; only a throw stores -1.
        if (cachedId == 0) {
          try {
            if (id == ViewIds.alertTitle || id == textView.getContext().getResources().getIdentifier("alertTitle", "id", "android")) {
              f = 1.0f;
            }
          } catch (Throwable th) {
            ErrorReporter.report(th);
            alertTitleId = -1;
          }
        } else if (id == ViewIds.alertTitle || textView.getId() == cachedId) {
          f = 1.0f;
        }
      }
      Typeface typeface = ((TextView) view).getTypeface();
      if (typeface != null && typeface.isBold()) {
        scaleWithTitleTypeface(f, (TextView) view);
      } else {
        scaleWithMediumTypeface(f, (TextView) view);
      }
    }
  }

  /**
   * Same walk as scaleViewHierarchy, except that non-bold text gets regularTypeface.
   */
  public static final void scaleViewRegular(View view, float x) {
    if (view == null) {
      return;
    }
    if (view.getTag(ViewIds.typeface_tag) != null) {
      return;
    }
    view.setTag(ViewIds.typeface_tag, tagMarker);
    if ((view instanceof ViewGroup ? (ViewGroup) view : null) != null) {
      ViewGroup viewGroup = (ViewGroup) view;
      int childCount = viewGroup.getChildCount();
      for (int i = 0; i < childCount; i++) {
        scaleViewRegular(viewGroup.getChildAt(i), x);
      }
      return;
    }
    if (view instanceof TextView) {
      TextView textView = (TextView) view;
      float f = x;
      if (x > 1.0f) {
        int cachedId = alertTitleId;
        int id = textView.getId();
        if (cachedId == 0) {
          try {
            // This variant stores the lookup result in alertTitleId inside the condition, so later
            // calls use the cache unless the result was 0.
            if (id == (alertTitleId = textView.getContext().getResources().getIdentifier("alertTitle", "id", "android")) || id == ViewIds.alertTitle) {
              f = 1.0f;
            }
          } catch (Throwable th) {
            ErrorReporter.report(th);
            alertTitleId = -1;
          }
        } else if (id == ViewIds.alertTitle || textView.getId() == cachedId) {
          f = 1.0f;
        }
      }
      Typeface typeface = ((TextView) view).getTypeface();
      if (typeface != null && typeface.isBold()) {
        scaleWithTitleTypeface(f, (TextView) view);
      } else {
        scaleWithRegularTypeface(f, (TextView) view);
      }
    }
  }

  /**
   * The Tagged variants differ from the plain scaleWith helpers only in passing tagSize through,
   * which records each view's pre-scale size for scaleTextSizes.
   */
  public static final void scaleWithRegularTagged(boolean tagSize, float x, TextView... textViewArr) {
    Typeface typeface = regularTypeface;
    applyTypefaceToViews(x, tagSize, typeface, Arrays.copyOf(textViewArr, textViewArr.length));
  }

  public static final void scaleWithMediumTagged(boolean tagSize, float x, TextView... textViewArr) {
    Typeface typeface = mediumTypeface;
    applyTypefaceToViews(x, tagSize, typeface, Arrays.copyOf(textViewArr, textViewArr.length));
  }

  public static final void scaleWithBaseTypefaceTagged(boolean tagSize, float x, TextView... textViewArr) {
    Typeface typeface = baseTypeface;
    applyTypefaceToViews(x, tagSize, typeface, Arrays.copyOf(textViewArr, textViewArr.length));
  }

  public static final void scaleWithTitleTypefaceTagged(boolean tagSize, float x, TextView... textViewArr) {
    Typeface typeface = boldTypeface;
    applyTypefaceToViews(x, tagSize, typeface, Arrays.copyOf(textViewArr, textViewArr.length));
  }

  public static final void resetRegularTypeface(TextView textView) {
    Typeface typeface = regularTypeface;
    applyTypefaceToView(((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i(), false, false, typeface, textView);
  }

  public static final void resetMediumTypefaces(TextView... textViewArr) {
    Typeface typeface = mediumTypeface;
    TextView[] views = Arrays.copyOf(textViewArr, textViewArr.length);
    applyTypefaceToViews(((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i(), false, typeface, Arrays.copyOf(views, views.length));
  }

  /**
   * Uses the current font scale and the medium title typeface, since regularTitle is false.
   */
  public static final void resetDialogTypeface(Dialog dialog) {
    scaleDialog(((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i(), dialog, false);
  }

}
