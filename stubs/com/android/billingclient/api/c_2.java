// Stand-in for Play Billing's BillingFlowParams (R8 name c_2) and its ProductDetailsParams (b_2).
package com.android.billingclient.api;

import java.util.List;

public class c_2 {
    final List<?> productDetailsParamsList;

    private c_2(List<?> productDetailsParamsList) {
        this.productDetailsParamsList = productDetailsParamsList;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List<?> productDetailsParamsList;

        public Builder b(List<?> productDetailsParamsList) {
            this.productDetailsParamsList = productDetailsParamsList;
            return this;
        }

        /**
         * No check here: Play Billing's builder rejects a missing or empty product details list.
         */
        public c_2 a() {
            return new c_2(productDetailsParamsList);
        }
    }

    public static class b_2 {
        final f_2 productDetails;

        private b_2(f_2 productDetails) {
            this.productDetails = productDetails;
        }

        public static ParamsBuilder a() {
            return new ParamsBuilder();
        }

        public static class ParamsBuilder {
            private f_2 productDetails;

            public ParamsBuilder b(f_2 productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            /**
             * Play Billing requires ProductDetails here and rejects null; this stub accepts it.
             */
            public b_2 a() {
                return new b_2(productDetails);
            }
        }
    }
}
