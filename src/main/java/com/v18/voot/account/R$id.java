/*
 * Holds 1041 named int constants in one class that cannot be extended or instantiated, so the only
 * use of this code is reading its static fields. Each field is public, static, final and set from
 * a literal, which makes it a constant variable under Java's rules: referring code takes in the
 * value itself, and any field can serve as a switch case label. The values are distinct and rise
 * strictly in declaration order, from 2131427329 to 2131428695. Declaration order is plain
 * character-code order of the names. No field is read or written inside the class, so there is no
 * shared mutable state and no call order to keep.
 */
package com.v18.voot.account;

/**
 * The class is final, so it cannot be subclassed, and its only constructor is private, so it has
 * no instances. The lowest and highest values are 2131427329 and 2131428695, a span of 1366. That
 * range holds 1367 integers, so 326 of them belong to no field in this class.
 */
public final class R$id {

        /**
         * This is the lowest value in the table. Names beginning with a capital sort ahead of
         * lower-case ones because 'B' is code 66 and every lower-case letter is 97 or more, which
         * is why the capitalised names lead the table.
         */
        public static final int BOTTOM_END = 2131427329;

        /**
         * This value is exactly one above BOTTOM_END. The two names first differ after "BOTTOM_",
         * where 'E' (69) is below 'S' (83), so BOTTOM_END comes first and gets the smaller number.
         */
        public static final int BOTTOM_START = 2131427330;

        /**
         * The value jumps from 2131427330 to 2131427340, a step of 10, so the nine integers in
         * between belong to no field here. Values only have to keep increasing; they do not have
         * to be consecutive.
         */
        public static final int NO_DEBUG = 2131427340;

        /**
         * 2131427341 is skipped after NO_DEBUG, and the three SHOW_ names that follow take
         * 2131427342 to 2131427344 in a row. SHOW_ALL sorts first because 'A' (65) is the lowest
         * letter.
         */
        public static final int SHOW_ALL = 2131427342;

        public static final int SHOW_PATH = 2131427343;

        /**
         * SHOW_PATH and SHOW_PROGRESS share the prefix "SHOW_P". The next character, 'A' (65)
         * against 'R' (82), puts PATH first, so it gets 2131427343 and PROGRESS gets 2131427344.
         */
        public static final int SHOW_PROGRESS = 2131427344;

        /**
         * The value rises by 2 from SHOW_PROGRESS (2131427344), so 2131427345 belongs to no field
         * here. TOP_END and TOP_START follow the same END-before-START order as the BOTTOM_ pair.
         */
        public static final int TOP_END = 2131427346;

        public static final int TOP_START = 2131427347;

        /**
         * This is the first lower-case name. After TOP_START at 2131427347, the values 2131427348
         * and 2131427349 are skipped, so the lower-case run starts at 2131427350.
         */
        public static final int accelerate = 2131427350;

        public static final int accessibility_action_clickable_span = 2131427351;

        /**
         * This starts an unbroken run of 32 fields taking 2131427352 to 2131427383. Suffixes are
         * compared character by character, not as numbers, so "_1" is followed by "_10" through
         * "_19" before "_2" appears.
         */
        public static final int accessibility_custom_action_0 = 2131427352;

        public static final int accessibility_custom_action_1 = 2131427353;

        /**
         * The suffix is ten, but the value is only two above "_0" (2131427352), because "_10"
         * sorts right after "_1". A field's suffix here cannot be used to compute its value.
         */
        public static final int accessibility_custom_action_10 = 2131427354;

        public static final int accessibility_custom_action_11 = 2131427355;

        public static final int accessibility_custom_action_12 = 2131427356;

        public static final int accessibility_custom_action_13 = 2131427357;

        public static final int accessibility_custom_action_14 = 2131427358;

        public static final int accessibility_custom_action_15 = 2131427359;

        public static final int accessibility_custom_action_16 = 2131427360;

        public static final int accessibility_custom_action_17 = 2131427361;

        public static final int accessibility_custom_action_18 = 2131427362;

        public static final int accessibility_custom_action_19 = 2131427363;

        /**
         * There are 13 names up to and including this one: "_0", "_1", the ten "_10" to "_19", and
         * then "_2". That gives 2131427352 + 12 = 2131427364, which is the value here.
         */
        public static final int accessibility_custom_action_2 = 2131427364;

        public static final int accessibility_custom_action_20 = 2131427365;

        public static final int accessibility_custom_action_21 = 2131427366;

        public static final int accessibility_custom_action_22 = 2131427367;

        public static final int accessibility_custom_action_23 = 2131427368;

        public static final int accessibility_custom_action_24 = 2131427369;

        public static final int accessibility_custom_action_25 = 2131427370;

        public static final int accessibility_custom_action_26 = 2131427371;

        public static final int accessibility_custom_action_27 = 2131427372;

        public static final int accessibility_custom_action_28 = 2131427373;

        public static final int accessibility_custom_action_29 = 2131427374;

        public static final int accessibility_custom_action_3 = 2131427375;

        /**
         * "_3" (2131427375) sorts before "_30" because a shorter name sorts before the longer
         * names that extend it. That places this field at 2131427376 and "_31" at 2131427377.
         */
        public static final int accessibility_custom_action_30 = 2131427376;

        public static final int accessibility_custom_action_31 = 2131427377;

        public static final int accessibility_custom_action_4 = 2131427378;

        public static final int accessibility_custom_action_5 = 2131427379;

        public static final int accessibility_custom_action_6 = 2131427380;

        public static final int accessibility_custom_action_7 = 2131427381;

        public static final int accessibility_custom_action_8 = 2131427382;

        /**
         * This closes the run. 2131427383 − 2131427352 = 31, so the 32 names fill 32 consecutive
         * integers with no gap.
         */
        public static final int accessibility_custom_action_9 = 2131427383;

        /**
         * accountFragment comes before account_name_textView because 'F' (70) is below '_' (95).
         * Every camel-case continuation of a prefix therefore sorts ahead of the underscore forms
         * of the same prefix.
         */
        public static final int accountFragment = 2131427384;

        public static final int account_name_textView = 2131427385;

        public static final int account_selected_imageView = 2131427386;

        /**
         * The digit '0' is code 48, below every letter and below '_'. action0 therefore sorts
         * ahead of actionDown and every other name starting with "action".
         */
        public static final int action0 = 2131427387;

        /**
         * actionDown (2131427388) sorts before actionDownUp (2131427389) by the prefix rule, and
         * both sort before actionIcon because 'D' (68) is below 'I' (73).
         */
        public static final int actionDown = 2131427388;

        public static final int actionDownUp = 2131427389;

        public static final int actionIcon = 2131427390;

        public static final int actionLink = 2131427391;

        public static final int actionUp = 2131427392;

        /**
         * action_bar follows actionUp (2131427392) directly. Every "action" name with a capital
         * after "action" sorts before those with '_' in that place, because '_' is 95.
         */
        public static final int action_bar = 2131427393;

        public static final int action_bar_activity_content = 2131427394;

        public static final int action_bar_container = 2131427395;

        public static final int action_bar_root = 2131427396;

        public static final int action_bar_spinner = 2131427397;

        public static final int action_bar_subtitle = 2131427398;

        public static final int action_bar_title = 2131427399;

        public static final int action_container = 2131427400;

        public static final int action_context_bar = 2131427401;

        public static final int action_divider = 2131427402;

        public static final int action_fragment = 2131427403;

        public static final int action_fragment_background = 2131427404;

        public static final int action_fragment_root = 2131427405;

        public static final int action_image = 2131427406;

        public static final int action_menu_divider = 2131427407;

        public static final int action_menu_presenter = 2131427408;

        public static final int action_mode_bar = 2131427409;

        public static final int action_mode_bar_stub = 2131427410;

        public static final int action_mode_close_button = 2131427411;

        /**
         * action_text (2131427412) sorts before actions (2131427413) because '_' (95) is below 's'
         * (115) at the seventh character.
         */
        public static final int action_text = 2131427412;

        public static final int actions = 2131427413;

        public static final int activated = 2131427414;

        /**
         * The step from activated (2131427414) is 2, so 2131427415 belongs to no field here.
         */
        public static final int activity_chooser_view_content = 2131427416;

        /**
         * The "ad" names order by the letter after "ad": 'D', 'L', 'M', 'P', 'S' and 'T' are all
         * capitals below 'd' and 'j'. As a result, add and adjust_* come after every camel-case ad
         * name.
         */
        public static final int adDetailsLayout = 2131427417;

        public static final int adLayout = 2131427418;

        public static final int adMinimize = 2131427419;

        public static final int adPlayback = 2131427420;

        public static final int adProgressBar = 2131427421;

        public static final int adProgressLoader = 2131427422;

        public static final int adSizeToggle = 2131427423;

