// Stand-in for Play Billing's ProductDetails (R8 name f_2): a() gives the one-time offer, whose a() is the formatted price.
package com.android.billingclient.api;

public class f_2 {
    final String productId;
    private final Offer offer;

    f_2(String productId, String formattedPrice) {
        this.productId = productId;
        this.offer = new Offer(formattedPrice);
    }

    public Offer a() {
        return offer;
    }

    @Override
    public String toString() {
        return "ProductDetails{" + productId + ", " + offer.formattedPrice + "}";
    }

    public static class Offer {
        private final String formattedPrice;

        Offer(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String a() {
            return formattedPrice;
        }
    }
}
