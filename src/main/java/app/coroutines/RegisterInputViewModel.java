/*
 * Drives the car registration input screen on top of InputViewModel. The constructor restores an
 * optional pending Driver and Tags pair from the SavedStateHandle. Each edit callback first runs
 * the base implementation and then calls trackEdit with a CarFieldType. trackEdit bumps a static
 * counter on SimpleActivity and starts TrackEditAction in the view model scope. saveInputState
 * writes the current CarInputState into a Bundle under fixed keys, removing keys whose values are
 * empty so that stale entries do not survive. Brand and model lists that finish loading are copied
 * into shared lists held lazily by AppState.
 */
package app.coroutines;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import coroutines.CoroutineLauncher;

import kotlin.Lazy;

import app.carinput.CarFieldType;
import app.carinput.CarInputState;
import app.carinput.InputViewModel;
import app.carinput.LoadState;

import app.errors.Unreachable;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;

import app.model2.Brand;
import app.model2.Driver;
import app.model2.ModelGroup;
import app.model2.ValidColor;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import kotlin.Pair;

import tags.SuggestionLoader;
import app.ui.SimpleActivity;
import app.ui.Tags;

import app.tasks.MaskFormatter;
import app.tasks.MaskUtils;

import app.util2.ErrorReporter;

import kotlin.collections.ArraysKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import app.AppState;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class RegisterInputViewModel extends InputViewModel implements RegisterInputListener {
	public final Bundle savedState;
	/**
	 * Read-only view of inputFlow. inputFlow is created with no replay and no extra buffer and
	 * suspends on overflow, so each emit waits until every current collector has taken the value.
	 */
	public final SharedFlow stateFlow;
	public final MutableSharedFlow inputFlow;
	/**
	 * Set only when both "item" and "tags" were read from the handle; otherwise it stays null.
	 */
	public Pair pendingItem;

	public RegisterInputViewModel(SavedStateHandle handle, CoroutineScope scope, CarInputState inputState, Bundle savedState) {
		super(handle, scope, inputState);
		this.savedState = savedState;
		Pair pair = null;
		this.inputFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
		this.stateFlow = FlowKt.asSharedFlow(this.inputFlow);
		Object itemResult;
		// The cast sits inside the try, so a stored value of the wrong type is caught along with
		// any other throwable, reported, and treated as no item.
		try {
			itemResult = (Driver)handle.get("item");
		} catch (Throwable e) {
			itemResult = kotlin.ResultKt.createFailure(e);
		}
		Throwable itemError = itemResult instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) itemResult).exception : null;
		if (itemError != null) {
			ErrorReporter.report(itemError);
		}

		Driver driver = (Driver)(itemResult instanceof kotlin.Result.Failure ? null : itemResult);
		if (driver != null) {
			Object tagsResult;
			try {
				// The tags are read only after a Driver was found, and they get the same catch,
				// report and treat-as-absent handling.
				tagsResult = (Tags)handle.get("tags");
			} catch (Throwable e) {
				tagsResult = kotlin.ResultKt.createFailure(e);
			}
			Throwable tagsError = tagsResult instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) tagsResult).exception : null;
			if (tagsError != null) {
				ErrorReporter.report(tagsError);
			}

			Tags tags = (Tags)(tagsResult instanceof kotlin.Result.Failure ? null : tagsResult);
			if (tags != null) {
				pair = new Pair(driver, tags);
			}
		}

		this.pendingItem = pair;
	}

	/**
	 * Requires a non-empty value, because charAt(0) throws on "". If titlecasing the first
	 * character changes nothing, the same string is returned. Otherwise the shared input builder
	 * is reset and rebuilt, so "audi" becomes "Audi".
	 */
	public final String capitalizeFirst(String value, Locale locale) {
		char first = value.charAt(0);
		char firstTitle = ErrorReporter.titlecase(first, locale).charAt(0);
		if (first == firstTitle) {
			return value;
		} else {
			StringBuilder builder = this.getInputBuilder();
			builder.setLength(0);
			builder.append(firstTitle);
			int length = value.length();
			if (length > 1) {
				builder.append(value, 1, length);
			}
			return builder.toString();
		}
	}

	/**
	 * Ordinals 0 and 1 both bump cachedHeightD, 2 bumps cachedHeightE, 3 bumps cachedHeightC and 4
	 * bumps cachedHeightB. Any other ordinal goes to Unreachable.fail() and returns before
	 * anything is launched. TrackEditAction starts UNDISPATCHED, so it runs on the calling thread
	 * until its first suspension.
	 */
	public final void trackEdit(CarFieldType step) {
		switch (step.ordinal()) {
			case 0:
			case 1:
				SimpleActivity.cachedHeightD++;
				break;
			case 2:
				SimpleActivity.cachedHeightE++;
				break;
			case 3:
				SimpleActivity.cachedHeightC++;
				break;
			case 4:
				++SimpleActivity.cachedHeightB;
				break;
			default:
				Unreachable.fail();
				return;
		}

		CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, CoroutineStart.UNDISPATCHED, new TrackEditAction(this, null, 1), 1);
	}

	@Override
	public final void bindItem(MaskFormatter item) {
		super.bindItem(item);
		this.trackEdit(CarFieldType.NUMBER);
	}

	@Override
	public final void clear() {
		// Takes the brand text, page and whole state from one read of the state value, so
		// SuggestionLoader sees a consistent snapshot.
		CarInputState state = (CarInputState)this.getState().getValue();
		String text = state.brand;
		CarFieldType step = state.page;
		CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new SuggestionLoader(text, this, step, state, null, 6), 3);
	}

	@Override
	public final void clearFrom(CarFieldType step) {
		super.clearFrom(step);
		this.trackEdit(step);
	}

	@Override
	public final boolean isEnabled() {
		return ((CarInputState)this.getState().getValue()).loadBrandsAndModels == LoadState.NONE;
	}

	@Override
	public final boolean isLoading() {
		return ((CarInputState)this.getState().getValue()).loadColors == LoadState.NONE;
	}

	@Override
	public final void onBrandsLoaded(ArrayList brands) {
		// Empties the shared list and refills it in the order of brands. The list object itself is
		// kept, so anything holding it sees the new contents; the Lazy is created on first access.
		List list = (List)((Lazy)AppState.shadowRealmState).getValue();
		list.clear();
		int size = brands.size();
		for (int i = 0; i < size; ++i) {
			list.add(brands.get(i));
		}
	}

	@Override
	public final void onModelsLoaded(List models) {
		// Same replace-in-place handling as onBrandsLoaded, applied to the models list behind
		// AppState.storageLock.
		List list = (List)((Lazy)AppState.storageLock).getValue();
		list.clear();
		int size = models.size();
		for (int i = 0; i < size; ++i) {
			list.add(models.get(i));
		}
	}

	@Override
	public final void refresh() {
		// Pages 0 and 1 reload brands, page 2 reloads models, and pages 3 and 4 do nothing. Any
		// other ordinal goes to Unreachable.fail().
		int ordinal = ((CarInputState)this.getState().getValue()).page.ordinal();
		if (ordinal != 0 && ordinal != 1) {
			if (ordinal != 2) {
				if (ordinal != 3 && ordinal != 4) {
					Unreachable.fail();
				}
				return;
			}
			this.loadModels();
			return;
		}
		this.loadBrands();
	}

	@Override
	public final void select(String year) {
		super.select(year);
		this.trackEdit(CarFieldType.YEAR);
	}

	@Override
	public final void selectBrandAndModel(ModelGroup group, Brand brand) {
		super.selectBrandAndModel(group, brand);
		this.trackEdit(CarFieldType.MODEL);
	}

	@Override
	public final void setColorOther(String text) {
		super.setColorOther(text);
		this.trackEdit(CarFieldType.MODEL);
	}

	@Override
	public final void setColorQuery(String text) {
		super.setColorQuery(text);
		this.trackEdit(CarFieldType.BRAND);
	}

	@Override
	public final void setFooter(Brand brand) {
		super.setFooter(brand);
		this.trackEdit(CarFieldType.MODEL);
	}

	@Override
	public final void setHeader(ModelGroup group) {
		super.setHeader(group);
		this.trackEdit(CarFieldType.BRAND);
	}

	@Override
	public final void addEntry(ValidColor color) {
		super.addEntry(color);
		this.trackEdit(CarFieldType.COLOR);
	}

	@Override
	public final void updateItem(String number, MaskFormatter type) {
		super.updateItem(number, type);
		this.trackEdit(CarFieldType.NUMBER);
	}

	/**
	 * "tag" always gets the page ordinal. Each other key is either written or removed, so a reused
	 * bundle keeps no stale value; the car number keys are the one exception.
	 */
	public final void saveInputState(Bundle bundle) {
		CarInputState state = (CarInputState)this.getState().getValue();
		String brand = state.brand;
		boolean isOtherBrand = state.isOtherBrand;
		String model = state.model;
		boolean isOtherModel = state.isOtherModel;
		ValidColor color = state.color;
		String year = state.year;
		String carNumber = state.carNumber;
		MaskFormatter carNumberType = state.carNumberType;
		bundle.putInt("tag", state.page.ordinal());
		// A custom brand is saved under "comment" and both catalogue keys are dropped. A catalogue
		// brand goes under "car_brand" with its model under "car_model", or a custom model goes
		// under "comment". For example, brand "Audi" with the other-model text "X" gives
		// car_brand=Audi and comment=X.
		if (brand.length() > 0) {
			if (isOtherBrand) {
				bundle.remove("car_brand");
				bundle.remove("car_model");
				bundle.putString("comment", brand);
			} else {
				bundle.putString("car_brand", brand);
				if (model.length() > 0) {
					if (isOtherModel) {
						bundle.putString("comment", model);
						bundle.remove("car_model");
					} else {
						bundle.remove("comment");
						bundle.putString("car_model", model);
					}
				} else {
					bundle.remove("car_model");
					bundle.remove("comment");
				}
			}
		} else {
			bundle.remove("car_brand");
			bundle.remove("car_model");
			bundle.remove("comment");
		}

		// A color is kept only when it has a positive id and a non-empty name.
		if (color != null && color.id > 0 && color.name.length() > 0) {
			bundle.putParcelable("car_color", color);
		} else {
			bundle.remove("car_color");
		}

		if (year.length() > 0) {
			bundle.putString("car_year", year);
		} else {
			bundle.remove("car_year");
		}

		// The number is saved only when it is non-empty and still non-empty after normalizing with
		// the type's matchers. Otherwise "car_number" and "car_number_type" are left as they were.
		if (carNumber.length() > 0 && MaskUtils.normalizeNumber(carNumber, carNumberType.getMatchers()).length() > 0) {
			String[] codes = carNumberType.aliases;
			if (codes != null && codes.length != 0) {
				String number = InputViewModel.stripRegionSuffix(carNumber);
				MaskFormatter[] countries = MaskUtils.getCountries();
				// The type alias is omitted only when the type is the first country and that
				// country's cached matcher fully matches the stripped number. In every other case
				// aliases[0] is stored.
				if (carNumberType.equals(ArraysKt.firstOrNull(countries))) {
					Matcher pattern = countries[0].getCachedMatcher();
					if (pattern != null) {
						pattern.reset(number);
						if (!pattern.matches()) {
							bundle.putString("car_number_type", carNumberType.aliases[0]);
						} else {
							bundle.remove("car_number_type");
						}
					} else {
						bundle.putString("car_number_type", carNumberType.aliases[0]);
					}
				} else {
					bundle.putString("car_number_type", carNumberType.aliases[0]);
				}
				bundle.putString("car_number", number);
				return;
			}
			// A type without aliases keeps the number unstripped and carries no type key.
			bundle.putString("car_number", carNumber);
			bundle.remove("car_number_type");
		}
	}
}