        /**
         * adSizeToggle is 2131427423 and this field is 2131427425, so 2131427424 is skipped.
         * adTimerDotIndicator sorts before adTimerIndicatorText because 'D' (68) is below 'I'
         * (73).
         */
        public static final int adTimerDotIndicator = 2131427425;

        public static final int adTimerIndicatorText = 2131427426;

        /**
         * The step from adTimerIndicatorText (2131427426) is 9, so the eight integers 2131427427
         * to 2131427434 belong to no field here.
         */
        public static final int add = 2131427435;

        /**
         * adjust_height and adjust_width take 2131427436 and 2131427437. Their order comes from
         * 'h' (104) against 'w' (119) after "adjust_".
         */
        public static final int adjust_height = 2131427436;

        public static final int adjust_width = 2131427437;

        public static final int alertTitle = 2131427438;

        public static final int aligned = 2131427439;

        /**
         * aligned is 2131427439, so 2131427440 is skipped. allStates sorts before always because
         * the third characters compare as 'l' (108) against 'w' (119).
         */
        public static final int allStates = 2131427441;

        public static final int always = 2131427442;

        /**
         * always is 2131427442, so one integer is skipped before this field. animateToEnd and
         * animateToStart are adjacent, with 'E' before 'S'.
         */
        public static final int animateToEnd = 2131427444;

        public static final int animateToStart = 2131427445;

        public static final int antiClockwise = 2131427446;

        public static final int anticipate = 2131427447;

        public static final int arc = 2131427448;

        public static final int asConfigured = 2131427449;

        /**
         * anticipate, arc and asConfigured take 2131427447 to 2131427449, and this field is at
         * 2131427451. That leaves 2131427450 without a name.
         */
        public static final int async = 2131427451;

        /**
         * The value rises by 5 from async (2131427451), so 2131427452 to 2131427455 belong to no
         * field here.
         */
        public static final int audioMuteUnmute = 2131427456;

        public static final int auto = 2131427459;

        public static final int autoComplete = 2131427460;

        public static final int autoCompleteToEnd = 2131427461;

        public static final int autoCompleteToStart = 2131427462;

        /**
         * background is a prefix of the four names after it, so it sorts first at 2131427463.
         * backgroundImage (2131427464) then comes before the background_ names because 'I' (73) is
         * below '_' (95).
         */
        public static final int background = 2131427463;

        public static final int backgroundImage = 2131427464;

        public static final int background_container = 2131427465;

        public static final int background_imagein = 2131427466;

        public static final int background_imageout = 2131427467;

        /**
         * bar1, bar2 and bar3 take 2131427470 to 2131427472, and barrier follows at 2131427473.
         * Digits (48 to 57) sort below every letter. The fields before these end at 2131427467, so
         * two integers are skipped.
         */
        public static final int bar1 = 2131427470;

        public static final int bar2 = 2131427471;

        public static final int bar3 = 2131427472;

        public static final int barrier = 2131427473;

        public static final int baseline = 2131427474;

        /**
         * baseline is 2131427474 and bestChoice is 2131427477, a step of 3.
         */
        public static final int bestChoice = 2131427477;

        public static final int blocking = 2131427478;

        public static final int body_linear_layout = 2131427479;

        /**
         * bottom (2131427480) and BOTTOM_END (2131427329) are separate identifiers because Java
         * names are case-sensitive. They sit 151 apart, as case decides their sort position.
         */
        public static final int bottom = 2131427480;

        public static final int bottom_gradient_view = 2131427481;

        public static final int bottom_spacer = 2131427482;

        public static final int bottom_to_top = 2131427483;

        public static final int bounce = 2131427484;

        /**
         * bounce is 2131427484 and brandLogo is 2131427488, so three integers are skipped.
         */
        public static final int brandLogo = 2131427488;

        /**
         * The nine browse_ names take 2131427489 to 2131427497 without a break. The browser_ names
         * follow from 2131427498 because '_' (95) is below 'r' (114) after "browse".
         */
        public static final int browse_container_dock = 2131427489;

        public static final int browse_dummy = 2131427490;

        public static final int browse_frame = 2131427491;

        public static final int browse_grid = 2131427492;

        public static final int browse_grid_dock = 2131427493;

        public static final int browse_headers = 2131427494;

        public static final int browse_headers_dock = 2131427495;

        public static final int browse_headers_root = 2131427496;

        public static final int browse_title_group = 2131427497;

        public static final int browser_actions_header_text = 2131427498;

        public static final int browser_actions_menu_item_icon = 2131427499;

        public static final int browser_actions_menu_item_text = 2131427500;

        public static final int browser_actions_menu_items = 2131427501;

        public static final int browser_actions_menu_view = 2131427502;

        /**
         * btnCTa sorts before btn_continue because 'C' (67) is below '_' (95). btnCTa sits at
         * 2131427503 and btn_continue at 2131427506, with two integers skipped between them.
         */
        public static final int btnCTa = 2131427503;

        public static final int btn_continue = 2131427506;

        public static final int btn_loginwithmobile = 2131427507;

        public static final int btn_refresh_code = 2131427508;

        public static final int btn_resend_otp = 2131427509;

        public static final int btn_skip = 2131427510;

        /**
         * button (2131427511) comes after every "btn" name because the third characters compare as
         * 'n' (110) against 'u' (117).
         */
        public static final int button = 2131427511;

        public static final int buttonPanel = 2131427512;

        public static final int button_dialog_cta = 2131427513;

        public static final int button_dialog_ok = 2131427514;

        /**
         * button_dialog_ok is 2131427514, so 2131427515 and 2131427516 are skipped before this
         * field.
         */
        public static final int button_start = 2131427517;

        public static final int callMeasure = 2131427520;

        /**
         * callMeasure (2131427520) sorts before cancel_action because 'l' (108) is below 'n'
         * (110). The three "cancel" names take 2131427521 to 2131427523.
         */
        public static final int cancel_action = 2131427521;

        public static final int cancel_btn = 2131427522;

        public static final int cancel_button = 2131427523;

        public static final int carouselBottomGradient = 2131427524;

        public static final int carouselGradient = 2131427525;

        public static final int carouselImage = 2131427526;

        /**
         * carouselImage is 2131427526, so 2131427527 is skipped. carouselVideoView (2131427528)
         * then comes before carousel_linear_layout because 'V' (86) is below '_' (95).
         */
        public static final int carouselVideoView = 2131427528;

        public static final int carousel_linear_layout = 2131427529;

        public static final int carousel_message_relative_layout = 2131427530;

        public static final int carousel_timestamp = 2131427531;

        public static final int carryVelocity = 2131427532;

        /**
         * carryVelocity is 2131427532, and this field is at 2131427535, a step of 3.
         */
        public static final int center = 2131427535;

        public static final int centerCrop = 2131427536;

        public static final int centerInside = 2131427537;

        public static final int chain = 2131427540;

        /**
         * chain and chain2 take 2131427540 and 2131427541. The bare prefix sorts first, then the
         * digit extension.
         */
        public static final int chain2 = 2131427541;

        public static final int checkbox = 2131427543;

        public static final int checked = 2131427544;

        public static final int chip = 2131427545;

        public static final int chip1 = 2131427546;

        public static final int chip2 = 2131427547;

        public static final int chip3 = 2131427548;

        public static final int chip_group = 2131427549;

        public static final int chronometer = 2131427550;

        public static final int circle_center = 2131427551;

        public static final int clear_text = 2131427552;

        public static final int clear_watch_history = 2131427553;

        public static final int click_relative_layout = 2131427554;

        /**
         * click_relative_layout is 2131427554, and clockwise is three above it at 2131427557.
         */
        public static final int clockwise = 2131427557;

        public static final int closest = 2131427560;

        public static final int coil_request_manager = 2131427562;

        public static final int column = 2131427564;

        public static final int compress = 2131427565;

        public static final int confirm_button = 2131427567;

        public static final int constraint = 2131427568;

        public static final int container = 2131427569;

        public static final int container_list = 2131427571;

        /**
         * content (2131427572), contentPanel (2131427573) and content_container (2131427574)
         * follow two rules: a bare prefix sorts first, and a capital sorts before '_'.
         */
        public static final int content = 2131427572;

        public static final int contentPanel = 2131427573;

        public static final int content_container = 2131427574;

        public static final int content_fragment = 2131427575;

        public static final int content_frame = 2131427576;

        public static final int content_relative_layout = 2131427577;

        public static final int content_text = 2131427578;

        public static final int contiguous = 2131427579;

        public static final int continuousVelocity = 2131427580;

        public static final int control_bar = 2131427581;

        public static final int controls_card = 2131427582;

        public static final int controls_card_right_panel = 2131427583;

        public static final int controls_container = 2131427584;

        public static final int controls_dock = 2131427585;

        public static final int coordinator = 2131427586;

        public static final int cos = 2131427587;

