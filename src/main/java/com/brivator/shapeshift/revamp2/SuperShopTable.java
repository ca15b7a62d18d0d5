/*
 * Base table for shops: it keeps the customer and the list of added items, builds an optional
 * styled box per item and hands it to the subclass's arrangeShopItemBox. Coin purchases go through
 * onBuyItem, which deducts the price and then calls onBuyItemSuccess or onBuyItemFailed. Store
 * purchases go through initGooglePlayStore, which installs an IAPHelper whose hooks set
 * googleStoreReady, handle success and reinstall on error. onIap starts a purchase only once the
 * store is ready.
 */
package com.brivator.shapeshift.revamp2;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivator.shapeshift.DefaultPack.User;
import com.brivator.shapeshift.MyGdxGame;

import java.util.ArrayList;

public abstract class SuperShopTable extends SuperTable
{
    protected User customer;
    private ArrayList<SuperShopItem> shopItems = new ArrayList<>();
    /**
     * Style name for per-item boxes; null makes addItem skip building one.
     */
    private String itemBox = "shopItemBox";

    public SuperShopTable(Skin mySkin, String styleName, int touchable, User customer)
    {
        super(mySkin, styleName, touchable);
        this.customer = customer;

        // The table is made touchable, with a click listener, whatever the touchable argument is.
        setTouchable(Touchable.enabled);
        addListener(new ClickListener());
    }

    public SuperShopTable(Skin mySkin, String name, User customer)
    {
        super(mySkin, name);
        this.customer = customer;
    }

    public SuperShopTable(Skin mySkin, User customer)
    {
        // Passes a null style and touchable 0 to the four-argument constructor.
        this(mySkin, null, 0, customer);
    }

    public void setItemBox(String name)
    {
        itemBox = name;
    }

    /**
     * Returns the packed box, or null when itemBox is null; either way the item is recorded in
     * shopItems after arrangeShopItemBox runs.
     */
    protected SuperTable addItem(SuperShopItem item)
    {
        if (itemBox != null)
        {

            SuperTable itemBoxTable = new SuperTable(getSkin(), itemBox);
            itemBoxTable.pack();
            if (isAutoResizeActor())
            {
                resize(itemBoxTable);
            }
            arrangeShopItemBox(itemBoxTable, item);
            shopItems.add(item);
            return itemBoxTable;
        }
        else
        {
            arrangeShopItemBox(null, item);
            shopItems.add(item);
            return null;
        }
    }

    protected abstract void arrangeShopItemBox(SuperTable itemBox, SuperShopItem item);

    protected abstract void onBuyItemSuccess(SuperShopItem item);

    protected void onPurchaseCoin(SuperShopItem item)
    {

    }


    protected void onBuyItem(SuperShopItem item)
    {
        // Equal coins are enough: 200 coins at price 200 leave 0. Coins are taken before
        // onBuyItemSuccess so it sees the new balance.
        if (customer.getCoin() >= item.getPrice())
        {
            customer.setCoin(customer.getCoin() - item.getPrice());
            onBuyItemSuccess(item);
        }
        else
        {
            onBuyItemFailed();
        }

    }

    protected abstract void onBuyItemFailed();


    String[] itemSkus;
    /**
     * Item passed to onIap, handed to onIAPSuccess when the store reports the purchase.
     */
    SuperShopItem selectedIapItem;
    protected boolean googleStoreReady;

    public void initGooglePlayStore(String[] itemSkus, MyGdxGame mGame)
    {
        this.itemSkus = itemSkus;

        // The IAPHelper constructor installs at once, so callbacks can arrive after this method
        // returns; no reference to the helper is kept.
        new IAPHelper(mGame.purchaseManager, itemSkus)
        {
            @Override
            protected void onIAPHelperSuccess(String identifier)
            {
                super.onIAPHelperSuccess(identifier);

                // Any successful store purchase also turns ads off, hiding the banner only the
                // first time; the user is saved after the subclass hook runs.
                if (!customer.isRemoveAds())
                {
                    mGame.getAndroidTask().hideBannerAd();
                    customer.setRemoveAds(true);
                }

                onIAPSuccess(identifier, selectedIapItem);

                mGame.getMemoryManager().saveUser();
            }

            @Override
            public void onIAPHelperReady()
            {
                super.onIAPHelperReady();
                googleStoreReady = true;
            }

            @Override
            protected void onIAPHelperError(String errorMsg)
            {
                super.onIAPHelperError(errorMsg);
                // Errors, including a cancelled purchase, reinstall with the same SKUs before
                // reporting through onIapError.
                initGooglePlayStore(itemSkus, mGame);
                onIapError(errorMsg);
            }

            @Override
            protected void onIAPHelperFailed(String errorMsg)
            {
                super.onIAPHelperFailed(errorMsg);
                onIapError(errorMsg);
            }
        };

    }

    protected void onIapError(String errorMsg)
    {
    }

    protected abstract void onIAPSuccess(String identifier, SuperShopItem target);

    protected abstract void onIAPFailed(String errorMsg);

    protected void onIap(SuperShopItem item, MyGdxGame mGame)
    {
        // Until the install callback sets googleStoreReady, a purchase request only starts another
        // install and reports an error.
        if (googleStoreReady)
        {
            selectedIapItem = item;
            mGame.purchaseManager.purchase(item.getId());
        }
        else
        {
            initGooglePlayStore(itemSkus, mGame);
            onIapError("IAP not ready yet, reinstalling...");
        }
    }


    public ArrayList<SuperShopItem> getShopItems()
    {
        return shopItems;
    }
}
