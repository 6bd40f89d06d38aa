/*
 * Holds a table of named integer identifiers, one public static int field per name, that other
 * code can read as ViewIds.Back and the like. Nothing here computes anything: the class's static
 * initializer assigns each field its literal, in declaration order, the first time the class is
 * initialized. After that every field keeps its value unless some code assigns a new one. In the
 * listing each value is larger than the one above it, so every value shown is distinct.
 */
package app.res.ids;

/**
 * Being abstract, the class cannot be created with new. It declares no constructor and has no
 * instance state, so all use goes through its static fields. Loading the class does not by itself
 * run the initializer; the first read or write of any of these fields does, and that sets all of
 * them at once.
 */
public abstract class ViewIds {

    /**
     * None of these fields is final, so none is a constant variable in the Java sense. The
     * compiler cannot copy 2131427329 into code that reads ActionBarShadow; each read fetches the
     * field's current value at run time. As a result these names cannot serve as case labels in a
     * switch statement, which require constant expressions, so they can only be matched with if
     * and ==.
     */
    public static int ActionBarShadow = 2131427329;

    /**
     * ActionCancel sits one above ActionBarShadow, since 2131427330 - 2131427329 = 1. Most
     * neighbours in this table differ by exactly one, but not all. Adding an offset to one field
     * only reaches another where the shown values happen to be adjacent.
     */
    public static int ActionCancel = 2131427330;

    public static int ActionConfirm = 2131427331;

    public static int ActionDecline = 2131427332;

    public static int ActionEdit = 2131427333;

    public static int ActionNextStatus = 2131427334;

    public static int ActionReceipt = 2131427335;

    public static int ActionbarSelector = 2131427336;

    public static int Actions = 2131427337;

    /**
     * Actions3 is 2131427338, directly after Actions at 2131427337. The digit in a name carries no
     * numeric meaning in its value; Actions3 is not three steps from anything.
     */
    public static int Actions3 = 2131427338;

    public static int Add = 2131427339;

    public static int AddButton = 2131427340;

    public static int AddPriceCheck = 2131427341;

    public static int AddPriceList = 2131427342;

    public static int AddPrices = 2131427343;

    public static int AddPricesFixed = 2131427344;

    public static int AddPricesFixedTitle = 2131427345;

    public static int AddPricesTitle = 2131427346;

    public static int Address = 2131427347;

    public static int Address1 = 2131427348;

    /**
     * Address1Pane through Address5Pane are not one evenly spaced run. Address1Pane is 2131427349,
     * Address2 falls between it and Address2Pane at 2131427351, and Address3Pane to Address5Pane
     * run 2131427352 to 2131427354. A formula such as Address1Pane + 2 * (n - 1) gives 2131427351
     * for n = 2, which matches, but 2131427353 for n = 3, which is Address4Pane rather than
     * Address3Pane.
     */
    public static int Address1Pane = 2131427349;

    public static int Address2 = 2131427350;

    public static int Address2Pane = 2131427351;

    public static int Address3Pane = 2131427352;

    public static int Address4Pane = 2131427353;

    public static int Address5Pane = 2131427354;

    public static int AddressOk = 2131427355;

    public static int AddressPane = 2131427356;

    public static int After = 2131427357;

    public static int Alert = 2131427358;

    public static int Allow = 2131427359;

    public static int Amount = 2131427360;

    public static int AmountBonus = 2131427361;

    public static int AmountBonusLabel = 2131427362;

    public static int AmountCash = 2131427363;

    public static int AmountCashLabel = 2131427364;

    public static int AmountContainer = 2131427365;

    public static int AmountLabel = 2131427366;

    public static int AmountLinearLayout = 2131427367;

    public static int AmountOverlay = 2131427368;

    public static int AmountPane = 2131427369;

    public static int AmountPane1 = 2131427370;

    public static int AmountPaneContainer = 2131427371;

    public static int AmountPlaceholder = 2131427372;

    public static int AmountSpace = 2131427373;

    public static int AmountTableLayout = 2131427374;

    public static int AngleDescription = 2131427375;

    public static int Areas = 2131427376;

    public static int AreasContainer = 2131427377;

    public static int AreasPanel = 2131427378;

    public static int AreasShadowContainer = 2131427379;

    public static int AreasShadowLeft = 2131427380;

    public static int AreasShadowRight = 2131427381;

