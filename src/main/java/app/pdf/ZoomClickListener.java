/*
 * Reads a zoom percentage from a dialog's text field and zooms the PDF view around its centre,
 * using the percentage divided by 100 as the factor. The trimmed text must be an integer from 50
 * to 1000. A value equal to the zoom captured at construction only gets a message, and dismiss is
 * called for any value in range.
 */
package app.pdf;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.textfield.TextInputEditText;
import com.obnemex.pyp.PdfViewerActivity;
import com.obnemex.pyp.R;

import text.Strings;

public final class ZoomClickListener implements DialogInterface.OnClickListener {
    public final TextInputEditText input;
    public final PdfViewerActivity activity;
    public final int currentZoom;
    public final PDFView pdfView;

    public ZoomClickListener(TextInputEditText input, PdfViewerActivity pdfviewer, int currentZoom, PDFView pdfView) {
        this.input = input;
        this.activity = pdfviewer;
        this.currentZoom = currentZoom;
        this.pdfView = pdfView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int value) {
        String text = String.valueOf(this.input.getText());
        String str = Strings.trim(text).toString();
        Context context = this.activity;
        if (str.length() == 0) {
            Toast.makeText(context, context.getString(R.string.empty_msg), 0).show();

        } else {
            try {
                int zoomValue = Integer.parseInt(str);
                // "< 1001" includes 1000: 1000 gives factor 10.0, 150 gives 1.5, and 49 is
                // rejected.
                if (50 <= zoomValue && zoomValue < 1001) {
                    // currentZoom is a percentage captured when the listener was built, so a zoom
                    // changed since then is not seen.
                    if (zoomValue == this.currentZoom) {
                        Toast.makeText(context, context.getString(R.string.zoom_already, zoomValue), 0).show();
                    } else {
                        // Width is halved in integer arithmetic before the cast, so a width of
                        // 1081 gives 540.0 rather than 540.5.
                        float x = (float) (this.pdfView.getWidth() / 2);
                        float y = (float) (this.pdfView.getHeight() / 2);
                        this.pdfView.zoomWithAnimation(x, y, (float) zoomValue / 100.0F);
                        Toast.makeText(context, context.getString(R.string.zoom_success, zoomValue), 0).show();
                    }

                    dialogInterface.dismiss();
                    return;
                }

                Toast.makeText(context, context.getString(R.string.invalid_zoom), 0).show();
            } catch (NumberFormatException e) {
                // Decimals such as "150.5" and values outside the int range also land here.
                Toast.makeText(context, context.getString(R.string.not_a_number), 0).show();
            }

        }
    }
}
