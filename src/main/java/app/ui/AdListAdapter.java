/*
 * Binds AdItem entries to list rows: it reuses or inflates a row, keeps the row's child views in
 * an AdViewHolder tag, then fills the image, title, date, amount and status lines. Images come
 * from the AppState cache map under a key made of the image path's last segment plus the suffix. A
 * missing or failed entry shows the placeholder and posts one download per key, tracked in the
 * activity's pendingImageIds. Several views keep the last value they showed in their tag (image
 * key, timestamp, TimestampState), so a rebind with equal data skips setText. String assembly
 * shares the static TextBuffers.builder, which is cleared before each use.
 */
package app.ui;

import activities.AdListActivity;
import activities.BaseActivity;

import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ads.AdItem;
import app.compat.TextBuilderHelper;
import app.model2.TimedState;
import app.res.ids.DrawableResources;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import app.sound.Globals;
import app.util2.DateTimeUtils;
import app.util2.ErrorReporter;
import app.util2.MainThread;
import app.util2.PlaceholderDrawable;
import app.util2.MainMenuItem;
import app.util2.TimestampState;
import app.util2.TypefaceHelper;
import app.res.ids.StringRes;
import unnamed.PatternHolder;

import java.util.HashSet;
import java.util.List;

import kotlin.text.StringsKt;
import app.AppState;

public final class AdListAdapter extends SpinnerAdapterBase {

    public final List items;
    public final String suffix;
    /**
     * Shown while a download for the row's image is being queued.
     */
    public final Drawable placeholder;
    /**
     * Picks the white loading image for entries whose cached placeholder is still loading.
     */
    public final boolean whiteLoading;

