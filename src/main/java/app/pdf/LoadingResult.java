/*
 * The single loading state, which SplitPdfActivity tests for with an is check.
 */
package app.pdf;

public final class LoadingResult extends FileResult {
    public static final LoadingResult INSTANCE = new LoadingResult();

    private LoadingResult() {
    }
}