    /**
     * Back jumps from AreasShadowRight's 2131427381 to 2131427384, a step of three rather than
     * one. This is one of the places where the run of consecutive values breaks.
     */
    public static int Back = 2131427384;

    public static int BackButton = 2131427385;

    public static int Backspace = 2131427386;

    public static int Balance = 2131427387;

    public static int BalanceAndStatistics = 2131427388;

    public static int BalanceNote = 2131427389;

    public static int BalanceNotePane = 2131427390;

    public static int BankCard = 2131427391;

    public static int BankCardComment = 2131427392;

    public static int BankCardDivider = 2131427393;

    public static int BankCardTitle = 2131427394;

    public static int Banner = 2131427395;

    public static int BannerClose = 2131427396;

    /**
     * Before holds 2131427397, which is larger than After at 2131427357. A value's size here
     * tracks where its name falls in the listing, not any relation between the things named.
     * Comparing two identifiers with < therefore tells only their position in this list.
     */
    public static int Before = 2131427397;

    public static int Bonus = 2131427398;

    public static int BonusAmountPane = 2131427399;

    public static int Bottom = 2131427400;

    public static int BottomButtons = 2131427401;

    public static int BottomCenter = 2131427402;

    public static int BottomContainer = 2131427403;

    public static int BottomLeft = 2131427404;

    public static int BottomPanel = 2131427405;

    public static int BottomRight = 2131427406;

    public static int BottomShadow = 2131427407;

    public static int BottomShadow2 = 2131427408;

    public static int Busy = 2131427409;

    public static int BusyFree = 2131427410;

    public static int BusyFreeCheck = 2131427411;

    /**
     * Button, Button1, Button2 and Button3 hold 2131427412 to 2131427415. Button + 1, Button + 2
     * and Button + 3 give the three numbered fields, and Button + 4 lands on ButtonContainer at
     * 2131427416.
     */
    public static int Button = 2131427412;

    public static int Button1 = 2131427413;

    public static int Button2 = 2131427414;

    public static int Button3 = 2131427415;

    public static int ButtonContainer = 2131427416;

    public static int ButtonContainer2 = 2131427417;

    public static int Buttons = 2131427418;

    public static int BuyShift = 2131427419;

    public static int BuyShifts = 2131427420;

    /**
     * Call is 2131427422, two above BuyShifts at 2131427420, so stepping forward by one from
     * BuyShifts does not reach it.
     */
    public static int Call = 2131427422;

    public static int CallMe = 2131427423;

    /**
     * Cancel is 2131427424, a separate value from ActionCancel at 2131427330, 94 lower. A test
     * against one field never matches the other.
     */
    public static int Cancel = 2131427424;

    public static int Car = 2131427425;

    public static int CarBrand = 2131427426;

    public static int CarColor = 2131427427;

    public static int CarForm = 2131427428;

    public static int CarModel = 2131427429;

    public static int CarNumber = 2131427430;

    public static int CarYear = 2131427431;

    public static int Cash = 2131427432;

    public static int Categories = 2131427433;

    public static int CategoryName = 2131427434;

    public static int ChangeCar = 2131427435;

    public static int ChatWithManager = 2131427436;

    public static int Check = 2131427437;

    /**
     * Check1 is 2131427438 and Check5 is 2131427442, so Check1 + k yields Check(k+1) for k from 0
     * to 4. An index of 5 from Check1 gives 2131427443, which is CheckBox, not a sixth check
     * field.
     */
    public static int Check1 = 2131427438;

    public static int Check2 = 2131427439;

    public static int Check3 = 2131427440;

    public static int Check4 = 2131427441;

    public static int Check5 = 2131427442;

    public static int CheckBox = 2131427443;

    public static int City = 2131427444;

    public static int Clear = 2131427445;

    public static int Close = 2131427446;

    public static int CloseButton = 2131427447;

    public static int Code = 2131427448;

    public static int Col2 = 2131427449;

    public static int Colon = 2131427450;

    public static int Colorized = 2131427451;

    public static int Comment = 2131427452;

    public static int Comment1 = 2131427453;

    public static int Comment2 = 2131427454;

    public static int Comment3 = 2131427455;

    public static int Comment4 = 2131427456;

    public static int Comment5 = 2131427457;

    public static int CommentContainer = 2131427458;

