/*
 * Full-screen skin shop. The constructor builds the layout top-down, placing each piece from the
 * one above (top row, coin row, heading, scroll pane, item grid, button row), so that call order
 * must be kept. Thirteen skin items are added through SuperShopTable.addItem, which calls back
 * into arrangeShopItemBox to build a ShopItemBox per item and sort it into owned or locked. Buying
 * picks a random locked item and spends coins through onBuyItem; success marks it owned and in
 * use, and failure animates the ads button. Button taps report BACK, WATCH_ADS or CLICK_PLAYSTORE
 * through result, and hide slides the shop off to the left.
 */
package com.brivator.shapeshift.revamp2;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivator.shapeshift.DefaultPack.GC;
import com.brivator.shapeshift.DefaultPack.MyActions;
import com.brivator.shapeshift.DefaultPack.MyClickListener;
import com.brivator.shapeshift.DefaultPack.SuperActor;
import com.brivator.shapeshift.DefaultPack.SuperLabel;
import com.brivator.shapeshift.DefaultPack.User;

import java.util.ArrayList;

public class ItemShop extends SuperShopTable
{
    /**
     * Box of the item being bought or chosen; buyRandomly and the click listener set it before
     * onBuyItem or onChangeRoll, which read it.
     */
    ShopItemBox selectedImageBox;
    protected static final int WATCH_ADS = 1;
    protected static final int BACK = 0;
    public static final int CLICK_PLAYSTORE = 99;
    protected SuperActor adsBtn;
    SuperActor buyBtn;
    protected SuperTable scrollTable;
    SuperTable topRow;
    SuperLabel headLabel;
    ScrollPane scroller;
    SuperTable coinRow;
    SuperLabel coinLabel;
    protected SuperTable btnRows;

    SuperActor playStoreBtn;


    /**
     * Counts boxes placed in the current grid row; reset to 0 at 3.
     */
    int addItemCounter = 0;
    /**
     * Items not yet owned, each carrying its ShopItemBox as user object; buyRandomly draws from
     * this list and a successful buy removes the item.
     */
    ArrayList<SuperShopItem> lockedShopItems = new ArrayList<>();
    /**
     * Working list of the customer's owned codes; checkOwnThisItem_NoReuse removes each code as it
     * matches.
     */
    ArrayList<String> ownItemCodes;
    /**
     * Box currently marked as in use, or null until one is found or chosen.
     */
    ShopItemBox usingImageBox;

    public ItemShop(Skin mySkin, User customer)
    {
        super(mySkin,customer);
        // A null item-box style makes addItem pass null to arrangeShopItemBox, which builds its
        // own ShopItemBox instead.
        setItemBox(null);
        // Filled into a new list so matching can remove codes without changing the customer's own
        // list.
        ownItemCodes = new ArrayList<>();
        ownItemCodes.addAll(customer.getOwnChallenge());
        setSize(GC.GAME_WIDTH, GC.GAME_HEIGHT);
        // Order matters: each step below positions from the actor built before it, and
        // prepareItems fills scrollTable.
        createTopRow();
        createCoinRow();
        createHeadLabel();
        createScrollPane();
        prepareItems();
        createBtnRows();
        createDarkOverlay();

    }

    private void createBtnRows()
    {
        btnRows = new SuperTable(getSkin());

        // Both buttons are kept as fields because onBuyItemFailed and item clicks animate them.
        adsBtn = superActor("adsForCoinBtn", () -> result(WATCH_ADS));


        buyBtn = superActor("randomBuyBtn", () -> buyRandomly());


        btnRows.fix(adsBtn).padRight(20 * gcRatio);
        btnRows.fix(buyBtn).padLeft(20 * gcRatio);

        addActor(btnRows);
        btnRows.setWidth(getWidth());

        // The row's bottom sits 1.5 row heights below the scroller's bottom, leaving a gap of half
        // a row height.
        btnRows.setY(scroller.getY() - btnRows.getHeight() * 1.5f);
    }

    private void buyRandomly()
    {
        // Does nothing once every item is owned; otherwise the box comes from the item's user
        // object so onBuyItemSuccess can update it.
        if (lockedShopItems.size() > 0)
        {
            SuperShopItem shopItem = lockedShopItems.get(random(0,lockedShopItems.size()-1));
            selectedImageBox = (ShopItemBox) shopItem.getUserObject();
            onBuyItem(shopItem);
        }
    }

    private void createHeadLabel()
    {
        headLabel = superLabel("Unlock more skins!", "default", 0.6f);
        headLabel.toCenter(this);
        // With label height h, y = topRow.y - 2h puts the label's top one height below the top
        // row.
        headLabel.setY(topRow.getY() - headLabel.getHeight() * 2f);
        addActor(headLabel);
    }