        /**
         * cos (2131427587) comes before counterclockwise (2131427588) because the third characters
         * compare as 's' (115) against 'u' (117).
         */
        public static final int counterclockwise = 2131427588;

        /**
         * The eight cover_ names take 2131427589 to 2131427596 without a break. The four cta_
         * names continue the same run up to 2131427600.
         */
        public static final int cover_button1 = 2131427589;

        public static final int cover_button2 = 2131427590;

        public static final int cover_image = 2131427591;

        public static final int cover_image_relative_layout = 2131427592;

        public static final int cover_linear_layout = 2131427593;

        public static final int cover_message = 2131427594;

        public static final int cover_relative_layout = 2131427595;

        public static final int cover_title = 2131427596;

        public static final int cta_button_1 = 2131427597;

        public static final int cta_button_2 = 2131427598;

        public static final int cta_button_3 = 2131427599;

        public static final int cta_linear_layout = 2131427600;

        /**
         * currentState (2131427601) sorts before current_time (2131427602) because 'S' (83) is
         * below '_' (95).
         */
        public static final int currentState = 2131427601;

        public static final int current_time = 2131427602;

        public static final int custom = 2131427603;

        public static final int customPanel = 2131427604;

        public static final int cut = 2131427605;

        public static final int dark = 2131427606;

        public static final int dataBinding = 2131427607;

        public static final int date_picker_actions = 2131427608;

        public static final int decelerate = 2131427609;

        /**
         * decelerate (2131427609) is a prefix of decelerateAndComplete, so it takes the lower
         * value. The two are adjacent.
         */
        public static final int decelerateAndComplete = 2131427610;

        public static final int decor_content_parent = 2131427611;

        public static final int default_activity_button = 2131427612;

        /**
         * default_activity_button is 2131427612, so 2131427613 and 2131427614 are skipped before
         * this field.
         */
        public static final int delete_profile = 2131427615;

        public static final int deltaRelative = 2131427616;

        public static final int description = 2131427618;

        public static final int description_dock = 2131427619;

        /**
         * The five design_ names take 2131427620 to 2131427624 in a row.
         */
        public static final int design_bottom_sheet = 2131427620;

        public static final int design_menu_item_action_area = 2131427621;

        public static final int design_menu_item_action_area_stub = 2131427622;

        public static final int design_menu_item_text = 2131427623;

        public static final int design_navigation_view = 2131427624;

        public static final int detail_progress_img = 2131427625;

        /**
         * The eleven details_ names take 2131427626 to 2131427636 without a break.
         */
        public static final int details_background_view = 2131427626;

        public static final int details_fragment_root = 2131427627;

        public static final int details_frame = 2131427628;

        public static final int details_overview = 2131427629;

        public static final int details_overview_actions = 2131427630;

        public static final int details_overview_actions_background = 2131427631;

        public static final int details_overview_description = 2131427632;

        public static final int details_overview_image = 2131427633;

        public static final int details_overview_right_panel = 2131427634;

        public static final int details_root = 2131427635;

        public static final int details_rows_dock = 2131427636;

        public static final int dfn_progress_fragment = 2131427637;

        /**
         * dialog_button is 2131427638 and disjoint is 2131427647, so eight integers are skipped.
         */
        public static final int dialog_button = 2131427638;

        public static final int disjoint = 2131427647;

        public static final int div_view = 2131427648;

        /**
         * The eight drag names take 2131427649 to 2131427656. They are ordered only by the capital
         * after "drag": 'A', 'C', 'D', 'E', 'L', 'R', 'S', 'U'.
         */
        public static final int dragAnticlockwise = 2131427649;

        public static final int dragClockwise = 2131427650;

        public static final int dragDown = 2131427651;

        public static final int dragEnd = 2131427652;

        public static final int dragLeft = 2131427653;

        public static final int dragRight = 2131427654;

        public static final int dragStart = 2131427655;

        public static final int dragUp = 2131427656;

        public static final int dropdown_editable = 2131427657;

        public static final int dropdown_menu = 2131427658;

        public static final int dropdown_noneditable = 2131427659;

        public static final int dummy = 2131427660;

        /**
         * easeIn (2131427662) is a prefix of easeInOut (2131427663), and both sort before easeOut
         * because 'I' (73) is below 'O' (79).
         */
        public static final int easeIn = 2131427662;

        public static final int easeInOut = 2131427663;

        public static final int easeOut = 2131427664;

        /**
         * east follows every "ease" name because the fourth characters compare as 'e' (101)
         * against 't' (116).
         */
        public static final int east = 2131427665;

        public static final int edit_mobile_login = 2131427666;

        public static final int edit_query = 2131427667;

        public static final int edittext_dropdown_editable = 2131427668;

        public static final int edittext_dropdown_noneditable = 2131427669;

        public static final int elastic = 2131427670;

        public static final int end = 2131427671;

        public static final int endToStart = 2131427672;

        public static final int end_padder = 2131427673;

        /**
         * end_padder is 2131427673, so 2131427674 and 2131427675 are skipped before episodeImage
         * at 2131427676.
         */
        public static final int episodeImage = 2131427676;

        public static final int episode_date = 2131427677;

        public static final int episode_duration = 2131427678;

        public static final int episode_image_container = 2131427679;

        public static final int episode_text = 2131427680;

        public static final int episode_title = 2131427681;

        public static final int error_frame = 2131427683;

        public static final int error_screen = 2131427684;

        /**
         * The two et_ names take 2131427685 and 2131427686. Then 2131427687 is skipped before the
         * exo_ block.
         */
        public static final int et_countrycode = 2131427685;

        public static final int et_mobile = 2131427686;

        /**
         * This starts an unbroken block of 49 exo_ names taking 2131427688 to 2131427736.
         * 2131427736 − 2131427688 = 48, so the block has no gaps.
         */
        public static final int exo_ad_overlay = 2131427688;

        public static final int exo_artwork = 2131427689;

        public static final int exo_audio_track = 2131427690;

        public static final int exo_basic_controls = 2131427691;

        public static final int exo_bottom_bar = 2131427692;

        public static final int exo_buffering = 2131427693;

        public static final int exo_center_controls = 2131427694;

        public static final int exo_check = 2131427695;

        public static final int exo_content_frame = 2131427696;

        public static final int exo_controller = 2131427697;

        public static final int exo_controller_placeholder = 2131427698;

        public static final int exo_controls_background = 2131427699;

        public static final int exo_duration = 2131427700;

        public static final int exo_error_message = 2131427701;

        public static final int exo_extra_controls = 2131427702;

        public static final int exo_extra_controls_scroll_view = 2131427703;

        /**
         * exo_ffwd (2131427704) is a prefix of exo_ffwd_with_amount (2131427705), so it comes
         * first. The rew pair further on follows the same rule.
         */
        public static final int exo_ffwd = 2131427704;

        public static final int exo_ffwd_with_amount = 2131427705;

        public static final int exo_fullscreen = 2131427706;

        public static final int exo_icon = 2131427707;

        public static final int exo_main_text = 2131427708;

        public static final int exo_minimal_controls = 2131427709;

        public static final int exo_minimal_fullscreen = 2131427710;

        public static final int exo_next = 2131427711;

        public static final int exo_overflow_hide = 2131427712;

        public static final int exo_overflow_show = 2131427713;

        public static final int exo_overlay = 2131427714;

        public static final int exo_pause = 2131427715;

        public static final int exo_play = 2131427716;

        public static final int exo_play_pause = 2131427717;

        public static final int exo_playback_speed = 2131427718;

        public static final int exo_position = 2131427719;

        public static final int exo_prev = 2131427720;

        public static final int exo_progress = 2131427721;

        public static final int exo_progress_placeholder = 2131427722;

        public static final int exo_repeat_toggle = 2131427723;

        public static final int exo_rew = 2131427724;

        public static final int exo_rew_with_amount = 2131427725;

        public static final int exo_settings = 2131427726;

        public static final int exo_settings_listview = 2131427727;

        public static final int exo_shuffle = 2131427728;

        public static final int exo_shutter = 2131427729;

        public static final int exo_sub_text = 2131427730;

        public static final int exo_subtitle = 2131427731;

        public static final int exo_subtitles = 2131427732;

        public static final int exo_text = 2131427733;

        public static final int exo_time = 2131427734;

        public static final int exo_track_selection_view = 2131427735;

        /**
         * This closes the exo_ block. The next name, expand_activities_button, takes 2131427737
         * because "exp" sorts after "exo".
         */
        public static final int exo_vr = 2131427736;

        public static final int expand_activities_button = 2131427737;

        public static final int expanded_menu = 2131427738;

        public static final int extra = 2131427739;

        public static final int extra_badge = 2131427740;

        public static final int fade = 2131427741;

        public static final int fade_out_edge = 2131427742;

        /**
         * fade_out_edge is 2131427742, so five integers are skipped before fill at 2131427748.
         */
        public static final int fill = 2131427748;

