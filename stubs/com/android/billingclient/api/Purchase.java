// Stand-in for Play Billing's Purchase: b() the product ids, c() the state (1 = purchased), d() the token, e() the quantity.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String productId;

    Purchase(String productId) {
        this.productId = productId;
    }

    public List<String> b() {
        return Collections.singletonList(productId);
    }

    public int c() {
        return 1;
    }

    public String d() {
        return "token-" + productId;
    }

    public int e() {
        return 1;
    }
}
