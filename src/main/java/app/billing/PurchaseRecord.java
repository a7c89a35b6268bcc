/*
 * Immutable holder for a product id, price, sku, type and billing details. startPurchase launches
 * its flow from getDetails, and the same record is handed back to onPurchaseSuccess.
 */
package app.billing;

import com.android.billingclient.api.f_2;

public class PurchaseRecord {
  protected long originalPrice;
  protected long price;
    protected String productId;
  protected f_2 details;
  protected String sku;
  protected int type;


  public PurchaseRecord(String productId, long price, long originalPrice, String sku, int type,f_2 details) {
      this.productId = productId;
      this.originalPrice = originalPrice;
      this.price = price;
    this.sku = sku;
    this.type = type;
    this.details = details;
  }

  /**
   * Leaves originalPrice at 0, so getOriginalPrice returns 0 for records built this way.
   */
  public PurchaseRecord(String productId, long price, String sku, int type, f_2 details) {
      this.productId = productId;
      this.price = price;
    this.sku = sku;
    this.type = type;
    this.details = details;
  }

  public long getPrice() {
    return price;
  }

  public long getOriginalPrice() {
    return originalPrice;
  }

  public String getSku() {
    return sku;
  }

  public f_2 getDetails() {
    return details;
  }

  public int getType() {
    return type;
  }
}
