/*
 * Feeds a wheel of order amounts and reacts when it turns. The constructor builds the amounts
 * once: position 0 is startTime, and positions 1 onward come from stepping upward through
 * amountRange until endTime is reached. getDropDownView writes the formatted amount of a position
 * and colours the selected one, while getView supplies blank rows, plus a balance-limit notice in
 * limited mode. onChanged records the selection and passes its amount to
 * OrderActivity.updateAmount. A row that fails to inflate is reported and replaced by an empty
 * view the size of its parent.
 */
package app.ui;

import activities.OrderActivity;

import android.content.res.ColorStateList;
import android.util.SparseLongArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model2.Currency;
import app.res.ids.LayoutRes;
import app.res.ids.StringRes;
import app.util2.AmountRange;
import app.util2.ErrorReporter;
import app.util2.MainThread;
import app.util2.MainMenuItem;
import app.util2.TypefaceHelper;
import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import wheel.WheelAdapter;

public final class OrderWheelAdapter extends WheelAdapter implements OnWheelChangedListener {

	public final OrderActivity activity;

	public final long startTime;
	public final long endTime;
	public final Currency balance;

	public final FormLayoutHolder holder;

	public final ColorStateList textColorNormal;
	public final ColorStateList textColorFirst;
	public final ColorStateList textColorAlt;
	public final ColorStateList textColorSelected;

	public final LayoutInflater inflater;

	/**
	 * Number of wheel positions including position 0; it is 1 when no amounts were built.
	 */
	public final int count;
	/**
	 * Last position reported by onChanged; it starts at 0, so position 0 is drawn as selected
	 * until the wheel turns.
	 */
	public int selectedIndex;

	/**
	 * Keys are positions from 1; position 0 is not stored, and getPositionTime returns startTime
	 * for it.
	 */
	public final SparseLongArray positionTimes;

	public final long[] values;

	public final boolean limited;

	public final int textSize;

	public final float fontScale;

	/**
	 * True when endTime or any built amount is not a whole multiple of 100; it is passed to
	 * appendMoney for every amount shown.
	 */
	public final boolean hasFraction;

