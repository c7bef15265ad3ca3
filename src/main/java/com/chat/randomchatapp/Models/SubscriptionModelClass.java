/*
 * Carries one subscription plan's display data: name, title, duration, plan type, price strings, a
 * discount percentage, a popular-plan message and integer amounts, plus purchased and selected
 * flags. The single eleven-argument constructor sets every field except isSelected, which starts
 * false and changes only through setSelected or direct field access. Every field is public and
 * also has a getter and setter.
 */
package com.chat.randomchatapp.Models;

public class SubscriptionModelClass {

    /**
     * Prices here are strings kept exactly as given, while originalPrice below is an int; this
     * class never parses or converts between them.
     */
    public String itemSkuName,itemSkuTitle,itemDuration2,subsPlantype,itemPrice,actualPrice,popularMessage;
    /**
     * Nothing here derives discountPercentage from the prices or checks its range; callers supply
     * the value as is.
     */
    public int discountPercentage,originalPrice,freeGemsAmount;


    /**
     * isSelected has no constructor parameter, so a new instance always starts unselected until
     * setSelected is called.
     */
    public  boolean isItemPurchased,isSelected;

    /**
     * Argument order differs from field declaration order (isItemPurchased comes sixth, between
     * itemPrice and actualPrice), so positional calls must follow this signature rather than the
     * field list.
     */
    public SubscriptionModelClass(String itemSkuName, String itemSkuTitle, String itemDuration2, String subsPlantype, String itemPrice, boolean isItemPurchased, String actualPrice, int discountPercentage, String popularMessage, int originalPrice, int freeGemsAmount) {
        this.itemSkuName = itemSkuName;
        this.itemSkuTitle = itemSkuTitle;
        this.itemDuration2 = itemDuration2;
        this.subsPlantype= subsPlantype;
        this.itemPrice = itemPrice;
        this.isItemPurchased = isItemPurchased;
        this.actualPrice=actualPrice;
        this.discountPercentage = discountPercentage;
        this.popularMessage = popularMessage;
        this.originalPrice = originalPrice;
        this.freeGemsAmount = freeGemsAmount;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public int getDiscountPercentage() {
        return discountPercentage;
    }

    public int getFreeGemsAmount() {
        return freeGemsAmount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getItemDuration2() {
        return itemDuration2;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public String getItemSkuName() {
        return itemSkuName;
    }

    public String getItemSkuTitle() {
        return itemSkuTitle;
    }

    public String getPopularMessage() {
        return popularMessage;
    }

    public String getSubsPlantype() {
        return subsPlantype;
    }

    public boolean isItemPurchased() {
        return isItemPurchased;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setDiscountPercentage(int discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setFreeGemsAmount(int freeGemsAmount) {
        this.freeGemsAmount = freeGemsAmount;
    }

    public void setItemDuration2(String itemDuration2) {
        this.itemDuration2 = itemDuration2;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setItemPurchased(boolean itemPurchased) {
        isItemPurchased = itemPurchased;
    }

    public void setItemSkuName(String itemSkuName) {
        this.itemSkuName = itemSkuName;
    }

    public void setItemSkuTitle(String itemSkuTitle) {
        this.itemSkuTitle = itemSkuTitle;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPopularMessage(String popularMessage) {
        this.popularMessage = popularMessage;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSubsPlantype(String subsPlantype) {
        this.subsPlantype = subsPlantype;
    }

}
