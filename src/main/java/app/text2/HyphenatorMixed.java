/*
 * Another Hyphenator subclass with only a constructor, which forwards all nine arguments
 * unchanged. The base class's tables and caseMode alone determine its results.
 */
package app.text2;

import java.util.Map;
import kotlin.Pair;

public final class HyphenatorMixed extends Hyphenator {
   public HyphenatorMixed(LocaleHolder alphabet, LocaleHolder hyphenChars, Map<Character, String[]> replacements, Map<Character, Pair[]> altReplacements, Character[] ruleTable, Map<String, String> beforeMap, Map<String, String> afterMap, Map<String, String[]> suffixMap, CaseMode caseMode) {
      super(alphabet, hyphenChars, replacements, altReplacements, ruleTable, beforeMap, afterMap, suffixMap, caseMode);
   }
}
