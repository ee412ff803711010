/*
 * Checks the page number typed into a dialog and jumps the PDF view there. The trimmed input is
 * read as a 1-based page and checked against the page count captured at construction, while the
 * view works with 0-based indices. Empty, non-numeric and out-of-range input each get their own
 * toast, and dismiss is called only for a page in range.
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

public final class PageJumpClickListener implements DialogInterface.OnClickListener {
    public final TextInputEditText input;
    public final PdfViewerActivity activity;
    /**
     * currentPage is a 0-based index and pageCount is a count. Both are snapshots taken at
     * construction and do not follow later changes.
     */
    public final int currentPage;
    public final int pageCount;
    public final PDFView pdfView;

    public PageJumpClickListener(TextInputEditText input, PdfViewerActivity pdfviewer, int pageCount, int currentPage, PDFView pdfView) {
        this.input = input;
        this.activity = pdfviewer;
        this.pageCount = pageCount;
        this.currentPage = currentPage;
        this.pdfView = pdfView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int value) {
        String text = String.valueOf(this.input.getText());
        String str = Strings.trim(text).toString();
        Context context = this.activity;
        if (str.length() == 0) {
            Toast.makeText(context, context.getString(R.string.page_empty_msg), 0).show();
        } else {
            try {
                int pageNumber = Integer.parseInt(str);
                int pageCount = this.pageCount;
                if (1 <= pageNumber && pageNumber <= pageCount) {
                    // Compares using the 0-based index: entering 5 while currentPage is 4 reports
                    // that the page is already shown, and no jump is made.
                    if (pageNumber - 1 == this.currentPage) {
                        Toast.makeText(context, context.getString(R.string.page_already, pageNumber), 0).show();
                    } else {
                        // false asks for a jump without animation.
                        this.pdfView.jumpTo(pageNumber - 1, false);
                        Toast.makeText(context, context.getString(R.string.page_success, pageNumber), 0).show();
                    }
                    dialogInterface.dismiss();
                } else {
                    // With 12 pages, both 0 and 13 land here, and the message includes 12.
                    Toast.makeText(context, context.getString(R.string.page_error, pageCount), 0).show();
                }
            } catch (NumberFormatException e) {
                // Decimals such as "3.5" and numbers too large for an int, such as "99999999999",
                // also land here.
                Toast.makeText(context, context.getString(R.string.not_a_number), 0).show();
            }
        }
    }
}
