// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (R8 name Z1.b_2).
package Z1;

public interface b_2 {
    void a(com.android.billingclient.api.d_2 billingResult);
}
