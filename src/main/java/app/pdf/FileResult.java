package app.pdf;

/**
 * State of a PDF download in PdfViewModel: idle, loading, exists, success or error.
 */
public abstract class FileResult {
}
