/*
 * Mutable holder for one purchase's fields, with no checks or behaviour of its own.
 */
package app.billing;

/** One purchase as the store reports it. */
public class PurchaseInfo {
    public String orderId;
    public String sku;
    public String itemType;
    public String purchaseToken;
    public String developerPayload;
    public String originalJson;
    public int purchaseState;
    public long purchaseTime;
}
