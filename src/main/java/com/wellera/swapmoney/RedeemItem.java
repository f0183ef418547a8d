package com.wellera.swapmoney;

/** One withdrawal request in a list: who was paid and how, the coins, and an image. */
public class RedeemItem {
    private final String name;
    private final String coin;
    private final String imageUrl;

    public RedeemItem(String name, String coin, String imageUrl) {
        this.name = name;
        this.coin = coin;
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getCoin() {
        return coin;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
