// Stand-in for Play Billing's QueryProductDetailsParams (R8 name g_2) and its Product (b_2).
package com.android.billingclient.api;

import java.util.List;

public class g_2 {
    final List<b_2> products;

    private g_2(List<b_2> products) {
        this.products = products;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List<b_2> products;

        public Builder b(List<b_2> products) {
            this.products = products;
            return this;
        }

        public g_2 a() {
            return new g_2(products);
        }
    }

    public static class b_2 {
        final String productId;

        private b_2(String productId) {
            this.productId = productId;
        }

        public static ProductBuilder a() {
            return new ProductBuilder();
        }

        public static class ProductBuilder {
            private String productId;

            public ProductBuilder b(String productId) {
                this.productId = productId;
                return this;
            }

            /**
             * The product type is ignored; Play Billing keeps it and its build rejects a missing
             * type or id.
             */
            public ProductBuilder c(String productType) {
                return this;
            }

            public b_2 a() {
                return new b_2(productId);
            }
        }
    }
}
