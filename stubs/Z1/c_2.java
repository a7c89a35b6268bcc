// Stand-in for Play Billing's BillingClientStateListener (R8 name Z1.c_2).
package Z1;

public interface c_2 {
    void a(com.android.billingclient.api.d_2 billingResult);

    void onBillingServiceDisconnected();
}
