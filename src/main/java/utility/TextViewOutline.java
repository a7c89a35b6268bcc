package utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.resources.TitleStyleable;

/**
 * Text is drawn twice per frame: first a stroked outline with a shadow, then a plain fill without
 * one.
 */
public class TextViewOutline extends TextView {

    private int outlineSize;
    private int outlineColor;
    private int textColor;

    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;

    public TextViewOutline(Context context) {
        this(context, null);
    }

    public TextViewOutline(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
    }

    private void applyOutline() {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outlineSize);
        // Calls super so the stored fill color is not replaced by the outline color.
        super.setTextColor(outlineColor);
        // Calls super so the stored shadow values stay intact; applyFill zeroes only the live
        // shadow.
        super.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    private void applyFill() {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        super.setTextColor(textColor);
        super.setShadowLayer(0, 0, 0, 0);
    }

    private void setAttributes(AttributeSet attrs) {
        setAllCaps(true);

        outlineSize = 0;
        outlineColor = 0;
        // The fill color is captured from the theme or XML at construction; later changes must go
        // through setTextColor.
        textColor = getCurrentTextColor();

        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, TitleStyleable.OUTLINE_ATTRS);

            if (attributes.hasValue(TitleStyleable.OUTLINE_SIZE)) { // outline size
                outlineSize = (int) attributes.getDimension(TitleStyleable.OUTLINE_SIZE, 0);
            }

            if (attributes.hasValue(TitleStyleable.OUTLINE_COLOR)) { // outline color
                outlineColor = attributes.getColor(TitleStyleable.OUTLINE_COLOR, 0);
            }

            if(attributes.hasValue(TitleStyleable.OUTLINE_SHADOW_RADIUS)
                    || attributes.hasValue(TitleStyleable.OUTLINE_SHADOW_DX)
                    || attributes.hasValue(TitleStyleable.OUTLINE_SHADOW_DY)
                    || attributes.hasValue(TitleStyleable.OUTLINE_SHADOW_COLOR)) { // shadow
                // Shadow values stay 0 unless at least one shadow attribute is given.
                shadowRadius = attributes.getFloat(TitleStyleable.OUTLINE_SHADOW_RADIUS, 0.0f);
                shadowDx = attributes.getFloat(TitleStyleable.OUTLINE_SHADOW_DX, 0.0f);
                shadowDy = attributes.getFloat(TitleStyleable.OUTLINE_SHADOW_DY, 0.0f);
                shadowColor = attributes.getColor(TitleStyleable.OUTLINE_SHADOW_COLOR, 0);
            }
            attributes.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        applyOutline();
        super.onDraw(canvas);
        applyFill();
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring with the stroke paint applied keeps the size consistent with the outline pass.
        applyOutline();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
    }

    public void setOutlineSize(int outlineSize) {
        this.outlineSize = outlineSize;
    }

    @Override
    public void setShadowLayer(float radius, float dx, float dy, int color) {
        super.setShadowLayer(radius, dx, dy, color);
        shadowRadius = radius;
        shadowDx = dx;
        shadowDy = dy;
        shadowColor = color;
    }

    @Override
    public void setTextColor(int color) {
        // Storing the color makes it survive applyOutline, which sets the live color to the
        // outline color on each draw.
        super.setTextColor(color);
        this.textColor = color;
    }

}
