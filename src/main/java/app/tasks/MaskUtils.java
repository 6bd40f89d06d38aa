/*
 * Supplies the list of mask formatters and the normalisation they share. getCountries builds the
 * formatter array lazily, once, with no locking; getCountriesForCode returns it reordered so the
 * masks of a city's group come first; normalizeNumber uppercases the input and cuts it down to
 * what the mask patterns match, using the shared matcher from PatternHolder and the formatter's
 * own matchers, which it resets and reuses.
 */
package app.tasks;

import app.connection.City;
import city.CityGroup;
import app.connection.Disposable;
import app.connection.ResourceLookup;
import app.util2.ErrorReporter;

import java.util.ArrayList;
import java.util.regex.Matcher;

public abstract class MaskUtils {
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first getCountries call must not race with
     * another.
     */
    public static final Object lazyCountries = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new unnamed.SwitchSupplier(11));

    // Formatters with those of the city's group moved to the front
    public static MaskFormatter[] getCountriesForCode(int cityCode) {
        MaskFormatter[] all = getCountries();
        // A zero code, no current table, an unknown city or a group missing from the table each
        // return the shared array itself, so changing that array would change every later result.
        if (cityCode != 0) {
            Disposable snapshot = ResourceLookup.getCurrentTable();
            if (snapshot != null) {
                City[] cities = snapshot.items;
                City hit = null;
                if (cities != null) {
                    for (City city : cities) {
                        if (city != null && city.id == cityCode) {
                            hit = city;
                            break;
                        }
                    }
                }
                if (hit != null) {
                    City city = hit;
                    CityGroup group = (CityGroup) snapshot.groups.get(city.groupId);
                    if (group != null) {
                        String groupName = group.name;
                        ArrayList<MaskFormatter> formatters = new ArrayList<>();
                        int index = 0;
                        // Matches are inserted at a growing index and the rest appended, keeping
                        // order on each side: [A(g1), B(g2), C(g1)] for group g1 gives [A, C, B].
                        for (MaskFormatter formatter : all) {
                            String formatterGroup = formatter.group;
                            if (formatterGroup != null && formatterGroup.equals(groupName)) {
                                formatters.add(index, formatter);
                                index++;
                            } else {
                                formatters.add(formatter);
                            }
                        }
                        return formatters.toArray(new MaskFormatter[0]);
                    }
                }
            }
        }
        return all;
    }
    public static MaskFormatter[] getCountries() {
        return (MaskFormatter[]) ((kotlin.Lazy) lazyCountries).getValue();
    }

    // Normalize a number into standard format (digits and letters only)
    public static String normalizeNumber(String phone, Matcher[] patterns) {
        // Normalize to uppercase
        int len = phone.length();
        String result = phone;
        if (len > 0) {
            Matcher lowerPattern = unnamed.PatternHolder.getMatcher();
            lowerPattern.reset(phone);
            // Input wholly matched by the shared pattern yields an empty string, just as empty
            // input does.
            if (!lowerPattern.matches()) {
                for (int i = 0; i < len; i++) {
                    if (Character.isLowerCase(phone.charAt(i))) {
                        result = ErrorReporter.toUpperCase(phone, ErrorReporter.locale());
                        len = result.length();
                        break;
                    }
                }

                // Simple case - no patterns, just filter digits and letters
                if (patterns == null) {
                    boolean needsFiltering = false;
                    for (int i = 0; i < len; i++) {
                        char c = result.charAt(i);
                        if (!Character.isDigit(c) && !Character.isLetter(c)) {
                            needsFiltering = true;
                            break;
                        }
                    }
                    // When nothing needs removing, the uppercased text is returned without
                    // copying; "ab-12" would become "AB-12" and then "AB12".
                    if (!needsFiltering) {
                        return result;
                    }
                    StringBuilder filtered = new StringBuilder();
                    for (int i = 0; i < result.length(); i++) {
                        char c = result.charAt(i);
                        if (Character.isDigit(c) || Character.isLetter(c)) {
                            filtered.append(c);
                        }
                    }
                    return filtered.toString();
                }

                // Find best matching pattern
                Matcher bestMatcher = null;
                int matchEnd = 0;
                // The pattern whose first match ends farthest wins; on equal ends the earlier
                // pattern keeps the lead.
                for (Matcher matcher : patterns) {
                    matcher.reset(result);
                    if (matcher.find()) {
                        int end = matcher.end(0);
                        if (end > matchEnd) {
                            matchEnd = end;
                            bestMatcher = matcher;
                        }
                    }
                }

                // Strip the shared pattern's matches if not all characters matched
                if (matchEnd < len) {
                    lowerPattern.reset(result);
                    if (lowerPattern.find()) {
                        result = lowerPattern.replaceAll("");
                    }
                    int newLen = result.length();
                    if (newLen < len) {
                        // Re-match with stripped string
                        matchEnd = 0;
                        Matcher newBest = null;
                        for (Matcher matcher : patterns) {
                            matcher.reset(result);
                            if (matcher.find()) {
                                int end = matcher.end(0);
                                if (end > matchEnd) {
                                    matchEnd = end;
                                    newBest = matcher;
                                }
                            }
                        }
                        bestMatcher = newBest;
                        len = newLen;
                    }
                }
                // No pattern matched at all, even after stripping, so nothing usable remains.
                if (bestMatcher == null) {
                    return "";
                }
                // If best match didn't cover whole string, use group(0)
                if (matchEnd < len) {
                    result = bestMatcher.group(0);
                    result.getClass();
                }
                return result;
            }
        }
        return "";
    }
}
