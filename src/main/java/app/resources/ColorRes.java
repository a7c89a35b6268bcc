/*
 * Maps each R.color entry that code reads to a static field with the same or a similar name. The
 * fields are plain static ints set when the class loads, not constants, so they can be passed to
 * getColor but cannot serve as switch case labels.
 */
package app.resources;

/**
 * Holds color identifiers read with getColor.
 */
public abstract class ColorRes
{
    public static int OUTLINE_COLOR = R.color.OUTLINE_COLOR;
    public static int OVERLAY_DIM = R.color.OVERLAY_DIM;
    public static int TEXT_COLOR = R.color.TEXT_COLOR;
    /**
     * The five bundleLabel colors run from First to Fifth, but the fields are sorted by name, not
     * in that sequence.
     */
    public static int bundleLabelFifth = R.color.bundleLabelFifth;
    public static int bundleLabelFirst = R.color.bundleLabelFirst;
    public static int bundleLabelFourth = R.color.bundleLabelFourth;
    public static int bundleLabelSecond = R.color.bundleLabelSecond;
    public static int bundleLabelThird = R.color.bundleLabelThird;
    public static int buttonTextColor = R.color.buttonTextColor;
    public static int choiceBaseColor = R.color.choiceBaseColor;
    public static int colorAlert = R.color.colorAlert;
    public static int colorNegative = R.color.colorNegative;
    public static int colorPositive = R.color.colorPositive;
    public static int currentDayOutline = R.color.currentDayOutline;
    public static int dayOutline = R.color.dayOutline;
    public static int dialogButtonText = R.color.dialogButtonText;
    public static int selectedAccentColor = R.color.selectedAccentColor;
    /**
     * selectedColor, selectedAccentColor and selectedShadeColor pair with the three unselected
     * fields, giving one triple for each state.
     */
    public static int selectedColor = R.color.selectedColor;
    public static int selectedShadeColor = R.color.selectedShadeColor;
    public static int textOutline = R.color.textOutline;
    public static int unselectedAccentColor = R.color.unselectedAccentColor;
    public static int unselectedColor = R.color.unselectedColor;
    public static int unselectedShadeColor = R.color.unselectedShadeColor;
}
