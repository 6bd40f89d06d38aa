/*
 * Produces candidate replacement strings for one character of a word from tables the constructor
 * prepares. These are per-character rule arrays, multi-character exception sequences keyed by
 * their first character, two-character context maps and word-ending rules. applyExceptions is the
 * per-character entry point: it tries collectMatches first and otherwise falls back to lookup and
 * then the rule arrays. Candidates are (replacement, matched length) pairs. matchSuffixRules works
 * separately on the end of the word and returns where the matched suffix starts. lookup reuses one
 * StringBuilder created lazily with LazyThreadSafetyMode.NONE, so concurrent calls on one instance
 * share and overwrite it.
 */
package app.text2;

import app.compat.TextBuilderHelper;
import app.translit.DefaultsFactory;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

// Maps characters to replacement strings, with multi-character exceptions,
// context rules and suffix rules
public abstract class Hyphenator {
   /**
    * Exception sequences grouped by their first character; null when the remainder argument is
    * null or empty, which disables collectMatches.
    */
   public final Map alternate;
   /**
    * Maps each exception sequence to its replacement string.
    */
   public final Map altWords;
   /**
    * Passed to StringUtils.lowerCaseChar whenever characters are folded before comparison or
    * lookup.
    */
   public final LocaleHolder alphabet;
   /**
    * Passed to the StringUtils uppercase helpers whenever a replacement must follow uppercase
    * input.
    */
   public final LocaleHolder dash;
   /**
    * A kotlin.Lazy whose value lookup casts to StringBuilder and clears before each key it builds.
    */
   public final Object builder;
   /**
    * Keyed by the folded previous character followed by the folded current one; lookup consults it
    * first.
    */
   public final Map map;
   /**
    * Per-character replacement arrays; when a CaseMode is given, it also holds derived entries for
    * uppercase keys.
    */
   public final Map rules;
   public final Character[] joiners;
   /**
    * Keyed by the folded current character followed by the folded next one; consulted only after
    * map gives nothing.
    */
   public final Map contractions;
   /**
    * Maps a suffix to its replacement array; only matchSuffixRules reads it.
    */
   public final Map pluralize;

   /**
    * Returns a context replacement for current, or null when neither map has one. The key for map
    * is folded prev plus folded current (only current when prev is null). The key for contractions
    * is folded current plus folded next. A hit is passed through upperCaseSequence whenever
    * folding changed current or produced more than one character, so uppercase input yields an
    * uppercase replacement.
    */
   public final String lookup(Character prev, char current, Character next) {
      StringBuilder builder = (StringBuilder) ((kotlin.Lazy) this.builder).getValue();
      String base = StringUtils.lowerCaseChar(current, this.alphabet);
      LocaleHolder dash = this.dash;

      if (this.map != null) {
        // Clears whatever key the previous call left in the shared builder.
        builder.setLength(0);

        if (prev != null) {
           builder.append(StringUtils.lowerCaseChar(prev.charValue(), this.alphabet));
        }

        builder.append(base);

        String key = builder.toString();
        String value = (String) this.map.get(key);
        String found = null;

        if (value != null) {
           // Folding changed current, so the input counts as uppercase and the replacement is
           // converted to match.
           if (base.length() != 1 || current != base.charAt(0)) {
              found = StringUtils.upperCaseSequence(value, dash);
           } else {
              found = value;
           }
        }

        if (found != null) {
           return found;
        }
      }

      if (this.contractions != null) {
        builder.setLength(0);
        builder.append(base);

        if (next != null) {
           builder.append(StringUtils.lowerCaseChar(next.charValue(), this.alphabet));
        }

        String value = (String) this.contractions.get(builder.toString());

        if (value != null) {
           // Same case test as for map, with the branches in the opposite order.
           if (base.length() == 1 && current == base.charAt(0)) {
              return value;
           } else {
             return StringUtils.upperCaseSequence(value, dash);
          }
        }
      }

      return null;
    }

