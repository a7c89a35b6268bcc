/*
 * Rounded image view that decodes a Base64 string into bytes and has Glide show them, with a
 * placeholder while loading and on failure.
 */
package utility;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Base64;

import app.resources.IconResourceIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyImageView extends RoundedImageView {

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadBase64Image(Activity activity, String base64) {

        if (activity.isFinishing()) {
            return;
        }

        // Flag 0 is Base64.DEFAULT. Text that is not valid Base64 throws IllegalArgumentException
        // here, before any load starts.
        byte[] decode = Base64.decode(base64, 0);

        Glide.with(activity)
                .load(decode)
                .placeholder(IconResourceIds.placeholderIcon)
                .error(IconResourceIds.placeholderIcon)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(this);

    }
}
