/*
 * Checks both list screens against a backend seeded with two withdrawals from the logged-in user
 * and one from a second user. History must show only the first two, and LastPayment_Activity must
 * show all three, newest first.
 */
package com.wellera.swapmoney;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;

public class HistoryTest extends AppTest {

    @Before
    public void withdrawals() throws Exception {
        // 500 coins cover the 100 and 250 requests, and the second user gets exactly the 80 it
        // then withdraws.
        loggedInUser(500);
        post("paymentrequest.php", "email", "ann@example.com", "password", "secret1", "paying_account", "ann@pay.example", "points", "100", "method", "Paypal");
        post("paymentrequest.php", "email", "ann@example.com", "password", "secret1", "paying_account", "01700000000", "points", "250", "method", "Bkash");
        post("userRegister.php", "email", "cy@example.com", "password", "secret2");
        post("updratescor.php", "email", "cy@example.com", "password", "secret2", "points", "80", "way", "test");
        post("paymentrequest.php", "email", "cy@example.com", "password", "secret2", "paying_account", "03000000000", "points", "80", "method", "Jazzcash");
    }

    private static void assertRows(History screen, String... rows) throws Exception {
        RecyclerView list = screen.findViewById(R.id.redeemlist);
        // Waits until the adapter holds every row and the last one is laid out, so each holder
        // lookup below finds a view.
        waitFor(() -> list.getAdapter().getItemCount() == rows.length && list.findViewHolderForAdapterPosition(rows.length - 1) != null);
        for (int i = 0; i < rows.length; i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Each row reads as name, then " = ", then coin, where the name is method and account
            // joined by a space and the coin is the points.
            assertEquals(rows[i], ((TextView) holder.itemView.findViewById(R.id.nameid)).getText() + " = "
                    + ((TextView) holder.itemView.findViewById(R.id.coinid)).getText());
        }
    }

    @Test
    public void historyListsTheUsersWithdrawals() throws Exception {
        assertRows(open(History.class), "Bkash 01700000000 = 250", "Paypal ann@pay.example = 100");
    }

    @Test
    public void lastPaymentsListAllUsersWithdrawals() throws Exception {
        assertRows(open(LastPayment_Activity.class), "Jazzcash 03000000000 = 80", "Bkash 01700000000 = 250", "Paypal ann@pay.example = 100");
    }
}