    /**
     * CommentContainer0 is 2131427459, one above CommentContainer at 2131427458. The 0 suffix
     * places the name after the unsuffixed one rather than before it.
     */
    public static int CommentContainer0 = 2131427459;

    public static int CommentCounter = 2131427460;

    public static int CommentCounterLabel = 2131427461;

    public static int CommentIcon = 2131427462;

    public static int CommentLabel = 2131427463;

    public static int CommentNote = 2131427464;

    public static int Completed = 2131427465;

    public static int Confidential = 2131427466;

    public static int Confirm = 2131427467;

    public static int ConfirmPane = 2131427468;

    /**
     * Container holds 2131427469. A look-alike name at the end of the listing is a different field
     * with a different value.
     */
    public static int Container = 2131427469;

    public static int Container1 = 2131427470;

    public static int Container2 = 2131427471;

    public static int Container3 = 2131427472;

    public static int ContainerBackground = 2131427473;

    public static int ContainerClose = 2131427474;

    public static int ContainerManeuver = 2131427475;

    public static int Content = 2131427476;

    public static int Content2 = 2131427477;

    public static int Count = 2131427478;

    public static int CountIcon = 2131427479;

    public static int Country = 2131427480;

    public static int CountryContainer = 2131427481;

    public static int Current = 2131427482;

    public static int CurrentOrder = 2131427483;

    public static int Date = 2131427484;

    public static int DateOfBirth = 2131427485;

    public static int DatePane = 2131427486;

    public static int DateTime = 2131427487;

    public static int DateTime2 = 2131427488;

    public static int Day = 2131427489;

    public static int Decline = 2131427490;

    public static int DefaultAmount = 2131427491;

    public static int DefaultSummLabel = 2131427492;

    public static int Description = 2131427493;

    public static int DescriptionShifts = 2131427494;

    public static int Digits = 2131427495;

    public static int DisabledNote = 2131427496;

    public static int DisabledNotePane = 2131427497;

    public static int DiscardingOrder = 2131427498;

    public static int Distance = 2131427499;

    public static int DistanceSuffix = 2131427500;

    public static int Divider = 2131427501;

    public static int DoNotShow = 2131427502;

    public static int DocumentsNote = 2131427503;

    public static int DocumentsNotePane = 2131427504;

    public static int DoesNotWork = 2131427505;

    public static int Doge = 2131427506;

    public static int Done = 2131427507;

    public static int DoneContainer = 2131427508;

    public static int DoneContainer0 = 2131427509;

    public static int DoneContainerHorizontal = 2131427510;

    public static int DoneHorizontal = 2131427511;

    public static int Draft = 2131427512;

    public static int Drag = 2131427513;

    public static int DragItem = 2131427514;

    public static int DrawerLayout = 2131427515;

    public static int Edit = 2131427516;

    public static int EmptyProfileItem = 2131427517;

    public static int Equals = 2131427518;

    public static int Error = 2131427519;

    public static int Example = 2131427520;

    public static int Experience = 2131427521;

    public static int ExternalNavigator = 2131427522;

    /**
     * FirstAndLast is 2131427524, two above ExternalNavigator at 2131427522, another break in the
     * run of adjacent values.
     */
    public static int FirstAndLast = 2131427524;

    public static int Flag = 2131427525;

    public static int Focus1 = 2131427526;

    public static int Footer = 2131427527;

    public static int ForAllAddresses = 2131427528;

    public static int Foreground = 2131427529;

    public static int Free = 2131427530;

    public static int GetPassword = 2131427531;

    public static int GoodAmountContainer = 2131427532;

    public static int Grid = 2131427533;

    public static int Group = 2131427534;

    public static int Hasten = 2131427535;

    public static int HastenText = 2131427536;

    public static int Header = 2131427537;

    public static int HeaderContent = 2131427538;

    public static int HighlightBottom = 2131427539;

    public static int HighlightTop = 2131427540;

    public static int Hint = 2131427541;

    public static int History = 2131427542;

    public static int Horizontal = 2131427543;

    public static int Horizontal1 = 2131427544;

    public static int Horizontal2 = 2131427545;

    public static int Hour = 2131427546;

    public static int Icon = 2131427547;

    public static int IconList = 2131427548;

    public static int IconNavigator = 2131427549;

    public static int Image = 2131427550;

    public static int Image1 = 2131427551;

    public static int Image2 = 2131427552;

    public static int Image3 = 2131427553;

    public static int ImageContainer = 2131427554;