   /**
    * Appends (replacement, length) candidates for the character at indexOfChar to targetChars.
    * Exception matches from collectMatches take priority; when there are more than two, they are
    * sorted longest first and cut to two. When there is no exception match and hasLettersBefore is
    * true, the lookup result is used, or else every rules entry for the character, each with
    * length 1. When there is no exception match and hasLettersBefore is false, nothing is added.
    */
   public final void applyExceptions(String word, int wordLength, int indexOfChar, char charOfWord, boolean hasLettersBefore, ArrayList targetChars) {
      if (collectMatches(word, wordLength, indexOfChar, charOfWord, targetChars) > 0) {
         int matchCount = targetChars.size();
         if (matchCount > 2) {
            if (targetChars.size() > 1) {
               // The comparator compares second against first, giving descending order of matched
               // length.
               targetChars.sort((first, second) -> Integer.compare(((Number) ((Pair) second).getSecond()).intValue(), ((Number) ((Pair) first).getSecond()).intValue()));
            }

            // keep only the two best matches
            for (int index = matchCount - 1; index >= 2; index--) {
               targetChars.remove(index);
            }
         }
      } else if (hasLettersBefore) {
         Character charLeftOfWord = null;
         if (indexOfChar > 0) {
            charLeftOfWord = word.charAt(indexOfChar - 1);
         }

         Character charRightOfWord = null;
         if (indexOfChar < wordLength - 1) {
            charRightOfWord = word.charAt(indexOfChar + 1);
         }

         String found = this.lookup(charLeftOfWord, charOfWord, charRightOfWord);
         if (found == null) {
            String[] candidates = (String[]) this.rules.get(charOfWord);
            if (candidates != null) {
               for (String candidate : candidates) {
                  // A multi-character candidate for an uppercase character is uppercased only when
                  // the next character is uppercase, or, at the word's end, when the previous one
                  // is. A capital followed by a lowercase letter keeps the candidate as given.
                  if (candidate.length() > 1 && Character.isUpperCase(charOfWord) && (charRightOfWord != null && Character.isUpperCase(charRightOfWord) || charRightOfWord == null && charLeftOfWord != null && Character.isUpperCase(charLeftOfWord))) {
                     candidate = StringUtils.upperCaseSequence(candidate, this.dash);
                  }

                  targetChars.add(new Pair(candidate, 1));
               }
            }
         } else {
            targetChars.add(new Pair(found, 1));
         }
      }

   }


