/*
 * Exercises the Premium purchase screen against a BillingClient whose held purchases the tests set
 * directly. Each test opens the screen and may grant a purchase for one of BillingClient.products,
 * before or after opening. It may then tap a product row and press continue. Finally it checks
 * either the error state or a start of Home that also finishes the screen.
 */
package com.brabelio.flyermaker.designer.viewcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabelio.flyermaker.designer.R;

import app.poster.main.core.billing.DownloadCallback;

import d.a.a.a.BillingClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @Before
    @After
    public void noPurchases() {
        // Marked both @Before and @After, so the shared purchase state is empty when each test
        // starts and is left empty when it ends.
        BillingClient.clearPurchasesForTest();
    }

    private Premium open() {
        Premium premium = Robolectric.buildActivity(Premium.class).setup().get();
        // Idles the main looper so work posted during setup has run before the test reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return premium;
    }

    /** Taps the product row at this adapter position. */
    private void tapProduct(Premium premium, int position) {
        RecyclerView list = premium.findViewById(R.id.recyclerView);
        // Measuring and laying out the list at 1080 by 400 makes the RecyclerView bind view
        // holders; findViewHolderForAdapterPosition returns null for a position with no bound
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void buySelected(Premium premium) {
        premium.findViewById(R.id.actionContinue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertWentHome(Premium premium) {
        Intent next = shadowOf(premium).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        // isFinishing confirms that Premium finished itself after starting Home.
        assertTrue(premium.isFinishing());
    }

    @Test
    public void listsTheProductsAndSelectsTheTappedOne() {
        Premium premium = open();
        DownloadCallback adapter = Premium.getProductAdapter(premium);
        // The adapter must hold the same product list that the billing client exposes.
        assertEquals(BillingClient.products, adapter.products);
        assertEquals(View.VISIBLE, premium.findViewById(R.id.actionContinue).getVisibility());
        assertEquals(View.GONE, premium.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, premium.findViewById(R.id.error).getVisibility());

        tapProduct(premium, 2);
        // Tapping position 2 sets the adapter's selectedIndex to 2.
        assertEquals(2, adapter.selectedIndex);
    }

    @Test
    public void buyingEndsUnpaidAndShowsTheBillingError() {
        Premium premium = open();
        tapProduct(premium, 1);
        // No purchase is granted here, so buying the selected product leaves the user unpaid.
        buySelected(premium);

        TextView error = premium.findViewById(R.id.error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(premium.getString(R.string.error_billing_default), error.getText().toString());
        // Continue is hidden, no activity starts and the screen stays open, so the user remains on
        // the error.
        assertEquals(View.GONE, premium.findViewById(R.id.actionContinue).getVisibility());
        assertNull(shadowOf(premium).getNextStartedActivity());
        assertFalse(premium.isFinishing());
    }

    @Test
    public void aPurchaseHeldGoesToHome() {
        // The purchase is granted before the screen opens, so Premium goes Home on startup without
        // any tap.
        BillingClient.grantPurchaseForTest(BillingClient.products.get(1).getSku());
        assertWentHome(open());
    }

    @Test
    public void buyingTheSelectedProductHeldGoesToHome() {
        Premium premium = open();
        // Here the grant comes after the screen is open, so it is the buy flow for the held
        // product that leads Home.
        BillingClient.grantPurchaseForTest(BillingClient.products.get(2).getSku());
        tapProduct(premium, 2);
        buySelected(premium);
        assertWentHome(premium);
    }
}
