/*
 * Builds the box for one shop item, passing the owned-box style, in-use and locked icons and a
 * label of the item's region name to the template's setup.
 */
package com.brivator.shapeshift.revamp2;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class ShopItemBox extends Template_ShopItemBox_RollOut
{
    public ShopItemBox(Skin mySkin, String style, SuperShopItem model)
    {
        super(mySkin, style, model);
        setup("ownedItemBox",
                superActor("inUseIcon", null),
                superActor("lockedIcon", null),
                superLabel(model.getRegionName(),"default",.5f));
        setUpPaddings(0 * gcRatio, 20 * gcRatio);
    }


}