    /**
     * The item list is handed to the superclass as well as kept in the items field.
     */
    public AdListAdapter(final AdListActivity activity, final List items, final String suffix,
                  final Drawable placeholder, boolean withWhiteLoading) {
        super(activity, 2, items);
        this.items = items;
        this.suffix = suffix;
        this.placeholder = placeholder;
        this.whiteLoading = withWhiteLoading;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent, final boolean dropDown) {
        TextView line1;
        TextView line2;
        TextView line3;
        TextView valueView;
        TextView warnText;
        TextView errorText;
        View imageContainer;
        ImageView imageView;
        View view = convertView;
        // A recycled row without a holder tag gets its views looked up once and a holder attached,
        // so later binds skip findViewById.
        if (convertView instanceof ViewGroup) {
            final Object tag = ((ViewGroup) convertView).getTag();
            final AdViewHolder holder = tag instanceof AdViewHolder ? (AdViewHolder) tag : null;
            if (holder != null) {
                line1 = holder.name;
                line2 = holder.dateTime;
                line3 = holder.amount;
                valueView = holder.comment;
                warnText = holder.status;
                errorText = holder.statusRed;
                imageContainer = holder.container;
                imageView = holder.image;
            } else {
                line1 = (TextView) convertView.findViewById(ViewIds.Name);
                line2 = (TextView) convertView.findViewById(ViewIds.DateTime);
                line3 = (TextView) convertView.findViewById(ViewIds.Amount);
                valueView = (TextView) convertView.findViewById(ViewIds.Comment);
                warnText = (TextView) convertView.findViewById(ViewIds.Status);
                errorText = (TextView) convertView.findViewById(ViewIds.StatusRed);
                imageContainer = convertView.findViewById(ViewIds.Container);
                imageView = imageContainer.findViewById(ViewIds.Image);
                ((ViewGroup) convertView).setTag(new AdViewHolder(line1, line2, line3, valueView, warnText, errorText, imageContainer, imageView));
            }
        } else {
            try {
                view = inflater.inflate(LayoutRes.ad_item, parent, false);
            } catch (Throwable e) {
                ErrorReporter.report(e);
                ((SheetCallbacks) context).setValue(itemLayout);
                return createPlaceholderView(parent);
            }
            line1 = (TextView) view.findViewById(ViewIds.Name);
            line2 = (TextView) view.findViewById(ViewIds.DateTime);
            line3 = (TextView) view.findViewById(ViewIds.Amount);
            valueView = (TextView) view.findViewById(ViewIds.Comment);
            warnText = (TextView) view.findViewById(ViewIds.Status);
            errorText = (TextView) view.findViewById(ViewIds.StatusRed);
            imageContainer = view.findViewById(ViewIds.Container);
            imageView = imageContainer.findViewById(ViewIds.Image);
            view.setTag(new AdViewHolder(line1, line2, line3, valueView, warnText, errorText, imageContainer, imageView));

            // Text sizing and typeface are applied only to freshly inflated rows; a recycled row
            // keeps what it already had.
            TypefaceHelper.scaleWithRegularTypeface(textSize, line1, line2, line3, valueView, warnText, errorText);
        }

        final AdItem item = (AdItem) getEntry(position);

        // A null entry shows the empty-ad title and hides every other line. Texts are cleared only
        // when non-empty to avoid redundant setText calls, and the image and amount tags are reset
        // so the next real item rebinds them fully.
        if (item == null) {
            imageView.setImageDrawable(null);
            imageView.setTag(null);
            line1.setText(StringRes.nd_EmptyAd);
            ErrorReporter.setVisibility(View.GONE, line2);
            if (line3.length() > 0) {
                line3.setText("");
            }
            line3.setTag(null);
            if (valueView.length() > 0) {
                valueView.setText("");
            }
            if (warnText.length() > 0) {
                warnText.setText("");
            }
            if (errorText.length() > 0) {
                errorText.setText("");
            }
            ErrorReporter.setVisibility(View.GONE, imageContainer);
            ErrorReporter.setVisibility(View.GONE, line3);
            ErrorReporter.setVisibility(View.GONE, warnText);
            ErrorReporter.setVisibility(View.GONE, errorText);
            return view;
        }

        // Picks the first non-empty image entry whose last slash is neither missing nor the final
        // character. Example: "a/b/c.jpg" has its last slash at 3, below 8, giving the pair
        // ("a/b/c.jpg", "c.jpg"); "a/b/" is skipped because its slash is the last character.
        Pair<String, String> pathParts = null;
        final String[] imageUrls = item.images;
        if (imageUrls != null && imageUrls.length != 0) {
            for (final String urlPathOrId : imageUrls) {
                if (urlPathOrId != null && urlPathOrId.length() != 0) {
                    final int separator = StringsKt.lastIndexOf(urlPathOrId, '/', StringsKt.getLastIndex(urlPathOrId), false);
                    if (separator >= 0 && separator < urlPathOrId.length() - 1) {
                        pathParts = new Pair<>(urlPathOrId, urlPathOrId.substring(separator + 1));
                        break;
                    }
                }
            }
        }

        if (pathParts == null) {
            ErrorReporter.setVisibility(View.GONE, imageContainer);
            imageView.setImageDrawable(null);
            imageView.setTag(null);
        } else {
            // The cache key is the last segment plus the suffix, so "c.jpg" with a suffix "_s"
            // becomes "c.jpg_s".
            final StringBuilder b = TextBuffers.builder;
            b.setLength(0);
            final String currentImageId = TextBuilderHelper.appendTwoStrings(b, (String) pathParts.second, suffix);
            // An image tag equal to the key means this drawable is already on screen, so the whole
            // lookup is skipped.
            if (!currentImageId.equals(imageView.getTag())) {
                // The cached value decides one of three paths: a missing entry or a failed
                // placeholder starts a download, a placeholder still loading shows the loading
                // image, and any other drawable is shown directly.
                final Drawable drawable = (Drawable) AppState.getCacheMap().get(currentImageId);
                boolean isPlaceholder = drawable instanceof PlaceholderDrawable;
                // A download is needed when nothing is cached for this id or the cached
                // placeholder's download failed.
                if (drawable == null || (isPlaceholder && ((PlaceholderDrawable) drawable).isFailed())) {
                    final String imagePath = item.id;
                    // A download needs the item id; without it the image area is hidden.
                    if (imagePath != null && imagePath.length() != 0) {
                        ErrorReporter.setVisibility(View.VISIBLE, imageContainer);
                        imageView.setImageDrawable(placeholder);
                        imageView.setTag(null);

                        // we create url and spawn download task
                        b.setLength(0);
                        // The builder is cleared first because it still held the key; the URL is
                        // the full path plus the suffix.
                        final String imageUrl = b.append((String) pathParts.first).append(suffix).toString();
                        final AdListActivity activity = (AdListActivity) context;
                        final HashSet pending = activity.pendingImageIds;
                        // A key already in the pending set is not posted again, so rows that
                        // rebind while a download is queued add no duplicate.
                        if (!pending.contains(currentImageId)) {
                            pending.add(currentImageId);
                            MainThread.post2(new DispatchRunnable(activity, imagePath, imageUrl, currentImageId, 3));
                        }
                    } else {
                        ErrorReporter.setVisibility(View.GONE, imageContainer);
                        imageView.setImageDrawable(null);
                        imageView.setTag(null);
                    }
                } else if (isPlaceholder) {
                    ErrorReporter.setVisibility(View.VISIBLE, imageContainer);
                    // The tag stays null so the next bind checks the cache again and can pick up
                    // the finished image.
                    imageView.setImageResource(this.whiteLoading ? DrawableResources.loading_image_white : DrawableResources.loading_image);
                    imageView.setTag(null);
                } else {
                    ErrorReporter.setVisibility(View.VISIBLE, imageContainer);
                    // Only a real drawable sets the tag to the key, which is what the equality
                    // check above relies on.
                    imageView.setTag(currentImageId);
                    imageView.setImageDrawable(drawable);
                }
            }
        }

        long sum = 0;
        String caption = null;
        AdItem.Details photo = null;
        // Without details the amount stays 0 and the caption and date stay null, so the title
        // falls back and the date and amount lines are hidden.
        photo = item.details;

        String date = null;
        if (photo != null) {
            final String name = photo.name;
            final String timestamp = photo.time;
            final long amount = photo.amount;
            caption = name;
            date = timestamp;
            sum = amount;
        }

        // A caption that is empty or fully matches the PatternHolder pattern is replaced by the
        // empty-ad text.
        if (caption != null && caption.length() != 0 && !PatternHolder.getPattern().matcher(caption).matches()) {
            line1.setText(caption);
        } else {
            line1.setText(StringRes.nd_EmptyAd);
        }

        TimedState timed = null;
        if (date != null && date.length() != 0) {
            // Parsing goes through the context, which must be a BaseActivity; a null result hides
            // the date line.
            timed = ((BaseActivity) this.context).parseTimestamp(date);
        }
        boolean dateState = false;
        if (timed == null) {
            ErrorReporter.setVisibility(View.GONE, line2);
        } else {
            dateState = true;
            ErrorReporter.setVisibility(View.VISIBLE, line2);
            final Object tag2 = line2.getTag();
            final Long cached = tag2 instanceof Long ? (Long) tag2 : null;
            final long ts = timed.timestamp;
            // The line's tag holds the last timestamp shown, so the date is reformatted only when
            // it differs; enabled selects the date-time format over the full-date one.
            if (cached == null || cached.longValue() != ts) {
                line2.setText(timed.enabled ? DateTimeUtils.formatDateTime(getContext(), ts) : DateTimeUtils.formatFullDate(getContext(), ts));
                line2.setTag(Long.valueOf(ts));
            }
        }
        if (sum == 0) {
            ErrorReporter.setVisibility(View.GONE, (View) line3);
        } else {
            final Object tag3 = line3.getTag();
            final TimestampState cached2 = tag3 instanceof TimestampState ? (TimestampState) tag3 : null;
            // The amount text is rebuilt when there is no cached state, when the sum changed, or
            // when the date line's visibility flipped. The XOR is true only when the cached flag
            // and dateState differ, for example a cached false with a date now shown.
            if (cached2 == null || sum != cached2.timestamp || (cached2.enabled ^ dateState)) {
                final StringBuilder append = TextBuffers.builder;
                append.setLength(0);
                MainMenuItem.appendWhole(sum, Globals.orDefaultValue(photo == null ? null : photo.currency));
                if (dateState) {
                    // With a visible date, the amount is prefixed by a bullet so the two read as
                    // one line.
                    append.insert(0, " \u2022 ");
                }
                line3.setText(append.toString());
                // An existing TimestampState is updated in place instead of allocating a new one.
                if (cached2 == null) {
                    final TimestampState state = new TimestampState();
                    state.timestamp = sum;
                    state.enabled = dateState;
                    line3.setTag(state);
                } else {
                    cached2.timestamp = sum;
                    cached2.enabled = dateState;
                }
            }
            ErrorReporter.setVisibility(View.VISIBLE, line3);
        }
        final String error = item.statusText2;
        // True when statusText2 is empty; it decides which status view shows statusText and
        // whether statusText2 itself is shown.
        boolean isWaring = error == null || error.length() == 0;
        final String message = item.statusText;
        // Status cases: when both texts are empty, the details comment is shown; when only
        // statusText2 is set, it is shown in red and the method returns. When statusText is set,
        // it goes to the warning view if statusText2 is empty and to the red view otherwise, and
        // statusText2 is not shown.
        if (message == null || message.length() == 0) {
            if (isWaring) {
                if (warnText.length() > 0) {
                    warnText.setText("");
                }
                if (errorText.length() > 0) {
                    errorText.setText("");
                }
                ErrorReporter.setVisibility(View.GONE, (View) warnText);
                ErrorReporter.setVisibility(View.GONE, (View) errorText);
                String text = null;
                if (photo != null) {
                    text = photo.comment;
                }
                // The comment line shows only when details exist and have a non-empty comment.
                if (photo == null || text == null || text.length() == 0) {
                    if (valueView.length() > 0) {
                        valueView.setText("");
                    }
                    ErrorReporter.setVisibility(View.GONE, (View) valueView);
                } else {
                    valueView.setText(text);
                    ErrorReporter.setVisibility(View.VISIBLE, (View) valueView);
                }
            } else {
                errorText.setText(error);
                ErrorReporter.setVisibility(View.VISIBLE, (View) errorText);
                ErrorReporter.setVisibility(View.GONE, (View) warnText);
                if (valueView.length() > 0) {
                    valueView.setText("");
                }
                ErrorReporter.setVisibility(View.GONE, (View) valueView);
                // Returning here ends the bind the same way as falling through, with the same
                // view.
                return view;
            }
        } else {
            final TextView errorView = isWaring ? warnText : errorText;
            errorView.setText(message);
            ErrorReporter.setVisibility(View.VISIBLE, (View) errorView);
            if (isWaring) {
                if (errorText.length() > 0) {
                    errorText.setText("");
                }
                ErrorReporter.setVisibility(View.GONE, (View) errorText);
            } else {
                if (warnText.length() > 0) {
                    warnText.setText("");
                }
                ErrorReporter.setVisibility(View.GONE, (View) warnText);
            }
            if (valueView.length() > 0) {
                valueView.setText("");
            }
            ErrorReporter.setVisibility(View.GONE, (View) valueView);
        }
        return view;
    }

    /** An ad row's views, kept in the row's tag. */
    public static final class AdViewHolder {
        public final TextView name;
        public final TextView dateTime;
        public final TextView amount;
        public final TextView comment;
        public final TextView status;
        public final TextView statusRed;
        /**
         * Wraps the image view and is hidden whenever the row has no image.
         */
        public final View container;
        public final ImageView image;

        /**
         * Built once per row view and stored as its tag; getView reads the views from it on later
         * binds.
         */
        public AdViewHolder(TextView name, TextView dateTime, TextView amount, TextView comment, TextView status,
                TextView statusRed, View container, ImageView image) {
            this.name = name;
            this.dateTime = dateTime;
            this.amount = amount;
            this.comment = comment;
            this.status = status;
            this.statusRed = statusRed;
            this.container = container;
            this.image = image;
        }
    }
}