	public OrderWheelAdapter(OrderActivity activity, FormLayoutHolder holder, long startTime,
							 long endTime, AmountRange amountRange, boolean limited,
							 ColorStateList textColorNormal, ColorStateList textColorFirst,
							 ColorStateList textColorSelected, ColorStateList textColorAlt,
							 long[] values, float fontScale, Currency balance) {
		final LayoutInflater inflater = activity.getLayoutInflater();
		this.activity = activity;
		this.inflater = inflater;
		this.holder = holder;
		this.startTime = startTime;
		this.endTime = endTime;
		this.limited = limited;
		this.textColorNormal = textColorNormal;
		this.textColorFirst = textColorFirst;
		this.textColorSelected = textColorSelected;
		this.values = values;
		// Always 1, and only handed to activity.setValue when a row fails to inflate.
		this.textSize = 1;
		this.fontScale = fontScale;
		this.textColorAlt = textColorAlt;
		this.balance = balance;

		SparseLongArray positionTimes = new SparseLongArray();
		boolean hasFraction = false;
		int position = 1;
		if (amountRange != null) {
			// With no amountRange, or when endTime does not exceed startTime, no amounts are built
			// and count stays 1.
			if ((endTime % 100L) != 0) {
				hasFraction = true;
			}
			if (endTime > startTime) {
				long time = startTime;
				while (time < endTime) {
					long checkTime = time + 1L;
					// clamp on overflow
					if (time > 0L && checkTime < 0L) {
						checkTime = Long.MAX_VALUE;
					}
					SparseLongArray bounds = amountRange.borders;
					// maxAmount caps the search.
					time = amountRange.maxAmount;
					long min = Math.max(0L, 0L);
					// min is always 0, so this branch runs and a cap of 0 means no cap.
					if (min <= 0L) {
						if (time == 0L) {
							time = Long.MAX_VALUE;
						}
					} else if (min > time) {
						time = min;
					}
					// When checkTime has already reached the cap, the cap itself becomes the next
					// amount.
					if (checkTime < time) {
						MainThread pooled = MainThread.pool;
						if (pooled == null) {
							pooled = new MainThread(1);
						} else {
							MainThread.pool = null;
						}
						SparseLongArray steps = amountRange.steps;
						int stepCount = steps.size();
						int boundCount = bounds.size();
						long bound = 0L;
						int index = 0;
						int lastIndex = 0;
						// Walks the borders to find the step for checkTime: the first border above
						// checkTime selects that index's step, and when none lies above, index
						// falls back to the last border passed.
						while (true) {
							long step = steps.get(index);
							search:
							{
								if (index < boundCount) {
									bound = bounds.get(index);
									if (checkTime < bound) {
										break search;
									}
									lastIndex = index;
								}
								if (++index < stepCount) {
									continue;
								}
								index = lastIndex;
							}
							MainThread.pool = pooled;
							// Rounds checkTime up onto the step grid counted from the border at or
							// below it, or from 0. Example: startTime 1000, endTime 1300, one step
							// 100, one border 5000 and maxAmount 0. checkTime 1001 gives remainder
							// 1 and next 1100, and later passes give 1200 and 1300, so count is 4.
							long remainder = (checkTime - (checkTime >= bound ? bound : --index >= 0 ? bounds.get(index) : 0L)) % step;
							long next;
							if (remainder == 0L) {
								next = checkTime;
							} else {
								next = checkTime - remainder + step;
							}
							if (checkTime > 0L && next < 0L) {
								next = Long.MAX_VALUE;
							}
							long zeroTime;
							// zeroTime is 0 only when the span from checkTime up to next crosses
							// zero.
							if (0L >= checkTime && 0L < next) {
								zeroTime = 0L;
							} else {
								zeroTime = Long.MAX_VALUE;
							}
							// A border counts only inside [checkTime, next) and below zeroTime.
							// The result is the smallest of the cap, that border and zero that
							// falls inside, and next when all of them are Long.MAX_VALUE.
							if (bound < checkTime || bound >= next || bound >= zeroTime) {
								bound = zeroTime;
							}
							if (1L > time || time >= next || time >= bound) {
								time = bound;
							}
							if (time != Long.MAX_VALUE) {
								break;
							}
							time = next;
							break;
						}
					}
					if (!hasFraction && (time % 100L) != 0) {
						hasFraction = true;
					}
					positionTimes.put(position, time);
					position++;
				}
			}
		}
		this.positionTimes = positionTimes;
		this.hasFraction = hasFraction;
		this.count = position;

		// The subtitle shows startTime in the same format, with fraction display decided by the
		// whole amount list.
		final StringBuilder moneyTextBuffer = TextBuffers.builder;
		MainMenuItem.appendMoney(moneyTextBuffer, startTime, null, false, hasFraction);
		holder.subtitleView.setText(moneyTextBuffer.toString());
	}

