package com.brivator.shapeshift.revamp2;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivator.shapeshift.DefaultPack.SuperActor;
import com.brivator.shapeshift.DefaultPack.SuperLabel;

public class Template_ShopItemBox_RollOut extends SuperTable{
    /**The item image shown in the box once it is owned.*/
    SuperShopItem item;
    boolean ownThis, usingThis;

    /**The box you gon use for putting in above item image.*/
    String acquireItemBoxName;
    /**The image u gon put on top left only of the owned item in use. This could be a small image tho.*/
    SuperActor inUseIcon;
    /**the image u gon put instead of acquirable items but locked!.*/
    SuperActor lockedItemImage;
    /**Label under the image, shows the item name or "Locked", with paddings of its own.*/
    SuperLabel nameLabel;

    float paddingAroundNameLabel, paddingBorderOwnIcon;

    public Template_ShopItemBox_RollOut(Skin skin, String acquireItemBoxName, SuperShopItem shopItem) {
        super(skin, acquireItemBoxName);
        item = shopItem;

        pack();
        resize(this);
        setTouchable(Touchable.enabled);
    }

    /**
     * Call this before buildShopItemBox(). Both values stay 0 until then.
     */
    public void setUpPaddings(float paddingAroundNameLabel, float paddingBorderOwnIcon) {
        this.paddingAroundNameLabel = paddingAroundNameLabel;
        this.paddingBorderOwnIcon = paddingBorderOwnIcon;
    }

    private boolean tableBuilded;
    /**Builds the box: the item image (or the locked image), its name label, and the in-use icon when the item is in use.*/
    public Template_ShopItemBox_RollOut buildShopItemBox() {
        tableBuilded = true;

//big img
        imageRow = new SuperTable(getSkin());
        // setup() and the own/use flags must be set before building. An unowned box shows
        // lockedItemImage in place of the item.
        if(!ownThis) {
            imageRow.fix(lockedItemImage);
        } else {
            // The box background is applied only for owned items.
            background(acquireItemBoxName);
            imageRow.fix(item);
        }

        fix(imageRow).expand();
//name
        row();
        fix(nameLabel).pad(paddingAroundNameLabel);

        if(!ownThis) nameLabel.setText("Locked");
        else {
            nameLabel.setText(item.getRegionName());
        }
//smol icon
        if(usingThis) {
        row();
        // The negative top padding of the box's current height lifts the icon back over the image
        // row, so it lands in the top-left corner, inset by paddingBorderOwnIcon. That height
        // comes from the last layout, so the box must already be sized when this runs.
        fix(inUseIcon).padTop(-getHeight()+paddingBorderOwnIcon).left().top().expandX().padLeft(paddingBorderOwnIcon);
        }

        return this;
    }


    private SuperTable imageRow;

    public void setup(String acquireItemBoxName,
                      SuperActor acquiringTag, SuperActor lockImage, SuperLabel nameLabelImage) {
        this.acquireItemBoxName = acquireItemBoxName;
        inUseIcon = acquiringTag;
        lockedItemImage = lockImage;
        nameLabel = nameLabelImage;
    }

    public boolean isOwnThis() {
        return ownThis;
    }

    public void setOwnThis(boolean ownThis) {
        this.ownThis = ownThis;
    }

    public boolean isUsingThis() {
        return usingThis;
    }

    public void setUsingThis(boolean usingThis) {
        this.usingThis = usingThis;
    }

    public SuperActor getItem() {
        return item;
    }

    public void setItem(SuperShopItem item) {
        this.item = item;
    }

    public void refresh() {
        // Children are cleared first so that rebuilding doesn't stack a second set of rows. Call
        // this after changing ownThis or usingThis.
        clearChildren();
        buildShopItemBox();
    }
}