    public static int ImageContainer1 = 2131427555;

    public static int ImageContainer2 = 2131427556;

    public static int Images = 2131427557;

    public static int ImagesContent = 2131427558;

    public static int InstructionHint = 2131427559;

    public static int InstructionOpen = 2131427560;

    public static int InstructionsContainer = 2131427561;

    public static int ItemArea = 2131427562;

    public static int Keyboard = 2131427563;

    public static int Label = 2131427564;

    public static int Label1 = 2131427565;

    public static int Label2 = 2131427566;

    public static int LandscapeBrandModel = 2131427567;

    public static int LandscapeColorYear = 2131427568;

    public static int LandscapeNumber = 2131427569;

    public static int Language = 2131427570;

    public static int LeadingImage = 2131427571;

    public static int Left = 2131427572;

    public static int Length = 2131427573;

    public static int LengthDivider = 2131427574;

    public static int Letters = 2131427575;

    public static int LimitContainer = 2131427576;

    public static int LimitSpeed = 2131427577;

    public static int List = 2131427578;

    public static int Loading = 2131427579;

    public static int LoadingNicknames = 2131427580;

    public static int LoadingRegions = 2131427581;

    public static int LoadingText = 2131427582;

    public static int LockOrdersDocumentsButton = 2131427583;

    public static int LockOrdersDocumentsHelp = 2131427584;

    public static int Login = 2131427585;

    public static int LoginPane = 2131427586;

    public static int MIR = 2131427588;

    public static int Manager = 2131427589;

    public static int ManagerUnread = 2131427590;

    public static int Map = 2131427591;

    public static int Map1 = 2131427592;

    public static int Map2 = 2131427593;

    public static int MapActions = 2131427594;

    public static int MapActions2 = 2131427595;

    public static int MapActionsContainer = 2131427596;

    public static int MapContainer = 2131427597;

    public static int MapShadow = 2131427598;

    public static int MarkupIcon = 2131427599;

    public static int MarkupPanel = 2131427600;

    public static int MarkupPrice = 2131427601;

    public static int MarkupText = 2131427602;

    public static int Menu = 2131427603;

    public static int MenuDesiredAdress = 2131427604;

    public static int MenuList = 2131427605;

    public static int MenuList0 = 2131427606;

    public static int MenuProgress = 2131427607;

    public static int MenuScroll = 2131427608;

    public static int MenuScrollContainer = 2131427609;

    public static int Message = 2131427610;

    public static int MessageText = 2131427611;

    public static int Mic = 2131427612;

    public static int Minute = 2131427613;

    public static int ModeNotepad = 2131427614;

    public static int Month = 2131427615;

    public static int MyAmount = 2131427616;

    public static int Name = 2131427618;

    public static int NaviagationView = 2131427619;

    public static int Navigate = 2131427620;

    public static int NegativeList = 2131427621;

    public static int Never = 2131427622;

    public static int NewMessage = 2131427623;

    public static int NewMessages = 2131427624;

    public static int NewOrder = 2131427625;

    public static int Next = 2131427626;

    public static int NextHorizontal = 2131427627;

    public static int NextOrder = 2131427628;

    public static int NextOrderButton = 2131427629;

    public static int NextOrderDecline = 2131427630;

    public static int NextOrderDeclineIcon = 2131427631;

    public static int NextOrderLabel = 2131427632;

    public static int NextOrderProgress = 2131427633;

    public static int NextOrderText = 2131427634;

    public static int NextOrderTime = 2131427635;

    public static int Nickname = 2131427636;

    public static int NicknameExample = 2131427637;

    public static int NicknameExampleHead = 2131427638;

    public static int NicknameHint = 2131427639;

    public static int NicknameNote = 2131427640;

    public static int NoGpsBar = 2131427641;

    public static int NoGpsButton = 2131427642;

    public static int NoGpsNote = 2131427643;

    public static int NoGpsNotePane = 2131427644;

    public static int NoPasswordButton = 2131427645;

    public static int NoSms = 2131427646;

    public static int NoSms1 = 2131427647;

    public static int NoSms2 = 2131427648;

    public static int NotNow = 2131427649;

    public static int Note = 2131427650;

    public static int NoteContainer = 2131427651;

    public static int Notepad = 2131427652;

    public static int NotepadNote = 2131427653;

    public static int NotepadNoteDivider = 2131427654;

    public static int Number = 2131427655;

