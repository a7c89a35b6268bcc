// Stand-in for Play Billing's ProductDetailsResponseListener (R8 name Z1.f_2).
package Z1;

import java.util.List;

public interface f_2 {
    void a(com.android.billingclient.api.d_2 billingResult, List list);
}
