// Stand-in for Play Billing's ConsumeResponseListener (R8 name Z1.e_2).
package Z1;

public interface e_2 {
    void a(com.android.billingclient.api.d_2 billingResult, String purchaseToken);
}