    private void prepareItems()
    {
        // Each item uses its atlas region (set1 to set13) as both id and frame, at a price of 200;
        // name replaces regionName with the text shown in the box label.
        addItem(new SuperShopItem(textureAtlas, "set1", 200).name("Basic"));
        addItem(new SuperShopItem(textureAtlas, "set2", 200).name("T & F"));
        addItem(new SuperShopItem(textureAtlas, "set3", 200).name("Path"));
        addItem(new SuperShopItem(textureAtlas, "set4", 200).name("Lovin'"));
        addItem(new SuperShopItem(textureAtlas, "set5", 200).name("Polygon"));
        addItem(new SuperShopItem(textureAtlas, "set6", 200).name("AMPM"));
        addItem(new SuperShopItem(textureAtlas, "set7", 200).name("Poker"));
        addItem(new SuperShopItem(textureAtlas, "set8", 200).name("Clover"));
        addItem(new SuperShopItem(textureAtlas, "set9", 200).name("Irregular"));
        addItem(new SuperShopItem(textureAtlas, "set10", 200).name("Roman"));
        addItem(new SuperShopItem(textureAtlas, "set11", 200).name("Tetris"));
        addItem(new SuperShopItem(textureAtlas, "set12", 200).name("Jigsaw"));
        addItem(new SuperShopItem(textureAtlas, "set13", 200).name("Random"));

    }

    private void createScrollPane()
    {
        scrollTable = new SuperTable(getSkin());
        scroller = new ScrollPane(scrollTable);
        // Height is the shop height divided by 1.7, about 59 percent, and the top edge sits one
        // heading height below the heading's bottom.
        scroller.setSize(getWidth(), getHeight() / 1.7f);
        scroller.setY(headLabel.getY() - scroller.getHeight() - headLabel.getHeight());
        addActor(scroller);

    }

    private void createCoinRow()
    {
        coinRow = new SuperTable(getSkin());
        createCoinLabel();
        float sidePads = 40 * gcRatio;
        coinRow.setWidth(getWidth());
        coinRow.fix(image("coinIcon"));
        coinRow.add(coinLabel).pad(sidePads);
        // The add-coin image passes WATCH_ADS, the same code as the ads button.
        coinRow.fix(image("addCoinBtn", WATCH_ADS));
        addActor(coinRow);
        // Level with the back button: the slot below the top row holds the heading.
        coinRow.setY(topRow.getY() + (topRow.getHeight() - coinRow.getHeight()) / 2);
    }

    private void createCoinLabel()
    {

        coinLabel = superLabel("COINS: [YELLOW]" + customer.getCoin(), "small", 1f);
    }

    private void createTopRow()
    {
        float sidePads = 50 * gcRatio;
        topRow = new SuperTable(getSkin());
        topRow.fix(image("backBtn", ()-> {
            // Reports BACK before starting the slide-out.
            result(BACK);
            hide();
                }))
                .pad(sidePads).expandX().left();
        topRow.setWidth(getWidth());
        // Places the row's top edge sidePads below the shop's top edge.
        topRow.setY(getHeight() - topRow.getHeight() - sidePads);
        addActor(topRow);
    }

    @Override
    public void hide()
    {
        // The overlay goes at once; the shop then moves left by one game width over 0.25 s and
        // removes itself.
        getDarkOverlay().remove();
        addAction(Actions.sequence(Actions.moveBy(-GC.GAME_WIDTH, 0, 0.25f, Interpolation.exp5Out), Actions.removeActor(this)));
    }

    @Override
    public void act(float d)
    {
        super.act(d);
        // Also removes the shop once its right edge reaches x = 0 or beyond, covering any move
        // that takes it fully off screen.
        if (getX() + getWidth() <= 0)
        {
            remove();
        }
    }

