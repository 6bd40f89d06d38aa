/*
 * Orders search results with one Comparator whose branch is picked by strength: 0 for PlaceRecord,
 * 1 and 2 for Place by name, 3 for AddressRecord, and any other value for plain strings. The
 * locale constructor sets strength 4 and holds a java.text.Collator. The wrapping constructor
 * holds another AddressComparator, whose compareStrings then does the collation, so record
 * comparators must be built on top of a string comparator. At the first character where two keys
 * differ, the comparison goes to StringUtils.compareDigitAware, and whole keys go to
 * StringUtils.compareCollated. Null records sort after non-null ones, while compareStrings puts
 * null strings first.
 */
package app.search;

import app.text2.LocaleHolder;
import app.text2.StringUtils;

import java.text.Collator;
import java.util.Comparator;

import kotlin.text.StringsKt;

/**
 * Compares place records, places, address records or strings; {@code strength} selects which.
 */
public final class AddressComparator implements Comparator {

    /**
     * Chooses the branch of compare; it is fixed at construction.
     */
    public final int strength;
    /**
     * Holds a Collator when built from a locale and an AddressComparator when wrapping. Each
     * branch casts it to the type it needs, so a mismatched pairing throws ClassCastException.
     */
    public final Comparator collator;

    /**
     * Creates a string comparator backed by the collator of the given locale.
     *
     * @param target the input locale.
     */
    public AddressComparator(LocaleHolder target) {
        // The value 4 falls to the default branch, so this instance compares strings.
        this.strength = 4;

        this.collator = Collator.getInstance(target.locale);
    }

    /**
     * Creates a comparator of the given kind that delegates string comparisons to another comparator.
     *
     * @param baseComparator the comparator used for the strings.
     * @param strength       the kind of compared objects.
     */
    public AddressComparator(AddressComparator baseComparator, int strength) {
        this.strength = strength;

        this.collator = baseComparator;
    }

