/*
 * Immutable order a game passes to DDSdk.pay, which hands it unchanged to the channel's ddPay.
 */
package com.wellaza.sdk.core.param;

/**
 * A game's order; the price is in whole cents, as a string.
 */
public class OrderParams {
    private final String orderId;
    private final String productName;
    /**
     * The tests expect "600" to become 600 cents, "" to become 0, and "6.00" to throw
     * NumberFormatException.
     */
    private final String price;
    private final String gameExtra;

    public OrderParams(String orderId, String productName, String price, String gameExtra) {
        this.orderId = orderId;
        this.productName = productName;
        this.price = price;
        this.gameExtra = gameExtra;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public String getGameExtra() {
        return gameExtra;
    }
}