    public static int Number1 = 2131427656;

    public static int Number2 = 2131427657;

    public static int NumberContainer = 2131427658;

    public static int NumberContainer0 = 2131427659;

    public static int NumberLabel = 2131427660;

    public static int NumberText = 2131427661;

    /**
     * OK at 2131427662 precedes OnlyFirst at 2131427663 for the same reason: uppercase K sorts
     * before lowercase n.
     */
    public static int OK = 2131427662;

    public static int OnlyFirst = 2131427663;

    public static int OnlyLast = 2131427664;

    public static int Or = 2131427665;

    public static int Order = 2131427666;

    public static int OrderActions = 2131427667;

    public static int OrderActions1 = 2131427668;

    public static int OrderActions2 = 2131427669;

    public static int OrderAreasScroll = 2131427670;

    public static int OrderComment = 2131427671;

    public static int OrderCommon = 2131427672;

    public static int OrderContainer = 2131427673;

    public static int OrderContainerRight = 2131427674;

    public static int OrderContainerTop = 2131427675;

    public static int OrderDescription = 2131427676;

    public static int OrderRight = 2131427677;

    public static int OrderScroll = 2131427678;

    public static int OrderScrollContainer = 2131427679;

    public static int OrderShadow = 2131427680;

    public static int OrderSimple = 2131427681;

    public static int OrderTime = 2131427682;

    public static int OrderTimeDivider = 2131427683;

    public static int OrderTop = 2131427684;

    public static int Orders = 2131427685;

    public static int OrdersContainer1 = 2131427686;

    public static int OrdersContainer2 = 2131427687;

    public static int OrdersMap = 2131427688;

    public static int OrdersMapDivider = 2131427689;

    public static int OrdersShadow = 2131427690;

    public static int Overlay = 2131427691;

    public static int Pad = 2131427692;

    public static int PageCar = 2131427693;

    public static int PageConfidential = 2131427694;

    public static int PageNickname = 2131427695;

    public static int PagePersonal = 2131427696;

    public static int PagePhone = 2131427697;

    public static int Pager = 2131427698;

    public static int Pane = 2131427699;

    public static int Panel = 2131427700;

    public static int PassengerReviewAmount = 2131427701;

    public static int PassengerReviewAmountTitle = 2131427702;

    public static int Password = 2131427703;

    public static int PasswordHint = 2131427704;

    public static int Patronymic = 2131427705;

    public static int Percent = 2131427706;

    public static int Phone = 2131427707;

    public static int Photos = 2131427708;

    public static int Plate = 2131427709;

    public static int PlusMinus = 2131427710;

    public static int PositiveDetails = 2131427711;

    public static int Preference = 2131427712;

    public static int PreferencesDivider = 2131427713;

    public static int Preorder = 2131427714;

    public static int PreorderBottomBackground = 2131427715;

    public static int PreorderContainer = 2131427716;

    public static int PreorderDate = 2131427717;

    public static int PreorderHeader = 2131427718;

    public static int PreorderLabel = 2131427719;

    public static int PreorderLeftBackground = 2131427720;

    public static int PreorderRightBackground = 2131427721;

    public static int PreorderTopBackground = 2131427722;

    public static int Preorders = 2131427723;

    public static int PreordersShadow = 2131427724;

    public static int PrepaidWait = 2131427725;

    public static int PreparingMap = 2131427726;

    public static int Preview = 2131427727;

    public static int PreviewBack = 2131427728;

    public static int PreviewBackIcon = 2131427729;

    public static int PriceLabel = 2131427730;

    public static int Progress = 2131427731;

    public static int ProgressBar = 2131427732;

    public static int ProgressContainer = 2131427733;

    public static int ProgressPanel = 2131427734;

    public static int ProgressText = 2131427735;

    public static int Prolong = 2131427736;

    public static int Publish = 2131427737;

    public static int QRCode = 2131427738;

    public static int Rating = 2131427739;

    public static int Rating1 = 2131427740;

    public static int Rating2 = 2131427741;

    /**
     * RatingMax is 2131427742, right after Rating2 at 2131427741. Rating, Rating1 and Rating2 run
     * 2131427739 to 2131427741, so Rating + 3 already reaches RatingMax.
     */
    public static int RatingMax = 2131427742;

    public static int RatingTitle = 2131427743;

    public static int RatingView = 2131427744;

    public static int Recapture = 2131427745;

