package app.game;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner over the activity while a purchase flow runs. BillingHelper shows it when the flow
 * starts and hides it when the purchase result arrives; the player cannot dismiss it.
 */
public class LoaderDialog extends Dialog {

    private final Activity activity;

    public LoaderDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(activity));
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showLoader() {
        if (!activity.isFinishing() && !isShowing()) {
            show();
        }
    }

    public void hideLoader() {
        if (isShowing()) {
            dismiss();
        }
    }
}