        public static final int filled = 2131427751;

        public static final int filter_grid_recyclerview = 2131427752;

        public static final int fit = 2131427753;

        public static final int fitCenter = 2131427754;

        public static final int fitEnd = 2131427755;

        public static final int fitStart = 2131427756;

        public static final int fitXY = 2131427758;

        /**
         * fixed (2131427759) is a prefix of fixed_height and fixed_width, so it comes first. The
         * three take consecutive values.
         */
        public static final int fixed = 2131427759;

        public static final int fixed_height = 2131427760;

        public static final int fixed_width = 2131427761;

        public static final int fl_blur = 2131427762;

        /**
         * fl_blur is 2131427762, so 2131427763 is skipped before the three flexi_ names at
         * 2131427764 to 2131427766.
         */
        public static final int flexi_card_parent = 2131427764;

        public static final int flexi_image_view = 2131427765;

        public static final int flexi_image_view_parent = 2131427766;

        public static final int flip = 2131427767;

        public static final int floating = 2131427768;

        /**
         * The ten footer_ names take 2131427769 to 2131427778 without a break. Within them,
         * footer_button_* sorts before footer_frame_layout because 'b' (98) is below 'f' (102).
         */
        public static final int footer_button_1 = 2131427769;

        public static final int footer_button_2 = 2131427770;

        public static final int footer_frame_layout = 2131427771;

        public static final int footer_icon = 2131427772;

        public static final int footer_linear_layout_1 = 2131427773;

        public static final int footer_linear_layout_2 = 2131427774;

        public static final int footer_linear_layout_3 = 2131427775;

        public static final int footer_message = 2131427776;

        public static final int footer_relative_layout = 2131427777;

        public static final int footer_title = 2131427778;

        public static final int foreground_container = 2131427779;

        public static final int forever = 2131427780;

        public static final int fragment_container_view_tag = 2131427781;

        public static final int frost = 2131427782;

        /**
         * frost is 2131427782, so 2131427783 is skipped before fullscreen_header at 2131427784.
         */
        public static final int fullscreen_header = 2131427784;

        public static final int ghost_view = 2131427785;

        public static final int ghost_view_holder = 2131427786;

        public static final int gifImage = 2131427787;

        public static final int gone = 2131427789;

        public static final int gradient_view = 2131427790;

        /**
         * gradient_view is 2131427790, so gradient_view and grid_frame are 3 apart.
         */
        public static final int grid_frame = 2131427793;

        public static final int grid_preferences = 2131427794;

        public static final int group_divider = 2131427796;

        /**
         * The five guidance_ names take 2131427800 to 2131427804. The guided names that follow
         * continue the same run.
         */
        public static final int guidance_breadcrumb = 2131427800;

        public static final int guidance_container = 2131427801;

        public static final int guidance_description = 2131427802;

        public static final int guidance_icon = 2131427803;

        public static final int guidance_title = 2131427804;

        /**
         * This starts a run of 20 names taking 2131427805 to 2131427824. It covers every
         * guidedactions_ and guidedstep_ field, and guidedactions_ sorts first because 'a' is
         * below 's'.
         */
        public static final int guidedactions_activator_item = 2131427805;

        public static final int guidedactions_content = 2131427806;

        public static final int guidedactions_content2 = 2131427807;

        public static final int guidedactions_item_checkmark = 2131427808;

        public static final int guidedactions_item_chevron = 2131427809;

        public static final int guidedactions_item_content = 2131427810;

        public static final int guidedactions_item_description = 2131427811;

        public static final int guidedactions_item_icon = 2131427812;

        public static final int guidedactions_item_title = 2131427813;

        public static final int guidedactions_list = 2131427814;

        public static final int guidedactions_list2 = 2131427815;

        public static final int guidedactions_list_background = 2131427816;

        public static final int guidedactions_list_background2 = 2131427817;

        public static final int guidedactions_root = 2131427818;

        public static final int guidedactions_root2 = 2131427819;

        public static final int guidedactions_sub_list = 2131427820;

        public static final int guidedactions_sub_list_background = 2131427821;

        public static final int guidedstep_background = 2131427822;

        public static final int guidedstep_background_view_root = 2131427823;

        public static final int guidedstep_root = 2131427824;

        public static final int guideline = 2131427825;

        /**
         * The eight half_interstitial_ names take 2131427827 to 2131427834. The plain
         * interstitial_ names sort elsewhere, after "inapp" and "info", because they begin with
         * 'i'.
         */
        public static final int half_interstitial_button1 = 2131427827;

        public static final int half_interstitial_button2 = 2131427828;

        public static final int half_interstitial_image = 2131427829;

        public static final int half_interstitial_image_relative_layout = 2131427830;

        public static final int half_interstitial_linear_layout = 2131427831;

        public static final int half_interstitial_message = 2131427832;

        public static final int half_interstitial_relative_layout = 2131427833;

        public static final int half_interstitial_title = 2131427834;

        /**
         * The step from half_interstitial_title (2131427834) is 5. Within the header_ names,
         * 2131427841 is also skipped between header_button_2 and header_frame_layout.
         */
        public static final int header_button_1 = 2131427839;

        public static final int header_button_2 = 2131427840;

        public static final int header_frame_layout = 2131427842;

        public static final int header_icon = 2131427843;

        public static final int header_linear_layout_1 = 2131427844;

        public static final int header_linear_layout_2 = 2131427845;

        public static final int header_linear_layout_3 = 2131427846;

        public static final int header_message = 2131427847;

        public static final int header_relative_layout = 2131427848;

        public static final int header_title = 2131427849;

        public static final int heading_parent_layout = 2131427850;

        /**
         * home is 2131427852 and honorRequest is 2131427857, a step of 5.
         */
        public static final int home = 2131427852;

        public static final int honorRequest = 2131427857;

        public static final int horizontal_only = 2131427860;

        public static final int hovercard_panel = 2131427861;

        public static final int icon = 2131427862;

        public static final int icon_error_refresh = 2131427864;

        public static final int icon_frame = 2131427865;

        public static final int icon_group = 2131427866;

        public static final int icon_message_frame_layout = 2131427867;

        public static final int icon_message_relative_layout = 2131427868;

        public static final int icon_only = 2131427869;

        public static final int icon_oops = 2131427870;

        public static final int icon_progress_frame_layout = 2131427871;

        public static final int icon_url = 2131427872;

        /**
         * ignore (2131427874) is a prefix of ignoreRequest (2131427875), so ignore comes first.
         */
        public static final int ignore = 2131427874;

        public static final int ignoreRequest = 2131427875;

        /**
         * image (2131427876) sorts first among its extensions. image4K follows at 2131427877
         * because '4' (52) is below 'C' (67).
         */
        public static final int image = 2131427876;

        public static final int image4K = 2131427877;

        /**
         * 2131427878 is skipped after image4K. imageCarousel4K then sorts ahead of
         * imageCarouselDolby because '4' is below 'D'.
         */
        public static final int imageCarousel4K = 2131427879;

        public static final int imageCarouselDolby = 2131427880;

        public static final int imageDolby = 2131427881;

        public static final int imageKeyMoment = 2131427882;

        public static final int imageKeyMomentsCam = 2131427883;

        /**
         * imageView (2131427885) comes before image_carousel_viewpager (2131427886) because 'V'
         * (86) is below '_' (95).
         */
        public static final int imageView = 2131427885;

        public static final int image_carousel_viewpager = 2131427886;

        public static final int image_empty_watchlist = 2131427887;

        public static final int image_icon = 2131427888;

        public static final int image_skip = 2131427890;

        public static final int image_thumbnail = 2131427891;

        /**
         * The img_ names take 2131427893 to 2131427896 and come before immediateStop at
         * 2131427897. The third characters compare as 'g' (103) against 'm' (109).
         */
        public static final int img_bg_login_option = 2131427893;

        public static final int img_item_select = 2131427894;

        public static final int img_progress = 2131427895;

        public static final int img_qrcode = 2131427896;

        public static final int immediateStop = 2131427897;

        /**
         * The eleven inapp_ names take 2131427898 to 2131427908 without a break.
         */
        public static final int inapp_activity_content_container = 2131427898;

        public static final int inapp_activity_relative_layout = 2131427899;

        public static final int inapp_cover_frame_layout = 2131427900;

        public static final int inapp_cover_image_frame_layout = 2131427901;

        public static final int inapp_half_interstitial_frame_layout = 2131427902;

        public static final int inapp_half_interstitial_image_frame_layout = 2131427903;

        public static final int inapp_html_footer_frame_layout = 2131427904;

        public static final int inapp_html_full_relative_layout = 2131427905;

        public static final int inapp_html_header_frame_layout = 2131427906;

        public static final int inapp_interstitial_frame_layout = 2131427907;