    public static int Receipt = 2131427746;

    public static int Refresh = 2131427747;

    public static int Register = 2131427748;

    public static int ReloadRegions = 2131427749;

    public static int RemindPassword = 2131427750;

    public static int Request = 2131427751;

    public static int Reset = 2131427752;

    public static int ResetContainer = 2131427753;

    public static int ResolvedAddressCityName = 2131427754;

    public static int ResolvedAddressHouse = 2131427755;

    public static int ResolvedAddressName = 2131427756;

    public static int RestoreComment = 2131427757;

    public static int RestoreIcon = 2131427758;

    public static int RestoreRating = 2131427759;

    public static int RestoreTitle = 2131427760;

    public static int Result = 2131427761;

    public static int Retry = 2131427762;

    public static int Review = 2131427763;

    public static int Right = 2131427764;

    public static int Rooms = 2131427765;

    public static int Row = 2131427766;

    public static int Row1 = 2131427767;

    public static int Row2 = 2131427768;

    /**
     * Save is 2131427774, six above Row2 at 2131427768, the widest step so far in the uppercase
     * names.
     */
    public static int Save = 2131427774;

    public static int ScaleLeft = 2131427775;

    public static int ScaleMiddle = 2131427776;

    public static int ScaleRight = 2131427777;

    public static int Scroll = 2131427778;

    public static int ScrollEmptyContainer = 2131427779;

    public static int ScrollEmptyList = 2131427780;

    public static int Search = 2131427781;

    public static int Search1 = 2131427782;

    public static int Search2 = 2131427783;

    public static int SearchContainer = 2131427784;

    public static int SearchPane = 2131427785;

    public static int SearchPaneActions = 2131427786;

    public static int Send = 2131427787;

    public static int SendMessage = 2131427788;

    public static int SetComment = 2131427789;

    public static int SetCommentButton = 2131427790;

    public static int Share = 2131427791;

    public static int ShareContainer = 2131427792;

    public static int Skip = 2131427793;

    public static int Slider = 2131427794;

    public static int SlowNetworkWarning = 2131427795;

    public static int SnackBarContainer = 2131427796;

    public static int Space = 2131427797;

    public static int SpaceBottom = 2131427798;

    public static int SpaceComment = 2131427799;

    public static int SpaceText = 2131427800;

    public static int SpaceTimer = 2131427801;

    public static int SpaceTop = 2131427802;

    public static int Speed = 2131427803;

    public static int SpeedContainer = 2131427804;

    /**
     * Star1 through Star5 are consecutive: Star5 - Star1 = 2131427809 - 2131427805 = 4. Stars
     * follows at 2131427810, one past Star5.
     */
    public static int Star1 = 2131427805;

    public static int Star2 = 2131427806;

    public static int Star3 = 2131427807;

    public static int Star4 = 2131427808;

    public static int Star5 = 2131427809;

    public static int Stars = 2131427810;

    public static int Start = 2131427811;

    public static int Statistics = 2131427812;

    public static int StatsActivityShadowLeft = 2131427813;

    public static int StatsActivityShadowRight = 2131427814;

    public static int StatsActivityTabsContainer = 2131427815;

    public static int Status = 2131427816;

    public static int Status2 = 2131427817;

    public static int StatusRed = 2131427818;

    public static int StatusShifts = 2131427819;

    public static int Steps = 2131427820;

    public static int Success = 2131427821;

    public static int Summary = 2131427822;

    public static int Surname = 2131427823;

    /**
     * TabOrders is 2131427826, three above Surname at 2131427823. TabPreorders then follows at
     * 2131427827.
     */
    public static int TabOrders = 2131427826;

    public static int TabPreorders = 2131427827;

    public static int Table = 2131427828;

    public static int Tabs = 2131427829;

    public static int TakePicture = 2131427830;

    public static int Tariff = 2131427831;

    public static int TariffLoading = 2131427832;

    public static int TariffLoadingProgress = 2131427833;

    public static int Terminals = 2131427834;

    public static int TerminalsComment = 2131427835;

    public static int TerminalsDivider = 2131427836;

    public static int TerminalsTitle = 2131427837;

    public static int Text = 2131427838;

    public static int Text1 = 2131427839;

    public static int Text2 = 2131427840;

    public static int TextBad = 2131427841;

    public static int TextContainer = 2131427842;

    public static int TextGood = 2131427843;

