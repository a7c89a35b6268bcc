// Stand-in for Play Billing's PurchasesUpdatedListener (R8 name Z1.i_2).
package Z1;

import java.util.List;

public interface i_2 {
    void a(com.android.billingclient.api.d_2 billingResult, List purchases);
}
