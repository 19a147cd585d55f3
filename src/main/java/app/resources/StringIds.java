package app.resources;

import com.belbeza.lucid.mobile.app.R;

/**
 * Every field is a compile-time constant that Java copies into each reading class when that class
 * is built, so a changed value reaches a reader only after the reader is rebuilt. Values are
 * distinct and run from 2131951643 to 2131952279, above both ViewIds and ExtraIds, so no value
 * repeats one from those classes.
 */
public final class StringIds {
   /**
    * Values rise by name in the order a..z, A..Z, a0..z0, A0..Z0, a1..z1, A1..Z1, a2..z2, A2..Z2,
    * a3..r3, even though the uppercase names come first in the file. stringIdA is 2131951735,
    * exactly one above stringIdLowerZ (2131951734).
    */
   public static final int stringIdA = 2131951735;
   /**
    * The suffix-0 uppercase block starts at 2131951823, two above stringIdLowerZ0 (2131951821).
    * From stringIdM0 (2131951860) to stringIdZ0 (2131951873), each letter is exactly one above the
    * previous one.
    */
   public static final int stringIdA0 = 2131951823;
   /**
    * Within one letter the value grows with the suffix, for example stringIdA 2131951735 <
    * stringIdA0 2131951823 < stringIdA1 2131952083 < stringIdA2 2131952213. The suffix-1 uppercase
    * block spans 2131952083 to 2131952145.
    */
   public static final int stringIdA1 = 2131952083;
   /**
    * The suffix-2 uppercase block follows the lowercase one with no gap: stringIdLowerZ2 is
    * 2131952212 and stringIdA2 is 2131952213.
    */
   public static final int stringIdA2 = 2131952213;
   public static final int stringIdB = 2131951736;
   public static final int stringIdB0 = 2131951824;
   public static final int stringIdB1 = 2131952084;
   public static final int stringIdB2 = 2131952214;
   public static final int stringIdC = 2131951737;
   public static final int stringIdC0 = 2131951836;
   public static final int stringIdC1 = 2131952087;
   public static final int stringIdC2 = 2131952215;
   public static final int stringIdD = 2131951738;
   public static final int stringIdD0 = 2131951837;
   public static final int stringIdD1 = 2131952088;
   public static final int stringIdD2 = 2131952217;
   public static final int stringIdE = 2131951739;
   public static final int stringIdE0 = 2131951838;
   public static final int stringIdE1 = 2131952096;
   public static final int stringIdE2 = 2131952218;
   public static final int stringIdF = 2131951740;
   public static final int stringIdF0 = 2131951846;
   public static final int stringIdF1 = 2131952097;
   public static final int stringIdF2 = 2131952219;
   public static final int stringIdG = 2131951741;
   public static final int stringIdG0 = 2131951847;
   public static final int stringIdG1 = 2131952098;
   public static final int stringIdG2 = 2131952220;
   public static final int stringIdH = 2131951742;
   public static final int stringIdH0 = 2131951854;
   public static final int stringIdH1 = 2131952099;
   public static final int stringIdH2 = 2131952221;
   public static final int stringIdI = 2131951743;
   public static final int stringIdI0 = 2131951855;
   public static final int stringIdI1 = 2131952100;
   public static final int stringIdI2 = 2131952223;
   public static final int stringIdJ = 2131951744;
   public static final int stringIdJ0 = 2131951856;
   public static final int stringIdJ1 = 2131952101;
   public static final int stringIdJ2 = 2131952225;
   public static final int stringIdK = 2131951745;
   public static final int stringIdK0 = 2131951857;
   public static final int stringIdK1 = 2131952105;
   public static final int stringIdK2 = 2131952226;
   /**
    * stringIdA through stringIdK run consecutively from 2131951735 to 2131951745, then stringIdL
    * jumps to 2131951752, so no id follows from another by a fixed step.
    */
   public static final int stringIdL = 2131951752;
   public static final int stringIdL0 = 2131951858;
   public static final int stringIdL1 = 2131952109;
   public static final int stringIdL2 = 2131952227;
   public static final int stringIdM = 2131951756;
   public static final int stringIdM0 = 2131951860;
   public static final int stringIdM1 = 2131952114;
   public static final int stringIdM2 = 2131952229;
   public static final int stringIdN = 2131951757;
   public static final int stringIdN0 = 2131951861;
   public static final int stringIdN1 = 2131952119;
   public static final int stringIdN2 = 2131952231;
   public static final int stringIdO = 2131951758;
   public static final int stringIdO0 = 2131951862;
   public static final int stringIdO1 = 2131952121;
   public static final int stringIdO2 = 2131952232;
   public static final int stringIdP = 2131951761;
   public static final int stringIdP0 = 2131951863;
   public static final int stringIdP1 = 2131952123;
   public static final int stringIdP2 = 2131952238;
   public static final int stringIdQ = 2131951762;
   public static final int stringIdQ0 = 2131951864;
   public static final int stringIdQ1 = 2131952125;
   public static final int stringIdQ2 = 2131952240;
   public static final int stringIdR = 2131951763;
   public static final int stringIdR0 = 2131951865;
   public static final int stringIdR1 = 2131952126;
   public static final int stringIdR2 = 2131952241;
   public static final int stringIdS = 2131951764;
   public static final int stringIdS0 = 2131951866;
   public static final int stringIdS1 = 2131952127;
   public static final int stringIdS2 = 2131952243;
   public static final int stringIdT = 2131951765;
   public static final int stringIdT0 = 2131951867;
   public static final int stringIdT1 = 2131952128;
   public static final int stringIdT2 = 2131952245;
   public static final int stringIdU = 2131951766;
   public static final int stringIdU0 = 2131951868;
   public static final int stringIdU1 = 2131952130;
   public static final int stringIdU2 = 2131952246;
   public static final int stringIdV = 2131951767;
   public static final int stringIdV0 = 2131951869;
   public static final int stringIdV1 = 2131952131;
   public static final int stringIdV2 = 2131952247;
   public static final int stringIdW = 2131951771;
   public static final int stringIdW0 = 2131951870;
   public static final int stringIdW1 = 2131952141;
   public static final int stringIdW2 = 2131952249;
   public static final int stringIdX = 2131951772;
   public static final int stringIdX0 = 2131951871;
   public static final int stringIdX1 = 2131952142;
   public static final int stringIdX2 = 2131952250;
   public static final int stringIdY = 2131951773;
   public static final int stringIdY0 = 2131951872;
   public static final int stringIdY1 = 2131952144;
   public static final int stringIdY2 = 2131952251;
   public static final int stringIdZ = 2131951775;
   public static final int stringIdZ0 = 2131951873;
   public static final int stringIdZ1 = 2131952145;
   public static final int stringIdZ2 = 2131952252;
   /**
    * The lowercase base names hold the lowest values in the class, 2131951643 to 2131951734.
    */
   public static final int stringIdLowerA = 2131951643;
   public static final int stringIdLowerA0 = 2131951776;
   public static final int stringIdLowerA1 = 2131951881;
   public static final int stringIdLowerA2 = 2131952150;
   /**
    * Only lowercase a through r have a suffix-3 field. These hold the highest values in the class,
    * from 2131952255 (stringIdLowerA3) to 2131952279 (stringIdLowerR3).
    */
   public static final int stringIdLowerA3 = 2131952255;
   public static final int stringIdLowerB = 2131951644;
   public static final int stringIdLowerB0 = 2131951778;
   public static final int stringIdLowerB1 = 2131951890;
   public static final int stringIdLowerB2 = 2131952151;
   public static final int stringIdLowerB3 = 2131952256;
   public static final int stringIdLowerC = 2131951646;
   public static final int stringIdLowerC0 = 2131951779;
   public static final int stringIdLowerC1 = 2131951891;
   public static final int stringIdLowerC2 = 2131952152;
   public static final int stringIdLowerC3 = 2131952257;
   public static final int stringIdLowerD = 2131951649;
   public static final int stringIdLowerD0 = 2131951781;
   public static final int stringIdLowerD1 = 2131951895;
   public static final int stringIdLowerD2 = 2131952153;
   public static final int stringIdLowerD3 = 2131952259;
   public static final int stringIdLowerE = 2131951650;
   public static final int stringIdLowerE0 = 2131951782;
   public static final int stringIdLowerE1 = 2131951898;
   public static final int stringIdLowerE2 = 2131952154;
   public static final int stringIdLowerE3 = 2131952261;
   public static final int stringIdLowerF = 2131951670;
   public static final int stringIdLowerF0 = 2131951783;
   public static final int stringIdLowerF1 = 2131951899;
   public static final int stringIdLowerF2 = 2131952156;
   public static final int stringIdLowerF3 = 2131952262;
   public static final int stringIdLowerG = 2131951672;
   public static final int stringIdLowerG0 = 2131951784;
   public static final int stringIdLowerG1 = 2131951900;
   public static final int stringIdLowerG2 = 2131952158;
   public static final int stringIdLowerG3 = 2131952263;
   public static final int stringIdLowerH = 2131951673;
   public static final int stringIdLowerH0 = 2131951785;
   public static final int stringIdLowerH1 = 2131951924;
   public static final int stringIdLowerH2 = 2131952166;
   public static final int stringIdLowerH3 = 2131952264;
   public static final int stringIdLowerI = 2131951674;
   public static final int stringIdLowerI0 = 2131951786;
   public static final int stringIdLowerI1 = 2131951925;
   public static final int stringIdLowerI2 = 2131952167;
   public static final int stringIdLowerI3 = 2131952265;
   public static final int stringIdLowerJ = 2131951679;
   public static final int stringIdLowerJ0 = 2131951787;
   public static final int stringIdLowerJ1 = 2131951969;
   public static final int stringIdLowerJ2 = 2131952168;
   public static final int stringIdLowerJ3 = 2131952266;
   public static final int stringIdLowerK = 2131951680;
   public static final int stringIdLowerK0 = 2131951791;
   public static final int stringIdLowerK1 = 2131952035;
   public static final int stringIdLowerK2 = 2131952169;
   public static final int stringIdLowerK3 = 2131952268;
   public static final int stringIdLowerL = 2131951682;
   public static final int stringIdLowerL0 = 2131951792;
   public static final int stringIdLowerL1 = 2131952038;
   public static final int stringIdLowerL2 = 2131952178;
   public static final int stringIdLowerL3 = 2131952269;
   public static final int stringIdLowerM = 2131951684;
   public static final int stringIdLowerM0 = 2131951793;
   public static final int stringIdLowerM1 = 2131952039;
   public static final int stringIdLowerM2 = 2131952182;
   public static final int stringIdLowerM3 = 2131952272;
   public static final int stringIdLowerN = 2131951685;
   public static final int stringIdLowerN0 = 2131951794;
   public static final int stringIdLowerN1 = 2131952040;
   public static final int stringIdLowerN2 = 2131952183;
   public static final int stringIdLowerN3 = 2131952273;
   public static final int stringIdLowerO = 2131951691;
   public static final int stringIdLowerO0 = 2131951795;
   public static final int stringIdLowerO1 = 2131952041;
   public static final int stringIdLowerO2 = 2131952184;
   public static final int stringIdLowerO3 = 2131952275;
   public static final int stringIdLowerP = 2131951693;
   public static final int stringIdLowerP0 = 2131951796;
   public static final int stringIdLowerP1 = 2131952042;
   public static final int stringIdLowerP2 = 2131952185;
   public static final int stringIdLowerP3 = 2131952277;
   public static final int stringIdLowerQ = 2131951694;
   public static final int stringIdLowerQ0 = 2131951802;
   public static final int stringIdLowerQ1 = 2131952045;
   public static final int stringIdLowerQ2 = 2131952186;
   public static final int stringIdLowerQ3 = 2131952278;
   public static final int stringIdLowerR = 2131951696;
   public static final int stringIdLowerR0 = 2131951811;
   public static final int stringIdLowerR1 = 2131952051;
   public static final int stringIdLowerR2 = 2131952188;
   public static final int stringIdLowerR3 = 2131952279;
   /**
    * From stringIdLowerS onward the lowercase letters stop at suffix 2, so there is no
    * stringIdLowerS3 or any later suffix-3 name.
    */
   public static final int stringIdLowerS = 2131951697;
   public static final int stringIdLowerS0 = 2131951812;
   public static final int stringIdLowerS1 = 2131952070;
   public static final int stringIdLowerS2 = 2131952189;
   public static final int stringIdLowerT = 2131951698;
   public static final int stringIdLowerT0 = 2131951813;
   public static final int stringIdLowerT1 = 2131952073;
   public static final int stringIdLowerT2 = 2131952197;
   public static final int stringIdLowerU = 2131951701;
   public static final int stringIdLowerU0 = 2131951815;
   public static final int stringIdLowerU1 = 2131952074;
   public static final int stringIdLowerU2 = 2131952205;
   public static final int stringIdLowerV = 2131951705;
   public static final int stringIdLowerV0 = 2131951816;
   public static final int stringIdLowerV1 = 2131952077;
   public static final int stringIdLowerV2 = 2131952207;
   public static final int stringIdLowerW = 2131951707;
   public static final int stringIdLowerW0 = 2131951818;
   public static final int stringIdLowerW1 = 2131952078;
   public static final int stringIdLowerW2 = 2131952208;
   public static final int stringIdLowerX = 2131951710;
   public static final int stringIdLowerX0 = 2131951819;
   public static final int stringIdLowerX1 = 2131952079;
   public static final int stringIdLowerX2 = 2131952209;
   public static final int stringIdLowerY = 2131951733;
   public static final int stringIdLowerY0 = 2131951820;
   public static final int stringIdLowerY1 = 2131952080;
   public static final int stringIdLowerY2 = 2131952211;
   public static final int stringIdLowerZ = 2131951734;
   public static final int stringIdLowerZ0 = 2131951821;
   public static final int stringIdLowerZ1 = 2131952082;
   public static final int stringIdLowerZ2 = 2131952212;
   public static final int stringNotFound = R.string.stringNotFound;
    public static final int entityActionBroadcast = R.string.entityActionBroadcast;
    public static final int errorTitle = R.string.errorTitle;
    public static final int linksTitle = R.string.linksTitle;
    public static final int ok = R.string.ok;
    public static final int openLinkError = R.string.openLinkError;
    public static final int report_broadcast_action = R.string.report_broadcast_action;
    public static final int submit_report_action = R.string.submit_report_action;
    public static final int alertTitle = R.string.alertTitle;
    public static final int entityOptionReport = R.string.entityOptionReport;
    public static final int entityOptionShare = R.string.entityOptionShare;
    public static final int positiveButton = R.string.positiveButton;
    public static final int whyDiscardedNoReason = R.string.whyDiscardedNoReason;
    public static final int whyDiscardedTitle = R.string.whyDiscardedTitle;
    public static final int ABOUT = R.string.ABOUT;
    public static final int ALERT_POSITIVE = R.string.ALERT_POSITIVE;
    public static final int AVAILABLE_TITLE = R.string.AVAILABLE_TITLE;
    public static final int CONFIRM_NEGATIVE = R.string.CONFIRM_NEGATIVE;
    public static final int CONFIRM_POSITIVE = R.string.CONFIRM_POSITIVE;
    public static final int DEFAULT_TUTORIAL_FILENAME = R.string.DEFAULT_TUTORIAL_FILENAME;
    public static final int DIFFERENCES = R.string.DIFFERENCES;
    public static final int DISCARDED_LABEL = R.string.DISCARDED_LABEL;
    public static final int DISCARDED_TITLE = R.string.DISCARDED_TITLE;
    public static final int DOWNLOADS = R.string.DOWNLOADS;
    public static final int DRAWER_CLOSE = R.string.DRAWER_CLOSE;
    public static final int DRAWER_HEADER = R.string.DRAWER_HEADER;
    public static final int DRAWER_OPEN = R.string.DRAWER_OPEN;
    public static final int ENTITIES = R.string.ENTITIES;
    public static final int EXIT_MESSAGE = R.string.EXIT_MESSAGE;
    public static final int EXIT_TITLE = R.string.EXIT_TITLE;
    public static final int FIND_BEST = R.string.FIND_BEST;
    public static final int FIND_BEST_NONE_MESSAGE = R.string.FIND_BEST_NONE_MESSAGE;
    public static final int FIND_BEST_NONE_MESSAGE_2 = R.string.FIND_BEST_NONE_MESSAGE_2;
    public static final int FIND_BEST_PROMPT_CHECKBOX = R.string.FIND_BEST_PROMPT_CHECKBOX;
    public static final int FIND_BEST_PROMPT_MESSAGE = R.string.FIND_BEST_PROMPT_MESSAGE;
    public static final int FIND_BEST_PROMPT_MESSAGE_2 = R.string.FIND_BEST_PROMPT_MESSAGE_2;
    public static final int GLOSSARY = R.string.GLOSSARY;
    public static final int HISTORY = R.string.HISTORY;
    public static final int HOME = R.string.HOME;
    public static final int HOW_TO = R.string.HOW_TO;
    public static final int KEY_COMPLETE_MANY_MESSAGE = R.string.KEY_COMPLETE_MANY_MESSAGE;
    public static final int KEY_COMPLETE_NONE_MESSAGE = R.string.KEY_COMPLETE_NONE_MESSAGE;
    public static final int KEY_COMPLETE_ONE_MESSAGE = R.string.KEY_COMPLETE_ONE_MESSAGE;
    public static final int KEY_COMPLETE_TITLE = R.string.KEY_COMPLETE_TITLE;
    public static final int NO_KEY_MESSAGE = R.string.NO_KEY_MESSAGE;
    public static final int NO_KEY_POSITIVE = R.string.NO_KEY_POSITIVE;
    public static final int NO_KEY_TITLE = R.string.NO_KEY_TITLE;
    public static final int PRUNE = R.string.PRUNE;
    public static final int REMAINING_TITLE = R.string.REMAINING_TITLE;
    public static final int REPORTS = R.string.REPORTS;
    public static final int REPORTS_BROADCAST_ACTION = R.string.REPORTS_BROADCAST_ACTION;
    public static final int REPORTS_VIEW_ACTION = R.string.REPORTS_VIEW_ACTION;
    public static final int RESTART = R.string.RESTART;
    public static final int RESTART_MESSAGE = R.string.RESTART_MESSAGE;
    public static final int RESTART_TITLE = R.string.RESTART_TITLE;
    public static final int SELECTIONS_TITLE = R.string.SELECTIONS_TITLE;
    public static final int SETTINGS = R.string.SETTINGS;
    public static final int SUBSETS = R.string.SUBSETS;
    public static final int TERMS = R.string.TERMS;
    public static final int TUTORIAL = R.string.TUTORIAL;
    public static final int defaultDisclaimerUrl = R.string.defaultDisclaimerUrl;
    public static final int discardedCount = R.string.discardedCount;
    public static final int discardedTitle = R.string.discardedTitle;
    public static final int disclaimerTitle = R.string.disclaimerTitle;
    public static final int noMatchEntities = R.string.noMatchEntities;
    public static final int noResultIntro = R.string.noResultIntro;
    public static final int title_descriptions = R.string.title_descriptions;
    public static final int title_dichotomous_keys = R.string.title_dichotomous_keys;
    public static final int welcomeContentPath = R.string.welcomeContentPath;
    public static final int welcomePath = R.string.welcomePath;
    public static final int historySave = R.string.historySave;
    public static final int bottom_menu_title_tools = R.string.bottom_menu_title_tools;
    public static final int feature_filter_text_format = R.string.feature_filter_text_format;
    public static final int hint_descriptions = R.string.hint_descriptions;
    public static final int hint_dichotomous_keys = R.string.hint_dichotomous_keys;
    public static final int hint_glossary = R.string.hint_glossary;
    public static final int item_feature_none_available = R.string.item_feature_none_available;
    public static final int item_feature_none_selected = R.string.item_feature_none_selected;
    public static final int item_feature_value_clear = R.string.item_feature_value_clear;
    public static final int item_feature_value_enter = R.string.item_feature_value_enter;
    public static final int item_feature_value_hint = R.string.item_feature_value_hint;
    public static final int item_feature_value_label = R.string.item_feature_value_label;
    public static final int item_feature_value_units = R.string.item_feature_value_units;
    public static final int item_group_format = R.string.item_group_format;
    public static final int message_deselect_all = R.string.message_deselect_all;
    public static final int message_deselect_all_2 = R.string.message_deselect_all_2;
    public static final int negativeButton = R.string.negativeButton;
    public static final int negative_button_text = R.string.negative_button_text;
    public static final int no = R.string.no;
    public static final int numeric_input_message = R.string.numeric_input_message;
    public static final int numeric_input_range_message = R.string.numeric_input_range_message;
    public static final int numeric_input_title = R.string.numeric_input_title;
    public static final int numeric_input_units_message = R.string.numeric_input_units_message;
    public static final int positive_button_text = R.string.positive_button_text;
    public static final int simpleDialogTitle = R.string.simpleDialogTitle;
    public static final int title_deselect_all = R.string.title_deselect_all;
    public static final int title_glossary = R.string.title_glossary;
    public static final int title_progress_available_features = R.string.title_progress_available_features;
    public static final int yes = R.string.yes;
    public static final int downloads_message = R.string.downloads_message;
    public static final int downloads_message_secondary = R.string.downloads_message_secondary;
    public static final int downloads_negative_button = R.string.downloads_negative_button;
    public static final int downloads_positive_button = R.string.downloads_positive_button;
    public static final int intro_home_path = R.string.intro_home_path;
    public static final int calculateDifferences = R.string.calculateDifferences;
    public static final int calculateDifferencesCount = R.string.calculateDifferencesCount;
    public static final int calculatingDifferences = R.string.calculatingDifferences;
    public static final int confirmMessage = R.string.confirmMessage;
    public static final int confirmNegative = R.string.confirmNegative;
    public static final int confirmPositive = R.string.confirmPositive;
    public static final int confirmTitle = R.string.confirmTitle;
    public static final int defaultTitle = R.string.defaultTitle;
    public static final int deselectAll = R.string.deselectAll;
    public static final int dialogNegative = R.string.dialogNegative;
    public static final int dialogPositive = R.string.dialogPositive;
    public static final int differencesMessage = R.string.differencesMessage;
    public static final int differencesMessage2 = R.string.differencesMessage2;
    public static final int differencesTitle = R.string.differencesTitle;
    public static final int discardChangesMessage = R.string.discardChangesMessage;
    public static final int dontShowAgain = R.string.dontShowAgain;
    public static final int errorDifferences = R.string.errorDifferences;
    public static final int errorNoDifferences = R.string.errorNoDifferences;
    public static final int errorTooFewEntities = R.string.errorTooFewEntities;
    public static final int factsheet_base_url = R.string.factsheet_base_url;
    public static final int firstTabTitle = R.string.firstTabTitle;
    public static final int okButton = R.string.okButton;
    public static final int progressMessage = R.string.progressMessage;
    public static final int progressTitle = R.string.progressTitle;
    public static final int secondTabTitle = R.string.secondTabTitle;
    public static final int selectAll = R.string.selectAll;
    public static final int settingsTitle = R.string.settingsTitle;
    public static final int title_available_features = R.string.title_available_features;
    public static final int match_all_words_hint = R.string.match_all_words_hint;
    public static final int match_all_words_title = R.string.match_all_words_title;
    public static final int searchAuthority = R.string.searchAuthority;
    public static final int searchTermLabel = R.string.searchTermLabel;
    public static final int search_hint = R.string.search_hint;
    public static final int search_options_title = R.string.search_options_title;
    public static final int search_remaining_items_hint = R.string.search_remaining_items_hint;
    public static final int search_remaining_items_title = R.string.search_remaining_items_title;
    public static final int skippedWordsLabel = R.string.skippedWordsLabel;
    public static final int sort_result_count_hint = R.string.sort_result_count_hint;
    public static final int sort_result_count_title = R.string.sort_result_count_title;
    public static final int cancelAction = R.string.cancelAction;
    public static final int downloadCancelledTitle = R.string.downloadCancelledTitle;
    public static final int downloadCompleteTitle = R.string.downloadCompleteTitle;
    public static final int downloadMissingRow = R.string.downloadMissingRow;
    public static final int downloadPausedText = R.string.downloadPausedText;
    public static final int downloadPausedTitle = R.string.downloadPausedTitle;
    public static final int downloadProgressText = R.string.downloadProgressText;
    public static final int downloadStoredRow = R.string.downloadStoredRow;
    public static final int downloadSummaryText = R.string.downloadSummaryText;
    public static final int downloadingTitle = R.string.downloadingTitle;
    public static final int downloadsFinished = R.string.downloadsFinished;
    public static final int downloadsNothingToDo = R.string.downloadsNothingToDo;
    public static final int downloadsRunning = R.string.downloadsRunning;
    public static final int downloadsStoredCount = R.string.downloadsStoredCount;
    public static final int downloadsTitle = R.string.downloadsTitle;
    public static final int timeRemainingLessThanMinute = R.string.timeRemainingLessThanMinute;
    public static final int timeRemainingMinutes = R.string.timeRemainingMinutes;
    public static final int cameraPermissionRationale = R.string.cameraPermissionRationale;
    public static final int cancel = R.string.cancel;
    public static final int discardChangesNegative = R.string.discardChangesNegative;
    public static final int discardChangesPositive = R.string.discardChangesPositive;
    public static final int discardChangesTitle = R.string.discardChangesTitle;
    public static final int imageFolderName = R.string.imageFolderName;
    public static final int predictErrorMessage = R.string.predictErrorMessage;
    public static final int predictErrorTitle = R.string.predictErrorTitle;
    public static final int predictProgressMessage = R.string.predictProgressMessage;
    public static final int predictionBaseUrl = R.string.predictionBaseUrl;
    public static final int retry = R.string.retry;
    public static final int storagePermissionRationale = R.string.storagePermissionRationale;
}