    public static int TextNavigator = 2131427844;

    public static int TextNumber = 2131427845;

    public static int TextPadLeft = 2131427846;

    public static int TextPadRight = 2131427847;

    public static int TextProgress = 2131427848;

    public static int Time = 2131427849;

    public static int TimeLocal = 2131427850;

    public static int TimeText = 2131427851;

    public static int Timer = 2131427852;

    public static int TimerContainer = 2131427853;

    public static int TimerLabel = 2131427854;

    public static int Title = 2131427855;

    public static int Title2 = 2131427856;

    public static int ToLogin = 2131427857;

    public static int Top = 2131427858;

    public static int TopLeft = 2131427859;

    public static int TopRight = 2131427860;

    public static int TopShadow = 2131427861;

    public static int Type1 = 2131427862;

    public static int Type1Button = 2131427863;

    public static int Type2 = 2131427864;

    public static int Type2Button = 2131427865;

    public static int TypeContainer = 2131427866;

    public static int Unread = 2131427867;

    public static int UnreadText = 2131427868;

    public static int Update = 2131427869;

    public static int UpdateAppGallery = 2131427870;

    public static int UpdateBar = 2131427871;

    public static int UpdateButton = 2131427872;

    public static int UpdateGetApps = 2131427873;

    public static int UpdateManual = 2131427874;

    public static int UpdateNotePane = 2131427875;

    public static int UpdatePlayStore = 2131427876;

    public static int UpdateProgress = 2131427877;

    public static int UpdateText = 2131427878;

    public static int Upload = 2131427879;

    public static int VIP = 2131427880;

    public static int Value = 2131427881;

    public static int Vertical = 2131427882;

    public static int Vertical2 = 2131427883;

    public static int VerticalContainer = 2131427884;

    public static int VipGet = 2131427885;

    public static int VipStop = 2131427886;

    public static int Wait = 2131427887;

    public static int WaitLabel = 2131427888;

    public static int WaitTime = 2131427889;

    public static int WebView = 2131427890;

    public static int What = 2131427891;

    public static int WhatCounter = 2131427892;

    public static int WhatCounterLabel = 2131427893;

    public static int WhatLabel = 2131427894;

    public static int Wheel = 2131427895;

    public static int WheelContainer = 2131427896;

    public static int WithdrawCancel = 2131427897;

    public static int WithdrawCancelContainer = 2131427898;

    public static int WithdrawHeader = 2131427899;

    /**
     * WithdrawToBankCard, WithdrawToPhone and WithdrawToSBP each open a group of three: the base
     * name, its Divider, then its Title. Within a group the Divider is the base + 1 and the Title
     * the base + 2. For example, WithdrawToSBP 2131427906 + 2 = 2131427908, which is
     * WithdrawToSBPTitle. The groups themselves follow one another without a step.
     */
    public static int WithdrawToBankCard = 2131427900;

    public static int WithdrawToBankCardDivider = 2131427901;

    public static int WithdrawToBankCardTitle = 2131427902;

    public static int WithdrawToPhone = 2131427903;

    public static int WithdrawToPhoneDivider = 2131427904;

    public static int WithdrawToPhoneTitle = 2131427905;

    public static int WithdrawToSBP = 2131427906;

    public static int WithdrawToSBPDivider = 2131427907;

    public static int WithdrawToSBPTitle = 2131427908;

    public static int Year = 2131427909;

    public static int Zoom = 2131427910;

    public static int ZoomMinus = 2131427911;

    /**
     * ZoomPlus, at 2131427912, is the last name starting with an uppercase Latin letter.
     */
    public static int ZoomPlus = 2131427912;

    /**
     * actionbar is 2131427968, 56 above ZoomPlus. From here on, names start with lowercase
     * letters, and each of them holds a larger value than any uppercase-initial name above.
     */
    public static int actionbar = 2131427968;

    /**
     * actionbar_item_image is 2131427971, three above actionbar. Underscore names and camelCase
     * names share one sequence, ordered by character code.
     */
    public static int actionbar_item_image = 2131427971;

    public static int alertTitle = 2131427972;
    /**
     * buttonPanel is 2131428026, 54 above alertTitle at 2131427972. In this lowercase part, jumps
     * between neighbours are common.
     */
    public static int buttonPanel = 2131428026;

