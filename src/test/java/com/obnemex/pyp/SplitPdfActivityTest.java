/*
 * Tests drive SplitPdfActivity under Robolectric with a fixed set of extras built by open. PDFs
 * are served from a MockWebServer on the loopback address, and connectivity is faked through the
 * shadowed ConnectivityManager. Downloads run off the main thread while their UI updates are
 * posted to the main looper, so waits go through until, which alternates real sleeps with
 * advancing the looper. The controller field always holds the latest activity so tearDown can
 * destroy it after the server is shut down.
 */
package com.obnemex.pyp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** Split view, started with the extras PdfViewerActivity.openSplitPdf passes. */
@RunWith(RobolectricTestRunner.class)
public class SplitPdfActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    /**
     * Set by open and reused by recreate; tearDown destroys whatever it last held.
     */
    private ActivityController<SplitPdfActivity> controller;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        if (controller != null) controller.destroy();
    }

    /**
     * The answer file name is pdf1 with "ans" put before ".pdf", e.g. "s2024.pdf" gives
     * "s2024ans.pdf". The base URL goes in as "name", and setup runs the activity through create,
     * start and resume.
     */
    private SplitPdfActivity open(String pdf1, boolean offline, String base) {
        Intent intent = new Intent(ctx, SplitPdfActivity.class).putExtra("pdf1", pdf1)
                .putExtra("pdf2", pdf1.replace(".pdf", "ans.pdf")).putExtra("suffix", "<pdf-password>")
                .putExtra("name", base).putExtra("isNight", true).putExtra("offL", offline);
        controller = Robolectric.buildActivity(SplitPdfActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Port 0 lets the OS pick a free port; the returned URL ends in "/", so a file is requested as
     * "/s2024.pdf". The server is started here, so a test calls this once and reuses the result.
     */
    private String base() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return server.url("/").toString();
    }

    /**
     * Off means capabilities with no transport at all; on adds Wi-Fi. Either way they are set on
     * the current active network.
     */
    private void online(boolean on) {
        ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (on) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * A blank PDFBox document of the given page count, handed back as an okio Buffer for a
     * MockResponse body; reading the Buffer consumes it.
     */
    private static Buffer pdf(int pages) throws Exception {
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (int i = 0; i < pages; i++) doc.addPage(new PDPage());
            doc.save(out);
            return new Buffer().write(out.toByteArray());
        }
    }

    /**
     * Advances the paused main looper by virtual time, running every task posted to come due
     * within it.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Up to 500 rounds of 10 ms real sleep plus 20 ms of looper time, so about 5 s real and 10 s
     * virtual before "timed out" fails the test.
     */
    private static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Read by reflection from PDFView's private nightMode field.
     */
    private static boolean night(PDFView view) throws Exception {
        Field f = PDFView.class.getDeclaredField("nightMode");
        f.setAccessible(true);
        return f.getBoolean(view);
    }

    /**
     * Null when no Snackbar text view is in the activity.
     */
    private static String snack(SplitPdfActivity a) {
        TextView t = a.findViewById(com.google.android.material.R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    /** the bundled pair, question above and answer below, in night mode at the saved pages. */
    @Test
    public void offlinePairFromAssets() throws Exception {
        // Saved page index 1 under the question's file name, so pdfView opens at page 1 while
        // pdfPreview, with no entry, stays at 0.
        ctx.getSharedPreferences("pdfPrefs", 0).edit().putInt("920251.pdf", 1).commit();
        // The server is started but given no responses; zero requests at the end proves both files
        // came from assets.
        SplitPdfActivity a = open("920251.pdf", true, base());
        until(() -> a.binding.pdfView.getPageCount() == 2 && a.binding.pdfPreview.getPageCount() == 2);
        assertEquals(1, a.binding.pdfView.getCurrentPage());
        assertEquals(0, a.binding.pdfPreview.getCurrentPage());
        assertTrue(night(a.binding.pdfView) && night(a.binding.pdfPreview));
        assertEquals(0, server.getRequestCount());
    }

    /** both files are downloaded from `name` in turn with progress; an error offers a retry, offline only a toast. */
    @Test
    public void onlinePairDownloadsAndRetries() throws Exception {
        online(true);
        String base = base();
        // 64 bytes every 30 ms keeps the question download slow enough to see progress above 0;
        // the next response, a 404, answers the answer-file request.
        server.enqueue(new MockResponse().setBody(pdf(3)).throttleBody(64, 30, TimeUnit.MILLISECONDS));
        server.enqueue(new MockResponse().setResponseCode(404));
        SplitPdfActivity a = open("s2024.pdf", false, base);
        until(() -> a.binding.progressBar.getProgress() > 0);
        assertEquals(View.VISIBLE, a.binding.progressBar.getVisibility());
        assertEquals(a.getString(R.string.download_started), ShadowToast.getTextOfLatestToast());
        // The 404 surfaces as the "Server error" Snackbar, and the request order shows the
        // question is fetched before the answer.
        until(() -> "Server error".equals(snack(a)));
        assertEquals("/s2024.pdf", server.takeRequest().getPath());
        assertEquals("/s2024ans.pdf", server.takeRequest().getPath());
        // The question is still shown with its 3 pages although the answer failed, and the
        // progress bar is gone.
        assertEquals(3, a.binding.pdfView.getPageCount());
        assertEquals(View.GONE, a.binding.progressBar.getVisibility());

        // Only one response is queued, so the retry must request just the missing answer file.
        server.enqueue(new MockResponse().setBody(pdf(2)));
        a.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        until(() -> a.binding.pdfPreview.getPageCount() == 2);
        assertEquals(a.getString(R.string.download_succeed), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(ctx.getFilesDir(), "s2024ans.pdf").exists());

        // Recreated while the answer downloads, the question already there is shown too.
        controller.destroy();
        // The question already sits in the files dir, so only the 8-page answer is downloaded,
        // throttled so recreate lands mid-download.
        java.nio.file.Files.write(new File(ctx.getFilesDir(), "u2024.pdf").toPath(), pdf(3).readByteArray());
        server.enqueue(new MockResponse().setBody(pdf(8)).throttleBody(64, 30, TimeUnit.MILLISECONDS));
        SplitPdfActivity u = open("u2024.pdf", false, base);
        until(() -> u.binding.progressBar.getProgress() > 0);
        SplitPdfActivity r = controller.recreate().get();
        // The recreated instance ends with both files, the answer from the download started before
        // recreation.
        until(() -> r.binding.pdfPreview.getPageCount() == 8 && r.binding.pdfView.getPageCount() == 3);

        controller.destroy();
        // Nothing listens on loopback port 1, so the connection fails and gives "Network error";
        // connectivity is still on from the start of the test.
        SplitPdfActivity b = open("t2024.pdf", false, "http://127.0.0.1:1/");
        until(() -> "Network error".equals(snack(b)));
        online(false);
        ShadowToast.reset();
        b.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // With connectivity off, the retry shows no toast within 250 ms but split_rules_error by
        // 350 ms.
        idle(250);
        assertEquals(0, ShadowToast.shownToastCount());
        idle(100);
        assertEquals(b.getString(R.string.split_rules_error), ShadowToast.getTextOfLatestToast());
    }

    /** the divider moves the split past the touch slop, between 0.1 and 0.9; a tap clicks. */
    @Test
    public void dividerDrag() throws Exception {
        // Offline with an unreachable base, so the bundled pair loads and no network is involved.
        SplitPdfActivity a = open("920251.pdf", true, "http://127.0.0.1:1/");
        idle(100);
        View divider = a.binding.headerView;
        LinearLayout.LayoutParams top = (LinearLayout.LayoutParams) a.binding.pdfView.getLayoutParams();
        LinearLayout.LayoutParams bottom = (LinearLayout.LayoutParams) a.binding.pdfPreview.getLayoutParams();
        LinearLayout box = a.binding.listLayout;
        // The box's inner height; a drag of total pixels corresponds to a weight change of 1.
        float total = box.getHeight() - box.getPaddingTop() - box.getPaddingBottom();
        int[] clicks = {0};
        divider.setOnClickListener(v -> clicks[0]++);

        // Pressing lifts the divider to elevation 8 and starts a vibration.
        touch(divider, MotionEvent.ACTION_DOWN, 100);
        assertEquals(8f, divider.getElevation(), 0);
        assertTrue(shadowOf(a.getSystemService(Vibrator.class)).isVibrating());
        // A 1 px move stays within the touch slop, so the split stays 0.5.
        touch(divider, MotionEvent.ACTION_MOVE, 101);
        assertEquals(0.5f, top.weight, 0);
        touch(divider, MotionEvent.ACTION_MOVE, 200);
        // From 0.5, the weight grows only by the distance moved after y 200 over total: 0.5 + 0.2
        // = 0.7, so the jump from 100 to 200 that crossed the slop is not counted.
        touch(divider, MotionEvent.ACTION_MOVE, 200 + total * 0.2f);
        assertEquals(0.7f, top.weight, 0.001f);
        assertEquals(1f, top.weight + bottom.weight, 0.0001f);
        // A move of a whole total would pass 1, but the top weight is clamped to 0.9; moving back
        // by twice total clamps it to 0.1, with the bottom at 0.9.
        touch(divider, MotionEvent.ACTION_MOVE, 200 + total);
        assertEquals(0.9f, top.weight, 0.0001f);
        touch(divider, MotionEvent.ACTION_MOVE, 200 - total * 2);
        assertEquals(0.1f, top.weight, 0.0001f);
        assertEquals(0.9f, bottom.weight, 0.0001f);
        // Release drops the elevation back to 0, and because the touch was a drag the click
        // listener is not called.
        touch(divider, MotionEvent.ACTION_UP, 0);
        assertEquals(0f, divider.getElevation(), 0);
        assertEquals(0, clicks[0]);

        // A press and release at the same spot is a tap: one click and no change to the weights.
        touch(divider, MotionEvent.ACTION_DOWN, 300);
        touch(divider, MotionEvent.ACTION_UP, 300);
        assertEquals(1, clicks[0]);
        assertEquals(0.1f, top.weight, 0.0001f);
    }

    /**
     * A single-pointer event at x 10 and the given y, sent straight to the view and recycled
     * afterwards.
     */
    private static void touch(View v, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 10, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** back cancels a running download and closes. */
    @Test
    public void backCancelsDownloadAndCloses() throws Exception {
        online(true);
        // 16 bytes every 100 ms keeps the download running when back is pressed.
        server.enqueue(new MockResponse().setBody(pdf(3)).throttleBody(16, 100, TimeUnit.MILLISECONDS));
        SplitPdfActivity a = open("c2024.pdf", false, base());
        until(() -> a.binding.progressBar.getProgress() > 0);
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
        // The view model's job is either cleared or no longer active once cancelled.
        until(() -> a.getViewModel().job == null || !a.getViewModel().job.isActive());
        // After a further 300 ms there is still no saved file and only the one request, so the
        // cancelled download neither wrote its result nor retried.
        Thread.sleep(300);
        assertFalse(new File(ctx.getFilesDir(), "c2024.pdf").exists());
        assertEquals(1, server.getRequestCount());
    }
}
