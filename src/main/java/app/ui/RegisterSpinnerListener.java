/*
 * Handles selection for two RegisterActivity spinners: mode 0 stores a selected City's id, and any
 * other mode stores the experience position. Each then calls onSpinnerSelected with true or false
 * respectively. A static flag per spinner on RegisterActivity swallows one selection event and is
 * cleared when it does.
 */
package app.ui;

import activities.RegisterActivity;

import android.view.View;
import android.widget.AdapterView;

import app.connection.City;
import app.util2.ErrorReporter;

/** Listener для спиннеров RegisterActivity (district и experience). */
public final class RegisterSpinnerListener implements AdapterView.OnItemSelectedListener {
  public final int mode;
  public final RegisterActivity activity;
  public final View view;

  @Override public void onItemSelected(AdapterView<?> parent, View vx, int position, long id) {
    switch (mode) {
      case 0:
        if (RegisterActivity.districtSpinnerSuppressed) {
          RegisterActivity.districtSpinnerSuppressed = false;
          break;
        }
        // Position 0 is ignored, as is any position past the adapter's count; each accepted pick
        // increments SimpleActivity.savedTagG.
        if (position <= 0 || position >= parent.getCount()) {
          break;
        } else {
          int sp = SimpleActivity.savedTagG + 1;
          SimpleActivity.savedTagG = sp;
          Object item = parent.getItemAtPosition(position);
          City city = item instanceof City ? (City) item : null;
          RegisterActivity a = this.activity;
          if (city != null) {
            int id2 = city.id;
            // A City with id 0, or an item that is not a City, leaves selectedCityId unchanged,
            // but onSpinnerSelected is still called.
            if (id2 != 0) {
              a.selectedCityId = id2;
            }
          }
          a.onSpinnerSelected(true);
        }
        break;
      default:
        if (RegisterActivity.experienceSpinnerSet) {
          RegisterActivity.experienceSpinnerSet = false;
          break;
        }
        if (position <= 0) {
          break;
        } else {
          int sp = SimpleActivity.savedTagF + 1;
          SimpleActivity.savedTagF = sp;
          RegisterActivity a = this.activity;
          a.experiencePosition = position;
          a.onSpinnerSelected(false);
        }
        break;
    }
    // This runs after the switch, so even a swallowed event at a position above 0 calls showError
    // with false for view.
    if (position > 0) {
      ErrorReporter.showError(view, false);
    }
  }

  @Override public void onNothingSelected(AdapterView<?> adptvw) {
    switch (mode) {
      case 0:
      default:
        return;
    }
  }

  private void skipInitialSelection(AdapterView<?> parent) {}

  private void skipSubsequentSelection(AdapterView<?> parent) {}

  public RegisterSpinnerListener(RegisterActivity a, View view, int mode) {
    this.mode = mode;
    this.activity = a;
    this.view = view;
  }
}