	/**
	 * Fallback row for failed inflation, sized to the parent's current width and height.
	 */
	public View createEmptyView(LinearLayout parent) {
		View view = new View(activity);
		view.setMinimumWidth(parent.getWidth());
		view.setMinimumHeight(parent.getHeight());
		return view;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = this.inflater;

		TextView view;
		// A recycled TextView is reused; anything else, including null, is inflated anew with its
		// font scale capped at 1.
		if (convertView instanceof TextView) {
			view = (TextView) convertView;
		} else {
			try {
				view = (TextView) inflater.inflate(LayoutRes.order_wheel_item, parent, false);
			} catch (Throwable x) {
				ErrorReporter.report(x);
				activity.setValue(textSize);
				return createEmptyView((LinearLayout) parent);
			}
			TypefaceHelper.scaleWithRegularTypeface(Math.min(1, fontScale), view);
		}
		// Negative positions show a single space, and tag -1 marks that so repeat binds skip
		// setText.
		if (position < 0) {
			Object tag = view.getTag();
			if (!(tag instanceof Integer)) {
				tag = null;
			}
			if (tag == null || ((Integer) tag).intValue() != -1) {
				final TextView text = view;
				text.setText(" ");
				text.setTag(-1);
			}
		} else {
			long time = getPositionTime(position);
			ColorStateList textColors = null;
			{
				Object tag = view.getTag();
				if (!(tag instanceof Long)) {
					tag = null;
				}
				// The tag holds the amount last written, so text is reformatted only when the
				// amount changes; an Integer tag left by a blank row forces a rewrite.
				if (tag == null || ((Long) tag).longValue() != time) {
					StringBuilder moneyTextBuffer = TextBuffers.builder;
					MainMenuItem.appendMoney(moneyTextBuffer, time, null, false, this.hasFraction);
					view.setText(moneyTextBuffer.toString());
					view.setTag(time);
				}
			}
			{
				// Unselected rows use the normal colours; the selected row uses the first-row
				// colours at position 0 and the selected colours elsewhere.
				if (position != selectedIndex) {
					textColors = this.textColorNormal;
				} else if (position == 0) {
					textColors = this.textColorFirst;
				} else {
					textColors = this.textColorSelected;
				}
				// Compared by reference, so colours are set only when the row does not already
				// hold that exact ColorStateList.
				if (view.getTextColors() != textColors) {
					view.setTextColor(textColors);
				}
			}
		}
		return view;
	}

	/** The driver turned the wheel: the amount at the new position is the price asked for. */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Stored before updateAmount, so later getDropDownView calls colour the new position.
		selectedIndex = newValue;
		activity.updateAmount(holder, newValue, getPositionTime(newValue), balance, true);
	}

	public long getPositionTime(int position) {
		if (position == 0) {
			return startTime;
		}
		// Positions missing from positionTimes, such as count itself, give 0.
		return positionTimes.get(position, 0);
	}

	@Override
	public View getView(int position, View convertView, LinearLayout parent) {
		final LayoutInflater inflater = this.inflater;
		final boolean limited = this.limited;
		final int textSize = this.textSize;
		TextView label, subtitle;
		final OrderActivity activity = this.activity;
		final float fontScale = this.fontScale;
		// Limited rows are a ViewGroup whose child 0 is the label and child 1 the subtitle; the
		// label always gets a blank space.
		if (limited) {
			ViewGroup view;
			if (convertView instanceof ViewGroup) {
				view = (ViewGroup) convertView;
				label = (TextView) view.getChildAt(0);
				subtitle = (TextView) view.getChildAt(1);
			} else {
				try {
					view = (ViewGroup) inflater.inflate(LayoutRes.order_wheel_item_limited, parent, false);
				} catch (Throwable x) {
					ErrorReporter.report(x);
					activity.setValue(textSize);
					return createEmptyView(parent);
				}
				label = (TextView) view.getChildAt(0);
				subtitle = (TextView) view.getChildAt(1);
				TypefaceHelper.scaleWithRegularTypeface(Math.min(1, fontScale), subtitle, label);
			}
			label.setText(" ");
			// Position count, one past the last amount, hides the label and shows the subtitle,
			// filling in the balance-limit message only while the subtitle is empty.
			if (position == count) {
				ErrorReporter.setVisibility(View.INVISIBLE, label);
				ErrorReporter.setVisibility(View.VISIBLE, subtitle);
				if (subtitle.length() <= 0) {
					subtitle.setText(StringRes.AmountLimitedByBalanceMsg);
				}
			} else {
				ErrorReporter.setVisibility(View.VISIBLE, label);
				ErrorReporter.setVisibility(View.GONE, subtitle);
			}
			return view;
		} else if (convertView instanceof TextView) {
			return convertView;
		}
		TextView view;
		try {
			view = (TextView) inflater.inflate(LayoutRes.order_wheel_item, parent, false);
		} catch (Throwable x) {
			ErrorReporter.report(x);
			activity.setValue(textSize);
			return createEmptyView(parent);
		}
		TypefaceHelper.scaleWithRegularTypeface(Math.min(1, fontScale), view);
		view.setText(" ");
		return view;
	}

	@Override
	public int getCount() {
		return this.count;
	}

}