    @Override
    protected void arrangeShopItemBox(SuperTable itemBox, SuperShopItem item)
    {
        // Ownership is checked once per item; the matching code is used up, so a second item with
        // the same id would count as locked.
        boolean isOwnThis = checkOwnThisItem_NoReuse(item);
        ShopItemBox shopItemBox = new ShopItemBox(getSkin(), "itemBox", item);
        // Owned and in-use flags are set before buildShopItemBox so the built box shows the right
        // state.
        if (isOwnThis)
        {
            shopItemBox.setOwnThis(true);
            if (customer.getInUsePengId().equals(item.getId()))
            {
                shopItemBox.setUsingThis(true);
                usingImageBox = shopItemBox;
            }
        }

        shopItemBox.buildShopItemBox();

        arrangeIntoScrollTable(shopItemBox);

        if (isOwnThis)
        {
            if (customer.getInUsePengId().equals(item.getId()))
            {
                usingImageBox = shopItemBox;
            }
        }
        else
        {
            // Locked items keep their box as user object so buyRandomly can find it.
            item.setUserObject(shopItemBox);
            lockedShopItems.add(item);
        }

        shopItemBox.addListener(new MyClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);

                // Owned boxes switch the skin in use; a locked box only pulses buyBtn, and the
                // hasActions check stops pulses from stacking while one plays.
                if (shopItemBox.isOwnThis())
                {
                    selectedImageBox = shopItemBox;
                    onChangeRoll(item);
                }
                else
                {
                    if (!buyBtn.hasActions())
                    {
                        buyBtn.changeDisplayFrame("randomBuyBtn2");
                        buyBtn.addAction(Actions.sequence(
                                MyActions.squeeze(-0.1f, -0.1f, 0.15f),
                                MyActions.squeeze(0.1f, 0.1f, 0.15f),
                                MyActions.squeeze(-0.05f, -0.05f, 0.15f),
                                MyActions.squeeze(0.05f, 0.05f, 0.15f),
                                Actions.run(() -> {
                                    buyBtn.changeDisplayFrame("randomBuyBtn");
                                })
                        ));
                    }
                }

            }
        });


    }

    /**
     * Needs selectedImageBox set first. Does nothing if the item is already in use; otherwise it
     * stores the new id on the customer, marks the selected box in use, clears the old box and
     * makes the selected box current.
     */
    protected void onChangeRoll(SuperShopItem item)
    {
        if (!customer.getInUsePengId().equals(item.getId()))
        {
            d("onChangeRoll ");
            customer.setInUsePengId(item.getId());
            selectedImageBox.setUsingThis(true);
            selectedImageBox.refresh();
            if (usingImageBox != null)
            {
                usingImageBox.setUsingThis(false);
                usingImageBox.refresh();
            }
            usingImageBox = selectedImageBox;
        }
    }

    @Override
    protected void onBuyItemSuccess(SuperShopItem item)
    {
        // Coins were already taken by onBuyItem: with 250 coins and price 200, 50 remain, the id
        // joins the owned list, the item leaves lockedShopItems and becomes the skin in use.
        customer.getOwnChallenge().add(item.getId());
        lockedShopItems.remove(item);
        selectedImageBox.setOwnThis(true);
        onChangeRoll(item);
        refreshCoins();
    }

    @Override
    protected void onBuyItemFailed()
    {
        // Same guarded pulse as the buy button, pointing the player to the ads button when coins
        // are short.
        if (!adsBtn.hasActions())
        {
            adsBtn.changeDisplayFrame("adsForCoinBtn2");
            adsBtn.addAction(Actions.sequence(
                    MyActions.squeeze(-0.1f, -0.1f, 0.15f),
                    MyActions.squeeze(0.1f, 0.1f, 0.15f),
                    MyActions.squeeze(-0.05f, -0.05f, 0.15f),
                    MyActions.squeeze(0.05f, 0.05f, 0.15f),
                    Actions.run(() -> {
                        adsBtn.changeDisplayFrame("adsForCoinBtn");
                    })
            ));
        }
    }


    /**
     * Boxes fill rows of three: 13 items give four full rows and one box in a fifth row, leaving
     * the counter at 1.
     */
    private void arrangeIntoScrollTable(SuperTable itemBox)
    {
        scrollTable.fix(itemBox).pad(15 * gcRatio).top().expandY();
        addItemCounter++;
        if (addItemCounter == 3)
        {
            addItemCounter = 0;
            scrollTable.row();
        }
    }

    /**
     * Linear search over the remaining owned codes; returns true at the first match, after
     * removing that code.
     */
    private boolean checkOwnThisItem_NoReuse(SuperShopItem item)
    {
        for (int i = 0; i < ownItemCodes.size(); i++)
        {
            String code = ownItemCodes.get(i);
            if (code.equals(item.getId()))
            {
                ownItemCodes.remove(code);
                return true;
            }

        }
        return false;
    }

    public void refreshCoins()
    {
        // Same text format as createCoinLabel; call after any change to the customer's coins.
        coinLabel.setText("COINS: [YELLOW]" + customer.getCoin());
    }

    /**
     * Not called by the constructor; until it runs, playStoreBtn stays null, which
     * playStoreBtnAnimation checks.
     */
    public void createPlayStoreBtn()
    {
        playStoreBtn = new SuperActor(getSkin().getAtlas());
        playStoreBtn.setDisplayFrame("playStoreBtn");
        playStoreBtn.setSizeWithScale(1.5f);
        playStoreBtn.deepResize();
        playStoreBtn.setToCenter(this);
        playStoreBtn.powerListenClick(() -> {
            result(CLICK_PLAYSTORE);
        });
        addActor(playStoreBtn);
        playStoreBtn.setY(GC.getScreenRatio(true,false) * 50);
    }

    public void playStoreBtnAnimation()
    {
        if (playStoreBtn != null)
        {
            // Grows by 0.1 and shrinks back over 0.5 s in total, so the scale ends where it
            // started.
            playStoreBtn.addAction(Actions.sequence(
                    Actions.scaleBy(0.1f, 0.1f, 0.25f, Interpolation.exp5Out),
                    Actions.scaleBy(-0.1f, -0.1f, 0.25f, Interpolation.exp5Out)
            ));
        }
    }

	@Override
	protected void onIAPSuccess(String identifier, SuperShopItem model) {
	}

	@Override
	protected void onIAPFailed(String errorMsg) {
	}

}