        public static final int inapp_interstitial_image_frame_layout = 2131427908;

        public static final int inbox_linear_layout = 2131427909;

        public static final int included = 2131427910;

        /**
         * info (2131427912) comes first, then infoOver, infoUnder and infoUnderWithExtra, then
         * info_field (2131427916). This follows the prefix-first and capital-before-underscore
         * rules.
         */
        public static final int info = 2131427912;

        public static final int infoOver = 2131427913;

        public static final int infoUnder = 2131427914;

        public static final int infoUnderWithExtra = 2131427915;

        public static final int info_field = 2131427916;

        public static final int initial = 2131427917;

        public static final int installation_progress = 2131427918;

        /**
         * The eight interstitial_ names take 2131427919 to 2131427926 in a row.
         */
        public static final int interstitial_button1 = 2131427919;

        public static final int interstitial_button2 = 2131427920;

        public static final int interstitial_image = 2131427921;

        public static final int interstitial_image_relative_layout = 2131427922;

        public static final int interstitial_linear_layout = 2131427923;

        public static final int interstitial_message = 2131427924;

        public static final int interstitial_relative_layout = 2131427925;

        public static final int interstitial_title = 2131427926;

        public static final int invisible = 2131427927;

        public static final int inward = 2131427928;

        public static final int italic = 2131427929;

        /**
         * italic is 2131427929, so 2131427930 is skipped before this field at 2131427931.
         */
        public static final int item_touch_helper_previous_elevation = 2131427931;

        public static final int iv_arrow = 2131427932;

        public static final int iv_error = 2131427935;

        public static final int iv_info = 2131427936;

        public static final int iv_logo = 2131427937;

        /**
         * The value here is 35 above iv_logo (2131427937), so 34 integers in between belong to no
         * field. This field and the six after it fill 2131427972 to 2131427978 without a break.
         */
        public static final int jio_upsell_desc_textview = 2131427972;

        public static final int jio_upsell_heading_qrcode = 2131427973;

        public static final int jio_upsell_heading_textview = 2131427974;

        public static final int jio_upsell_ok_button = 2131427975;

        public static final int jio_upsell_or_textview = 2131427976;

        public static final int jio_upsell_scan_message = 2131427977;

        public static final int jio_upsell_url_text = 2131427978;

        /**
         * The value rises by 6 from the previous field (2131427978). jumpToEnd and jumpToStart are
         * adjacent, with 'E' before 'S'.
         */
        public static final int jumpToEnd = 2131427984;

        public static final int jumpToStart = 2131427985;

        public static final int ksmActionLayout = 2131427987;

        public static final int ksmInfoLayout = 2131427988;

        public static final int ksmRestrictionLayout = 2131427989;

        /**
         * label (2131427990) is a prefix of labeled (2131427991). Both come before lable_text_view
         * (2131427992) because the fourth characters compare as 'e' (101) against 'l' (108).
         */
        public static final int label = 2131427990;

        public static final int labeled = 2131427991;

        public static final int lable_text_view = 2131427992;

        public static final int layout = 2131427994;

        /**
         * layout is 2131427994, so this field at 2131428000 is 6 above it.
         */
        public static final int layout_ad_frame = 2131428000;

        public static final int layout_ad_player = 2131428001;

        public static final int layout_banner1 = 2131428002;

        public static final int layout_error = 2131428005;

        public static final int layout_item_circle_account = 2131428006;

        public static final int layout_item_user_profile_account_main = 2131428007;

        public static final int layout_no_result_watchlist = 2131428009;

        public static final int layout_skip = 2131428013;

        public static final int layout_vertical_grid_shimmer = 2131428016;

        /**
         * This starts an unbroken block of 34 lb_ names taking 2131428017 to 2131428050.
         */
        public static final int lb_action_button = 2131428017;

        public static final int lb_control_closed_captioning = 2131428018;

        public static final int lb_control_fast_forward = 2131428019;

        public static final int lb_control_fast_rewind = 2131428020;

        public static final int lb_control_high_quality = 2131428021;

        public static final int lb_control_more_actions = 2131428022;

        public static final int lb_control_picture_in_picture = 2131428023;

        public static final int lb_control_play_pause = 2131428024;

        public static final int lb_control_repeat = 2131428025;

        public static final int lb_control_shuffle = 2131428026;

        public static final int lb_control_skip_next = 2131428027;

        public static final int lb_control_skip_previous = 2131428028;

        public static final int lb_control_thumbs_down = 2131428029;

        public static final int lb_control_thumbs_up = 2131428030;

        public static final int lb_details_description_body = 2131428031;

        public static final int lb_details_description_subtitle = 2131428032;

        public static final int lb_details_description_title = 2131428033;

        public static final int lb_focus_animator = 2131428034;

        public static final int lb_grid_parent_lay = 2131428035;

        public static final int lb_guidedstep_background = 2131428036;

        public static final int lb_parallax_source = 2131428037;

        public static final int lb_results_frame = 2131428038;

        public static final int lb_row_container_header_dock = 2131428039;

        public static final int lb_rows_parent_layout = 2131428040;

        public static final int lb_search_bar = 2131428041;

        public static final int lb_search_bar_badge = 2131428042;

        public static final int lb_search_bar_items = 2131428043;

        public static final int lb_search_bar_speech_orb = 2131428044;

        public static final int lb_search_frame = 2131428045;

        public static final int lb_search_text_editor = 2131428046;

        public static final int lb_shadow_focused = 2131428047;

        public static final int lb_shadow_impl = 2131428048;

        public static final int lb_shadow_normal = 2131428049;

        /**
         * This closes the lb_ block. 2131428050 − 2131428017 = 33, which confirms 34 consecutive
         * values.
         */
        public static final int lb_slide_transition_value = 2131428050;

        public static final int left = 2131428051;

        /**
         * leftToRight (2131428052) and left_to_right (2131428053) are distinct identifiers. The
         * capital 'T' sorts ahead of '_', so the camel-case spelling comes first.
         */
        public static final int leftToRight = 2131428052;

        public static final int left_to_right = 2131428053;

        public static final int light = 2131428055;

        /**
         * line1 and line3 take consecutive values, 2131428056 and 2131428057. A field's value
         * follows its place in the sort, not any number in its name.
         */
        public static final int line1 = 2131428056;

        public static final int line3 = 2131428057;

        public static final int line_view = 2131428058;

        public static final int linear = 2131428059;

        public static final int listMode = 2131428062;

        public static final int list_item = 2131428063;

        public static final int list_view_fragment = 2131428064;

        public static final int list_view_linear_layout = 2131428065;

        public static final int list_view_no_message_view = 2131428066;

        public static final int list_view_recycler_view = 2131428067;

        public static final int live_badge_text_view = 2131428069;

        /**
         * The eight ll_ names take 2131428070 to 2131428077 in a row.
         */
        public static final int ll_companion = 2131428070;

        public static final int ll_error = 2131428071;

        public static final int ll_instruction1 = 2131428072;

        public static final int ll_instruction2 = 2131428073;

        public static final int ll_instruction3 = 2131428074;

        public static final int ll_no_result = 2131428075;

        public static final int ll_programinfo = 2131428076;

        public static final int ll_suggestion = 2131428077;

        public static final int loginButton = 2131428080;

        public static final int loginFragment = 2131428081;

        public static final int loginTextView = 2131428082;

        public static final int login_perk_recycle_view = 2131428083;

        public static final int login_progress_img = 2131428084;

        public static final int login_progressbar = 2131428085;

        public static final int login_voot_imageView = 2131428086;

        public static final int loginoptions_progressbar = 2131428087;

        public static final int logo = 2131428088;

        /**
         * The lyt_ names run from 2131428093 to 2131428099, and lyt_setting is at 2131428101, so
         * 2131428100 belongs to no field here.
         */
        public static final int lyt_bg = 2131428093;

        public static final int lyt_error = 2131428094;

        public static final int lyt_genre = 2131428095;

        public static final int lyt_help_feedback = 2131428096;

        public static final int lyt_language = 2131428097;

        public static final int lyt_login = 2131428098;

        public static final int lyt_login_all = 2131428099;

        public static final int lyt_setting = 2131428101;

        public static final int main = 2131428103;

        public static final int mainOnly = 2131428105;

        /**
         * mainOnly (2131428105) sorts before mainProfileNameLay (2131428106) because 'O' (79) is
         * below 'P' (80). Both come before main_icon.
         */
        public static final int mainProfileNameLay = 2131428106;

        public static final int main_icon = 2131428107;

        public static final int main_image = 2131428108;

        public static final int manageProfileLay = 2131428110;

        public static final int manage_default_audio_lang = 2131428111;

        public static final int manage_default_subtitle = 2131428112;

        public static final int manage_interface_lang = 2131428113;

        public static final int manage_kids_profile = 2131428114;

        public static final int manage_language_pref = 2131428115;

