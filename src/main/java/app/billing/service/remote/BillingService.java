/*
 * Binder interface for the billing service. The app binds to it and calls it to list SKUs, get buy
 * intents and consume purchases. The inner Stub registers itself under DESCRIPTOR. asInterface
 * recovers a BillingService only when the binder holds a local implementation, so it never builds
 * a proxy for a remote binder.
 */
package app.billing.service.remote;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The in-app billing service (API version 3) as the app binds and calls it.
 */
public interface BillingService extends IInterface {

    /**
     * The key that attachInterface stores and queryLocalInterface matches.
     */
    String DESCRIPTOR = "app.billing.service.remote.BillingService";

    // Bundle{RESPONSE_CODE, DETAILS_LIST} for the skus in skusBundle's ITEM_ID_LIST
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    // Bundle{RESPONSE_CODE, BUY_INTENT}
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    /**
     * Returns a response code rather than a bundle.
     */
    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends Binder implements BillingService {

        public Stub() {
            // Registers this object so queryLocalInterface(DESCRIPTOR) on this binder returns it.
            attachInterface(this, DESCRIPTOR);
        }

        // The local service held by the binder, or null when it holds none
        public static BillingService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // Any other local interface, or none at all, yields null.
            return local instanceof BillingService ? (BillingService) local : null;
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder.
            return this;
        }
    }
}
