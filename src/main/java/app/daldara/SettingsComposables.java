/*
 * Holds shared ComposableLambda constants, each built once when the class loads from a content
 * lambda, the flag false and a fixed integer. Many wrap SettingsItemContent, whose variant picks a
 * label or icon, and the rest wrap SettingsScreenContent or ComposeContent variants. Because the
 * fields are static final, every reader gets the same instance rather than a new lambda per
 * composition.
 */
package app.daldara;

import app.account.ui.SettingsScreenContent;
import app.config2.ComposeContent;
import app.util2.ComposableLambda;

/**
 * Abstract with only static members, so it is used through the class name and never instantiated.
 */
public abstract class SettingsComposables {

    public static final int DefaultFlagsA = 0;
    public static final int DefaultFlagsB = 0;

    /**
     * SettingsScreenContent variants 17 to 29 each appear once among these fields, always with a
     * byte 0 as second argument.
     */
    public static final ComposableLambda headerLabel = new ComposableLambda(new SettingsScreenContent(17, (byte) 0), false, (int) 1133388098);
    public static final ComposableLambda backLabel = new ComposableLambda(new SettingsScreenContent(19, (byte) 0), false, (int) 375133346);
    public static final ComposableLambda sectionLabel = new ComposableLambda(new SettingsScreenContent(29, (byte) 0), false, (int) 972953765);
    /**
     * SettingsItemContent variant 0 draws the text "Secondary Rate"; the other SettingsItemContent
     * fields map the same way, for example 4 to "Simple", 5 to "Tiered" and 9 to "Base Price
     * (USD)".
     */
    public static final ComposableLambda secondaryRateLabel = new ComposableLambda(new SettingsItemContent(0), false, (int) 266532572);
    /**
     * Variant 1 shows "None".
     */
    public static final ComposableLambda noneLabel = new ComposableLambda(new SettingsItemContent(1), false, (int) 1548087888);
    /**
     * ComposeContent instances take only a variant number; variants 2 to 10 each appear once among
     * these fields.
     */
    public static final ComposableLambda contentLabelSeven = new ComposableLambda(new ComposeContent(7), false, (int) -2094593817);
    /**
     * Variant 2 shows "Strategy"; variant numbers are not in numeric order across fields, so check
     * the number passed rather than the field's position.
     */
    public static final ComposableLambda strategyLabel = new ComposableLambda(new SettingsItemContent(2), false, (int) -7228120);
    public static final ComposableLambda simpleLabel = new ComposableLambda(new SettingsItemContent(4), false, (int) -743564900);
    public static final ComposableLambda tieredLabel = new ComposableLambda(new SettingsItemContent(5), false, (int) -1406647917);
    public static final ComposableLambda currencyLabel = new ComposableLambda(new SettingsItemContent(6), false, (int) -172789357);
    public static final ComposableLambda headerLabelTwo = new ComposableLambda(new SettingsScreenContent(27, (byte) 0), false, (int) 777847754);
    /**
     * Variant 3 is the "Discount %" label, declared after the currency fields.
     */
    public static final ComposableLambda discountLabel = new ComposableLambda(new SettingsItemContent(3), false, (int) -630362997);
    /**
     * Unlike the text fields around it, variant 7 draws the delete icon with the content
     * description "Remove".
     */
    public static final ComposableLambda removeLabel = new ComposableLambda(new SettingsItemContent(7), false, (int) 933193623);
    /**
     * Variant 8 is "Currency Code".
     */
    public static final ComposableLambda currencyCodeLabel = new ComposableLambda(new SettingsItemContent(8), false, (int) -884409775);
    public static final ComposableLambda contentLabelEight = new ComposableLambda(new ComposeContent(8), false, (int) -2067111109);
    public static final ComposableLambda contentLabelNine = new ComposableLambda(new ComposeContent(9), false, (int) -1516947463);
    public static final ComposableLambda contentLabelTen = new ComposableLambda(new ComposeContent(10), false, (int) 1310906164);
    public static final ComposableLambda basePriceLabel = new ComposableLambda(new SettingsItemContent(9), false, (int) 102393445);
    /**
     * Variant 10 draws "Target Currency"; SettingsItemContent variants 11 and up have no field
     * here.
     */
    public static final ComposableLambda targetCurrencyLabel = new ComposableLambda(new SettingsItemContent(10), false, (int) 672529659);
    public static final ComposableLambda actionLabelA = new ComposableLambda(new SettingsScreenContent(18, (byte) 0), false, (int) 1154632972);
    public static final ComposableLambda actionLabelB = new ComposableLambda(new SettingsScreenContent(20, (byte) 0), false, (int) -108557657);
    public static final ComposableLambda contentLabelTwo = new ComposableLambda(new ComposeContent(2), false, (int) 611370727);
    public static final ComposableLambda actionLabelC = new ComposableLambda(new SettingsScreenContent(21, (byte) 0), false, (int) 940541730);
    public static final ComposableLambda actionLabelD = new ComposableLambda(new SettingsScreenContent(22, (byte) 0), false, (int) 800815751);
    public static final ComposableLambda actionLabelE = new ComposableLambda(new SettingsScreenContent(23, (byte) 0), false, (int) 2032947046);
    public static final ComposableLambda actionLabelF = new ComposableLambda(new SettingsScreenContent(24, (byte) 0), false, (int) 1051111806);
    public static final ComposableLambda actionLabelG = new ComposableLambda(new SettingsScreenContent(25, (byte) 0), false, (int) -281687395);
    public static final ComposableLambda actionLabelH = new ComposableLambda(new SettingsScreenContent(26, (byte) 0), false, (int) -1083298945);
    public static final ComposableLambda actionLabelI = new ComposableLambda(new SettingsScreenContent(28, (byte) 0), false, (int) 1878869150);
    public static final ComposableLambda contentLabelThree = new ComposableLambda(new ComposeContent(3), false, (int) -782797885);
    public static final ComposableLambda contentLabelFour = new ComposableLambda(new ComposeContent(4), false, (int) -1144507071);
    public static final ComposableLambda contentLabelFive = new ComposableLambda(new ComposeContent(5), false, (int) -2119052238);
    public static final ComposableLambda contentLabelSix = new ComposableLambda(new ComposeContent(6), false, (int) 665317405);
}