        public static final int manage_profile = 2131428116;

        public static final int manage_profile_name = 2131428117;

        public static final int manage_profile_progress_img = 2131428118;

        public static final int masked = 2131428119;

        public static final int masthead_ads_layout = 2131428120;

        public static final int match_constraint = 2131428121;

        public static final int match_parent = 2131428122;

        /**
         * This starts a run of 19 material_ names taking 2131428123 to 2131428141 without a break.
         */
        public static final int material_clock_display = 2131428123;

        public static final int material_clock_face = 2131428124;

        public static final int material_clock_hand = 2131428125;

        public static final int material_clock_period_am_button = 2131428126;

        public static final int material_clock_period_pm_button = 2131428127;

        public static final int material_clock_period_toggle = 2131428128;

        public static final int material_hour_text_input = 2131428129;

        public static final int material_hour_tv = 2131428130;

        public static final int material_label = 2131428131;

        public static final int material_minute_text_input = 2131428132;

        public static final int material_minute_tv = 2131428133;

        public static final int material_textinput_timepicker = 2131428134;

        public static final int material_timepicker_cancel_button = 2131428135;

        public static final int material_timepicker_container = 2131428136;

        public static final int material_timepicker_edit_text = 2131428137;

        public static final int material_timepicker_mode_button = 2131428138;

        public static final int material_timepicker_ok_button = 2131428139;

        public static final int material_timepicker_view = 2131428140;

        public static final int material_value_index = 2131428141;

        public static final int matrix = 2131428142;

        /**
         * This starts 13 names taking 2131428144 to 2131428156 without a break. The camel-case
         * "mediaItem", "mediaList" and "mediaRow" names come before every media_ name because
         * capitals sort below '_'.
         */
        public static final int mediaItemActionsContainer = 2131428144;

        public static final int mediaItemDetails = 2131428145;

        public static final int mediaItemDuration = 2131428146;

        public static final int mediaItemName = 2131428147;

        public static final int mediaItemNumberViewFlipper = 2131428148;

        public static final int mediaItemRow = 2131428149;

        public static final int mediaListHeader = 2131428150;

        public static final int mediaRowSelector = 2131428151;

        public static final int mediaRowSeparator = 2131428152;

        public static final int media_actions = 2131428153;

        public static final int media_controller_compat_view_tag = 2131428154;

        public static final int media_image = 2131428155;

        public static final int media_layout = 2131428156;

        /**
         * media_layout is 2131428156 and message is 2131428159, a step of 3.
         */
        public static final int message = 2131428159;

        public static final int messageText = 2131428160;

        public static final int messageTitle = 2131428161;

        public static final int middle = 2131428162;

        public static final int mini = 2131428163;

        public static final int miscTextView = 2131428164;

        /**
         * The six month_ names take 2131428165 to 2131428170 in a row.
         */
        public static final int month_grid = 2131428165;

        public static final int month_navigation_bar = 2131428166;

        public static final int month_navigation_fragment_toggle = 2131428167;

        public static final int month_navigation_next = 2131428168;

        public static final int month_navigation_previous = 2131428169;

        public static final int month_title = 2131428170;

        public static final int more_actions_dock = 2131428171;

        public static final int motion_base = 2131428172;

        /**
         * This starts a run of 23 mtrl_ names taking 2131428173 to 2131428195. 2131428195 −
         * 2131428173 = 22, so there are no gaps.
         */
        public static final int mtrl_anchor_parent = 2131428173;

        public static final int mtrl_calendar_day_selector_frame = 2131428174;

        public static final int mtrl_calendar_days_of_week = 2131428175;

        public static final int mtrl_calendar_frame = 2131428176;

        public static final int mtrl_calendar_main_pane = 2131428177;

        public static final int mtrl_calendar_months = 2131428178;

        public static final int mtrl_calendar_selection_frame = 2131428179;

        public static final int mtrl_calendar_text_input_frame = 2131428180;

        public static final int mtrl_calendar_year_selector_frame = 2131428181;

        public static final int mtrl_card_checked_layer_id = 2131428182;

        public static final int mtrl_child_content_container = 2131428183;

        public static final int mtrl_internal_children_alpha_tag = 2131428184;

        public static final int mtrl_motion_snapshot_view = 2131428185;

        public static final int mtrl_picker_fullscreen = 2131428186;

        public static final int mtrl_picker_header = 2131428187;

        public static final int mtrl_picker_header_selection_text = 2131428188;

        public static final int mtrl_picker_header_title_and_selection = 2131428189;

        public static final int mtrl_picker_header_toggle = 2131428190;

        public static final int mtrl_picker_text_input_date = 2131428191;

        public static final int mtrl_picker_text_input_range_end = 2131428192;

        public static final int mtrl_picker_text_input_range_start = 2131428193;

        public static final int mtrl_picker_title_text = 2131428194;

        public static final int mtrl_view_tag_bottom_padding = 2131428195;

        /**
         * multiCamImageParent and multiCamPreFetchImage take 2131428196 and 2131428197, and
         * multiply is at 2131428199. That leaves 2131428198 without a name.
         */
        public static final int multiCamImageParent = 2131428196;

        public static final int multiCamPreFetchImage = 2131428197;

        public static final int multiply = 2131428199;

        public static final int name_textView = 2131428200;

        /**
         * name_textView is 2131428200, so this field at 2131428203 is 3 above it.
         */
        public static final int nav_controller_view_tag = 2131428203;

        public static final int nav_host_fragment_container = 2131428204;

        /**
         * The six navigation_bar_item_ names take 2131428205 to 2131428210 in a row.
         */
        public static final int navigation_bar_item_active_indicator_view = 2131428205;

        public static final int navigation_bar_item_icon_container = 2131428206;

        public static final int navigation_bar_item_icon_view = 2131428207;

        public static final int navigation_bar_item_labels_group = 2131428208;

        public static final int navigation_bar_item_large_label_view = 2131428209;

        public static final int navigation_bar_item_small_label_view = 2131428210;

        public static final int navigation_header_container = 2131428211;

        public static final int navigator_container = 2131428212;

        public static final int never = 2131428213;

        public static final int neverCompleteToEnd = 2131428214;

        public static final int neverCompleteToStart = 2131428215;

        /**
         * noResults is 2131428216 and noState is 2131428218, so 2131428217 is skipped. Both
         * camel-case names come before no_message_view.
         */
        public static final int noResults = 2131428216;

        public static final int noState = 2131428218;

        public static final int no_message_view = 2131428219;

        public static final int no_result_card_watchlist = 2131428220;

        public static final int no_result_txt = 2131428221;

        public static final int no_try_again = 2131428222;

        /**
         * none is 2131428223 and normal is 2131428227, a step of 4.
         */
        public static final int none = 2131428223;

        public static final int normal = 2131428227;

        public static final int north = 2131428228;

        public static final int notification_background = 2131428229;

        public static final int notification_main_column = 2131428230;

        public static final int notification_main_column_container = 2131428231;

        public static final int off = 2131428233;

        public static final int on = 2131428234;

        public static final int onAttachStateChangeListener = 2131428235;

        public static final int onDateChanged = 2131428236;

        public static final int onboarding_fragment_root = 2131428238;

        public static final int onboarding_parent_imageView = 2131428239;

        public static final int outline = 2131428241;

        public static final int outward = 2131428242;

        public static final int overshoot = 2131428244;

        /**
         * packed to parent take 2131428245 to 2131428249 without a break.
         */
        public static final int packed = 2131428245;

        public static final int page_container = 2131428246;

        public static final int page_indicator = 2131428247;

        public static final int parallax = 2131428248;

        public static final int parent = 2131428249;

        /**
         * parentLayoutKeyMoment (2131428250) comes first among the "parent" extensions: 'L' sorts
         * before 'P' and 'R', and every capital sorts before '_'.
         */
        public static final int parentLayoutKeyMoment = 2131428250;

        public static final int parentLayoutMultiCamPreFetch = 2131428251;

        public static final int parentPanel = 2131428252;

        public static final int parentRelative = 2131428253;

        public static final int parent_layout = 2131428254;

        public static final int parent_matrix = 2131428255;

        public static final int parent_profile = 2131428256;

        public static final int password_toggle = 2131428258;

        public static final int path = 2131428259;

        public static final int pathRelative = 2131428260;

        public static final int paused = 2131428261;

        public static final int pb_cw = 2131428262;

        public static final int percent = 2131428264;

        public static final int picker = 2131428265;

        public static final int pin = 2131428266;

        /**
         * The four playback_ names take 2131428269 to 2131428272.
         */
        public static final int playback_controls_dock = 2131428269;

        public static final int playback_fragment_background = 2131428270;

        public static final int playback_fragment_root = 2131428271;

        public static final int playback_progress = 2131428272;

