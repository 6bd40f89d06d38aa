package app.res.ids;

/**
 * Holds the plurals resource IDs. Worked number: 2131820544 is 0x7F110000, so the type byte is 0x11
 * and numbering starts at entry 0. As in the layout class, the fields are not final.
 */
public abstract class PluralRes {
  public static int Amount2Fmt = 2131820544;
  public static int Experience_years = 2131820545;
  public static int Experience_years_or_more = 2131820546;
  public static int FirstBonusesForWithdrawBonuses2Fmt = 2131820547;
  public static int InputAmount2FmtBonus = 2131820548;
  public static int LateForFmt = 2131820549;
  public static int OrderAlarmTailFmt = 2131820550;
  public static int PreorderAlarmFirstMessage2Fmt = 2131820551;
  public static int PreorderAlarmFirstMessage3Fmt = 2131820552;
  public static int PreorderAlarmLastMessage4Fmt = 2131820553;
  public static int PreorderAlarmLastMessage5Fmt = 2131820554;
  public static int PreorderAlarmSecondMessage2Fmt = 2131820555;
  public static int PreorderAlarmSecondMessage3Fmt = 2131820556;
  public static int PreorderForMinutes2Fmt = 2131820557;
  public static int PreorderInMinutes2Fmt = 2131820558;
  public static int PreorderInShortFmt = 2131820559;
  public static int PreorderNoConnectionMsg2Fmt = 2131820560;
  public static int PreorderNoConnectionMsg3Fmt = 2131820561;
  public static int RideAlarmTailFmt = 2131820562;
  public static int SecondBonusesForWithdrawBonuses2Fmt = 2131820563;
  public static int StatsProgressHorizontal = 2131820564;
  public static int StatsProgressVertical = 2131820565;
  public static int WaitClientForMoreTimeFmt = 2131820566;
  public static int WaitForMinutesFmt = 2131820567;
  public static int WithdrawBalanceToBankCardTitleBonusFmt = 2131820568;
  public static int WithdrawBalanceToPhoneTitleBonusFmt = 2131820569;
  public static int WithdrawBonusFmt = 2131820570;
  public static int WithdrawBonusFmt2 = 2131820571;
  /**
   * Lowercase names sort after all the uppercase ones in ASCII order. The ID skips from 2131820571
   * to 2131820576.
   */
  public static int inMinutesFmt = 2131820576;
  public static int morePointsFmt = 2131820583;
  public static int rides = 2131820585;
  public static int spaceBonus = 2131820590;
}
