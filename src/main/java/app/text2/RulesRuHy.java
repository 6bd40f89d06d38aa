package app.text2;

import java.util.Map;

/**
 * Passes all nine arguments to Hyphenator unchanged and adds no behavior.
 */
public final class RulesRuHy extends Hyphenator {
    public RulesRuHy(LocaleHolder localeProvider, LocaleHolder localeProvider2, Map map, Map secondMap,
            Character[] chArr, Map thirdMap, Map fourthMap, Map fifthMap, CaseMode caseMode) {
        super(localeProvider, localeProvider2, map, secondMap, chArr, thirdMap, fourthMap, fifthMap, caseMode);
    }
}
