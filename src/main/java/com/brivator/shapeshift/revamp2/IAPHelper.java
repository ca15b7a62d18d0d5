/*
 * Wraps a gdx-pay PurchaseManager. The constructor registers every SKU in toLoadSku as a
 * consumable offer and installs the manager with an inner observer, so the helper starts working
 * as soon as it is built. The observer turns store callbacks into four overridable hooks (ready,
 * success, error, failed), which subclasses such as the anonymous one in SuperShopTable fill in.
 * Install success and purchase results are posted to the render thread with Gdx.app.postRunnable.
 * The error and cancel hooks run directly on whatever thread the store calls back on.
 */
package com.brivator.shapeshift.revamp2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

public class IAPHelper
{
    public static final String testPurchased = "android.test.purchased";
    PurchaseManager purchaseManager;
    boolean restorePressed;
    boolean installed;
    String[] toLoadSku;

    public IAPHelper(PurchaseManager purchaseManager, String[] toLoadSkus)
    {
        this.purchaseManager = purchaseManager;
        this.toLoadSku = toLoadSkus;
        initPurchaseManager();
    }


    private void initPurchaseManager()
    {

        PurchaseManagerConfig pmc = new PurchaseManagerConfig();
        for (int i = 0; i < toLoadSku.length; i++)
        {

            // Every SKU is registered as CONSUMABLE, so the store lets the same item be bought
            // again; a null toLoadSku array would throw here.
            pmc.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(toLoadSku[i]));
        }

        // The true flag asks the manager to fetch product information during install, which
        // getSkuInfo later reads; the observer instance receives all later callbacks.
        purchaseManager.install(new MyPurchaseObserver(), pmc, true);
    }

    /**
     * Returns the store's Information for sku, or null when the manager has none or reports the
     * UNAVAILABLE placeholder, so callers need only one null check.
     */
    public Information getSkuInfo(String sku)
    {
        Information information = purchaseManager.getInformation(sku);
        if (information == null || information.equals(Information.UNAVAILABLE))
            return null;
        return information;
    }

    /**
     * Empty hooks for subclasses to override; onIAPHelperError is called for install, restore and
     * purchase errors and also for a cancelled purchase.
     */
    protected void onIAPHelperError(String errorMsg)
    {

    }

    protected void onIAPHelperReady()
    {

    }

    protected void onIAPHelperFailed(String errorMsg)
    {

    }

    protected void onIAPHelperSuccess(String identifier)
    {

    }


    private class MyPurchaseObserver implements PurchaseObserver
    {
        @Override
        public void handleInstall()
        {
            Gdx.app.log("IAP", "Installed");
            // Posted so onIAPHelperReady runs on the render thread rather than on the store's
            // callback thread.
            Gdx.app.postRunnable(new Runnable()
            {
                @Override
                public void run()
                {
                    onIAPHelperReady();
                }
            });

        }

        @Override
        public void handleInstallError(final Throwable e)
        {
            Gdx.app.error("IAP", "Error when trying to install PurchaseManager", e);
            // Called directly, not posted, so an override runs on the store's callback thread.
            onIAPHelperError(e.getMessage());
            Gdx.app.postRunnable(new Runnable()
            {
                @Override
                public void run()
                {
                }
            });
        }

        @Override
        public void handleRestore(final Transaction[] transactions)
        {
            // Each restored transaction goes through the same path as a new purchase; an empty or
            // null array only produces a message when restorePressed is set.
            if (transactions != null && transactions.length > 0)
                for (Transaction t : transactions)
                    handlePurchase(t, true);
            else if (restorePressed)
                showErrorOnMainThread("Nothing to restore");
        }

        @Override
        public void handleRestoreError(final Throwable e)
        {
            if (restorePressed)
                showErrorOnMainThread("Error restoring purchases: " + e.getMessage());
            onIAPHelperError(e.getMessage());
        }

        @Override
        public void handlePurchase(final Transaction transaction)
        {
            handlePurchase(transaction, false);
        }

        /**
         * Only transactions that report isPurchased reach onIAPHelperSuccess, with the
         * transaction's identifier; both the check and the hook run on the render thread.
         */
        protected void handlePurchase(final Transaction transaction, final boolean restore)
        {
            Gdx.app.postRunnable(new Runnable()
            {
                @Override
                public void run()
                {
                    if (transaction.isPurchased())
                    {
                        String itemIdentifier = transaction.getIdentifier();
                        onIAPHelperSuccess(itemIdentifier);
                    }
                }
            });
        }

        @Override
        public void handlePurchaseError(final Throwable e)
        {
            // A failed purchase fires onIAPHelperError and then onIAPHelperFailed, so a subclass
            // overriding both sees two calls for one failure.
            showErrorOnMainThread("Error on buying:\n" + e.getMessage());
            onIAPHelperError(e.getMessage());
            onIAPHelperFailed(e.getMessage());
        }

        @Override
        public void handlePurchaseCanceled()
        {
            // Cancellation is reported like a failure, with a fixed message through both hooks.
            onIAPHelperError("Purchase cancelled.");
            onIAPHelperFailed("Purchase cancelled.");
        }

        private void showErrorOnMainThread(final String message)
        {
            Gdx.app.postRunnable(new Runnable()
            {
                @Override
                public void run()
                {
                }
            });
        }
    }
}