   /**
    * Appends a pair to targetChars for each alternate sequence that starts at indexOfChar, and
    * returns the number added. A sequence matches when each following word character folds to one
    * character equal to the sequence's character. On a full match it recurses at indexOfChar + 1.
    * An altWords replacement is then extended over the longest chained match, and each chained
    * match is also prefixed with this character's own replacement. Words shorter than two
    * characters, and characters with no entry, return 0.
    */
   public final int collectMatches(String word, int wordLength, int indexOfChar, char charOfWord, ArrayList targetChars) {
      if (wordLength >= 2) {
         int maxIndex = wordLength - 1;
         String baseChar = StringUtils.lowerCaseChar(charOfWord, this.alphabet);
         boolean isSingleChar = baseChar.length() == 1;

         Character baseCharShortcut = isSingleChar ? Character.valueOf(baseChar.charAt(0)) : null;

         if (this.alternate != null && isSingleChar) {
            String[] alternativeExceptions = (String[]) this.alternate.get(baseCharShortcut);

            if (alternativeExceptions != null) {
               int addedCount = 0;
               int longestMatch = 0;

               for (String ruleString : alternativeExceptions) {
                  int ruleLength = ruleString.length();

                  int lastIndex = ruleLength - 1;
                  // Starts true when folding changed the first character; any later matched
                  // character that changes when folded also sets it.
                  boolean isUpperMatch = baseCharShortcut == null || charOfWord != baseCharShortcut.charValue();
                  // compare the following characters of the word with the rule
                  for (int i = 1; i < ruleLength; i++) {
                     int indexOfCharInWord = indexOfChar + i;
                     // The sequence runs past the end of the word, so it cannot match in full.
                     if (indexOfCharInWord >= wordLength) {
                        break;
                     }

                     char charInWord = word.charAt(indexOfCharInWord);
                     String charInWordStr = StringUtils.lowerCaseChar(charInWord, this.alphabet);
                     boolean charIsSingle = charInWordStr.length() == 1;

                     Character charInWordShortcut = charIsSingle ? Character.valueOf(charInWordStr.charAt(0)) : null;

                     if (!charIsSingle) {
                        break;
                     }

                     char ruleChar = ruleString.charAt(i);
                     if (charInWordShortcut == null || ruleChar != charInWordShortcut.charValue()) {
                        break;
                     }

                     if (charInWord != charInWordShortcut.charValue()) {
                        isUpperMatch = true;
                     }

                     // Reached only when every character of the sequence has matched.
                     if (i == lastIndex) {
                        int nextIndex = indexOfChar + 1;

                        kotlin.jvm.internal.Ref.ObjectRef nextMatches = new kotlin.jvm.internal.Ref.ObjectRef();

                        ArrayList following;
                        if (nextIndex < wordLength) {
                           following = new ArrayList();
                           // Matches found from the next position may overlap this one. A chained
                           // match of length 4 found at indexOfChar + 1 covers up to indexOfChar +
                           // 4.
                           collectMatches(word, wordLength, nextIndex, word.charAt(nextIndex), following);
                           if (following.isEmpty()) {
                              following = null;
                           }
                        } else {
                           following = null;
                        }

                        nextMatches.element = following;

                        // Zero when the recursive call found nothing.
                        int foundCount = following != null && !following.isEmpty() ? ((ArrayList) nextMatches.element).size() : 0;

                        Map rules = this.rules;
                        Map altWords = this.altWords;

                        if (altWords != null) {
                           String alternativeDash = (String) altWords.get(ruleString);

                           if (alternativeDash != null) {
                              // endOfRule becomes the farthest end, counted from indexOfChar, of
                              // this sequence and its chained matches. With ruleLength 2 and a
                              // chained match of length 3, it is 3 + 1 = 4.
                              int endOfRule = ruleLength;
                              if (nextMatches.element != null) {
                                 for (int k = 0; k < foundCount; k++) {
                                    Pair pair = (Pair) ((ArrayList) nextMatches.element).get(k);
                                    int endingIndex = ((Number) pair.getSecond()).intValue() + 1;
                                    if (endingIndex > endOfRule) {
                                       endOfRule = endingIndex;
                                    }
                                 }
                              }

                              // longestMatch is kept across all sequences in the loop, so an
                              // earlier sequence can leave it larger than this one's end.
                              if (endOfRule > longestMatch) {
                                 longestMatch = endOfRule;
                              }

                              String replacementStr = isUpperMatch ? StringUtils.upperCaseSequence(alternativeDash, this.dash) : alternativeDash;

                              if (longestMatch > endOfRule) {
                                 // the whole length isn't matched, rematch from the end of this rule
                                 int nextCharIndex = indexOfChar + endOfRule;

                                 ArrayList endingMatches;
                                 if (nextCharIndex < wordLength) {
                                    endingMatches = new ArrayList();
                                    collectMatches(word, wordLength, nextCharIndex, word.charAt(nextCharIndex), endingMatches);
                                    if (endingMatches.isEmpty()) {
                                       endingMatches = null;
                                    }
                                 } else {
                                    endingMatches = null;
                                 }

                                 nextMatches.element = endingMatches;
                              }

                              // With chained matches present, the replacement is extended over the
                              // word up to longestMatch.
                              if ((ArrayList) nextMatches.element != null) {
                                 StringBuilder contraction = new StringBuilder(replacementStr);

                                 // The rest runs from the end of this sequence to the end of the
                                 // longest match. For indexOfChar 0, ruleLength 2 and longestMatch
                                 // 4, it is substring(2, 4).
                                 int restStartIndex = indexOfChar + ruleLength;
                                 int restEndIndex = indexOfChar + longestMatch;
                                 String restString = word.substring(restStartIndex, restEndIndex);

                                 int restLength = restString.length();

                                 if (restLength > 0) {
                                    final ArrayList matches = new ArrayList();
                                    // The rest is treated as a standalone word with
                                    // hasLettersBefore false, so only its exception matches are
                                    // collected.
                                    this.applyExceptions(restString, restLength, 0, restString.charAt(0), false, matches);

                                    Pair firstMatch = (Pair) CollectionsKt.firstOrNull(matches);

                                    String firstMatchReplacement;

                                    if (firstMatch != null && (firstMatchReplacement = (String) firstMatch.getFirst()) != null) {
                                       contraction.append(firstMatchReplacement);
                                    } else {
                                       // no match for the rest: replace its characters one by one
                                       for (; restStartIndex < restEndIndex; restStartIndex++) {
                                          Character leftChar = restStartIndex > 0 ? Character.valueOf(word.charAt(restStartIndex - 1)) : null;
                                          char currentChar = word.charAt(restStartIndex);

                                          // The bound uses the whole word, so the rest's last
                                          // character still sees the word character that follows
                                          // it.
                                          Character rightChar = restStartIndex < maxIndex ? Character.valueOf(word.charAt(restStartIndex + 1)) : null;

                                          Object staticReplacement = lookup(leftChar, currentChar, rightChar);

                                          if (staticReplacement == null) {
                                             String[] hyphenatedReplacements = (String[]) rules.get(currentChar);

                                             // Only the first rules entry for the character is
                                             // used.
                                             staticReplacement = hyphenatedReplacements != null ? (String) kotlin.collections.ArraysKt.getOrNull(hyphenatedReplacements, 0) : null;
                                          }

                                          // A character with no replacement in any table is copied
                                          // unchanged.
                                          if (staticReplacement == null) {
                                             staticReplacement = currentChar;
                                          }

                                          contraction.append(staticReplacement);
                                       }
                                    }
                                 }

                                 replacementStr = contraction.toString();
                              }

                              // The pair records endOfRule as its length, even when the
                              // replacement was extended to longestMatch.
                              Integer length = endOfRule;

                              targetChars.add(new Pair(replacementStr, length));

                              ++addedCount;
                           }
                        }

                        // prefix the matches found from the next character with this character's replacement
                        if (nextMatches.element != null) {
                           for (int k = 0; k < foundCount; ++k) {

                              Character leftChar = indexOfChar > 0 ? Character.valueOf(word.charAt(indexOfChar - 1)) : null;

                              // The right neighbour is the character at nextIndex, or null at the
                              // word's last position.
                              Character rightChar = (indexOfChar < maxIndex) ? Character.valueOf(word.charAt(nextIndex)) : null;

                              Pair pair = (Pair) ((ArrayList) nextMatches.element).get(k);
                              Object left = lookup(leftChar, charOfWord, rightChar);
                              if (left == null) {
                                 String[] values = (String[]) rules.get(charOfWord);
                                 left = values != null ? (String) kotlin.collections.ArraysKt.getOrNull(values, 0) : null;
                              }

                              if (left == null) {
                                 left = charOfWord;
                              }

                              Object rightChars = pair.getFirst();
                              String concat = "" + left + rightChars;

                              // The chained match's length plus one for this character.
                              Integer length2 = ((Number) pair.getSecond()).intValue() + 1;

                              targetChars.add(new Pair(concat, length2));

                              ++addedCount;
                           }
                        }

                     }
                  }
               }

               // Counts only pairs added to this call's targetChars, not those the recursive calls
               // put into their own lists.
               return addedCount;
            }
         }
      }
      return 0;
   }

