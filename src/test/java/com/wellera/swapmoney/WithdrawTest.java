package com.wellera.swapmoney;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WithdrawTest extends AppTest {

    private static Dialog request(Withdrow screen, String account, String coins) {
        click(screen.getWindow().getDecorView(), "Paypal");
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.paymentnumberid2)).setText(account);
        ((EditText) form.findViewById(R.id.howmychpaymentid2)).setText(coins);
        form.findViewById(R.id.paymentrequestsent).performClick();
        return form;
    }

    @Test
    public void withdrawalTakesCoinsOrShowsWhyNot() throws Exception {
        loggedInUser(300);
        new SessionStore(context).setWallet("Minimum 100 coins");
        Withdrow screen = open(Withdrow.class);
        waitFor(() -> screen.pointsView.getText().toString().equals("300"));
        assertEquals("Minimum 100 coins", ((TextView) screen.findViewById(R.id.wallet)).getText().toString());

        Dialog form = request(screen, "", "100");
        assertEquals(" Entry your Account Number", ((EditText) form.findViewById(R.id.paymentnumberid2)).getError().toString());
        assertEquals("300", balance());

        request(screen, "ann@pay.example", "100");
        waitFor(() -> alertMessage().equals("Your request for 100 coins by Paypal is received"));
        waitFor(() -> screen.pointsView.getText().toString().equals("200"));

        request(screen, "ann@pay.example", "500");
        waitFor(() -> alertMessage().equals("Not enough coins: your balance is 200"));
        assertEquals("200", balance());

        goOffline();
        Withdrow offline = open(Withdrow.class);
        waitFor(() -> !offline.progressDialog.isShowing());
    }
}
