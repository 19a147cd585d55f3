package app.resources;

import com.belbeza.lucid.mobile.app.R;

/**
 * Every field is a compile-time constant, so Java copies its value into each class that reads it
 * when that class is built. After a value changes, every reader must be rebuilt or it keeps the
 * old number. All values here are distinct and lie from 2131296311 to 2131297068, below every
 * value in ExtraIds and StringIds, so none of them repeats a value from those classes.
 */
public final class ViewIds {
   /**
    * Values rise by name in the order a..z, A..Z, a0..z0, A0..Z0, a1..z1, A1..Z1, a2..z2, A2..G2,
    * even though the file lists the uppercase names first. The uppercase base names span
    * 2131296375 (viewIdA) to 2131296457 (viewIdZ), just above viewIdLowerZ at 2131296374.
    */
   public static final int viewIdA = 2131296375;
   /**
    * Within one letter the value always grows with the suffix, for example viewIdA 2131296375 <
    * viewIdA0 2131296558 < viewIdA1 2131296792 < viewIdA2 2131297032. The suffix-0 uppercase block
    * spans 2131296558 to 2131296650.
    */
   public static final int viewIdA0 = 2131296558;
   public static final int viewIdA1 = 2131296792;
   /**
    * Only A through G have a suffix-2 field, and these hold the highest values in the class,
    * 2131297032 to 2131297068. viewIdA2 is exactly one above viewIdLowerZ2 (2131297031).
    */
   public static final int viewIdA2 = 2131297032;
   public static final int viewIdB = 2131296378;
   public static final int viewIdB0 = 2131296562;
   public static final int viewIdB1 = 2131296802;
   public static final int viewIdB2 = 2131297033;
   public static final int viewIdC = 2131296379;
   public static final int viewIdC0 = 2131296574;
   public static final int viewIdC1 = 2131296809;
   public static final int viewIdC2 = 2131297046;
   public static final int viewIdD = 2131296380;
   public static final int viewIdD0 = 2131296581;
   public static final int viewIdD1 = 2131296811;
   public static final int viewIdD2 = 2131297058;
   public static final int viewIdE = 2131296381;
   public static final int viewIdE0 = 2131296583;
   public static final int viewIdE1 = 2131296815;
   public static final int viewIdE2 = 2131297066;
   public static final int viewIdF = 2131296382;
   public static final int viewIdF0 = 2131296585;
   public static final int viewIdF1 = 2131296816;
   public static final int viewIdF2 = 2131297067;
   public static final int viewIdG = 2131296383;
   public static final int viewIdG0 = 2131296586;
   public static final int viewIdG1 = 2131296819;
   public static final int viewIdG2 = 2131297068;
   public static final int viewIdH = 2131296384;
   public static final int viewIdH0 = 2131296587;
   public static final int viewIdH1 = 2131296820;
   public static final int viewIdI = 2131296391;
   public static final int viewIdI0 = 2131296589;
   public static final int viewIdI1 = 2131296821;
   public static final int viewIdJ = 2131296393;
   public static final int viewIdJ0 = 2131296593;
   public static final int viewIdJ1 = 2131296826;
   public static final int viewIdK = 2131296401;
   public static final int viewIdK0 = 2131296594;
   public static final int viewIdK1 = 2131296837;
   public static final int viewIdL = 2131296402;
   public static final int viewIdL0 = 2131296603;
   public static final int viewIdL1 = 2131296841;
   public static final int viewIdM = 2131296403;
   public static final int viewIdM0 = 2131296605;
   public static final int viewIdM1 = 2131296843;
   public static final int viewIdN = 2131296404;
   public static final int viewIdN0 = 2131296609;
   public static final int viewIdN1 = 2131296844;
   public static final int viewIdO = 2131296414;
   public static final int viewIdO0 = 2131296610;
   public static final int viewIdO1 = 2131296857;
   public static final int viewIdP = 2131296422;
   public static final int viewIdP0 = 2131296622;
   public static final int viewIdP1 = 2131296859;
   public static final int viewIdQ = 2131296423;
   public static final int viewIdQ0 = 2131296632;
   public static final int viewIdQ1 = 2131296860;
   public static final int viewIdR = 2131296424;
   public static final int viewIdR0 = 2131296633;
   public static final int viewIdR1 = 2131296861;
   public static final int viewIdS = 2131296425;
   public static final int viewIdS0 = 2131296634;
   public static final int viewIdS1 = 2131296865;
   public static final int viewIdT = 2131296426;
   public static final int viewIdT0 = 2131296636;
   public static final int viewIdT1 = 2131296866;
   public static final int viewIdU = 2131296428;
   public static final int viewIdU0 = 2131296641;
   public static final int viewIdU1 = 2131296870;
   public static final int viewIdV = 2131296431;
   public static final int viewIdV0 = 2131296642;
   public static final int viewIdV1 = 2131296873;
   public static final int viewIdW = 2131296434;
   public static final int viewIdW0 = 2131296643;
   public static final int viewIdW1 = 2131296888;
   public static final int viewIdX = 2131296435;
   public static final int viewIdX0 = 2131296648;
   public static final int viewIdX1 = 2131296905;
   public static final int viewIdY = 2131296446;
   public static final int viewIdY0 = 2131296649;
   public static final int viewIdY1 = 2131296908;
   public static final int viewIdZ = 2131296457;
   public static final int viewIdZ0 = 2131296650;
   public static final int viewIdZ1 = 2131296909;
   /**
    * The lowercase base names hold the lowest values in the class, 2131296311 to 2131296374, and
    * every lowercase letter has all four fields.
    */
   public static final int viewIdLowerA = 2131296311;
   public static final int viewIdLowerA0 = 2131296458;
   public static final int viewIdLowerA1 = 2131296652;
   public static final int viewIdLowerA2 = 2131296910;
   /**
    * Neighbouring names are not evenly spaced. viewIdLowerB (2131296312) is viewIdLowerA plus one,
    * but viewIdLowerC jumps by 7 to 2131296319, so one id does not follow from another by a fixed
    * step.
    */
   public static final int viewIdLowerB = 2131296312;
   public static final int viewIdLowerB0 = 2131296461;
   public static final int viewIdLowerB1 = 2131296655;
   public static final int viewIdLowerB2 = 2131296927;
   public static final int viewIdLowerC = 2131296319;
   public static final int viewIdLowerC0 = 2131296462;
   public static final int viewIdLowerC1 = 2131296660;
   public static final int viewIdLowerC2 = 2131296929;
   public static final int viewIdLowerD = 2131296324;
   public static final int viewIdLowerD0 = 2131296463;
   public static final int viewIdLowerD1 = 2131296661;
   public static final int viewIdLowerD2 = 2131296936;
   public static final int viewIdLowerE = 2131296326;
   public static final int viewIdLowerE0 = 2131296468;
   public static final int viewIdLowerE1 = 2131296667;
   public static final int viewIdLowerE2 = 2131296940;
   public static final int viewIdLowerF = 2131296327;
   public static final int viewIdLowerF0 = 2131296469;
   public static final int viewIdLowerF1 = 2131296671;
   public static final int viewIdLowerF2 = 2131296944;
   public static final int viewIdLowerG = 2131296330;
   public static final int viewIdLowerG0 = 2131296470;
   public static final int viewIdLowerG1 = 2131296672;
   public static final int viewIdLowerG2 = 2131296951;
   public static final int viewIdLowerH = 2131296331;
   public static final int viewIdLowerH0 = 2131296471;
   public static final int viewIdLowerH1 = 2131296675;
   public static final int viewIdLowerH2 = 2131296953;
   public static final int viewIdLowerI = 2131296332;
   public static final int viewIdLowerI0 = 2131296472;
   public static final int viewIdLowerI1 = 2131296678;
   public static final int viewIdLowerI2 = 2131296954;
   public static final int viewIdLowerJ = 2131296334;
   public static final int viewIdLowerJ0 = 2131296473;
   public static final int viewIdLowerJ1 = 2131296679;
   public static final int viewIdLowerJ2 = 2131296955;
   public static final int viewIdLowerK = 2131296335;
   public static final int viewIdLowerK0 = 2131296474;
   public static final int viewIdLowerK1 = 2131296680;
   public static final int viewIdLowerK2 = 2131296970;
   public static final int viewIdLowerL = 2131296336;
   public static final int viewIdLowerL0 = 2131296475;
   public static final int viewIdLowerL1 = 2131296681;
   public static final int viewIdLowerL2 = 2131296979;
   public static final int viewIdLowerM = 2131296337;
   public static final int viewIdLowerM0 = 2131296476;
   public static final int viewIdLowerM1 = 2131296682;
   public static final int viewIdLowerM2 = 2131296980;
   public static final int viewIdLowerN = 2131296343;
   public static final int viewIdLowerN0 = 2131296478;
   public static final int viewIdLowerN1 = 2131296687;
   public static final int viewIdLowerN2 = 2131296981;
   public static final int viewIdLowerO = 2131296344;
   public static final int viewIdLowerO0 = 2131296480;
   public static final int viewIdLowerO1 = 2131296691;
   public static final int viewIdLowerO2 = 2131296984;
   public static final int viewIdLowerP = 2131296345;
   public static final int viewIdLowerP0 = 2131296482;
   public static final int viewIdLowerP1 = 2131296734;
   public static final int viewIdLowerP2 = 2131297000;
   public static final int viewIdLowerQ = 2131296346;
   public static final int viewIdLowerQ0 = 2131296492;
   public static final int viewIdLowerQ1 = 2131296735;
   public static final int viewIdLowerQ2 = 2131297001;
   public static final int viewIdLowerR = 2131296347;
   public static final int viewIdLowerR0 = 2131296499;
   public static final int viewIdLowerR1 = 2131296736;
   public static final int viewIdLowerR2 = 2131297008;
   public static final int viewIdLowerS = 2131296348;
   public static final int viewIdLowerS0 = 2131296520;
   public static final int viewIdLowerS1 = 2131296738;
   public static final int viewIdLowerS2 = 2131297012;
   public static final int viewIdLowerT = 2131296349;
   public static final int viewIdLowerT0 = 2131296522;
   public static final int viewIdLowerT1 = 2131296739;
   public static final int viewIdLowerT2 = 2131297014;
   public static final int viewIdLowerU = 2131296350;
   public static final int viewIdLowerU0 = 2131296525;
   public static final int viewIdLowerU1 = 2131296740;
   public static final int viewIdLowerU2 = 2131297015;
   public static final int viewIdLowerV = 2131296351;
   public static final int viewIdLowerV0 = 2131296536;
   public static final int viewIdLowerV1 = 2131296774;
   public static final int viewIdLowerV2 = 2131297016;
   public static final int viewIdLowerW = 2131296354;
   public static final int viewIdLowerW0 = 2131296545;
   public static final int viewIdLowerW1 = 2131296775;
   public static final int viewIdLowerW2 = 2131297026;
   public static final int viewIdLowerX = 2131296358;
   public static final int viewIdLowerX0 = 2131296547;
   public static final int viewIdLowerX1 = 2131296776;
   public static final int viewIdLowerX2 = 2131297027;
   public static final int viewIdLowerY = 2131296373;
   public static final int viewIdLowerY0 = 2131296548;
   public static final int viewIdLowerY1 = 2131296777;
   public static final int viewIdLowerY2 = 2131297029;
   public static final int viewIdLowerZ = 2131296374;
   public static final int viewIdLowerZ0 = 2131296550;
   public static final int viewIdLowerZ1 = 2131296788;
   public static final int viewIdLowerZ2 = 2131297031;
    public static final int actionDescription = R.id.actionDescription;
    public static final int actionEntityLinks = R.id.actionEntityLinks;
    public static final int actionId = R.id.actionId;
    public static final int actionReport = R.id.actionReport;
    public static final int actionSearch = R.id.actionSearch;
    public static final int actionShare = R.id.actionShare;
    public static final int actionSubmitReport = R.id.actionSubmitReport;
    public static final int bannerDismissButton = R.id.bannerDismissButton;
    public static final int bannerView = R.id.bannerView;
    public static final int button = R.id.button;
    public static final int discardedButton = R.id.discardedButton;
    public static final int discardedLayout = R.id.discardedLayout;
    public static final int entityIdTag = R.id.entityIdTag;
    public static final int fab = R.id.fab;
    public static final int footerButton = R.id.footerButton;
    public static final int footerLayout = R.id.footerLayout;
    public static final int footerView = R.id.footerView;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int galleryContainer = R.id.galleryContainer;
    public static final int image = R.id.image;
    public static final int itemIdTag = R.id.itemIdTag;
    public static final int name = R.id.name;
    public static final int optionsButton = R.id.optionsButton;
    public static final int otherName = R.id.otherName;
    public static final int recyclerView = R.id.recyclerView;
    public static final int scrollView = R.id.scrollView;
    public static final int searchCloseButton = R.id.searchCloseButton;
    public static final int searchCountText = R.id.searchCountText;
    public static final int searchNextButton = R.id.searchNextButton;
    public static final int searchPrevButton = R.id.searchPrevButton;
    public static final int searchQuery = R.id.searchQuery;
    public static final int searchToolbar = R.id.searchToolbar;
    public static final int text = R.id.text;
    public static final int text1 = R.id.text1;
    public static final int text2 = R.id.text2;
    public static final int titleLayout = R.id.titleLayout;
    public static final int toggle = R.id.toggle;
    public static final int toolbar = R.id.toolbar;
    public static final int viewPager = R.id.viewPager;
    public static final int webView = R.id.webView;
    public static final int whyDiscardedButton = R.id.whyDiscardedButton;
    public static final int imageView = R.id.imageView;
    public static final int messageText = R.id.messageText;
    public static final int secondMessageText = R.id.secondMessageText;
    public static final int bottomOverlay = R.id.bottomOverlay;
    public static final int captionText = R.id.captionText;
    public static final int closeButton = R.id.closeButton;
    public static final int counterText = R.id.counterText;
    public static final int topOverlay = R.id.topOverlay;
}
