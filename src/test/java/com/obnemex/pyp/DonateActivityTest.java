/*
 * Robolectric checks on DonateActivity's clickable views. Both copy buttons must put the payment
 * ID on the clipboard and show a toast. Both pay rows must show a toast when no handler exists,
 * and otherwise launch a VIEW intent with the upi scheme.
 */
package com.obnemex.pyp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DonateActivityTest {
    private ActivityController<DonateActivity> controller;

    /**
     * setup runs the lifecycle from create to resume; the controller is kept so tearDown can
     * destroy the activity.
     */
    private DonateActivity start() {
        controller = Robolectric.buildActivity(DonateActivity.class).setup();
        return controller.get();
    }

    /** Night mode is process-wide and recreates every live activity, so none is left behind. */
    @After
    public void tearDown() {
        // Each test calls start first, so controller is set by now.
        controller.destroy();
    }

    @Test
    public void copyButtonsPutUpiIdOnClipboard() {
        DonateActivity a = start();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        for (android.view.View button : new android.view.View[]{a.binding.secondButton, a.binding.firstButton}) {
            // Clearing first means the assertion can only pass on this button's own copy, not one
            // left by the previous pass.
            clipboard.clearPrimaryClip();
            button.performClick();
            assertEquals(DonateActivity.UPI_ID, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("UPI ID copied to clipboard", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void payRowsStartUpiAppOrToast() {
        DonateActivity a = start();
        a.binding.topLayout.performClick();
        // With no upi handler installed, the row starts nothing and only shows a toast.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("No UPI app found", ShadowToast.getTextOfLatestToast());

        IntentFilter upi = new IntentFilter(Intent.ACTION_VIEW);
        upi.addDataScheme("upi");
        // Implicit intents passed to startActivity carry CATEGORY_DEFAULT, so the filter needs it
        // to match.
        upi.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName app = new ComponentName("com.example.upi", "com.example.upi.Pay");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(app, upi);
        for (android.view.View row : new android.view.View[]{a.binding.topLayout, a.binding.bottomLayout}) {
            row.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // row's launch.
            Intent pay = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, pay.getAction());
            assertEquals("upi", pay.getData().getScheme());
            assertEquals(DonateActivity.UPI_ID, pay.getData().getQueryParameter("pa"));
        }
    }
}