        /**
         * The step from playback_progress (2131428272) is 21, so 2131428273 to 2131428292 belong
         * to no field here.
         */
        public static final int playing = 2131428293;

        public static final int position = 2131428294;

        public static final int postLayout = 2131428295;

        public static final int prev_next_layout = 2131428297;

        public static final int profileLay = 2131428299;

        public static final int profileLay_parent = 2131428300;

        public static final int profileNameLay = 2131428301;

        public static final int profile_kids = 2131428302;

        public static final int profile_names_recycler_view = 2131428303;

        /**
         * profile_names_recycler_view is 2131428303, so this field at 2131428308 is 5 above it.
         */
        public static final int program_info_top_bg_img = 2131428308;

        public static final int program_info_top_lay = 2131428309;

        public static final int progressCount = 2131428310;

        public static final int progress_action = 2131428312;

        public static final int progress_circular = 2131428313;

        public static final int progress_horizontal = 2131428314;

        public static final int progress_icon = 2131428315;

        public static final int progress_indicator_meta_home_card = 2131428316;

        public static final int progress_title = 2131428318;

        public static final int qr_code_cardView = 2131428322;

        public static final int qr_code_cardView_tv = 2131428323;

        public static final int qr_code_image_view = 2131428324;

        /**
         * rLayout (2131428325) sorts before radial because 'L' (76) is below 'a' (97).
         */
        public static final int rLayout = 2131428325;

        public static final int radial = 2131428326;

        public static final int radio = 2131428327;

        public static final int read_circle = 2131428330;

        public static final int rectangles = 2131428331;

        public static final int recycler_view = 2131428333;

        public static final int restart = 2131428335;

        public static final int reverse = 2131428336;

        public static final int reverseSawtooth = 2131428337;

        public static final int right = 2131428338;

        public static final int rightToLeft = 2131428339;

        public static final int right_icon = 2131428340;

        public static final int right_side = 2131428341;

        public static final int right_to_left = 2131428342;

        /**
         * rl_button is 2131428343 and rounded is 2131428346, a step of 3.
         */
        public static final int rl_button = 2131428343;

        public static final int rounded = 2131428346;

        /**
         * The four row_ names take 2131428347 to 2131428350.
         */
        public static final int row_content = 2131428347;

        public static final int row_header = 2131428348;

        public static final int row_header_description = 2131428349;

        public static final int row_index_key = 2131428350;

        public static final int rv_suggestion = 2131428354;

        public static final int save_non_transition_alpha = 2131428355;

        public static final int save_overlay_view = 2131428356;

        public static final int sawtooth = 2131428357;

        public static final int scale = 2131428358;

        public static final int scale_frame = 2131428359;

        public static final int screen = 2131428360;

        public static final int scrollIndicatorDown = 2131428362;

        public static final int scrollIndicatorUp = 2131428363;

        public static final int scrollView = 2131428364;

        public static final int scrollable = 2131428365;

        /**
         * The twelve search_ names take 2131428366 to 2131428377 in a row.
         */
        public static final int search_badge = 2131428366;

        public static final int search_bar = 2131428367;

        public static final int search_button = 2131428368;

        public static final int search_close_btn = 2131428369;

        public static final int search_edit_frame = 2131428370;

        public static final int search_go_btn = 2131428371;

        public static final int search_mag_icon = 2131428372;

        public static final int search_orb = 2131428373;

        public static final int search_plate = 2131428374;

        public static final int search_progress_img = 2131428375;

        public static final int search_src_text = 2131428376;

        public static final int search_voice_btn = 2131428377;

        public static final int secondary_controls_dock = 2131428380;

        public static final int seekbar = 2131428382;

        public static final int seekbar_value = 2131428383;

        public static final int select_dialog_listview = 2131428384;

        public static final int selected = 2131428385;

        public static final int selection_type = 2131428386;

        public static final int separate_time = 2131428387;

        public static final int separator = 2131428388;

        public static final int setting_item_recycler_view = 2131428389;

        /**
         * setting_item_recycler_view is 2131428389, so this field at 2131428396 is 7 above it,
         * with six integers between them belonging to no field.
         */
        public static final int setting_progressbar = 2131428396;

        public static final int sharedValueSet = 2131428398;

        public static final int sharedValueUnset = 2131428399;

        public static final int shortcut = 2131428403;

        /**
         * shortcut is 2131428403, so this field at 2131428409 is 6 above it.
         */
        public static final int sign_out_btn = 2131428409;

        public static final int sign_out_text = 2131428410;

        public static final int signin_parent_layout = 2131428411;

        public static final int simple_message_frame_layout = 2131428412;

        public static final int simple_message_relative_layout = 2131428413;

        public static final int simple_progress_frame_layout = 2131428414;

        public static final int sin = 2131428415;

        /**
         * skip_ad_timer (2131428418) and skipped (2131428422) sit 4 apart. The fifth characters
         * compare as '_' (95) against 'p' (112).
         */
        public static final int skip_ad_timer = 2131428418;

        public static final int skipped = 2131428422;

        public static final int slide = 2131428423;

        public static final int sliderDots = 2131428424;

        public static final int sliding_pane_detail_container = 2131428425;

        public static final int sliding_pane_layout = 2131428426;

        public static final int snackbar_action = 2131428427;

        public static final int snackbar_text = 2131428428;

        /**
         * This starts an unbroken run of 33 names taking 2131428431 to 2131428463, through
         * subtitle_text_view.
         */
        public static final int south = 2131428431;

        public static final int spacer = 2131428432;

        public static final int special_effects_controller_view_tag = 2131428433;

        public static final int spherical_gl_surface_view = 2131428434;

        public static final int spinner = 2131428435;

        public static final int splashscreen_icon_view = 2131428436;

        public static final int spline = 2131428437;

        public static final int split_action_bar = 2131428438;

        public static final int spotlightLayout = 2131428439;

        public static final int spotlightLayoutHome = 2131428440;

        public static final int spread = 2131428441;

        public static final int spread_inside = 2131428442;

        public static final int spring = 2131428443;

        public static final int square = 2131428444;

        public static final int squareImageView = 2131428445;

        public static final int square_media_image = 2131428446;

        public static final int src_atop = 2131428447;

        public static final int src_in = 2131428448;

        public static final int src_over = 2131428449;

        public static final int standard = 2131428450;

        /**
         * start (2131428451) comes first, then startHorizontal, startToEnd and startVertical in
         * the order 'H', 'T', 'V'.
         */
        public static final int start = 2131428451;

        public static final int startHorizontal = 2131428452;

        public static final int startToEnd = 2131428453;

        public static final int startVertical = 2131428454;

        public static final int staticLayout = 2131428455;

        public static final int staticPostLayout = 2131428456;

        public static final int status_bar_latest_event_content = 2131428457;

        public static final int stop = 2131428458;

        public static final int stretch = 2131428459;

        public static final int sub_text_no_result_watchlist = 2131428460;

        public static final int submenuarrow = 2131428461;

        public static final int submit_area = 2131428462;

        public static final int subtitle_text_view = 2131428463;

        /**
         * subtitle_text_view is 2131428463, so 2131428464 is skipped before surface_view at
         * 2131428465.
         */
        public static final int surface_view = 2131428465;

        public static final int switchWidget = 2131428466;

        public static final int tabMode = 2131428467;

        public static final int tab_layout = 2131428468;

        /**
         * The thirteen tag_ names take 2131428469 to 2131428481 in a row.
         */
        public static final int tag_accessibility_actions = 2131428469;

        public static final int tag_accessibility_clickable_spans = 2131428470;

        public static final int tag_accessibility_heading = 2131428471;

        public static final int tag_accessibility_pane_title = 2131428472;

        public static final int tag_on_apply_window_listener = 2131428473;

        public static final int tag_on_receive_content_listener = 2131428474;

        public static final int tag_on_receive_content_mime_types = 2131428475;

        public static final int tag_screen_reader_focusable = 2131428476;

        public static final int tag_state_description = 2131428477;

        public static final int tag_transition_group = 2131428478;

        public static final int tag_unhandled_key_event_manager = 2131428479;

        public static final int tag_unhandled_key_listeners = 2131428480;

        public static final int tag_window_insets_animation_callback = 2131428481;

        public static final int template_layout = 2131428482;

        public static final int test_checkbox_android_button_tint = 2131428483;

        public static final int test_checkbox_app_button_tint = 2131428484;

        public static final int test_radiobutton_android_button_tint = 2131428485;

        public static final int test_radiobutton_app_button_tint = 2131428486;

        /**
         * text (2131428487) is a prefix of everything after it. text2 (2131428488) then comes
         * before textBasicMetaHomeCard because '2' (50) is below 'B' (66).
         */
        public static final int text = 2131428487;

        public static final int text2 = 2131428488;

        public static final int textBasicMetaHomeCard = 2131428489;

        public static final int textDescriptionMetaHomeCard = 2131428491;