   /**
    * rules is hyphens itself when caseMode is null. Otherwise it is a copy in which each key
    * lacking an uppercase entry gains one. UP_TO_BASE copies the strings unchanged, UP_TO_UP
    * converts each with upperCaseSequence, and UP_TO_CAP uppercases only the first character. The
    * (sequence, replacement) pairs in remainder are split into alternate and altWords.
    */
   public Hyphenator(final LocaleHolder alphabet, final LocaleHolder dash, final Map hyphens, final Map remainder, final Character[] joiners, final Map map, final Map contractions, final Map pluralize, final CaseMode caseMode) {
      this.alphabet = alphabet;
      this.dash = dash;
      this.joiners = joiners;
      this.map = map;
      this.contractions = contractions;
      this.pluralize = pluralize;
      this.builder = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new DefaultsFactory(19));
      Object hyph = hyphens;

      if (caseMode != null) {
         Map mutable = new LinkedHashMap();

         mutable.putAll((Map<? extends Character, ? extends String[]>)hyphens);

         for (Object element : hyphens.entrySet()) {
            Map.Entry entry = (Map.Entry) element;
            Character key = (Character) entry.getKey();
            String[] rules = (String[]) entry.getValue();

            int s = rules.length;
            switch (caseMode) {
               case UP_TO_BASE:
                  char upperCaseKey = Character.toUpperCase(key);
                  Character upperKey = Character.valueOf(upperCaseKey);

                  // Keys that already have an uppercase entry in hyphens keep it, and this
                  // includes keys that are already uppercase.
                  if (hyphens.get(upperKey) == null) {
                     String[] uppercaseStrings = new String[s];

                     for (int i = 0; i < s; i++) {
                        String rule = rules[i];
                        uppercaseStrings[i] = rule;
                     }

                     mutable.put(upperKey, uppercaseStrings);
                  }

                  break;

               case UP_TO_UP:
                  upperCaseKey = Character.toUpperCase(key);
                  upperKey = Character.valueOf(upperCaseKey);

                  if (hyphens.get(upperKey) == null) {
                     String[] uppercaseStrings = new String[s];

                     for (int i = 0; i < s; i++) {
                        String rule = rules[i];
                        uppercaseStrings[i] = StringUtils.upperCaseSequence(rule, dash);
                     }

                     mutable.put(upperKey, uppercaseStrings);
                  }

                  break;

               case UP_TO_CAP:
                  upperCaseKey = Character.toUpperCase(key);
                  upperKey = Character.valueOf(upperCaseKey);

                  if (hyphens.get(upperKey) == null) {
                     String[] uppercaseStrings = new String[s];

                     for (int i = 0; i < s; i++) {
                        String uppercaseRule;
                        String rule = rules[i];

                        int length = rule.length();

                        // An empty rule string stays empty.
                        if (length <= 0) {
                           uppercaseRule = rule;
                        } else {
                           StringBuilder uppercaseRuleBuilder = new StringBuilder();

                           char first = rule.charAt(0);

                           String initialUpperCase;

                           // ligatures are capitalized as their first letter followed by the rest
                           switch (first) {
                              case '\ufb00':
                                 initialUpperCase = TextBuilderHelper.concatPlain(StringUtils.upperCaseChar('f', dash), "f");
                                 break;

                              case '\ufb01':
                                 initialUpperCase = TextBuilderHelper.concatPlain(StringUtils.upperCaseChar('f', dash), "i");
                                 break;

                              case '\ufb02':
                                 initialUpperCase = TextBuilderHelper.concatPlain(StringUtils.upperCaseChar('f', dash), "l");
                                 break;

                              case '\ufb03':
                                 initialUpperCase = TextBuilderHelper.concatPlain(StringUtils.upperCaseChar('f', dash), "fi");
                                 break;

                              case '\ufb04':
                                 initialUpperCase = TextBuilderHelper.concatPlain(StringUtils.upperCaseChar('f', dash), "fl");
                                 break;

                              case '\ufb05':
                              case '\ufb06':
                                 // Both code points are capitalised as an uppercased 's' followed
                                 // by "t".
                                 initialUpperCase = TextBuilderHelper.concatPlain(StringUtils.upperCaseChar('s', dash), "t");
                                 break;

                              default:
                                 initialUpperCase = StringUtils.upperCaseChar(first, dash);
                                 break;
                           }

                           // For the rule "abc", the result is upperCaseChar('a', dash) followed
                           // by "bc".
                           uppercaseRule = uppercaseRuleBuilder.append(initialUpperCase).append(rule, 1, length).toString();
                        }

                        uppercaseStrings[i] = uppercaseRule;
                     }

                     mutable.put(upperKey, uppercaseStrings);
                  }

                  break;

               default:
                  // Reached only by a CaseMode constant that has no case above.
                  throw new kotlin.NoWhenBranchMatchedException();
            }
         }

         hyph = mutable;
      }

