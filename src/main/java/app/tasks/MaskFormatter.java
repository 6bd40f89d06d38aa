/*
 * Describes one number mask and can be passed in a Parcel. It holds the mask's limits, codes,
 * aliases and regex patterns, builds reusable Matchers from them on first use, normalises input in
 * format and caps the accepted length in isWithinLimit; subclasses such as CountryMaskFormatter
 * override those two methods. writeToParcel writes the fields in a fixed order that CREATOR must
 * read back in the same order.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class MaskFormatter  implements Parcelable  {
    @NotNull
    public static final Parcelable.Creator<MaskFormatter> CREATOR = new ParcelCreator(0);
    public final int kind;
    public final String group;
    public final String[] aliases;
    public final int minLength;
    public final String suffix;
    public final int maxLength;
    public final Pattern pattern;
    public final int altCode;
    public final int primaryCode;
    public final int minIndex;
    public final int limit;
    public final String[] altAliases;
    public final Pattern[] patterns;
    public final char separator;

    // Cached reusable matcher
    public Matcher cachedMatcher;
    // Cached matchers for multi-pattern masks
    public Matcher[] cachedMatchers;

    
    /**
     * Parameters are stored under other names: the minLength argument becomes kind, karma becomes
     * maxLength, minIndex becomes altCode, altCode becomes primaryCode, and primaryCode fills both
     * minLength and minIndex.
     */
    public MaskFormatter(int minLength, String group, String[] aliases, int maxLength, String suffix, int karma, Pattern pattern, int minIndex, int altCode, int primaryCode, int limit, String[] altAliases, Pattern[] patterns, char separator) {
        this.kind = minLength;
        this.group = group;
        this.aliases = aliases;
        // the shortest number the mask takes (primaryCode, as isWithinLimit reads it under minIndex)
        this.minLength = primaryCode;
        this.suffix = suffix;
        this.maxLength = karma;
        this.pattern = pattern;
        this.altCode = minIndex;
        this.primaryCode = altCode;
        this.minIndex = primaryCode;
        this.limit = limit;
        this.altAliases = altAliases;
        this.patterns = patterns;
        this.separator = separator;
    }

    /**
     * Only normalizes. The matchers come from getMatchers(), so they are built on first use and
     * normalizeNumber takes its no-pattern path only when patterns is null.
     */
    public String format(String number) {
        return MaskUtils.normalizeNumber(number, getMatchers());
    }

    /**
     * Builds a Matcher over the empty string on first call and keeps it; with no pattern it
     * returns null and, since null is what gets stored, checks again on the next call.
     */
    public final Matcher getCachedMatcher() {
        Matcher m = cachedMatcher;
        if (m == null) {
            Pattern p = pattern;
            m = p != null ? p.matcher("") : null;
            cachedMatcher = m;
        }
        return m;
    }

    /**
     * One Matcher per pattern, in pattern order, created once and reused, so callers reset each
     * before use; returns null when there are no patterns.
     */
    public final Matcher[] getMatchers() {
        Matcher[] matchers = cachedMatchers;
        if (matchers == null) {
            Pattern[] patterns = this.patterns;
            if (patterns == null) {
                matchers = null;
            } else {
                matchers = new Matcher[patterns.length];
                for (int i = 0; i < matchers.length; i++) {
                    matchers[i] = patterns[i].matcher("");
                }
                cachedMatchers = matchers;
            }
        }
        return matchers;
    }

    /**
     * A limit of 0 or less means no cap; with limit 10, a prefix length of 9 passes and 10 fails.
     */
    public boolean isWithinLimit(String value, int validatedPrefixLength) {
        int limit = this.limit;
        return limit <= 0 || validatedPrefixLength < limit;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.kind);
        dest.writeString(this.group);
        dest.writeStringArray(this.aliases);
        dest.writeInt(this.minLength);
        dest.writeString(this.suffix);
        dest.writeInt(this.maxLength);
        // Pattern is written through Java serialization
        dest.writeSerializable(this.pattern);
        dest.writeInt(this.altCode);
        dest.writeInt(this.primaryCode);
        dest.writeInt(this.minIndex);
        dest.writeInt(this.limit);
        dest.writeStringArray(this.altAliases);
        // The patterns array goes out as a 0 flag when null, else a 1 flag, its length and each
        // pattern; cached matchers are not written and are rebuilt on first use.
        Pattern[] pArray = this.patterns;
        if (pArray == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(pArray.length);
            for (Pattern p : pArray) {
                dest.writeSerializable(p);
            }
        }
        dest.writeInt(this.separator);
    }
}
