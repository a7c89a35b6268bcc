/*
 * Pairs each styleable attribute array with the indices into it. A view reads its outlined or
 * title text attributes from a TypedArray obtained with that array, using these indices.
 */
package app.resources;

/**
 * Holds the styleable attribute arrays and their indices read by the outlined text views
 * (declared in res/values/attrs.xml as OutlineText and TitleText).
 */
public abstract class TitleStyleable
{
    /**
     * The OUTLINE_ indices below are valid only in a TypedArray obtained with OUTLINE_ATTRS. Used
     * on a TITLE_ATTRS array, the same number would reach another attribute.
     */
    public static int[] OUTLINE_ATTRS = R.styleable.OutlineText;
    public static int OUTLINE_SIZE = R.styleable.OutlineText_outlineSize;
    public static int OUTLINE_COLOR = R.styleable.OutlineText_outlineColor;
    public static int OUTLINE_SHADOW_RADIUS = R.styleable.OutlineText_outlineShadowRadius;
    public static int OUTLINE_SHADOW_DX = R.styleable.OutlineText_outlineShadowDx;
    public static int OUTLINE_SHADOW_DY = R.styleable.OutlineText_outlineShadowDy;
    public static int OUTLINE_SHADOW_COLOR = R.styleable.OutlineText_outlineShadowColor;
    /**
     * The TITLE_ indices likewise belong to TITLE_ATTRS. Its fill gradient has a start, mid and
     * end color, while its outline gradient has only a start and an end color.
     */
    public static int[] TITLE_ATTRS = R.styleable.TitleText;
    public static int TITLE_GRADIENT_START_COLOR = R.styleable.TitleText_titleGradientStartColor;
    public static int TITLE_GRADIENT_MID_COLOR = R.styleable.TitleText_titleGradientMidColor;
    public static int TITLE_GRADIENT_END_COLOR = R.styleable.TitleText_titleGradientEndColor;
    public static int TITLE_OUTLINE_START_COLOR = R.styleable.TitleText_titleOutlineStartColor;
    public static int TITLE_OUTLINE_END_COLOR = R.styleable.TitleText_titleOutlineEndColor;
    public static int TITLE_OUTLINE_SIZE = R.styleable.TitleText_titleOutlineSize;
    public static int TITLE_SHADOW_RADIUS = R.styleable.TitleText_titleShadowRadius;
    public static int TITLE_SHADOW_DX = R.styleable.TitleText_titleShadowDx;
    public static int TITLE_SHADOW_DY = R.styleable.TitleText_titleShadowDy;
    public static int TITLE_SHADOW_COLOR = R.styleable.TitleText_titleShadowColor;
}