      this.rules = (Map) hyph;

      Object altReverse;
      Object alternativeMap;

      // A null or empty remainder leaves both alternate and altWords null.
      if (remainder != null && !remainder.isEmpty()) {
         final Map alternateMap = new LinkedHashMap();
         final Map altWords = new LinkedHashMap();

         for (Object alternateItem : remainder.entrySet()) {
            Map.Entry entry = (Map.Entry) alternateItem;
            Character key = (Character) entry.getKey();
            Pair[] text = (Pair[]) entry.getValue();

            int size = text.length;
            String[] dashedText = new String[size];

            for (int i = 0; i < size; i++) {
               Pair original = text[i];
               String dashKey = (String) original.getFirst();
               // A sequence that appears under more than one key keeps the replacement put last.
               altWords.put(dashKey, original.getSecond());
               dashedText[i] = dashKey;
            }

            alternateMap.put(key, dashedText);
         }

         alternativeMap = alternateMap;
         altReverse = altWords;
      } else {
         alternativeMap = null;
         altReverse = null;
      }

      this.alternate = (Map) alternativeMap;
      this.altWords = (Map) altReverse;
   }


   /**
    * Checks pluralize keys in map iteration order against the end of the first wordLength
    * characters of textAfterShortcut, comparing folded characters. The first key that matches adds
    * its replacements to applicableRules, and the method returns the suffix start index. If
    * nothing matches or pluralize is null, it returns -1. With wordLength 5 and a two-character
    * key, positions 3 and 4 are compared and 3 is returned.
    */
   public final int matchSuffixRules(int wordLength, String textAfterShortcut, ArrayList applicableRules) {
      Map suffixRulesMap = this.pluralize;

      if (suffixRulesMap != null) {
         for (Object element : suffixRulesMap.entrySet()) {
            Map.Entry ruleEntry = (Map.Entry) element;
            String rule = (String) ruleEntry.getKey();


            int ruleLength = rule.length();

            // Keys longer than the word are skipped; an empty key fails the lastIndex >= 0 test
            // and is skipped too.
            if (ruleLength <= wordLength) {

               int lastIndex = ruleLength - 1;
               int suffixStart = wordLength - ruleLength;

               // Records, per suffix position, whether folding changed the word character, meaning
               // it counts as uppercase.
               java.lang.Boolean[] bools = new java.lang.Boolean[ruleLength];
               for (int i = 0; i < ruleLength; i++) {
                  bools[i] = java.lang.Boolean.FALSE;
               }

               boolean foundMatch = false;

               if (lastIndex >= 0) {
                  int charIndex = 0;

                  while (true) {
                     char ruleChar = rule.charAt(charIndex);
                     char textChar = textAfterShortcut.charAt(suffixStart + charIndex);

                     String textCharLowered = StringUtils.lowerCaseChar(textChar, this.alphabet);
                     boolean isSingleChar = textCharLowered.length() == 1;
                     Character textCharShortcut = isSingleChar ? Character.valueOf(textCharLowered.charAt(0)) : null;

                     if (!isSingleChar || textCharShortcut == null || ruleChar != textCharShortcut.charValue()) {
                        break;
                     }

                     if (textChar != textCharShortcut.charValue()) {
                        bools[charIndex] = java.lang.Boolean.TRUE;
                        foundMatch = true;
                     }

                     if (charIndex == lastIndex) {
                        for (String suffixReplacement : (String[]) ruleEntry.getValue()) {
                           String upperCaseReplacement = suffixReplacement;

                           // When no position counted as uppercase, the replacement is added as
                           // given.
                           if (foundMatch) {
                              StringBuilder replacementBuilder = new StringBuilder();
                              boolean lastUpper = false;

                              // With a one-character key matched against an uppercase letter,
                              // every replacement character is uppercased, because the flag from
                              // position 0 carries on.
                              int replacementLength = upperCaseReplacement.length();
                              for (int i = 0; i < replacementLength; i++) {
                                 char replacementChar = upperCaseReplacement.charAt(i);

                                 // past the end of the rule, follow the case of its last character
                                 if (i < ruleLength) {
                                    lastUpper = bools[i];
                                 }

                                 if (lastUpper) {
                                    replacementBuilder.append(StringUtils.upperCaseChar(replacementChar, this.dash));
                                 } else {
                                    replacementBuilder.append(replacementChar);
                                 }
                              }

                              upperCaseReplacement = replacementBuilder.toString();
                           }
                           applicableRules.add(upperCaseReplacement);
                        }
                        // Only the first matching key contributes; later keys are not examined.
                        return suffixStart;
                     }

                     if (charIndex == lastIndex) {
                        break;
                     }
                     charIndex++;
                  }
               }
            }

         }
      }
      return -1;
   }
}
