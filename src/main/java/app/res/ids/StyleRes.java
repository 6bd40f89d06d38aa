/*
 * Maps names to int values for static lookup, with no methods and no logic: callers read a field
 * such as StyleRes.Button and pass the number on. Being abstract, the class cannot be created with
 * new, so all use goes through the static fields. Every field is public static but not final, so
 * none is a compile-time constant: none can serve as a switch case label, and any code can
 * overwrite one for all later readers. Declaration order is not numeric order and the values leave
 * holes, so a number cannot be found by position or by counting from a neighbour.
 */
package app.res.ids;

public abstract class StyleRes {
	/**
	 * ActionBarActions is 2132017153, the smallest value in the class, and ActionBarHome is
	 * 2132017155; no field here holds 2132017154, so values are not packed densely.
	 */
	public static int ActionBarActions = 2132017153;
	public static int ActionBarHome = 2132017155;
	public static int ActionBarProgressBarContainer = 2132017159;
	/**
	 * The ActionBarTitle names form their own run: ActionBarTitle 2132017161, _Alt 2132017162,
	 * _Alt_OnOf 2132017163, _Alt2 2132017164 and ActionBarTitle2 2132017166, with 2132017165 held
	 * by no field.
	 */
	public static int ActionBarTitle = 2132017161;
	/**
	 * ActionBarTitleContainer (2132017169) is declared before ActionBarTitle_Alt (2132017162), so
	 * a field's place in the file says nothing about its relative value.
	 */
	public static int ActionBarTitleContainer = 2132017169;
	public static int ActionBarTitleIcon = 2132017171;
	public static int ActionBarTitle_Alt = 2132017162;
	public static int ActionBarTitle_Alt2 = 2132017164;
	public static int ActionBarTitle_Alt_OnOf = 2132017163;
	public static int ActionBarTitle2 = 2132017166;
	/**
	 * The four AddPriceChange fields span 2132017172 to 2132017175 but are declared in the order
	 * 172, 174, 175, 173 by their last digits; here each _Dark value is its plain name's value
	 * plus one.
	 */
	public static int AddPriceChange = 2132017172;
	public static int AddPriceChangeForeground = 2132017174;
	public static int AddPriceChangeForeground_Dark = 2132017175;
	public static int AddPriceChange_Dark = 2132017173;
	/**
	 * Button is 2132017475, while ButtonConfirmText through ButtonV1 fill 2132017515 to 2132017531
	 * without holes, and the Button_ names sit between the two, declared further down.
	 */
	public static int Button = 2132017475;
	public static int ButtonConfirmText = 2132017515;
	public static int ButtonConfirmTextDark = 2132017516;
	/**
	 * ButtonOnMap begins at 2132017517, right after ButtonConfirmTextDark at 2132017516; each
	 * Inner variant and its _Dark form take neighbouring values, for example
	 * ButtonOnMapInner_Green 2132017520 and ButtonOnMapInner_Green_Dark 2132017521.
	 */
	public static int ButtonOnMap = 2132017517;
	public static int ButtonOnMapInner = 2132017518;
	public static int ButtonOnMapInner_Dark = 2132017519;
	public static int ButtonOnMapInner_Green = 2132017520;
	public static int ButtonOnMapInner_Green_Dark = 2132017521;
	public static int ButtonOnMapInner_NoDisable = 2132017522;
	public static int ButtonOnMapInner_NoDisable_Dark = 2132017523;
	public static int ButtonOnMapInner_NoDisable_Foreground = 2132017524;
	public static int ButtonOnMapInner_NoDisable_Foreground_Dark = 2132017525;
	public static int ButtonOnMapInner2 = 2132017526;
	public static int ButtonOnMapInner2_Dark = 2132017527;
	/**
	 * ButtonOnMapInnerV1 (2132017528) is a value separate from ButtonOnMapInner (2132017518), so
	 * switching one name for the other changes the number handed on.
	 */
	public static int ButtonOnMapInnerV1 = 2132017528;
	public static int ButtonText = 2132017529;
	public static int ButtonText_Dark = 2132017530;
	public static int ButtonV1 = 2132017531;
	/**
	 * Button_Action opens the underscore group at 2132017476, one above Button, and that group
	 * runs with no holes up to Button_Vip_Dark at 2132017514.
	 */
	public static int Button_Action = 2132017476;
	public static int Button_ActionBase = 2132017478;
	public static int Button_ActionBase_Dark = 2132017479;
	public static int Button_Action_Dark = 2132017477;
	public static int Button_Blank = 2132017480;
	public static int Button_Blank_Dark = 2132017481;
	public static int Button_Confirm = 2132017482;
	public static int Button_Confirm_Dark = 2132017483;
	public static int Button_Confirm_Fit = 2132017484;
	public static int Button_Confirm_Fit_Dark = 2132017485;
	/**
	 * Button_Dark (2132017486) and Button_DarkV1 (2132017487) are adjacent but distinct values;
	 * code that picks between them must pass the exact field it wants.
	 */
	public static int Button_Dark = 2132017486;
	public static int Button_DarkV1 = 2132017487;
	public static int Button_Dialog = 2132017488;
	public static int Button_Dialog_Dark = 2132017489;
	public static int Button_Dim = 2132017490;
	public static int Button_Dim_Dark = 2132017491;
	public static int Button_Fit = 2132017492;
	public static int Button_Fit_Dark = 2132017493;
	public static int Button_Green = 2132017494;
	public static int Button_GreenAlt = 2132017499;
	public static int Button_GreenAlt_Dark = 2132017500;
	public static int Button_GreenAlt_Fit = 2132017501;
	public static int Button_GreenAlt_Fit_Dark = 2132017502;
	public static int Button_GreenRed = 2132017503;
	public static int Button_GreenRed_Dark = 2132017504;
	public static int Button_Green_Dark = 2132017495;
	public static int Button_Green_Fit = 2132017496;
	public static int Button_Green_Fit_Dark = 2132017497;
	/**
	 * Button_Green_Menu (2132017498) has no _Dark form in this class, so code that builds a Dark
	 * choice per name cannot assume every field has one.
	 */
	public static int Button_Green_Menu = 2132017498;
	public static int Button_InDialog_Dark = 2132017505;
	public static int Button_Keyboard = 2132017506;
	public static int Button_Keyboard_Dark = 2132017507;
	public static int Button_Keyboard_Green = 2132017508;
	public static int Button_Keyboard_Green_Dark = 2132017509;
	public static int Button_MessagesBackground = 2132017510;
	public static int Button_RequestOffer = 2132017511;
	public static int Button_RequestOffer_Dark = 2132017512;
	public static int Button_Vip = 2132017513;
	public static int Button_Vip_Dark = 2132017514;
	/**
	 * No field holds 2132017532 to 2132017534, between ButtonV1 and CheckBox; the CheckBox names
	 * then run without holes from 2132017535 to CheckBoxV1 at 2132017544, though CheckBoxV1 is
	 * declared second.
	 */
	public static int CheckBox = 2132017535;
	public static int CheckBoxV1 = 2132017544;
	public static int CheckBox_Dark = 2132017536;
	public static int CheckBox_DarkV1 = 2132017537;
	public static int CheckBox_Dialog = 2132017538;
	public static int CheckBox_Dialog_Dark = 2132017539;
	public static int CheckBox_Dialog_NoFocus = 2132017540;
	public static int CheckBox_Dialog_NoFocus_Dark = 2132017541;
	public static int CheckBox_NoFocus = 2132017542;
	public static int CheckBox_NoFocus_Dark = 2132017543;
	/**
	 * DialogLayout (2132017569) is declared ahead of DialogEditText (2132017545); the
	 * DialogEditText names fill 2132017545 to 2132017568 with no holes, ending at
	 * DialogEditTextV26.
	 */
	public static int DialogLayout = 2132017569;
	public static int DialogEditText = 2132017545;
	public static int DialogEditTextV1 = 2132017567;
	/**
	 * DialogEditTextV1 (2132017567) and DialogEditTextV26 (2132017568) sit at the top of the
	 * DialogEditText run, after every suffixed DialogEditText_ value, despite being declared near
	 * the start.
	 */
	public static int DialogEditTextV26 = 2132017568;
	public static int DialogEditText_BankCardNumber = 2132017546;
	public static int DialogEditText_BankCardNumber_Dark = 2132017547;
	public static int DialogEditText_BankCardNumber_DarkV1 = 2132017548;
	public static int DialogEditText_BankCardNumber_DarkV26 = 2132017549;
	public static int DialogEditText_BankCardNumberV1 = 2132017550;
	public static int DialogEditText_BankCardNumberV26 = 2132017551;
	public static int DialogEditText_Dark = 2132017552;
	public static int DialogEditText_DarkV1 = 2132017553;
	public static int DialogEditText_DarkV26 = 2132017554;
	public static int DialogEditText_DigitsNext = 2132017555;
	public static int DialogEditText_DigitsNext_Dark = 2132017556;
	public static int DialogEditText_DigitsSend = 2132017557;
	public static int DialogEditText_DigitsSend_Dark = 2132017558;
	public static int DialogEditText_Next = 2132017559;
	public static int DialogEditText_Next_AutoFill = 2132017560;
	public static int DialogEditText_Next_AutoFill_Dark = 2132017561;
	public static int DialogEditText_Next_Dark = 2132017562;
	public static int DialogEditText_Phone = 2132017563;
	public static int DialogEditText_Phone_Dark = 2132017564;
	public static int DialogEditText_Send = 2132017565;
	public static int DialogEditText_Send_Dark = 2132017566;
	/**
	 * No field holds 2132017570, so DialogOrderDivider at 2132017571 leaves a one-value hole after
	 * DialogLayout; the run continues to DialogStar at 2132017574.
	 */
	public static int DialogOrderDivider = 2132017571;
	public static int DialogOrderLabel = 2132017572;
	public static int DialogOrderText = 2132017573;
	public static int DialogStar = 2132017574;
	/**
	 * EditText starts at 2132017578, three above DialogStar, and the EditText names fill
	 * 2132017578 to 2132017610 with no holes; EditTextSearch_Dark through EditTextV26 (2132017605
	 * to 2132017610) are declared before the EditText_ values they follow.
	 */
	public static int EditText = 2132017578;
	public static int EditTextSearch_Dark = 2132017605;
	public static int EditTextText = 2132017606;
	public static int EditTextText_Error = 2132017607;
	public static int EditTextText_Error_Dark = 2132017608;
	public static int EditTextV1 = 2132017609;
	public static int EditTextV26 = 2132017610;
	public static int EditText_Dark = 2132017579;
	public static int EditText_DarkV1 = 2132017580;
	public static int EditText_DarkV26 = 2132017581;
	public static int EditText_Error = 2132017582;
	public static int EditText_Error_Dark = 2132017583;
	public static int EditText_Error_Next = 2132017584;
	public static int EditText_Error_Next_Dark = 2132017585;
	public static int EditText_Error_Send = 2132017586;
	public static int EditText_Error_Send_Dark = 2132017587;
	public static int EditText_ImeOptionsDone = 2132017588;
	public static int EditText_ImeOptionsDone_Dark = 2132017589;
	public static int EditText_ImeOptionsNext = 2132017590;
	public static int EditText_ImeOptionsNext_AutoFill = 2132017591;
	public static int EditText_ImeOptionsNext_AutoFill_Dark = 2132017592;
	/**
	 * EditText_ImeOptionsNext_AutoFill_Sbp_Dark (2132017593) and EditTextSearch_Dark (2132017605)
	 * have no plain counterpart here, and EditText_Phone_Sbp (2132017604) has no _Dark form.
	 */
	public static int EditText_ImeOptionsNext_AutoFill_Sbp_Dark = 2132017593;
	public static int EditText_ImeOptionsNext_Dark = 2132017594;
	public static int EditText_ImeOptionsSend = 2132017595;
	public static int EditText_ImeOptionsSend_Dark = 2132017596;
	public static int EditText_ImeOptionsSend_NumberPassword = 2132017597;
	public static int EditText_ImeOptionsSend_NumberPassword_Dark = 2132017598;
	public static int EditText_ImeOptionsSend_Password = 2132017599;
	public static int EditText_ImeOptionsSend_Password_Dark = 2132017600;
	public static int EditText_Messages = 2132017601;
	public static int EditText_Messages_Dark = 2132017602;
	public static int EditText_Phone = 2132017603;
	public static int EditText_Phone_Sbp = 2132017604;
	/**
	 * FABMap and FABMapContainer take 2132017611 and 2132017612; no field holds 2132017613, so
	 * GravityCenter lands on 2132017614.
	 */
	public static int FABMap = 2132017611;
	public static int FABMapContainer = 2132017612;
	public static int GravityCenter = 2132017614;
	public static int GravityLeftCenterVertical = 2132017615;
	/**
	 * GridView through ListView_MyOrders_Dark fill 2132017616 to 2132017629 with no holes, each
	 * plain name followed by its _Dark value one higher.
	 */
	public static int GridView = 2132017616;
	public static int GridView_Dark = 2132017617;
	public static int HorizontalScrollView = 2132017618;
	public static int HorizontalScrollView_Dark = 2132017619;
	public static int ImageButton = 2132017620;
	public static int ImageButton_Dark = 2132017621;
	public static int ListView = 2132017622;
	public static int ListView_Dark = 2132017623;
	public static int ListView_Dialog = 2132017624;
	public static int ListView_Dialog_Dark = 2132017625;
	public static int ListView_DropDown = 2132017626;
	public static int ListView_DropDown_Dark = 2132017627;
	public static int ListView_MyOrders = 2132017628;
	public static int ListView_MyOrders_Dark = 2132017629;
	/**
	 * The six Mapbox names take 2132017630 to 2132017635; the next field jumps to 2132017716, so
	 * eighty values, 2132017636 to 2132017715, are held by no field in this class.
	 */
	public static int MapboxStyleExitTextForPrimary = 2132017630;
	public static int MapboxStyleExitTextForSecondary = 2132017631;
	public static int MapboxStylePrimaryManeuver = 2132017632;
	public static int MapboxStyleSecondaryManeuver = 2132017633;
	public static int MapboxStyleSubManeuver = 2132017634;
	public static int MapboxStyleTurnIconManeuver = 2132017635;
	/**
	 * From MyStyleTurnIconManeuverDark at 2132017716 the values run with no holes through the
	 * NoDisplay, Order and OrdersTabs names up to PassengerReviewStar at 2132017754.
	 */
	public static int MyStyleTurnIconManeuverDark = 2132017716;
	public static int MyStyleTurnIconManeuverLight = 2132017717;
	public static int NewOrderDrawableTint = 2132017718;
	public static int NoDisplay = 2132017719;
	public static int NoDisplayV1 = 2132017720;
	public static int NoDisplayV29 = 2132017721;
	/**
	 * OrderAddress1 (2132017726) is declared before OrderAddress_Edit (2132017723), which repeats
	 * the pattern where suffixed _ names take the lower values.
	 */
	public static int OrderAddress = 2132017722;
	public static int OrderAddress1 = 2132017726;
	public static int OrderAddress1_Single = 2132017727;
	public static int OrderAddressDelete = 2132017728;
	public static int OrderAddressDelete_Dark = 2132017729;
	public static int OrderAddress_Edit = 2132017723;
	public static int OrderAddress_Receipt = 2132017724;
	public static int OrderAddress_Single = 2132017725;
	public static int OrderAmount = 2132017730;
	public static int OrderComment = 2132017731;
	/**
	 * OrderCommentText (2132017739) sits above every OrderComment_ and OrderComment1 value
	 * (2132017732 to 2132017738) although it is declared second.
	 */
	public static int OrderCommentText = 2132017739;
	public static int OrderComment_Edit = 2132017732;
	public static int OrderComment_Full = 2132017733;
	public static int OrderComment_Receipt = 2132017734;
	public static int OrderComment_Single = 2132017735;
	public static int OrderComment1 = 2132017736;
	public static int OrderComment1_Full = 2132017737;
	public static int OrderComment1_Single = 2132017738;
	public static int OrderDistance = 2132017740;
	public static int OrderDistanceTo = 2132017741;
	public static int OrderItem = 2132017742;
	public static int OrderItemArea = 2132017744;
	public static int OrderItemAreaV1 = 2132017745;
	public static int OrderItem_NoProvider = 2132017743;
	public static int OrderNumber = 2132017746;
	public static int OrderNumber_Full = 2132017747;
	public static int OrderNumber_Main = 2132017748;
	public static int OrderNumber_Receipt = 2132017749;
	public static int OrdersLockDocuments = 2132017750;
	public static int OrdersLockDocuments_Dark = 2132017751;
	public static int OrdersTabs = 2132017752;
	public static int OrdersTabs_Dark = 2132017753;
	public static int PassengerReviewStar = 2132017754;
	/**
	 * No field holds the fourteen values 2132017755 to 2132017768, so PopupMenuTextAppearanceLarge
	 * at 2132017769 follows that hole.
	 */
	public static int PopupMenuTextAppearanceLarge = 2132017769;
	/**
	 * The ProgressBar names fill 2132017770 to 2132017779 with no holes; ProgressBarSpin_Dark
	 * (2132017776) is declared after ProgressBarSpinWhite (2132017779).
	 */
	public static int ProgressBar = 2132017770;
	public static int ProgressBarSpin = 2132017775;
	public static int ProgressBarSpinLarge = 2132017777;
	public static int ProgressBarSpinLarge_Dark = 2132017778;
	public static int ProgressBarSpinWhite = 2132017779;
	public static int ProgressBarSpin_Dark = 2132017776;
	public static int ProgressBar_Dark = 2132017771;
	public static int ProgressBar_Dialog = 2132017772;
	public static int ProgressBar_Dialog_Dark = 2132017773;
	public static int ProgressBar_Horizontal = 2132017774;
	/**
	 * The RadioButton names fill 2132017780 to 2132017794 with no holes, RadioButtonV1 being the
	 * highest, and ResolvedAddressButton follows at 2132017795.
	 */
	public static int RadioButton = 2132017780;
	public static int RadioButtonLesson = 2132017791;
	public static int RadioButtonLesson_Left = 2132017792;
	public static int RadioButtonLesson_Right = 2132017793;
	public static int RadioButtonV1 = 2132017794;
	public static int RadioButton_Dark = 2132017781;
	public static int RadioButton_DarkV1 = 2132017782;
	public static int RadioButton_Dialog = 2132017783;
	public static int RadioButton_Dialog_Dark = 2132017784;
	public static int RadioButton_Dialog_NoFocus = 2132017785;
	public static int RadioButton_Dialog_NoFocus_Dark = 2132017786;
	public static int RadioButton_NoFocus = 2132017787;
	public static int RadioButton_NoFocus_Dark = 2132017788;
	public static int RadioButton_OrderOption = 2132017789;
	public static int RadioButton_OrderOption_Dark = 2132017790;
	public static int ResolvedAddressButton = 2132017795;
	/**
	 * ScrollView at 2132017813 follows a hole of seventeen values after 2132017795;
	 * ScrollView_Dialog_Dark is 2132017816, with 2132017815 held by no field and no plain
	 * ScrollView_Dialog field.
	 */
	public static int ScrollView = 2132017813;
	public static int ScrollView_Dark = 2132017814;
	public static int ScrollView_Dialog_Dark = 2132017816;
	public static int SeekBar = 2132017817;
	public static int SeekBar_Dark = 2132017818;
	/**
	 * SnackBar jumps to 2132017956, leaving the 137 values from 2132017819 to 2132017955 unheld
	 * after SeekBar_Dark.
	 */
	public static int SnackBar = 2132017956;
	public static int SnackBar_Button = 2132017957;
	public static int SnackBar_Container = 2132017958;
	public static int SnackBar_Message = 2132017959;
	/**
	 * A _Dark value is not always its plain name plus one: Spinner is 2132017960 but Spinner_Dark
	 * is 2132017963, with both Spinner_Alert values in between.
	 */
	public static int Spinner = 2132017960;
	public static int Spinner_Alert = 2132017961;
	public static int Spinner_Alert_Dark = 2132017962;
	public static int Spinner_Dark = 2132017963;
	public static int Spinner2 = 2132017964;
	public static int Spinner2_Alert = 2132017965;
	public static int Spinner2_Alert_Dark = 2132017966;
	public static int Spinner2_Alert_Error = 2132017967;
	public static int Spinner2_Alert_Error_Dark = 2132017968;
	public static int Spinner2_Dark = 2132017969;
	public static int Spinner2_Error = 2132017970;
	public static int Spinner2_Error_Dark = 2132017971;
	public static int Switch = 2132017972;
	public static int Switch_ActionBar = 2132017973;
	public static int Switch_ActionBarVertical = 2132017974;
	/**
	 * This name spells Actionbar with a lower-case b, unlike Switch_ActionBarVertical above; Java
	 * names are case-sensitive, so references must match it exactly.
	 */
	public static int Switch_ActionbarVertical_Dark = 2132017975;
	public static int Switch_Dark = 2132017976;
	/**
	 * A _Dark value can sit far from its plain name: TextAppearance_Dark is 2132018031, 54 above
	 * TextAppearance, while TextAppearanceMedium (2132018129) and its _Dark form are adjacent.
	 */
	public static int TextAppearance = 2132017977;
	public static int TextAppearanceMedium = 2132018129;
	public static int TextAppearanceMedium_Dark = 2132018130;
	public static int TextAppearance_Dark = 2132018031;
	/**
	 * ViewPager and WebView, with their _Dark forms, take 2132018484 to 2132018487, well above
	 * every other non-X name except the TextAppearance ones.
	 */
	public static int ViewPager = 2132018484;
	public static int ViewPager_Dark = 2132018485;
	public static int WebView = 2132018486;
	public static int WebView_Dark = 2132018487;
	/**
	 * From XActionBar at 2132018992 to shift_list at 2132019126 the values run with no holes, 135
	 * values for the 135 fields declared from here to the end.
	 */
	public static int XActionBar = 2132018992;
	public static int XActionBarItem = 2132018993;
	public static int XActionBarItem_Main = 2132018994;
	public static int XActionBarItem_NoTranslation = 2132018995;
	public static int XAlertDialog = 2132018996;
	public static int XAlertDialogButton = 2132018997;
	public static int XAlertDialogButton_Dark = 2132018998;
	public static int XAlertDialogButton_Dim = 2132018999;
	/**
	 * The run crosses a decimal boundary here: XAlertDialogButton_Dim is 2132018999 and
	 * XAlertDialogButton_Dim_Dark is 2132019000, so prefix checks on the printed digits would
	 * split neighbours.
	 */
	public static int XAlertDialogButton_Dim_Dark = 2132019000;
	public static int XAlertDialogButton_Dim_NoDisable = 2132019001;
	public static int XAlertDialogButton_Dim_NoDisable_Dark = 2132019002;
	public static int XAlertDialogButton_NextOrderNeutral = 2132019003;
	public static int XAlertDialogButton_NextOrderNeutral_Dark = 2132019004;
	public static int XAlertDialogButton_NextOrderPositive = 2132019005;
	public static int XAlertDialogButton_NextOrderPositive_Dark = 2132019006;
	/**
	 * The NextOrderPositive fields take 2132019005 to 2132019008, with both V1 forms as separate
	 * values from their plain names.
	 */
	public static int XAlertDialogButton_NextOrderPositive_DarkV1 = 2132019007;
	public static int XAlertDialogButton_NextOrderPositiveV1 = 2132019008;
	public static int XAlertDialogButton_NoDisable = 2132019009;
	public static int XAlertDialogButton_NoDisable_Dark = 2132019010;
	public static int XAlertDialogButton_VipPreview = 2132019011;
	public static int XAlertDialogButton_VipPreview_Dark = 2132019012;
	public static int XAlertDialogButton_VipPreview_DarkV1 = 2132019013;
	public static int XAlertDialogButton_VipPreviewV1 = 2132019014;
	public static int XAlertDialogButtonBar = 2132019015;
	public static int XAlertDialogButtonBar_NoStacking = 2132019016;
	public static int XAlertDialogNormalCenterTitle = 2132019017;
	public static int XAlertDialogTextAppearanceHack = 2132019018;
	public static int XAlertDialogTextAppearanceHack_Dark = 2132019019;
	public static int XAlertDialogTitle = 2132019020;
	/**
	 * XButton through XButtonVip_Dark fill 2132019021 to 2132019048, right after XAlertDialogTitle
	 * at 2132019020.
	 */
	public static int XButton = 2132019021;
	public static int XButton_Dark = 2132019022;
	public static int XButton_Dialog = 2132019023;
	public static int XButton_Dialog_Dark = 2132019024;
	public static int XButton_InDialog_Dark = 2132019025;
	public static int XButtonAction = 2132019026;
	public static int XButtonAction_Dark = 2132019027;
	public static int XButtonBlue = 2132019028;
	public static int XButtonBlue_NoDisable = 2132019029;
	public static int XButtonBlue_NoDisable_Dark = 2132019030;
	public static int XButtonConfirm = 2132019031;
	public static int XButtonConfirm_Dark = 2132019032;
	public static int XButtonDialogNextOrder = 2132019033;
	public static int XButtonDialogNextOrder_Dark = 2132019034;
	public static int XButtonDim = 2132019035;
	public static int XButtonDim_Dark = 2132019036;
	public static int XButtonGreen = 2132019037;
	public static int XButtonGreen_Dark = 2132019038;
	public static int XButtonGreenAlt = 2132019039;
	public static int XButtonGreenAlt_Dark = 2132019040;
	public static int XButtonGreenRed = 2132019041;
	public static int XButtonGreenRed_Dark = 2132019042;
	public static int XButtonMenuGreen = 2132019043;
	public static int XButtonMessages = 2132019044;
	public static int XButtonRequestOffer = 2132019045;
	public static int XButtonRequestOffer_Dark = 2132019046;
	public static int XButtonVip = 2132019047;
	public static int XButtonVip_Dark = 2132019048;
	public static int XHorizontalDividerMain = 2132019049;
	public static int XHorizontalDividerMain_Dark = 2132019050;
	/**
	 * The XTheme_ names fill 2132019051 to 2132019075, while XThemeV1, XThemeV26 and XThemeV28 sit
	 * far above at 2132019122 to 2132019124.
	 */
	public static int XTheme = 2132019051;
	public static int XTheme_ActionBar = 2132019052;
	public static int XTheme_ActionBar_Dark = 2132019053;
	public static int XTheme_ActionBar_Opaque_Dark = 2132019054;
	public static int XTheme_Compose = 2132019055;
	public static int XTheme_Dark = 2132019056;
	public static int XTheme_Dark_Compose = 2132019057;
	public static int XTheme_DarkV1 = 2132019058;
	public static int XTheme_DarkV26 = 2132019059;
	public static int XTheme_DarkV28 = 2132019060;
	public static int XTheme_Loading = 2132019061;
	public static int XTheme_LoadingV1 = 2132019062;
	public static int XTheme_MyOrders = 2132019063;
	public static int XTheme_MyOrders_Dark = 2132019064;
	public static int XTheme_MyOrders_NoAnim = 2132019065;
	public static int XTheme_MyOrders_NoAnim_Dark = 2132019066;
	public static int XTheme_NoAnim = 2132019067;
	public static int XTheme_NoAnim_Compose = 2132019068;
	public static int XTheme_NoAnim_Dark = 2132019069;
	public static int XTheme_NoAnim_Dark_Compose = 2132019070;
	public static int XTheme_Overlay = 2132019071;
	public static int XTheme_Overlay_Dark = 2132019072;
	public static int XTheme_Overlay_DarkV1 = 2132019073;
	public static int XTheme_OverlayV1 = 2132019074;
	public static int XTheme_WindowBackground_Dark = 2132019075;
	/**
	 * The XThemeAlertDialog names take 2132019076 to 2132019105, with the V1 and V29 forms last,
	 * and XThemeBase continues straight on at 2132019106.
	 */
	public static int XThemeAlertDialog = 2132019076;
	public static int XThemeAlertDialog_CenterTitle = 2132019077;
	public static int XThemeAlertDialog_CenterTitle_Dark = 2132019078;
	public static int XThemeAlertDialog_Dark = 2132019079;
	public static int XThemeAlertDialog_DarkV1 = 2132019080;
	public static int XThemeAlertDialog_DarkV29 = 2132019081;
	public static int XThemeAlertDialog_DimCancelNeutral = 2132019082;
	public static int XThemeAlertDialog_DimCancelNeutral_Dark = 2132019083;
	public static int XThemeAlertDialog_DimCancelNeutral_NoDisable = 2132019084;
	public static int XThemeAlertDialog_DimCancelNeutral_NoDisable_Dark = 2132019085;
	public static int XThemeAlertDialog_DimCancelNeutral_Wide = 2132019086;
	public static int XThemeAlertDialog_DimCancelNeutral_Wide_Center = 2132019087;
	public static int XThemeAlertDialog_DimCancelNeutral_Wide_Dark = 2132019088;
	public static int XThemeAlertDialog_DimCancelNeutral_Wide_Dark_Center = 2132019089;
	public static int XThemeAlertDialog_DimCancelNeutral_Wide_NoDisable = 2132019090;
	public static int XThemeAlertDialog_DimCancelNeutral_Wide_NoDisable_Dark = 2132019091;
	public static int XThemeAlertDialog_ListButtons = 2132019092;
	public static int XThemeAlertDialog_ListButtons_Dark = 2132019093;
	public static int XThemeAlertDialog_NextOrder = 2132019094;
	public static int XThemeAlertDialog_NextOrder_Dark = 2132019095;
	public static int XThemeAlertDialog_NoDisable = 2132019096;
	public static int XThemeAlertDialog_NoDisable_Dark = 2132019097;
	public static int XThemeAlertDialog_VipPreview = 2132019098;
	public static int XThemeAlertDialog_VipPreview_Dark = 2132019099;
	public static int XThemeAlertDialog_Wide = 2132019100;
	public static int XThemeAlertDialog_Wide_Dark = 2132019101;
	public static int XThemeAlertDialog_Wide_NoDisable = 2132019102;
	public static int XThemeAlertDialog_Wide_NoDisable_Dark = 2132019103;
	public static int XThemeAlertDialogV1 = 2132019104;
	public static int XThemeAlertDialogV29 = 2132019105;
	/**
	 * The eight XThemeBase names fill 2132019106 to 2132019113; each of V1, V29 and V35, with or
	 * without Dark, is its own value.
	 */
	public static int XThemeBase = 2132019106;
	public static int XThemeBase_Dark = 2132019107;
	public static int XThemeBase_DarkV1 = 2132019108;
	public static int XThemeBase_DarkV29 = 2132019109;
	public static int XThemeBase_DarkV35 = 2132019110;
	public static int XThemeBaseV1 = 2132019111;
	public static int XThemeBaseV29 = 2132019112;
	public static int XThemeBaseV35 = 2132019113;
	public static int XThemeButtonOnMap = 2132019114;
	public static int XThemeButtonOnMap_Dark = 2132019115;
	public static int XThemeButtonOnMap_Green = 2132019116;
	public static int XThemeButtonOnMap_Green_Dark = 2132019117;
	public static int XThemeButtonOnMap_NoDisable = 2132019118;
	public static int XThemeButtonOnMap_NoDisable_Dark = 2132019119;
	public static int XThemeButtonOnMap2 = 2132019120;
	public static int XThemeButtonOnMap2_Dark = 2132019121;
	public static int XThemeV1 = 2132019122;
	public static int XThemeV26 = 2132019123;
	public static int XThemeV28 = 2132019124;
	/**
	 * order_width (2132019125) and shift_list (2132019126), despite their lower-case names, close
	 * the run after XThemeV28, and shift_list holds the largest value in the class.
	 */
	public static int order_width = 2132019125;
	public static int shift_list = 2132019126;

}
