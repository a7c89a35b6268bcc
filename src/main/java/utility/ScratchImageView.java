/*
 * The view draws a cover bitmap over its image and erases it with a round-capped CLEAR stroke
 * wherever a finger drags. setSize has to run before scratching: while the cover is null, touches
 * go to ImageView and onDraw draws no cover. Each touch is scaled from view pixels to cover
 * pixels. On each down or move the whole stroke path is drawn into the cover, and
 * BitmapAnalyzer.zeroByteRatio measures how much has been cleared. The revealed flag stops touch
 * handling and cover drawing until reset clears it.
 */
package utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.game.BitmapAnalyzer;

/**
 * An image under a scratch cover. Dragging a finger clears the cover along the stroke and reports
 * the cleared fraction; revealAll clears it at once. onRevealed is posted once per round, and
 * reset puts the cover back for the next round.
 */
public class ScratchImageView extends ImageView {

    /**
     * onScratchStart fires on finger down, onScratchEnd on up or cancel, and onProgress after each
     * erase step. In this class onRevealed is fired only from revealAll.
     */
    public interface RevealListener {
        void onRevealed(ScratchImageView imageView);

        void onScratchStart(ScratchImageView imageView);

        void onScratchEnd(ScratchImageView imageView);

        void onProgress(ScratchImageView imageView, float progress);
    }

    // No channel of the cover colour is zero, so only cleared pixels count as zero bytes.
    private static final int coverColor = 0xFFA8A8B4;
    private Bitmap cover;
    private Canvas coverCanvas;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path strokePath = new Path();
    private final Rect viewRect = new Rect();
    private RevealListener revealListener;
    private boolean revealed = false;

    public ScratchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setRevealListener(RevealListener listener) {
        revealListener = listener;
    }

    /**
     * Makes a new full cover of w by h pixels.
     */
    public void setSize(int w, int h) {
        // Math.max keeps each side at least 1, because Bitmap.createBitmap rejects a zero or
        // negative size.
        cover = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        coverCanvas = new Canvas(cover);
        // The brush is a sixth of the longer side: a 600 by 300 cover gets a 100 px stroke.
        erasePaint.setStrokeWidth(Math.max(w, h) / 6f);
        reset();
    }

    public void reset() {
        revealed = false;
        if (cover != null) {
            // Refills every pixel with the cover colour, so a cover scratched in the last round
            // starts whole again.
            cover.eraseColor(coverColor);
        }
        invalidate();
    }

    public void revealAll() {
        if (revealed) {
            return;
        }
        revealed = true;
        if (cover != null) {
            cover.eraseColor(0);
        }
        invalidate();
        // Posted, so the listener never runs inside the caller's own loop.
        post(new Runnable() {
            @Override
            public void run() {
                if (revealListener != null) {
                    revealListener.onRevealed(ScratchImageView.this);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A revealed, coverless or unmeasured view erases nothing. The zero-size check also keeps
        // the scaling below from dividing by zero.
        if (revealed || cover == null || getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        // Maps the touch from view to cover coordinates: on a 300 px wide view over a 600 px
        // cover, x = 150 becomes 300.
        float x = event.getX() * cover.getWidth() / getWidth();
        float y = event.getY() * cover.getHeight() / getHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (revealListener != null) {
                    revealListener.onScratchStart(this);
                }
                strokePath.reset();
                strokePath.moveTo(x, y);
                // The half-pixel segment gives the path a length, so a tap with no movement still
                // erases a dot under the round cap.
                strokePath.lineTo(x + 0.5f, y);
                break;
            case MotionEvent.ACTION_MOVE:
                strokePath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (revealListener != null) {
                    revealListener.onScratchEnd(this);
                }
                return true;
            default:
                return true;
        }
        // The whole path since the last down is drawn again each time. Pixels that are already
        // cleared just stay cleared.
        coverCanvas.drawPath(strokePath, erasePaint);
        invalidate();
        if (revealListener != null) {
            revealListener.onProgress(this, BitmapAnalyzer.zeroByteRatio(cover));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cover != null && !revealed) {
            // The cover is stretched over the full view, which matches the view-to-cover scaling
            // used in onTouchEvent.
            viewRect.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(cover, null, viewRect, null);
        }
    }
}
