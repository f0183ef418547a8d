package com.wellera.swapmoney;

/** The latest withdrawal requests of all users, in the same list as History. */
public class LastPayment_Activity extends History {
    @Override
    protected String listUrl() {
        return apiConfig.paymentListUrl;
    }
}
