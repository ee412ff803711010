/*
 * Click listener that starts a prepared UPI payment intent from the donate screen when some
 * installed app can handle it, and shows a short toast otherwise. Both kind values run the same
 * check and launch.
 */
package app.pdf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.obnemex.pyp.DonateActivity;

public final class UpiLaunchListener implements View.OnClickListener {
    public final DonateActivity activity;
    public final PackageManager packageManager;
    public final Intent intent;
    public final int kind;

    public UpiLaunchListener(Intent intent, PackageManager packageManager, DonateActivity donateActivity, int kind) {
        this.kind = kind;

        this.intent = intent;
        this.packageManager = packageManager;
        this.activity = donateActivity;
    }


    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = DonateActivity.START_INDEX;
                Intent intent = this.intent;
                PackageManager packageManager = this.packageManager;

                // Check if there's an app that can handle UPI intents
                if (intent.resolveActivity(packageManager) != null) {
                    // Resolving first means startActivity runs only when a handler exists, which
                    // avoids an ActivityNotFoundException.
                    this.activity.startActivity(intent);
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(this.activity, "No UPI app found", 0).show();
                }
                break;
            default:
                int i2 = DonateActivity.START_INDEX;
                Intent intent2 = this.intent;
                PackageManager packageManager2 = this.packageManager;

                // Check if there's an app that can handle UPI intents
                if (intent2.resolveActivity(packageManager2) != null) {
                    // The intent is started from the activity context, so it needs no new-task
                    // flag.
                    this.activity.startActivity(intent2);
                } else {
                    // This is the same fallback as kind 0 when no installed app resolves the
                    // intent.
                    Toast.makeText(this.activity, "No UPI app found", 0).show();
                }
                break;
        }
    }
}
