/*
 * Click listener that copies a prepared ClipData to the system clipboard and confirms with a short
 * toast on the donate screen. Both kind values run the same steps.
 */
package app.pdf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.obnemex.pyp.DonateActivity;

public final class UpiCopyListener implements View.OnClickListener {
    public final ClipboardManager clipboard;
    public final ClipData clip;
    public final DonateActivity activity;
    public final int kind;

    public UpiCopyListener(ClipboardManager clipboardManager, ClipData clipData, DonateActivity donateActivity, int kind) {
        this.kind = kind;

        this.clipboard = clipboardManager;
        this.clip = clipData;
        this.activity = donateActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = DonateActivity.START_INDEX;
                ClipData clip = this.clip;
                ClipboardManager clipboard = this.clipboard;
                // setPrimaryClip replaces whatever the clipboard held before.
                clipboard.setPrimaryClip(clip);
                // Duration 0 is Toast.LENGTH_SHORT, and the activity serves as the toast's
                // context.
                Toast.makeText(this.activity, "UPI ID copied to clipboard", 0).show();
                break;
            default:
                int i2 = DonateActivity.START_INDEX;
                ClipData clip2 = this.clip;
                ClipboardManager clipboard2 = this.clipboard;
                // This branch is identical to kind 0: it copies the same clip and shows the same
                // toast.
                clipboard2.setPrimaryClip(clip2);
                Toast.makeText(this.activity, "UPI ID copied to clipboard", 0).show();
                break;
        }
    }
}
