/*
 * Builds the rows of a balance history list from Transaction entries in two row types. An entry
 * with a zero amount becomes a date header. Any other entry, or null, becomes a transaction row
 * with time, name, comment and before, amount and after values. The constructor measures sample
 * views once to fix shared column widths and the header margin, and loads colours and paddings.
 * getView applies these to new rows. Rows keep their child views in a BalanceRowHolder tag and
 * shown values in view tags, so a recycled row rewrites only what changed.
 */
package app.ui;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model2.Transaction;
import app.res.ids.ColorResources;
import app.res.ids.DimenIds;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import app.res.ids.StringRes;
import app.tasks.DispatchRunnable;
import app.util2.DateTimeUtils;
import app.util2.ErrorReporter;
import app.util2.MainThread;
import app.util2.TypefaceHelper;

import java.util.ArrayList;
import java.util.Calendar;

public final class BalanceHistoryAdapter
		extends  SpinnerAdapterBase {

	/**
	 * Left padding for wide-enough rows, 16dp in pixels. It stays 0 if loading resources failed.
	 */
	public int paddingLeftPx;

	/**
	 * Right margin for header date text: half the summed widths of the amount, time and after
	 * columns.
	 */
	public int dateRightMargin;

	/**
	 * Minimum width given to amount texts in new rows. A value of 0 leaves them unset.
	 */
	public int amountColumnWidth;

	/**
	 * Minimum width given to after texts in new rows, not counting separatorPx. A value of 0
	 * leaves them unset.
	 */
	public int afterColumnWidth;

	/**
	 * A single calendar is reused to format every row's time, so each format call overwrites its
	 * state.
	 */
	public final Calendar calendar;

	public final boolean nightMode;

	/**
	 * List width in pixels above which row side padding is removed. A value of 0 turns all padding
	 * changes off.
	 */
	public int widthThreshold;

	/**
	 * The first getView clears this flag and posts one DispatchRunnable for the list.
	 */
	public boolean pendingRefresh;

	public int paddingRightPx;

	/**
	 * Amount colour for zero and positive amounts.
	 */
	public ColorStateList positiveColor;

	/**
	 * Amount colour below zero, taken from the theme's secondary colour.
	 */
	public ColorStateList negativeColor;

	public BalanceHistoryAdapter(Activity context, ArrayList items, int amountColumnWidth, int afterColumnWidth,
			boolean nightMode, Calendar calendar2, boolean afterFirst, float scaling, ViewGroup dateContainer,
			TextView timeText, TextView amountText, int separatorPx, TextView afterText) {
		super(context, 1, items, scaling);
		this.nightMode = nightMode;
		this.calendar = calendar2;
		// With no items nothing is measured or loaded. Widths, margin and threshold stay 0 and
		// colours stay null, so rows get no padding changes or amount colour.
		if (items.isEmpty()) {
			return;
		}
		if (amountColumnWidth > 0) {
			try {
				// Measuring with 0 (MeasureSpec.UNSPECIFIED) gives each sample view its natural
				// width, which is then widened to the wanted column width.
				amountText.measure(0, 0);
				int amountWidth = Math.max(amountText.getMeasuredWidth(), amountColumnWidth);
				amountText.setMinWidth(amountWidth);
				amountText.requestLayout();
				this.amountColumnWidth = amountWidth;
				afterText.measure(0, 0);
				int afterWidth = afterText.getMeasuredWidth();
				// The after column less separatorPx must hold the measured text. For example,
				// parameter 80, measured 95 and separator 10 give a field of 85 and a view width
				// of 95.
				this.afterColumnWidth = Math.max(afterColumnWidth, afterWidth - separatorPx);
				afterWidth = Math.max(afterWidth, separatorPx + afterColumnWidth);
				afterText.setMinWidth(afterWidth);
				afterText.requestLayout();
				timeText.measure(0, 0);
				// Shift binds looser than addition, so the whole sum is halved. For example, 120 +
				// 60 + 100 = 280 gives a margin of 140.
				int rightMargin = amountWidth + timeText.getMeasuredWidth() + afterWidth >> 1;
				((ViewGroup.MarginLayoutParams) dateContainer.getLayoutParams()).rightMargin = rightMargin;
				dateRightMargin = rightMargin;
			} catch (Throwable t) {
				ErrorReporter.report(t);
			}
		}
		Resources.Theme theme = context.getTheme();
		Resources resources = context.getResources();
		try {
			ColorStateList secondaryColor;
			// Night mode has its own secondary and positive colours. In both themes the secondary
			// colour serves negative amounts.
			if (nightMode) {
				secondaryColor = resources.getColorStateList(ColorResources.secondary_night, theme);
				positiveColor = resources.getColorStateList(ColorResources.balance_positive, theme);
			} else {
				secondaryColor = resources.getColorStateList(ColorResources.secondary, theme);
				positiveColor = resources.getColorStateList(ColorResources.green600, theme);
			}
			negativeColor = secondaryColor;
			// 16dp is scaled by screen density, so at density 2 it becomes 32 px.
			int paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.getDisplayMetrics());
			int paddingRightPx = resources.getDimensionPixelOffset(DimenIds.padding_right);
			widthThreshold = resources.getDimensionPixelSize(DimenIds.not_wide);
			paddingLeftPx = paddingPx;
			this.paddingRightPx = paddingRightPx;
		} catch (Throwable t) {
			ErrorReporter.report(t);
		}
		if (afterFirst) {
			pendingRefresh = true;
		}
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public View getView(int pos, View recycled, ViewGroup parent, boolean afterClick) {
		View result = recycled;
		if (pendingRefresh) {
			// Clearing the flag before posting keeps the refresh to a single post per adapter.
			pendingRefresh = false;
			MainThread.post2(new DispatchRunnable(parent, 2));
		}
		Transaction entry = (Transaction) getEntry(pos);
		int layout = itemLayout;
		Activity context = this.context;
		int paddingRight = paddingRightPx;
		int paddingLeft = paddingLeftPx;
		int threshold = widthThreshold;
		float textSize = this.textSize;
		LayoutInflater inflater = this.inflater;
		// An entry with a zero amount is shown as a date header
		if (entry != null && entry.getAmount() == 0L) {
			ViewGroup dateRow;
			TextView dateText;
			if (recycled instanceof ViewGroup) {
				ViewGroup root = (ViewGroup) recycled;
				result = root;
				dateRow = (ViewGroup) root.getChildAt(0);
				dateText = (TextView) dateRow.getChildAt(0);
			} else {
				ViewGroup root;
				try {
					root = (ViewGroup) inflater.inflate(LayoutRes.balance_history_date, parent, false);
					result = root;
				} catch (Throwable t) {
					ErrorReporter.report(t);
					((StateCallback) context).setValue(layout);
					return createPlaceholderView(parent);
				}
				dateRow = (ViewGroup) root.getChildAt(0);
				dateText = (TextView) dateRow.getChildAt(0);
				((ViewGroup.MarginLayoutParams) dateText.getLayoutParams()).rightMargin = dateRightMargin;
				TypefaceHelper.scaleWithRegularTypeface(textSize, dateText);
			}
			// When the parent is wider than the threshold, side padding is dropped. Otherwise the
			// saved left and right paddings are restored. The row is touched only when its padding
			// is in the other state, which avoids needless relayouts.
			if (threshold != 0) {
				if (threshold < parent.getWidth()) {
					if (dateRow.getPaddingLeft() > 0 || dateRow.getPaddingRight() > 0) {
						dateRow.setPadding(0, dateRow.getPaddingTop(), 0, dateRow.getPaddingBottom());
						dateRow.requestLayout();
					}
				} else if (dateRow.getPaddingLeft() == 0 || dateRow.getPaddingRight() == 0) {
					dateRow.setPadding(paddingLeft, dateRow.getPaddingTop(), paddingRight, dateRow.getPaddingBottom());
					dateRow.requestLayout();
				}
			}
			String dateLabel = entry.getName();
			if (dateLabel == null || dateLabel.length() == 0) {
				if (dateText.length() > 0) {
					dateText.setText("");
				}
				ErrorReporter.setVisibility(4, dateText);
			} else {
				// The text is set only when it differs, so rebinding the same label costs no
				// layout pass.
				if (!dateLabel.contentEquals(dateText.getText())) {
					dateText.setText(dateLabel);
				}
				ErrorReporter.setVisibility(0, dateText);
			}
		} else {
			View container;
			View content;
			TextView time;
			TextView name;
			TextView comment;
			TextView before;
			TextView after;
			TextView amount;
			// The holder tag spares the findViewById walk. A recycled row without one is looked up
			// once and then tagged.
			if (recycled instanceof ViewGroup) {
				ViewGroup view = (ViewGroup) recycled;
				Object holderTag = view.getTag();
				BalanceRowHolder holder;
				if (holderTag instanceof BalanceRowHolder) {
					holder = (BalanceRowHolder) holderTag;
				} else {
					holder = null;
				}
				if (holder == null) {
					container = recycled.findViewById(ViewIds.Container);
					time = (TextView) container.findViewById(ViewIds.Time);
					content = container.findViewById(ViewIds.Content);
					name = (TextView) content.findViewById(ViewIds.Name);
					comment = (TextView) container.findViewById(ViewIds.Comment);
					before = (TextView) content.findViewById(ViewIds.Before);
					amount = (TextView) content.findViewById(ViewIds.Amount);
					after = (TextView) content.findViewById(ViewIds.After);
					view.setTag(new BalanceRowHolder(container, time, content, name, comment, before, amount, after));
				} else {
					container = holder.container;
					time = holder.time;
					content = holder.content;
					name = holder.name;
					comment = holder.comment;
					before = holder.before;
					amount = holder.amount;
					after = holder.after;
				}
			} else {
				try {
					result = inflater.inflate(LayoutRes.balance_history_item, parent, false);
				} catch (Throwable t) {
					ErrorReporter.report(t);
					((StateCallback) context).setValue(layout);
					return createPlaceholderView(parent);
				}
				container = result.findViewById(ViewIds.Container);
				time = (TextView) container.findViewById(ViewIds.Time);
				content = container.findViewById(ViewIds.Content);
				name = (TextView) content.findViewById(ViewIds.Name);
				comment = (TextView) container.findViewById(ViewIds.Comment);
				before = (TextView) content.findViewById(ViewIds.Before);
				amount = (TextView) content.findViewById(ViewIds.Amount);
				after = (TextView) content.findViewById(ViewIds.After);
				result.setTag(new BalanceRowHolder(container, time, content, name, comment, before, amount, after));
				// Typefaces and column widths are applied only to freshly inflated rows. Amounts
				// use the medium face at night and the base face otherwise.
				TextView equalsText = (TextView) content.findViewById(ViewIds.Equals);
				TypefaceHelper.scaleWithRegularTypeface(textSize, time, name, comment, before, equalsText, after);
				if (nightMode) {
					TypefaceHelper.scaleWithMediumTypeface(textSize, amount);
				} else {
					TypefaceHelper.scaleWithBaseTypeface(textSize, amount);
				}
				int amountWidth = this.amountColumnWidth;
				if (amountWidth > 0) {
					amount.setMinWidth(amountWidth);
					amount.requestLayout();
				}
				int afterWidth = this.afterColumnWidth;
				if (afterWidth > 0) {
					after.setMinWidth(afterWidth);
					after.requestLayout();
				}
			}
			// Same width rule as for headers, checked on the container's left padding and the
			// content and comment right paddings.
			if (threshold != 0) {
				if (threshold < parent.getWidth()) {
					if (container.getPaddingLeft() > 0 || content.getPaddingRight() > 0 || comment.getPaddingRight() > 0) {
						container.setPadding(0, 0, 0, 0);
						content.setPadding(0, 0, 0, 0);
						comment.setPadding(0, 0, 0, 0);
						container.requestLayout();
						content.requestLayout();
						comment.requestLayout();
					}
				} else if (container.getPaddingLeft() == 0 || content.getPaddingRight() == 0 || comment.getPaddingRight() == 0) {
					container.setPadding(paddingLeft, 0, 0, 0);
					content.setPadding(0, 0, paddingRight, 0);
					comment.setPadding(0, 0, paddingRight, 0);
					container.requestLayout();
					content.requestLayout();
					comment.requestLayout();
				}
			}
			// A null entry still yields a row, with visibility 8 set on every field.
			if (entry == null) {
				ErrorReporter.setVisibility(8, time);
				ErrorReporter.setVisibility(8, name);
				ErrorReporter.setVisibility(8, comment);
				ErrorReporter.setVisibility(8, before);
				ErrorReporter.setVisibility(8, amount);
				ErrorReporter.setVisibility(8, after);
			} else {
				long timeSeconds = entry.getTimestamp();
				// A timestamp of 0 leaves the time out.
				if (timeSeconds == 0L) {
					ErrorReporter.setVisibility(8, time);
				} else {
					ErrorReporter.setVisibility(0, time);
					// Each tag holds the value last shown, so unchanged texts are not rebuilt
					Object timeTag = time.getTag();
					Long shownTime = (timeTag instanceof Long) ? (Long) timeTag : null;
					if (shownTime == null || shownTime.longValue() != timeSeconds) {
						// Seconds become local milliseconds, then are formatted with the time
						// pattern through the shared calendar.
						long timeMillis = DateTimeUtils.secondsToLocalMillis(timeSeconds);
						Calendar timeCalendar = calendar;
						timeCalendar.setTimeInMillis(timeMillis);
						String timeFormatted = DateTimeUtils.formatPattern(getContext(), StringRes.PatternTime, timeCalendar);
						time.setText(timeFormatted);
						time.setTag(Long.valueOf(timeSeconds));
					}
				}
				String nameText = entry.getName();
				if (nameText == null || nameText.length() == 0) {
					ErrorReporter.setVisibility(8, name);
				} else {
					ErrorReporter.setVisibility(0, name);
					if (!nameText.contentEquals(name.getText())) {
						name.setText(nameText);
						name.requestLayout();
					}
				}
				String commentText = entry.getComment();
				if (commentText == null || commentText.length() == 0) {
					ErrorReporter.setVisibility(8, comment);
				} else {
					ErrorReporter.setVisibility(0, comment);
					if (!commentText.contentEquals(comment.getText())) {
						comment.setText(commentText);
						comment.requestLayout();
					}
				}
				// Before, amount and after each keep their last number as a tag. Labels are read
				// from the entry only when that number changes.
				long beforeValue = entry.getAmountBefore();
				ErrorReporter.setVisibility(0, before);
				Object tag = before.getTag();
				if (!(tag instanceof Long)) {
					tag = null;
				}
				if (tag == null || ((Long) tag).longValue() != beforeValue) {
					before.setText(entry.getBeforeLabel());
					before.setTag(Long.valueOf(beforeValue));
				}
				Object amountTag = amount.getTag();
				if (!(amountTag instanceof Long)) {
					amountTag = null;
				}
				long amountValue = entry.getAmount();
				if (amountTag == null || ((Long) amountTag).longValue() != amountValue) {
					amount.setText(entry.getAmountLabel());
					amount.setTag(Long.valueOf(amountValue));
					// Colour changes only together with the amount text. Below zero uses
					// negativeColor, and zero or above uses positiveColor. The identity test skips
					// setting the same list again.
					ColorStateList amountColor = amountValue < 0L ? negativeColor : positiveColor;
					if (amountColor != null && amount.getTextColors() != amountColor) {
						amount.setTextColor(amountColor);
					}
				}
				// The after tag is the sum of the two values, so before 500 and amount -200 give
				// 300. The label itself still comes from getAfterLabel.
				long afterValue = beforeValue + amountValue;
				tag = after.getTag();
				if (!(tag instanceof Long)) {
					tag = null;
				}
				if (tag == null || ((Long) tag).longValue() != afterValue) {
					after.setText(entry.getAfterLabel());
					after.setTag(Long.valueOf(afterValue));
				}
			}
		}
		return result;
	}

	@Override
	public int getItemViewType(int pos) {
		Transaction entry = (Transaction) getEntry(pos);
		// Type 0 is a date header. Null and nonzero entries share type 1, matching the two
		// branches of getView.
		if (entry == null || entry.getAmount() != 0L) {
			return 1;
		}

		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getCount(int pos) {
		// At least one row is reported, so a count of 0 becomes 1.
		return Math.max(pos, 1);
	}
}
