/*
 * Reads a slideshow interval in seconds from a dialog's text field, stores it in preferences and
 * starts the slideshow with it. The trimmed text is parsed as a double, and only values above zero
 * are accepted. Other numbers and unparsable text each get a toast.
 */
package app.pdf;

import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.obnemex.pyp.PdfViewerActivity;
import com.obnemex.pyp.R;

import text.Strings;

public final class SlideIntervalClickListener implements DialogInterface.OnClickListener {
    public final TextInputEditText input;
    public final PdfViewerActivity activity;

    public SlideIntervalClickListener(TextInputEditText input, PdfViewerActivity pdfviewer) {
        this.input = input;
        this.activity = pdfviewer;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int value) {
        String text = String.valueOf(this.input.getText());
        String str = Strings.trim(text).toString();
        try {
            // Empty input also throws NumberFormatException, so it ends with the not-a-number
            // toast.
            double intervalValue = Double.parseDouble(str);
            // NaN fails this test and is rejected. Infinity passes and is stored as
            // Integer.MAX_VALUE after the int cast.
            if (intervalValue > 0.0) {
                // The stored setting is truncated to an int (2.5 becomes 2) and is at least 1, so a
                // sub-second interval is not stored as 0; startSlideshow receives the unrounded value.
                this.activity.slideInterval = Math.max(1, (int) intervalValue);
                // apply() saves the preference in the background without blocking.
                this.activity.getPrefs().edit().putInt("slideInterval", this.activity.slideInterval).apply();
                Toast.makeText(activity, this.activity.getString(R.string.int_set_msg), 0).show();
                this.activity.startSlideshow(intervalValue);
                dialogInterface.dismiss();
                return;
            }
            Toast.makeText(this.activity, this.activity.getString(R.string.positive_no_err), 0).show();
        } catch (NumberFormatException e) {
            Toast.makeText(this.activity, this.activity.getString(R.string.not_a_number), 0).show();
        }
    }
}
