// Stand-in for Play Billing's BillingClient (R8 name a_2). There is no billing service here: every
// connection answers BILLING_UNAVAILABLE (3), the unpaid state. Only a test's own call to
// allowTestPurchases makes the service available, with that price for each product; a flow then
// completes as a purchase. Results come later on the main looper, as the real client's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a_2 {
    private static final int OK = 0;
    private static final int BILLING_UNAVAILABLE = 3;
    private static String testPrice;

    private final Z1.i_2 purchasesListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private a_2(Z1.i_2 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** For tests only: null keeps billing unavailable. */
    public static void allowTestPurchases(String formattedPrice) {
        testPrice = formattedPrice;
    }

    private static d_2 result() {
        return testPrice == null ? new d_2(BILLING_UNAVAILABLE, "Billing service unavailable on device.") : new d_2(OK, "");
    }

    public static Builder e(Context context) {
        return new Builder();
    }

    public static class Builder {
        private Z1.i_2 listener;

        public Builder b() {
            return this;
        }

        public Builder d(Z1.i_2 listener) {
            this.listener = listener;
            return this;
        }

        public a_2 a() {
            return new a_2(listener);
        }
    }

    public void g(Z1.c_2 listener) {
        d_2 result = result();
        mainHandler.post(() -> listener.a(result));
    }

    public void f(g_2 params, Z1.f_2 listener) {
        d_2 result = result();
        List<f_2> details = new ArrayList<>();
        if (result.b() == OK) {
            for (g_2.b_2 product : params.products) details.add(new f_2(product.productId, testPrice));
        }
        mainHandler.post(() -> listener.a(result, details));
    }

    public d_2 d(Activity activity, c_2 flowParams) {
        d_2 result = result();
        if (result.b() == OK) {
            f_2 details = ((c_2.b_2) flowParams.productDetailsParamsList.get(0)).productDetails;
            mainHandler.post(() -> purchasesListener.a(result, Collections.singletonList(new Purchase(details.productId))));
        }
        return result;
    }

    public void a(Z1.a_2 params, Z1.b_2 listener) {
        d_2 result = result();
        mainHandler.post(() -> listener.a(result));
    }

    public void b(Z1.d_2 params, Z1.e_2 listener) {
        d_2 result = result();
        mainHandler.post(() -> listener.a(result, params.purchaseToken));
    }

    public void c() {
    }
}
