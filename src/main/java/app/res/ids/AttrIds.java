/*
 * Holds a flat table of public static int fields, each an identifier value that other code reads
 * by name; the class has no methods and no logic. Every value shares the upper 16 bits 0x7f04 and
 * differs only in the lower 16 bits. Down the file, names rise in ASCII order, with capitals
 * before lowercase, and values rise with them. Because the fields are not final, Java does not
 * fold them into callers as compile-time constants. Each use reads the field at run time, and none
 * of them can serve as a case label in a switch statement.
 */
package app.res.ids;

/**
 * Declared abstract, so it cannot be created with new. Its fields are static, so callers reach
 * them through the class name, as in AttrIds.XButton, without any instance.
 */
public abstract class AttrIds {

	/**
	 * Each value is 0x7f040000 plus a small entry number. 0x7f040000 is 127 * 16777216 + 4 * 65536
	 * = 2130706432 + 262144 = 2130968576, so this first field equals 2130968576 and the next two
	 * are 2130968577 and 2130968578.
	 */
	public static int ASwitchTrackColor = 0x7f040000;
	public static int ASwitchTrackDisabledColor = 0x7f040001;
	public static int ASwitchTrackDisabledMainColor = 0x7f040002;
	/**
	 * Because the upper half is the same everywhere, the ids differ only in their low 16 bits.
	 * Here the low half is 0x0005, so the value is 2130968576 + 5 = 2130968581.
	 */
	public static int XActionBarBackgroundColor = 0x7f040005;
	public static int XActionBarFrameForeground = 0x7f040006;
	public static int XActionBarProgressBackgroundColor = 0x7f040007;
	public static int XActionBarRippleColor = 0x7f040008;
	public static int XActionBarSelector = 0x7f040009;
	public static int XActionBarTextSelector = 0x7f04000a;
	public static int XActionBarTextSelectorMain = 0x7f04000b;
	public static int XActionBarTheme = 0x7f04000c;
	public static int XActionBarTitle2Color = 0x7f04000d;
	public static int XActionBarTitleColor = 0x7f04000e;
	/**
	 * Worked example of splitting a value: 0x7f04000f & 0xffff gives 0x000f, which is entry 15.
	 * Shifting 0x7f04000f right by 16 gives 0x7f04, the upper half that every field shares.
	 */
	public static int XAddPriceChange = 0x7f04000f;
	public static int XAddPriceChangeForeground = 0x7f040010;
	public static int XAddPriceChangeSelectorRound = 0x7f040011;
	public static int XAddressViewColor = 0x7f040012;
	public static int XAlarm = 0x7f040013;
	public static int XAlert = 0x7f040014;
	public static int XBackground = 0x7f040015;
	public static int XBackgroundAddPrice = 0x7f040016;
	public static int XBackgroundAddPriceShape = 0x7f040017;
	public static int XBackgroundBalanceHistoryDate = 0x7f040018;
	public static int XBackgroundBalanceHistoryHeader = 0x7f040019;
	public static int XBackgroundCityTerminalsHeader = 0x7f04001a;
	public static int XBackgroundFabMap = 0x7f04001b;
	public static int XBackgroundGhost = 0x7f04001c;
	public static int XBackgroundInputCarTab = 0x7f04001d;
	public static int XBackgroundLightBlueTab = 0x7f04001e;
	public static int XBackgroundMenuProgress = 0x7f04001f;
	public static int XBackgroundOrderItemArea = 0x7f040020;
	public static int XBackgroundOrderPaid = 0x7f040021;
	public static int XBackgroundOrdersTab = 0x7f040022;
	public static int XBackgroundPriceOverlay = 0x7f040023;
	public static int XBackgroundStatsProgress = 0x7f040024;
	public static int XBackgroundTab = 0x7f040025;
	public static int XBalanceNoteBackground = 0x7f040026;
	public static int XBonusProgramIconSize = 0x7f040027;
	public static int XBorderRound = 0x7f040028;
	public static int XBrandIcon = 0x7f040029;
	/**
	 * Names are ordered by character code, not by dictionary rules. The XBtn entries come before
	 * XButton because 't' (0x74) is below 'u' (0x75), and their values follow the same order: 0x2a
	 * through 0x33, then XButton at 0x34.
	 */
	public static int XBtnAreasForward = 0x7f04002a;
	public static int XBtnBackspace = 0x7f04002b;
	public static int XBtnLessonForward = 0x7f04002c;
	public static int XBtnListEdit = 0x7f04002d;
	public static int XBtnListForward = 0x7f04002e;
	public static int XBtnListRefresh = 0x7f04002f;
	public static int XBtnListX = 0x7f040030;
	public static int XBtnMapWhite = 0x7f040031;
	public static int XBtnSend = 0x7f040032;
	public static int XBtnSendDialog = 0x7f040033;
	/**
	 * Every value lies between 0x7f040000 and 0x7f040794, below 0x80000000 (2147483648). Each is
	 * therefore a positive int, so sign never affects comparisons, sorting or storage of these
	 * ids.
	 */
	public static int XButton = 0x7f040034;
	public static int XButtonAction = 0x7f040035;
	public static int XButtonBlank = 0x7f040036;
	public static int XButtonBlueNoDisable = 0x7f040037;
	public static int XButtonConfirm = 0x7f040038;
	public static int XButtonConfirmFit = 0x7f040039;
	public static int XButtonConfirmText = 0x7f04003a;
	public static int XButtonDialog = 0x7f04003b;
	public static int XButtonDim = 0x7f04003c;
	public static int XButtonFit = 0x7f04003d;
	public static int XButtonGreen = 0x7f04003e;
	public static int XButtonGreenAlt = 0x7f04003f;
	public static int XButtonGreenAltFit = 0x7f040040;
	public static int XButtonGreenFit = 0x7f040041;
	public static int XButtonGreenRed = 0x7f040042;
	public static int XButtonInDialog = 0x7f040043;
	public static int XButtonKeyboard = 0x7f040044;
	public static int XButtonKeyboardGreen = 0x7f040045;
	public static int XButtonMap = 0x7f040046;
	public static int XButtonMenu = 0x7f040047;
	public static int XButtonMenuGreen = 0x7f040048;
	public static int XButtonMessages = 0x7f040049;
	public static int XButtonNoGpsX = 0x7f04004a;
	public static int XButtonOnMap = 0x7f04004b;
	public static int XButtonOnMap2 = 0x7f04004c;
	public static int XButtonOnMapGreen = 0x7f04004d;
	public static int XButtonOnMapInner = 0x7f04004e;
	/**
	 * '2' (0x32) sorts before 'G' (0x47), so XButtonOnMapInner2 at 0x4f comes before
	 * XButtonOnMapInnerGreen at 0x50 in both name order and value order.
	 */
	public static int XButtonOnMapInner2 = 0x7f04004f;
	public static int XButtonOnMapInnerGreen = 0x7f040050;
	public static int XButtonOnMapInnerNoDisable = 0x7f040051;
	public static int XButtonOnMapInnerNoDisableForeground = 0x7f040052;
	public static int XButtonOnMapNoDisable = 0x7f040053;
	public static int XButtonRequestOffer = 0x7f040054;
	public static int XButtonTransparent = 0x7f040055;
	public static int XButtonVip = 0x7f040056;
	public static int XChatHighlight = 0x7f040057;
	public static int XChatHighlightFirst = 0x7f040058;
	public static int XChatIn = 0x7f040059;
	public static int XChatInFirst = 0x7f04005a;
	public static int XChatOut = 0x7f04005b;
	public static int XChatOutFirst = 0x7f04005c;
	public static int XCheckBoxNoFocus = 0x7f04005d;
	/**
	 * The XColor run has 21 fields, from 0x5e to 0x72 in the low half, which is 2130968670 through
	 * 2130968690 in decimal.
	 */
	public static int XColorAdDateTime = 0x7f04005e;
	public static int XColorAnalytics = 0x7f04005f;
	public static int XColorAreasPanel = 0x7f040060;
	public static int XColorChatAuthor = 0x7f040061;
	public static int XColorChatHighlight = 0x7f040062;
	public static int XColorChatMe = 0x7f040063;
	public static int XColorGreen = 0x7f040064;
	public static int XColorListSelector = 0x7f040065;
	public static int XColorMenuBackground = 0x7f040066;
	public static int XColorMenuBackgroundBottom = 0x7f040067;
	public static int XColorMenuBackgroundTop = 0x7f040068;
	public static int XColorMessagesBackground = 0x7f040069;
	public static int XColorMyPreorderText = 0x7f04006a;
	public static int XColorNoteText = 0x7f04006b;
	public static int XColorOfferRead = 0x7f04006c;
	public static int XColorOrderItemArea = 0x7f04006d;
	public static int XColorPaid = 0x7f04006e;
	public static int XColorPercent = 0x7f04006f;
	public static int XColorPopupBackground = 0x7f040070;
	public static int XColorPriceOverlay = 0x7f040071;
	public static int XColorRed = 0x7f040072;