    /**
     * camera, camera_clear and camera_save run 2131428027 to 2131428029, so camera + 1 and camera
     * + 2 give the other two.
     */
    public static int camera = 2131428027;
    public static int camera_clear = 2131428028;
    public static int camera_save = 2131428029;
    /**
     * checked is 2131428044, while unchecked below is 2131428558, 514 higher. The two names are
     * unrelated in value, and nothing here pairs them.
     */
    public static int checked = 2131428044;

    public static int contentPanel = 2131428065;

    public static int custom = 2131428076;

    public static int customPanel = 2131428077;

    public static int exit = 2131428078;
    /**
     * flash, flash_auto, flash_off and flash_on run 2131428079 to 2131428082. list_flash, at
     * 2131428226, is 147 above flash and outside that run.
     */
    public static int flash = 2131428079;
    public static int flash_auto = 2131428080;
    public static int flash_off = 2131428081;
    public static int flash_on = 2131428082;
    public static int frame = 2131428083;
    public static int front = 2131428084;
    public static int laneGuidanceRecycler = 2131428223;

    public static int layout_item_image = 2131428225;

    public static int list_flash = 2131428226;
    public static int mainManeuverGuideline = 2131428242;

    public static int mainManeuverLayout = 2131428243;

    public static int main_content_container = 2131428244;

    public static int maneuver = 2131428245;

    public static int maneuverIcon = 2131428246;

    /**
     * nav_bar_placeholder and nav_bar_placeholder_curtain are adjacent, 2131428316 and 2131428317.
     * status_bar_placeholder and its curtain repeat that pattern at 2131428488 and 2131428489.
     */
    public static int nav_bar_placeholder = 2131428316;

    public static int nav_bar_placeholder_curtain = 2131428317;

    /**
     * off is 2131428347 and on is 2131428348. Neither equals flash_off or flash_on, so code
     * matching one pair does not match the other.
     */
    public static int off = 2131428347;

    public static int on = 2131428348;

    public static int pagerImage = 2131428373;

    public static int parentPanel = 2131428376;

    public static int photo = 2131428377;
    public static int previewPhoto = 2131428378;
    public static int previewView = 2131428379;
    public static int primaryManeuverText = 2131428399;

    public static int progressImage = 2131428401;

    public static int root_container = 2131428416;

    public static int saveFile = 2131428417;
    public static int screenFlashView = 2131428418;
    /**
     * scrollIndicatorDown and scrollIndicatorUp are adjacent at 2131428419 and 2131428420.
     * scrollView is ten above Up, at 2131428430.
     */
    public static int scrollIndicatorDown = 2131428419;
    public static int scrollIndicatorUp = 2131428420;
    public static int scrollView = 2131428430;

    public static int secondaryManeuverText = 2131428443;

    public static int select_dialog_listview = 2131428444;

    /**
     * snackButton, snackContainer and snackMessage run 2131428459 to 2131428461. Java names are
     * case-sensitive, so snackContainer is a different field from SnackBarContainer, which holds
     * 2131427796.
     */
    public static int snackButton = 2131428459;

    public static int snackContainer = 2131428460;

    public static int snackMessage = 2131428461;

    public static int spacer = 2131428467;

    public static int status_bar_placeholder = 2131428488;

    public static int status_bar_placeholder_curtain = 2131428489;

    public static int stepDistance = 2131428490;

    public static int subManeuverLayout = 2131428495;

    /**
     * textSpacerNoButtons, at 2131428521, comes before text_size at 2131428522, because uppercase
     * S sorts ahead of the underscore in character order.
     */
    public static int textSpacerNoButtons = 2131428521;

    public static int text_size = 2131428522;
    public static int title_template = 2131428523;
    public static int topPanel = 2131428542;

    public static int typeface_tag = 2131428543;
    public static int unchecked = 2131428558;

    public static int upcomingManeuverRecycler = 2131428563;

    /**
     * Every value shown is positive and below Integer.MAX_VALUE. The largest, 2131428592, leaves
     * 2147483647 - 2131428592 = 16055055 of headroom, so adding small offsets to any field here
     * stays within int range.
     */
    public static int viewpager = 2131428576;

    /**
     * The first letter of this name is not the Latin C used in Container, so Java treats it as a
     * separate identifier. It holds 2131428592, the largest value in the listing, 1123 above
     * Container's 2131427469. Typing the name with a Latin C reaches Container instead.
     */
    public static int Сontainer = 2131428592;
}
