// Stand-in for ironSource's IronSource: there is no advertising-id service, so the id is unknown
// (null), and there is no SDK state to resume.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

public class IronSource {
    public static String getAdvertiserId(Context context) {
        return null;
    }

    public static void onResume(Activity activity) {
    }
}