	/**
	 * The field before this one, XColorRed, is 0x72, and this one is 0x74. Entry numbers in this
	 * table are therefore not contiguous, so code must take each id from its named field and never
	 * compute it by adding 1 to a neighbour.
	 */
	public static int XColorSpeedLimit = 0x7f040074;
	public static int XColorStats = 0x7f040075;
	public static int XColorSubtle = 0x7f040076;
	public static int XColorUnread = 0x7f040077;
	public static int XCommentRed = 0x7f040078;

	public static int XDialogScrollView = 0x7f04007a;
	public static int XDialogStar = 0x7f04007b;
	public static int XDiscardOrderBackground = 0x7f04007c;
	public static int XDivider = 0x7f04007d;
	public static int XDividerOpaque = 0x7f04007e;
	public static int XDividerPreferences = 0x7f04007f;
	public static int XDrag = 0x7f040080;
	public static int XDriverSpeedBg = 0x7f040081;
	public static int XEditTextBankCard = 0x7f040082;
	public static int XEditTextDigitsNext = 0x7f040083;
	public static int XEditTextDone = 0x7f040084;
	public static int XEditTextError = 0x7f040085;
	public static int XEditTextErrorNext = 0x7f040086;
	public static int XEditTextErrorSend = 0x7f040087;
	public static int XEditTextMessages = 0x7f040088;
	public static int XEditTextMimic = 0x7f040089;
	public static int XEditTextNext = 0x7f04008a;
	public static int XEditTextPhone = 0x7f04008b;
	public static int XEditTextPhoneSbp = 0x7f04008c;
	public static int XEditTextSearch = 0x7f04008d;
	public static int XEditTextSend = 0x7f04008e;
	public static int XEditTextSendNumberPassword = 0x7f04008f;
	public static int XEditTextSendPassword = 0x7f040090;
	public static int XError = 0x7f040091;
	public static int XErrorSubtle = 0x7f040092;
	public static int XErrorUnderline = 0x7f040093;
	public static int XFabMapColor = 0x7f040094;
	public static int XFinance = 0x7f040095;
	public static int XGps = 0x7f040096;
	public static int XHighlight = 0x7f040097;
	public static int XHorizontalDividerMain = 0x7f040098;
	/**
	 * XIcZoomLock comes before XIconDeleteColorInMenu because 'Z' (0x5a) is below 'o' (0x6f) in
	 * ASCII. Here byte order and case-insensitive dictionary order disagree, and the values (0x9d,
	 * then 0x9e) follow byte order.
	 */
	public static int XIcManeuver = 0x7f040099;
	public static int XIcMinus = 0x7f04009a;
	public static int XIcNavigation = 0x7f04009b;
	public static int XIcPlus = 0x7f04009c;
	public static int XIcZoomLock = 0x7f04009d;
	public static int XIconDeleteColorInMenu = 0x7f04009e;
	public static int XIconsColorInMenu = 0x7f04009f;
	public static int XImageBorder = 0x7f0400a0;
	public static int XInsetsColor = 0x7f0400a1;
	public static int XLessonBackground = 0x7f0400a2;
	public static int XListCheck = 0x7f0400a3;
	public static int XListDivider = 0x7f0400a4;
	public static int XListDividerRoundTablet = 0x7f0400a5;
	public static int XListForward = 0x7f0400a6;
	public static int XListForwardDisabled = 0x7f0400a7;
	public static int XListSearch = 0x7f0400a8;
	public static int XListSelectorRound = 0x7f0400a9;
	public static int XListSelectorRoundTablet = 0x7f0400aa;
	public static int XListSelectorSelectedRound = 0x7f0400ab;
	public static int XListX = 0x7f0400ac;
	public static int XLock = 0x7f0400ad;
	public static int XLockOrdersDocuments = 0x7f0400ae;
	public static int XLoginForward = 0x7f0400af;
	public static int XLogoTintColor = 0x7f0400b0;
	public static int XMainMenuThumb = 0x7f0400b1;
	public static int XMapboxButtonBg = 0x7f0400b2;
	public static int XMenuBackground = 0x7f0400b3;
	public static int XMenuHeader = 0x7f0400b4;
	public static int XMenuPriority = 0x7f0400b5;
	public static int XMenuPriority2 = 0x7f0400b6;
	public static int XMenuSelector = 0x7f0400b7;
	public static int XMessagesBackground = 0x7f0400b8;
	public static int XMyOrder = 0x7f0400b9;
	public static int XMyOrderRed = 0x7f0400ba;
	public static int XNavigation = 0x7f0400bb;
	public static int XNavigationBarColor = 0x7f0400bc;
	public static int XNavigationBarForScrollBG = 0x7f0400bd;
	public static int XNavigator = 0x7f0400be;
	public static int XNewOrderBottom = 0x7f0400bf;
	public static int XNewOrderTop = 0x7f0400c0;
	public static int XNextOrder = 0x7f0400c1;
	public static int XNoGpsX = 0x7f0400c2;
	public static int XNoteBackground = 0x7f0400c3;
	/**
	 * A reference to a field is checked at compile time, so renaming a field here breaks every use
	 * of it until the uses are updated. A changed value, on the other hand, reaches callers
	 * compiled earlier without recompiling them, because non-final statics are read at run time.
	 */
	public static int XOrderAddressButton = 0x7f0400c4;
	public static int XOrderAreaDividerLeft = 0x7f0400c5;
	public static int XOrderAreaDividerRight = 0x7f0400c6;
	public static int XOrderDescriptionWidth = 0x7f0400c7;
	public static int XOrderDivider = 0x7f0400c8;
	public static int XOrderDivider2 = 0x7f0400c9;
	public static int XOrderDividerLeft = 0x7f0400ca;
	public static int XOrderDividerRight = 0x7f0400cb;
	public static int XOrdersTabs = 0x7f0400cc;
	public static int XPassengerReviewStar = 0x7f0400cd;
	public static int XPreorderBackground = 0x7f0400ce;
	public static int XPriority2Star = 0x7f0400cf;
	public static int XProgressBar = 0x7f0400d0;
	public static int XProgressBarSpin = 0x7f0400d1;
	public static int XRadioButtonNoFocus = 0x7f0400d2;
	public static int XRadioButtonOrderOption = 0x7f0400d3;
	public static int XReceiptDivider = 0x7f0400d4;
	public static int XResetIconColor = 0x7f0400d5;
	public static int XSelectDialogItemStyle = 0x7f0400d6;
	public static int XSettingsIcon = 0x7f0400d7;
	public static int XShadow = 0x7f0400d8;
	public static int XShadowAreas = 0x7f0400d9;
	public static int XSizeChatAuthor = 0x7f0400da;
	public static int XSpeedLimitBg = 0x7f0400db;
	public static int XSpinner2 = 0x7f0400dc;
	public static int XSpinner2Error = 0x7f0400dd;
	public static int XSpinnerDefault = 0x7f0400de;
	public static int XStatsActivityTabShadow = 0x7f0400df;
	public static int XStatsProgress = 0x7f0400e0;
	public static int XStatusBarForScrollBG = 0x7f0400e1;
	/**
	 * These switch-related names follow XStatusBarForScrollBG because 'w' (0x77) is above 't'
	 * (0x74) after the shared "XS" prefix. Their values, 0xe2 to 0xe4, continue the same ascending
	 * sequence.
	 */
	public static int XSwitch = 0x7f0400e2;
	public static int XSwitchActionbar = 0x7f0400e3;
	public static int XSwitchActionbarVertical = 0x7f0400e4;
	public static int XTabsBg = 0x7f0400e5;
	public static int XTextColorGps = 0x7f0400e6;
	public static int XTextColorMode = 0x7f0400e7;
	public static int XTextColorOrange = 0x7f0400e8;
	public static int XTextColorPriceBonus = 0x7f0400e9;
	public static int XTextColorPriceBonusLabel = 0x7f0400ea;
	public static int XTextColorPriceCash = 0x7f0400eb;
	public static int XTextColorPrimary2 = 0x7f0400ec;
	public static int XTextColorPrimarySubtle = 0x7f0400ed;
	public static int XTextColorProfileItemSummary = 0x7f0400ee;
	public static int XTextColorRed = 0x7f0400ef;
	public static int XTextColorSelectedSubtle2 = 0x7f0400f0;
	public static int XTextColorUpdate = 0x7f0400f1;
	public static int XTextColorUpdateButton = 0x7f0400f2;
	public static int XTextColorVip2 = 0x7f0400f3;
	public static int XTextColorVipButton = 0x7f0400f4;
	public static int XTextColorVipStop = 0x7f0400f5;
	public static int XTextColorWhiteSubtle2 = 0x7f0400f6;
	public static int XUnreadBackground = 0x7f0400f7;
	public static int XUnreadMessages = 0x7f0400f8;
	public static int XUpdateBackground = 0x7f0400f9;
	public static int XViewPager = 0x7f0400fa;
	public static int XWheelShadowBottom = 0x7f0400fb;
	public static int XWheelShadowTop = 0x7f0400fc;
	/**
	 * This is the last X field, with low half 0x00fd = 253, giving 2130968576 + 253 = 2130968829.
	 */
	public static int XWithdrawPhoneItemText = 0x7f0400fd;

