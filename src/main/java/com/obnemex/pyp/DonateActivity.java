/*
 * Builds one payment intent and one clip at creation and shares each between two listeners, told
 * apart only by their kind argument.
 */
package com.obnemex.pyp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.pdf.UpiCopyListener;
import app.pdf.UpiLaunchListener;
import app.ui.binding.ControlPanelItemBinding;
import androidx.databinding.DataBindingUtil;

/**
 * Donation screen: each pay row opens a UPI app with the payment filled in, each copy button puts
 * the UPI id on the clipboard.
 */
public final class DonateActivity extends BaseActivity {
    public static final int START_INDEX = 0;
    public static final String UPI_ID = "<upi-id>";
    public static final String PAYEE = "<payee>";

    public ControlPanelItemBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mapper's donate case creates a ControlPanelItemBinding, which this cast relies on.
        binding = (ControlPanelItemBinding) DataBindingUtil.setContentView(this, R.layout.donate);

        Uri payUri = Uri.parse("upi://pay").buildUpon()
                .appendQueryParameter("pa", UPI_ID)
                .appendQueryParameter("pn", PAYEE)
                .appendQueryParameter("cu", "INR")
                .build();
        Intent payIntent = new Intent(Intent.ACTION_VIEW, payUri);
        binding.topLayout.setOnClickListener(new UpiLaunchListener(payIntent, getPackageManager(), this, 0));
        binding.bottomLayout.setOnClickListener(new UpiLaunchListener(payIntent, getPackageManager(), this, 1));

        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // "UPI ID" is only the clip's label; the copied text is UPI_ID itself.
        ClipData clip = ClipData.newPlainText("UPI ID", UPI_ID);
        binding.secondButton.setOnClickListener(new UpiCopyListener(clipboard, clip, this, 0));
        binding.firstButton.setOnClickListener(new UpiCopyListener(clipboard, clip, this, 1));
    }
}
