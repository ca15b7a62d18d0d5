/*
 * A SuperActor that shows one shop item's atlas frame and carries its id, price, region name,
 * display name and code. Every constructor sets the display frame from the region name and
 * resizes. name() later replaces regionName, the text ShopItemBox puts in its label, without
 * changing the frame already shown.
 */
package com.brivator.shapeshift.revamp2;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.brivator.shapeshift.DefaultPack.SuperActor;

public class SuperShopItem extends SuperActor
{
    private String id;
    private int price;
    private String itemName;

    public SuperShopItem(TextureAtlas textureAtlas, String regionName, int code, int price)
    {
        // Delegates with an empty item name; this path sets code but leaves id for setId.
        this(textureAtlas, regionName, "", code, price);
    }


    public SuperShopItem(TextureAtlas textureAtlas, String id, int price)
    {
        // Uses the id as both id and region name, so the frame is the atlas region named by the
        // id.
        this(textureAtlas, id, id, price);
    }

    public SuperShopItem(TextureAtlas textureAtlas, String regionName, String itemName, int code, int price)
    {
        super(textureAtlas);
        this.itemName = itemName;
        this.regionName = regionName;
        this.code = code;
        this.price = price;
        setDisplayFrame(regionName);
        deepResize();
    }

    /**
     * Returns this for chaining, as in ItemShop.prepareItems.
     */
    public SuperShopItem name(String regionName)
    {
        this.regionName = regionName;
        return this;
    }

    private String regionName;
    private int code;


    public SuperShopItem(TextureAtlas textureAtlas, String id, String regionName, int price)
    {
        super(textureAtlas);
        this.id = id;
        this.regionName = regionName;
        this.price = price;
        setDisplayFrame(regionName);
        deepResize();
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public int getPrice()
    {
        return price;
    }

    public void setPrice(int price)
    {
        this.price = price;
    }

    public String getRegionName()
    {
        return regionName;
    }

    public String getItemName()
    {
        return itemName;
    }

    public void setItemName(String itemName)
    {
        this.itemName = itemName;
    }
}