	/**
	 * Lowercase letters sort after all capitals in ASCII, so this group follows the X group and
	 * starts higher. Its low half is 0x019c = 412, against 253 for the last X field, so the two
	 * groups are not adjacent in value.
	 */
	public static int buttonBarPadding = 0x7f04019c;
	public static int firstLineIndent = 0x7f04033b;
	public static int horizontalScrollViewStyle = 0x7f0403a4;
	public static int horizontalSpacing = 0x7f0403a5;
	/**
	 * maxHeight (0x540 = 1344) and maxWidth (0x541 = 1345) are neighbours in both name and value,
	 * since 'H' (0x48) precedes 'W' (0x57) after the shared "max" prefix.
	 */
	public static int maxHeight = 0x7f040540;
	public static int maxWidth = 0x7f040541;
	public static int nextLinesIndent = 0x7f040596;
	/**
	 * Names that contain underscores are kept exactly as they appear and are read by callers under
	 * those exact spellings. They still sort by character code: "sec" precedes "sel" because 'c'
	 * is below 'l', so this value 0x607 is below the 0x60b of the next field.
	 */
	public static int secondary_color = 0x7f040607;
	public static int selectableItemBackgroundRound = 0x7f04060b;
	public static int underlineDrawable = 0x7f040772;
	public static int underlineOffset = 0x7f040773;
	/**
	 * verticalSpacing (0x77d) comes before vip_color (0x783) because 'e' is below 'i' after the
	 * shared 'v'.
	 */
	public static int verticalSpacing = 0x7f04077d;
	public static int vip_color = 0x7f040783;
	/**
	 * weight holds the highest value in the table, 0x7f040794. Its low half 0x0794 is 7 * 256 + 9
	 * * 16 + 4 = 1940, so the full value is 2130968576 + 1940 = 2130970516.
	 */
	public static int weight = 0x7f040794;
}