    /**
     * Compares two strings with the collator.
     * The {@code null} values are supported and are evaluated as inferior to anything else.
     *
     * @param left  the first string.
     * @param right the second string.
     * @return an integer indicating the order.
     */
    public int compareStrings(String left, String right) {
        if (left == null && right == null) return 0;

        if (left == null) return -1;

        if (right == null) return 1;

        // This cast succeeds only for instances made by the locale constructor.
        return ((Collator) collator).compare(left, right);
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        switch (this.strength) {
            case 0: {
                PlaceRecord left = (PlaceRecord) lhs;
                PlaceRecord right = (PlaceRecord) rhs;

                // The identity test comes first, so the same record, or two nulls, compare as 0
                // before the null checks run.
                if (left == right) {
                    return 0;
                }

                // A null left record returns 1, which sorts null records last.
                if (left == null) {
                    return 1;
                }

                if (right == null) {
                    return -1;
                }

                long leftCode = left.code;
                long rightCode = right.code;
                // Records with equal codes count as the same record, whatever their names.
                if (leftCode == rightCode) {
                    return 0;
                }

                AddressComparator collator = (AddressComparator) this.collator;

                final String leftPrimaryName = left.primaryName;
                final String rightPrimaryName = right.primaryName;
                final String leftSortKey = left.sortKey;
                final String rightSortKey = right.sortKey;

                // sortKey cannot be null, because the AddressRecordBase constructor rejects it, so
                // its length is read without a check.
                int leftLength = leftSortKey.length();
                int rightLength = rightSortKey.length();
                int min = Math.min(leftLength, rightLength);

                int compare;
                int index = 0;
                // Scans the shared prefix one character at a time and hands the first differing
                // pair, with both keys, their lengths and the index, to compareDigitAware.
                while (true) {
                    if (index >= min) {
                        // Equal prefixes: a primary name with a parenthesis goes last, then the longer sort key goes first.
                        boolean leftParenthesis = StringsKt.contains(leftPrimaryName, '(', false);
                        if (leftParenthesis != StringsKt.contains(rightPrimaryName, '(', false)) {
                            compare = leftParenthesis ? 1 : -1;
                        } else if (leftLength == rightLength) {
                            compare = 0;
                        } else if (leftLength < rightLength) {
                            compare = 1;
                        } else {
                            compare = -1;
                        }
                        break;
                    }
                    char leftChar = leftSortKey.charAt(index);
                    char rightChar = rightSortKey.charAt(index);
                    if (leftChar != rightChar) {
                        compare = StringUtils.compareDigitAware(collator, leftSortKey, leftLength, leftChar, rightSortKey, rightLength, rightChar, index);
                        break;
                    }
                    index++;
                }

                if (compare != 0) {
                    return compare;
                }

                String leftSortKey2 = left.sortKey2;
                String rightSortKey2 = right.sortKey2;

                // The second sort keys are compared only when both are non-empty; otherwise
                // fallbackRank decides in ascending order, even when one of the records has a
                // second key.
                if (leftSortKey2 != null && leftSortKey2.length() != 0 && rightSortKey2 != null && rightSortKey2.length() != 0) {
                    compare = StringUtils.compareCollated(collator, leftSortKey2, rightSortKey2);
                    if (compare != 0) {
                        return compare;
                    }
                } else {
                    int leftFallbackRank = left.fallbackRank;
                    int rightFallbackRank = right.fallbackRank;

                    if (leftFallbackRank < rightFallbackRank) {
                        return -1;
                    }
                    if (leftFallbackRank > rightFallbackRank) {
                        return 1;
                    }
                }

                int leftGroupOrder = left.groupOrder;
                int rightGroupOrder = right.groupOrder;
                String leftSuffix = left.suffix;
                String rightSuffix = right.suffix;

                // A positive groupOrder marks a grouped record. An ungrouped left record facing a
                // grouped one goes first if it has a suffix and last if it does not, and the
                // mirrored case is handled the same way. Two grouped records sort by ascending
                // groupOrder, and two ungrouped ones go on to the suffix test.
                if (leftGroupOrder <= 0) {
                    if (rightGroupOrder > 0) {
                        return leftSuffix == null ? 1 : -1;
                    }
                } else {
                    if (rightGroupOrder <= 0) {
                        return rightSuffix == null ? -1 : 1;
                    }
                    if (leftGroupOrder < rightGroupOrder) {
                        return -1;
                    }
                    if (leftGroupOrder > rightGroupOrder) {
                        return 1;
                    }
                }

                // A null suffix sorts after a present one; two present suffixes go through the
                // wrapped comparator's compareStrings, which needs a Collator inside it.
                if (leftSuffix == null) {
                    if (rightSuffix != null) {
                        return 1;
                    }
                } else {
                    if (rightSuffix == null) {
                        return -1;
                    }
                    compare = collator.compareStrings(leftSuffix, rightSuffix);
                    if (compare != 0) {
                        return compare;
                    }
                }

                // The codes are known to differ here, so this tie-break never returns 0 and
                // distinct records never compare equal.
                return leftCode < rightCode ? -1 : 1;
            }
            case 1: {
                Place left = (Place) lhs;
                Place right = (Place) rhs;
                if (left == right) {
                    return 0;
                }
                if (left == null) {
                    return 1;
                }
                if (right == null) {
                    return -1;
                }
                String leftName = left.name;
                String rightName = right.name;
                // Null names sort last, two null names compare equal, and for equal prefixes the
                // shorter name goes first: "Park" before "Parkway" gives -1, the opposite of the
                // PlaceRecord rule.
                if (leftName == null) {
                    return rightName == null ? 0 : 1;
                }
                if (rightName == null) {
                    return -1;
                }
                AddressComparator collator = (AddressComparator) this.collator;
                int leftLength = leftName.length();
                int rightLength = rightName.length();
                int min = Math.min(leftLength, rightLength);
                for (int index = 0; index < min; index++) {
                    char leftChar = leftName.charAt(index);
                    char rightChar = rightName.charAt(index);
                    if (leftChar != rightChar) {
                        return StringUtils.compareDigitAware(collator, leftName, leftLength, leftChar, rightName, rightLength, rightChar, index);
                    }
                }
                if (leftLength == rightLength) {
                    return 0;
                }
                return leftLength < rightLength ? -1 : 1;
            }
            case 2: {
                final Place left = (Place) lhs;
                final Place right = (Place) rhs;

                if (left == right) {
                    return 0;
                }

                // A null place is treated as having an empty name, so it needs no separate null
                // branch and sorts with the empty names.
                String leftName = null;
                if (left != null) {
                    leftName = left.name;
                }


                String rightName = null;
                if (right != null) {
                    rightName = right.name;
                }


                if (leftName != null && leftName.length() != 0) {
                    if (rightName == null || rightName.length() == 0) {
                        return -1;
                    }
                } else {
                    if (rightName != null && rightName.length() != 0) {
                        return 1;
                    }

                    // Two places with empty or null names compare as 0 even when they are
                    // different places.
                    return 0;
                }


                AddressComparator abstractCollator = (AddressComparator) this.collator;

                // Names containing '(', '\u2116' or '\u2014' go after the others.
                if (StringsKt.contains(leftName, '(', false) || StringsKt.contains(leftName, '\u2116', false) || StringsKt.contains(leftName, '\u2014', false)) {
                    if (!StringsKt.contains(rightName, '(', false) && !StringsKt.contains(rightName, '\u2116', false) && !StringsKt.contains(rightName, '\u2014', false)) {
                        return 1;
                    }
                } else if (StringsKt.contains(rightName, '(', false) || StringsKt.contains(rightName, '\u2116', false) || StringsKt.contains(rightName, '\u2014', false)) {
                    return -1;
                }

                // Same prefix scan as the Place-by-name branch, with the shorter of two equal
                // prefixes going first.
                int leftLength = leftName.length();
                int rightLength = rightName.length();
                int min = Math.min(leftLength, rightLength);
                for (int index = 0; index < min; index++) {
                    char leftChar = leftName.charAt(index);
                    char rightChar = rightName.charAt(index);
                    if (leftChar != rightChar) {
                        return StringUtils.compareDigitAware(abstractCollator, leftName, leftLength, leftChar, rightName, rightLength, rightChar, index);
                    }
                }
                if (leftLength == rightLength) {
                    return 0;
                }
                return leftLength < rightLength ? -1 : 1;
            }
            case 3: {
                final AddressRecord left = (AddressRecord) lhs;
                final AddressRecord right = (AddressRecord) rhs;

                if (left == right) {
                    return 0;
                }

                if (left == null) {
                    return 1;
                }

                if (right == null) {
                    return -1;
                }

                // Equal codes mean equal; otherwise the whole sortKey values are collated, and the
                // code breaks any tie.
                if (left.code == right.code) {
                    return 0;
                }

                int compare = StringUtils.compareCollated((AddressComparator) this.collator, left.sortKey, right.sortKey);
                if (compare != 0) {
                    return compare;
                }

                // Equality was excluded above, so >= only ever gives 1 for a larger left code.
                return (left.code >= right.code) ? 1 : -1;
            }
            default: {
                // Any strength outside 0 to 3 casts both arguments to String, and other types
                // throw ClassCastException.
                return compareStrings((String) lhs, (String) rhs);
            }
        }
    }
}