        public static final int textKeyMomentCamsCount = 2131428493;

        public static final int textKeyMomentDescription = 2131428494;

        public static final int textKeyMomentScore = 2131428495;

        public static final int textKeyMomentTitle = 2131428496;

        public static final int textNowPlaying = 2131428498;

        public static final int textSpacerNoButtons = 2131428500;

        public static final int textSpacerNoTitle = 2131428501;

        public static final int textTitleHomeMetaCard = 2131428503;

        public static final int textTitleMultiCamPreFetch = 2131428504;

        public static final int textView4 = 2131428506;

        public static final int textView9 = 2131428507;

        public static final int textWatcher = 2131428508;

        /**
         * textWatcher is 2131428508, so 2131428509 is skipped. The camel-case "text" names come
         * before the text_ names because capitals sort below '_'.
         */
        public static final int text_ad = 2131428510;

        public static final int text_dialog_body = 2131428514;

        public static final int text_dialog_tittle = 2131428515;

        public static final int text_episode_now_playing = 2131428517;

        public static final int text_input_end_icon = 2131428518;

        public static final int text_input_error_icon = 2131428519;

        public static final int text_input_start_icon = 2131428520;

        public static final int text_mux_version = 2131428525;

        public static final int text_no_result_watchlist = 2131428526;

        public static final int text_oops = 2131428527;

        public static final int text_please_visit = 2131428529;

        public static final int text_progress_time_remaining_home_card = 2131428530;

        public static final int text_retry = 2131428531;

        public static final int text_something_wrong = 2131428534;

        public static final int text_timer = 2131428535;

        public static final int text_version = 2131428539;

        /**
         * The six textinput_ names take 2131428541 to 2131428546. texture_view follows at
         * 2131428547 because 'i' (105) is below 'u' (117).
         */
        public static final int textinput_counter = 2131428541;

        public static final int textinput_error = 2131428542;

        public static final int textinput_helper_text = 2131428543;

        public static final int textinput_placeholder = 2131428544;

        public static final int textinput_prefix_text = 2131428545;

        public static final int textinput_suffix_text = 2131428546;

        public static final int texture_view = 2131428547;

        public static final int thumbs_row = 2131428548;

        public static final int time = 2131428549;

        public static final int timer_text_view = 2131428550;

        public static final int timestamp = 2131428551;

        public static final int timestamp_linear_layout = 2131428552;

        public static final int timestamp_relative_layout = 2131428553;

        public static final int title = 2131428554;

        public static final int titleDividerNoCustom = 2131428556;

        public static final int title_badge = 2131428558;

        public static final int title_container = 2131428559;

        public static final int title_orb = 2131428563;

        public static final int title_template = 2131428564;

        public static final int title_text = 2131428565;

        public static final int title_text_view = 2131428566;

        /**
         * toastIcon (2131428568) sorts before toast_message (2131428569) because 'I' (73) is below
         * '_' (95).
         */
        public static final int toastIcon = 2131428568;

        public static final int toast_message = 2131428569;

        public static final int toolbar = 2131428571;

        public static final int top = 2131428572;

        public static final int topPanel = 2131428573;

        public static final int top_gradient = 2131428574;

        public static final int top_to_bottom = 2131428575;

        public static final int total_time = 2131428576;

        public static final int touch_outside = 2131428577;

        public static final int transitionPosition = 2131428578;

        /**
         * transitionPosition is 2131428578, so this field at 2131428581 is 3 above it.
         */
        public static final int transition_current_scene = 2131428581;

        public static final int transition_layout_save = 2131428582;

        public static final int transition_position = 2131428583;

        public static final int transition_scene_layoutid_cache = 2131428584;

        public static final int transition_transform = 2131428585;

        public static final int transport_row = 2131428586;

        public static final int tray_header = 2131428587;

        public static final int triangle = 2131428588;

        /**
         * triangle is 2131428588 and tv_desc is 2131428592, a step of 4.
         */
        public static final int tv_desc = 2131428592;

        public static final int tv_name = 2131428594;

        public static final int tv_seclabel = 2131428596;

        public static final int tv_skip_ad = 2131428597;

        public static final int tv_suggestions_search = 2131428598;

        public static final int tv_title = 2131428599;

        /**
         * The 24 txt_ names take 2131428600 to 2131428623 without a break.
         */
        public static final int txt_1 = 2131428600;

        public static final int txt_2 = 2131428601;

        public static final int txt_3 = 2131428602;

        public static final int txt_code = 2131428603;

        public static final int txt_error = 2131428604;

        public static final int txt_feedback_link = 2131428605;

        public static final int txt_find_doc = 2131428606;

        public static final int txt_heading = 2131428607;

        public static final int txt_instruction = 2131428608;

        public static final int txt_instruction1 = 2131428609;

        public static final int txt_instruction2 = 2131428610;

        public static final int txt_instruction3 = 2131428611;

        public static final int txt_instruction4 = 2131428612;

        public static final int txt_item = 2131428613;

        public static final int txt_item_genre = 2131428614;

        public static final int txt_lang = 2131428615;

        public static final int txt_link = 2131428616;

        public static final int txt_local_lang = 2131428617;

        public static final int txt_login_page = 2131428618;

        public static final int txt_or = 2131428619;

        public static final int txt_setting = 2131428620;

        public static final int txt_termspolicy = 2131428621;

        public static final int txt_timer = 2131428622;

        public static final int txt_visit = 2131428623;

        /**
         * txt_visit is 2131428623, so 2131428624 is skipped before unchecked at 2131428625.
         */
        public static final int unchecked = 2131428625;

        public static final int uniform = 2131428626;

        public static final int unlabeled = 2131428627;

        public static final int up = 2131428628;

        public static final int v1 = 2131428630;

        public static final int v2 = 2131428631;

        public static final int vertical_only = 2131428635;

        /**
         * vertical_only is 2131428635, so this field at 2131428637 is 2 above it.
         */
        public static final int video_decoder_gl_surface_view = 2131428637;

        public static final int video_frame = 2131428638;

        public static final int video_surface = 2131428640;

        public static final int video_surface_container = 2131428641;

        public static final int view2 = 2131428642;

        public static final int viewEpisodeImageGradient = 2131428643;

        public static final int view_all_imageview = 2131428647;

        public static final int view_all_tv = 2131428649;

        public static final int view_dialog_bg = 2131428652;

        public static final int view_offset_helper = 2131428654;

        public static final int view_pager = 2131428655;

        public static final int view_setting = 2131428658;

        public static final int view_transition = 2131428659;

        /**
         * The four view_tree_ names take 2131428660 to 2131428663.
         */
        public static final int view_tree_lifecycle_owner = 2131428660;

        public static final int view_tree_on_back_pressed_dispatcher_owner = 2131428661;

        public static final int view_tree_saved_state_registry_owner = 2131428662;

        public static final int view_tree_view_model_store_owner = 2131428663;

        public static final int visible = 2131428665;

        public static final int visible_removing_fragment_view_tag = 2131428666;

        public static final int west = 2131428671;

        public static final int when_playing = 2131428672;

        public static final int wide = 2131428673;

        public static final int withinBounds = 2131428675;

        /**
         * wrap (2131428676) is a prefix of wrap_content (2131428677), which in turn is a prefix of
         * wrap_content_constrained (2131428678). The three take consecutive values.
         */
        public static final int wrap = 2131428676;

        public static final int wrap_content = 2131428677;

        public static final int wrap_content_constrained = 2131428678;

        public static final int x_left = 2131428679;

        public static final int x_right = 2131428680;

        public static final int zero_corner_chip = 2131428681;

        public static final int zoom = 2131428682;

        /**
         * The thirteen zxing_ names take 2131428683 to 2131428695, the last run in the table.
         */
        public static final int zxing_back_button = 2131428683;

        public static final int zxing_barcode_scanner = 2131428684;

        public static final int zxing_barcode_surface = 2131428685;

        public static final int zxing_camera_closed = 2131428686;

        public static final int zxing_camera_error = 2131428687;

        public static final int zxing_decode = 2131428688;

        public static final int zxing_decode_failed = 2131428689;

        public static final int zxing_decode_succeeded = 2131428690;

        public static final int zxing_possible_result_points = 2131428691;

        public static final int zxing_preview_failed = 2131428692;

        public static final int zxing_prewiew_size_ready = 2131428693;

        public static final int zxing_status_view = 2131428694;

        /**
         * This is the highest value in the class. It is 16054952 below Integer.MAX_VALUE
         * (2147483647), so integer arithmetic that adds more than that to it will overflow.
         */
        public static final int zxing_viewfinder_view = 2131428695;

        /**
         * This constructor takes no arguments and its body is empty. Because it is private and no
         * code in the class calls it, no instance is ever created, and all access goes through the
         * static fields.
         */
        private R$id() {
        }
    }
