/*
 * Text view for titles that draws its text four times per frame. The passes are a base pass, a
 * plain pass with a drop shadow, a stroked outline with a two-color vertical gradient, and a fill
 * with a three-color vertical gradient on top. Colors, outline width and shadow come from the
 * TitleStyleable attributes at construction, from applyColors, or from setShadowLayer, and the
 * fields hold them between draws.
 */
package utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.resources.TitleStyleable;

public class MyTitleTextView extends AppCompatTextView {

    private int gradientStartColor;
    private int gradientEndColor;
    private int gradientMidColor;

    private int outlineStartColor;
    private int outlineEndColor;
    private int outlineSize;

    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;

    public MyTitleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // This first pass uses whatever paint state the previous frame left, which after the first
        // frame is the fill style with the fill gradient.
        super.onDraw(canvas);

        getPaint().setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        // Clearing the shader makes the shadow pass use the plain text color. The shadow is then
        // cleared so the outline and fill passes cast none.
        getPaint().setShader(null);
        super.onDraw(canvas);
        getPaint().clearShadowLayer();

        getPaint().setStyle(Paint.Style.STROKE);

        getPaint().setStrokeWidth(outlineSize);

        // Both gradients span from y 0 to getTextSize() in drawing coordinates, and CLAMP holds
        // the end color past that span.
        getPaint().setShader(
                new LinearGradient(0, 0, 0, getTextSize(),
                        outlineStartColor, outlineEndColor,
                        Shader.TileMode.CLAMP));

        super.onDraw(canvas);

        getPaint().setStyle(Paint.Style.FILL);

        // The stops are 0.1, 0.4 and 0.9. The start color is solid down to 10 percent of the span,
        // blends to mid by 40 percent and to end by 90 percent, and then the end color is solid.
        // With the default mid equal to start, the top 40 percent is one color.
        getPaint().setShader(
                new LinearGradient(0, 0, 0, getTextSize(),
                new int[] { gradientStartColor, gradientMidColor, gradientEndColor}, new float[] { 0.1f, 0.4f, 0.9f },
                        Shader.TileMode.CLAMP));

        super.onDraw(canvas);

    }

    void initAttributes(AttributeSet attrs) {
        this.setLetterSpacing(0.02f);
        int startColor = Color.parseColor("#43C2F5");
        int endColor = Color.parseColor("#2878E3");
        gradientStartColor = startColor;
        gradientEndColor = endColor;
        gradientMidColor = startColor;

        shadowColor = Color.parseColor("#2C0302");
        shadowRadius = 1.0f;
        shadowDx = 0.0f;
        shadowDy = 4.0f;

        // Without attributes, the outline colors and size stay 0, so the outline pass strokes in a
        // transparent color.
        if(attrs != null) {

            TypedArray attributes = getContext().obtainStyledAttributes(attrs, TitleStyleable.TITLE_ATTRS);

            if(attributes.hasValue(TitleStyleable.TITLE_GRADIENT_START_COLOR)) {
                gradientStartColor = attributes.getColor(TitleStyleable.TITLE_GRADIENT_START_COLOR, startColor);
            }

            if(attributes.hasValue(TitleStyleable.TITLE_GRADIENT_END_COLOR)) {
                gradientEndColor = attributes.getColor(TitleStyleable.TITLE_GRADIENT_END_COLOR, endColor);
            }

            if(attributes.hasValue(TitleStyleable.TITLE_GRADIENT_MID_COLOR)) {
                gradientMidColor = attributes.getColor(TitleStyleable.TITLE_GRADIENT_MID_COLOR, startColor);
            }

            if(attributes.hasValue(TitleStyleable.TITLE_OUTLINE_START_COLOR)) {
                outlineStartColor = attributes.getColor(TitleStyleable.TITLE_OUTLINE_START_COLOR, startColor);
            }

            if(attributes.hasValue(TitleStyleable.TITLE_OUTLINE_END_COLOR)) {
                outlineEndColor = attributes.getColor(TitleStyleable.TITLE_OUTLINE_END_COLOR, startColor);
            }

            if(attributes.hasValue(TitleStyleable.TITLE_OUTLINE_SIZE)) {
                outlineSize = attributes.getInteger(TitleStyleable.TITLE_OUTLINE_SIZE, 5);
            }

            // If any one of the four shadow attributes is present, all four are read, and missing
            // ones take 1.0, 0.0, 5.0 and color 0. Setting only the radius therefore also moves
            // the shadow 5 down and makes it transparent.
            if(attributes.hasValue(TitleStyleable.TITLE_SHADOW_RADIUS)
            || attributes.hasValue(TitleStyleable.TITLE_SHADOW_DX)
            || attributes.hasValue(TitleStyleable.TITLE_SHADOW_DY)
            || attributes.hasValue(TitleStyleable.TITLE_SHADOW_COLOR)) {
                shadowRadius = attributes.getFloat(TitleStyleable.TITLE_SHADOW_RADIUS, 1.0f);
                shadowDx = attributes.getFloat(TitleStyleable.TITLE_SHADOW_DX, 0.0f);
                shadowDy = attributes.getFloat(TitleStyleable.TITLE_SHADOW_DY, 5.0f);
                shadowColor = attributes.getColor(TitleStyleable.TITLE_SHADOW_COLOR, 0);
            }

            attributes.recycle();
        }
    }

    /**
     * Takes effect on the next onDraw, because no redraw is requested here.
     */
    public void setOutlineSize(int outlinesz) {
        outlineSize = outlinesz;
    }

    @Override
    public void setShadowLayer(float radius, float dx, float dy, int color) {
        // The values are also kept in the fields because onDraw sets the shadow on the paint
        // itself each frame.
        super.setShadowLayer(radius, dx, dy, color);
        shadowRadius = radius;
        shadowDx = dx;
        shadowDy = dy;
        shadowColor = color;
    }

    /**
     * Shadow radius and offsets are left as they were; only the shadow color changes.
     */
    public void applyColors(int shadowColor, int startColor, int midColor, int endColor, int outlineStartColor, int outlineEndColor, int outlineSize) {

        this.shadowColor = shadowColor;
        this.gradientEndColor = endColor;
        this.gradientMidColor = midColor;
        this.gradientStartColor = startColor;
        this.outlineStartColor = outlineStartColor;
        this.outlineEndColor = outlineEndColor;
        this.outlineSize = outlineSize;

        // The new colors take effect when onDraw next runs, which invalidate asks for.
        requestLayout();
        invalidate();

    }
}
