/*
 * Drives PdfViewerActivity under Robolectric through each of its jobs and checks the results in
 * views, toasts, snackbars, the options menu, started intents and saved preferences. Each activity
 * is built from an intent carrying the same extras its callers pass. A MockWebServer on loopback
 * serves downloads requested under the "name" base URL. A base on port 1 of loopback stands for a
 * server that cannot be reached. Helpers make blank PDFs with PDFBox, write them into the files
 * directory the viewer reads, and advance the paused main looper so posted callbacks, timers and
 * animations run.
 */
package com.obnemex.pyp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.barteksc.pdfviewer.PDFView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** The viewer's jobs, each started with the extras its real callers (CoreActivity, the Lists tab) pass. */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerActivityTest {
    /**
     * Application context whose assets, strings and files directory are the same ones the activity
     * reads, so files written or checked here are the viewer's own.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance, and so a fresh server, for every test; its request count
     * adds up across all activities opened within one test.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Holds only the most recently opened activity, so tearDown destroys just that one and not the
     * earlier activities opened in the same test.
     */
    private ActivityController<PdfViewerActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, so server.url("/") yields a loopback base
        // ending in "/" for the viewer to append file names to.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        if (controller != null) controller.destroy();
    }

    // --- helpers ---

    private static byte[] pdf(int pages) throws Exception {
        // Every page is a blank default page, so a viewer that loads this file reports exactly the
        // given count; pdf(3) yields a three-page document.
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (int i = 0; i < pages; i++) doc.addPage(new PDPage());
            doc.save(out);
            return out.toByteArray();
        }
    }

    /**
     * Counts the pages of a bundled asset, so the expected counts follow whatever files the app
     * ships instead of fixed numbers.
     */
    private int assetPages(String name) throws Exception {
        try (PDDocument d = PDDocument.load(ctx.getAssets().open(name))) {
            return d.getNumberOfPages();
        }
    }

    /**
     * Seeding the files directory lets the viewer find the paper locally without any request; an
     * existing file of the same name is overwritten.
     */
    private File file(String name, int pages) throws Exception {
        File f = new File(ctx.getFilesDir(), name);
        java.nio.file.Files.write(f.toPath(), pdf(pages));
        return f;
    }

    /** CoreActivity.openPdf's extras. */
    private Intent paper(String file, boolean offline, String base) {
        // "offL" picks bundled assets over downloads, and "prefix" is the file name appended to
        // the "name" base, so d2023.pdf is fetched as path /d2023.pdf.
        return new Intent(ctx, PdfViewerActivity.class).putExtra("desc", "Maths").putExtra("prefix", file)
                .putExtra("year", "2024").putExtra("diff", "prev").putExtra("suffix", "<pdf-password>")
                .putExtra("offL", offline).putExtra("name", base);
    }

    private PdfViewerActivity open(Intent intent) {
        // setup() runs the activity through create, start, resume and making it visible before
        // returning, so views and the first load have already begun.
        controller = Robolectric.buildActivity(PdfViewerActivity.class, intent).setup();
        return controller.get();
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward and runs every task due in that window, so timed
        // work such as slides and auto-scroll fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void until(BooleanSupplier done) throws Exception {
        // Up to 500 rounds of 10 ms of real sleep plus 20 ms of looper time, about five real
        // seconds in total. The sleep gives background download threads time to run, and the idle
        // delivers the results they post to the main thread.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(20);
        }
        // Checks once more after the loop, so a condition that is still false fails with "timed
        // out".
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits until the view has loaded [pages] pages and its fade-in is over. */
    private static void loaded(PDFView view, int pages) throws Exception {
        until(() -> view.getPageCount() == pages);
        idle(500);
    }

    private static String snack(Activity a) {
        // Returns null while no snackbar is on screen, so until() keeps polling instead of
        // throwing.
        TextView t = a.findViewById(com.google.android.material.R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    private static String toast() {
        // Returns the latest toast of the whole test, so each check must come directly after the
        // action that should show it.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String title(PdfViewerActivity a) {
        // String.valueOf turns a missing title into "null" instead of throwing.
        return String.valueOf(a.getSupportActionBar().getTitle());
    }

    private static void menu(PdfViewerActivity a, int id) {
        // Sends the item through the activity's options-item handling; the short idle lets UI work
        // posted by the handler run.
        shadowOf(a).clickMenuItem(id);
        idle(50);
    }

    /** Types into the dialog's field and presses its positive button. */
    private static void dialog(String text) {
        // Reads the newest dialog, so this must be called straight after the menu action that
        // opens it.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.inputField)).setText(text);
        positive();
    }

    private static void positive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
    }

    private static void click(View v) {
        v.performClick();
        idle(50);
    }

    // --- jobs ---

    /** a bundled paper from the Lists tab, and an offline paper from CoreActivity with its answer pair. */
    @Test
    public void bundledAndOfflinePapersOpenFromAssets() throws Exception {
        String asset = ctx.getString(R.string.question_pdf_desc);
        int pages = assetPages(asset), paired = assetPages("920251.pdf");
        // The Lists-tab intent carries no "offL", "year" or "name". The viewer is expected to show
        // the desc as the title, hide contentLayout and stay out of answer mode.
        PdfViewerActivity a = open(new Intent(ctx, PdfViewerActivity.class).putExtra("prefix", asset)
                .putExtra("desc", "Question paper").putExtra("suffix", "<pdf-password>"));
        loaded(a.pdfView, pages);
        assertEquals(pages, a.getPageCount());
        assertEquals("Question paper", title(a));
        assertEquals(View.GONE, a.binding.contentLayout.getVisibility());
        assertFalse(a.isAnswerMode());

        PdfViewerActivity b = open(paper("920251.pdf", true, "http://127.0.0.1:1/"));
        loaded(b.pdfView, paired);
        // The answer file name puts "ans" before ".pdf": 920251.pdf becomes 920251ans.pdf.
        assertEquals("920251ans.pdf", b.getAnsPdfName());
        assertTrue(b.isAnswerMode());
        // The title is desc, ": ", year, a space and the questions string: "Maths: 2024 " plus
        // that string.
        assertEquals("Maths: 2024 " + b.getString(R.string.questions), title(b));
        assertEquals(paired, b.getPageCount());
        click(b.binding.actionButton);
        loaded(b.anspdfView, assetPages("920251ans.pdf"));
        assertTrue(b.isViewingAns());

        // A prefix that already names an answer file does not enter answer mode and hides the
        // share button.
        PdfViewerActivity c = open(paper("920252ans.pdf", true, "http://127.0.0.1:1/"));
        assertFalse(c.isAnswerMode());
        assertEquals(View.GONE, c.binding.shareButton.getVisibility());
        // Every paper in this test came from assets, so no request reached the server even though
        // "name" points at an unreachable base.
        assertEquals(0, server.getRequestCount());
    }

    /** an online paper is downloaded from the `name` base URL once; errors offer a retry that downloads again. */
    @Test
    public void onlinePaperDownloadsWithProgressAndRetries() throws Exception {
        String base = server.url("/").toString();
        byte[] body = pdf(3);
        PdfViewerActivity a = open(paper("d2023.pdf", false, base));
        assertEquals(View.VISIBLE, a.binding.progressBar.getVisibility());
        assertTrue(a.isDownloading);
        // The menu is rebuilt while the download is running and is expected to have no items until
        // the download completes.
        a.invalidateOptionsMenu();
        idle(50);
        assertEquals(0, a.binding.topBar.getMenu().size());
        click(a.binding.actionButton);
        assertEquals(a.getString(R.string.wait), toast());
        // No response is queued when the activity opens, so the server holds its request until
        // now. The body then arrives 64 bytes every 40 ms, so the progress bar shows partial
        // progress before the load ends.
        server.enqueue(new MockResponse().setBody(new Buffer().write(body)).throttleBody(64, 40, TimeUnit.MILLISECONDS));
        until(() -> a.binding.progressBar.getProgress() > 0);
        loaded(a.pdfView, 3);
        assertEquals("/d2023.pdf", server.takeRequest().getPath());
        // The saved file's length equals the body length, so all of the downloaded bytes were
        // written.
        assertEquals(body.length, new File(ctx.getFilesDir(), "d2023.pdf").length());
        assertEquals(View.GONE, a.binding.progressBar.getVisibility());
        assertEquals(3, a.getPageCount());
        assertTrue(a.binding.topBar.getMenu().size() > 0);

        // Reopening the same paper finds the saved file, so the request count stays at 1.
        PdfViewerActivity again = open(paper("d2023.pdf", false, base));
        loaded(again.pdfView, 3);
        assertEquals(1, server.getRequestCount());

        // A 404 response yields the "Server error" snackbar, whose action downloads the file
        // again.
        server.enqueue(new MockResponse().setResponseCode(404));
        PdfViewerActivity e = open(paper("e2022.pdf", false, base));
        until(() -> "Server error".equals(snack(e)));
        // An error result with no message (an exception without one) still hashes.
        File failed = new File(ctx.getFilesDir(), "e2022.pdf");
        assertEquals(new app.pdf.ErrorResult(null, failed).hashCode(), new app.pdf.ErrorResult(null, failed).hashCode());
        server.enqueue(new MockResponse().setBody(new Buffer().write(pdf(2))));
        click(e.findViewById(com.google.android.material.R.id.snackbar_action));
        loaded(e.pdfView, 2);

        // An empty 200 body gives "Server Error" with a capital E, which differs from the 404
        // text, and leaves no file behind.
        server.enqueue(new MockResponse().setBody(""));
        PdfViewerActivity empty = open(paper("f2021.pdf", false, base));
        until(() -> "Server Error".equals(snack(empty)));
        assertFalse(new File(ctx.getFilesDir(), "f2021.pdf").exists());
        server.enqueue(new MockResponse().setBody(new Buffer().write(pdf(2))));
        click(empty.findViewById(com.google.android.material.R.id.snackbar_action));
        loaded(empty.pdfView, 2);
        // Five requests: d2023 once, then e2022 and f2021 twice each, once failing and once on
        // retry.
        assertEquals(5, server.getRequestCount());

        // On the unreachable base the Retry action shows the download_started toast, then fails
        // again with the same snackbar.
        PdfViewerActivity down = open(paper("g2020.pdf", false, "http://127.0.0.1:1/"));
        until(() -> "Network error".equals(snack(down)));
        click(down.findViewById(com.google.android.material.R.id.snackbar_action));
        assertEquals(down.getString(R.string.download_started), toast());
        until(() -> !down.isDownloading && "Network error".equals(snack(down)));

        // An unreadable file is deleted; Redownload fetches and shows the new one, in either view.
        String unreadable = ctx.getString(R.string.pdfLoadError);
        server.enqueue(new MockResponse().setBody("not a pdf"));
        PdfViewerActivity bad = open(paper("h2019.pdf", false, base));
        until(() -> unreadable.equals(snack(bad)));
        assertFalse(new File(ctx.getFilesDir(), "h2019.pdf").exists());
        server.enqueue(new MockResponse().setBody(new Buffer().write(pdf(6))));
        click(bad.findViewById(com.google.android.material.R.id.snackbar_action));
        loaded(bad.pdfView, 6);
        server.enqueue(new MockResponse().setBody("not a pdf"));
        // From the question view the action button fetches the answer file; it is also unreadable,
        // and Redownload then shows it in anspdfView.
        click(bad.binding.actionButton);
        until(() -> unreadable.equals(snack(bad)));
        server.enqueue(new MockResponse().setBody(new Buffer().write(pdf(4))));
        click(bad.findViewById(com.google.android.material.R.id.snackbar_action));
        loaded(bad.anspdfView, 4);
    }

    /** the bottom bar switches question and answer (downloading the answer), opens split view, collapses and expands. */
    @Test
    public void bottomBarSwitchesSplitsAndCollapses() throws Exception {
        // Only the question is seeded, so the action button must download q2024ans.pdf from the
        // server.
        file("q2024.pdf", 3);
        String base = server.url("/").toString();
        PdfViewerActivity a = open(paper("q2024.pdf", false, base));
        loaded(a.pdfView, 3);
        // retryButton shows the question view; pressing it while already there only shows the
        // currently_q toast.
        click(a.binding.retryButton);
        assertEquals(a.getString(R.string.currently_q), toast());

        server.enqueue(new MockResponse().setBody(new Buffer().write(pdf(2))));
        click(a.binding.actionButton);
        loaded(a.anspdfView, 2);
        assertEquals("/q2024ans.pdf", server.takeRequest().getPath());
        assertTrue(a.isViewingAns());
        // The title follows the view on screen: subtitle for the answer and pdfTitle for the
        // question.
        assertEquals(a.subtitle, title(a));
        assertEquals(2, a.getAnsPageCount());
        click(a.binding.actionButton);
        assertEquals(a.getString(R.string.currently_ans), toast());
        click(a.binding.retryButton);
        idle(500);
        assertFalse(a.isViewingAns());
        assertEquals(a.pdfTitle, title(a));

        // nextButton opens SplitPdfActivity with both file names and passes on the base URL, the
        // "suffix" extra, "offL" and the night setting.
        click(a.binding.nextButton);
        Intent split = shadowOf(a).getNextStartedActivity();
        assertEquals(SplitPdfActivity.class.getName(), split.getComponent().getClassName());
        assertEquals("q2024.pdf", split.getStringExtra("pdf1"));
        assertEquals("q2024ans.pdf", split.getStringExtra("pdf2"));
        assertEquals(base, split.getStringExtra("name"));
        assertEquals("<pdf-password>", split.getStringExtra("suffix"));
        assertFalse(split.getBooleanExtra("offL", true));
        assertTrue(split.hasExtra("isNight"));

        // closeButton collapses the bar and sets getBelowL; shareButton expands it again. Each
        // press is followed by a one-second idle so the animation finishes.
        click(a.binding.closeButton);
        idle(1000);
        assertEquals(View.GONE, a.binding.contentLayout.getVisibility());
        assertTrue(a.getBelowL());
        click(a.binding.shareButton);
        idle(1000);
        assertEquals(View.VISIBLE, a.binding.contentLayout.getVisibility());
    }

    /** the auto-scroll bar plays, pauses, changes and saves the speed by tap and hold, reverses and closes. */
    @Test
    public void autoScrollBar() throws Exception {
        file("s2024.pdf", 4);
        PdfViewerActivity a = open(paper("s2024.pdf", false, "http://127.0.0.1:1/"));
        loaded(a.pdfView, 4);
        menu(a, R.id.autoScroll);
        assertEquals(View.VISIBLE, a.binding.infoLayout.getVisibility());
        // With no saved "scroll_speed", the bar starts at speed 10.
        assertEquals("10", a.binding.titleText.getText().toString());

        float y = a.pdfView.getCurrentYOffset();
        click(a.binding.zoomButton);
        idle(400);
        assertTrue(a.isAutoScrolling());
        // While scrolling, the Y offset falls below its starting value as the view moves down the
        // document.
        assertTrue(a.pdfView.getCurrentYOffset() < y);
        click(a.binding.zoomButton);
        assertFalse(a.isAutoScrolling());

        // menuButton raises the speed by one and searchButton lowers it by one: 10 to 11, then 10,
        // then 9.
        click(a.binding.menuButton);
        assertEquals("11", a.binding.titleText.getText().toString());
        click(a.binding.searchButton);
        click(a.binding.searchButton);
        assertEquals("9", a.binding.titleText.getText().toString());
        // Holding menuButton repeats the increase for as long as it stays pressed. Starting from
        // 9, a reading of at least 12 means three or more steps, and the final value is saved as
        // "scroll_speed".
        a.binding.menuButton.setPressed(true);
        a.binding.menuButton.performLongClick();
        idle(350);
        a.binding.menuButton.setPressed(false);
        idle(200);
        int held = Integer.parseInt(a.binding.titleText.getText().toString());
        assertTrue(held >= 12);
        assertEquals(held, a.getPrefs().getInt("scroll_speed", 0));

        double speed = a.getScrollSpeed();
        // bookmarkButton only flips the sign of the speed and shows the scroll_direction toast;
        // prevButton then hides the bar.
        click(a.binding.bookmarkButton);
        assertEquals(-speed, a.getScrollSpeed(), 0);
        assertEquals(a.getString(R.string.scroll_direction), toast());
        click(a.binding.prevButton);
        idle(1000);
        assertEquals(View.GONE, a.binding.infoLayout.getVisibility());
    }

    /** the slideshow dialog checks its input, saves the interval and turns pages to the last one. */
    @Test
    public void slideshow() throws Exception {
        file("w2024.pdf", 3);
        file("one2024.pdf", 1);
        PdfViewerActivity a = open(paper("w2024.pdf", false, "http://127.0.0.1:1/"));
        loaded(a.pdfView, 3);
        menu(a, R.id.autoSlide);
        // An empty entry gives not_a_number and "0" gives positive_no_err; neither starts a
        // slideshow.
        dialog("");
        assertEquals(a.getString(R.string.not_a_number), toast());
        menu(a, R.id.autoSlide);
        dialog("0");
        assertEquals(a.getString(R.string.positive_no_err), toast());
        assertFalse(a.isSlideshow());

        menu(a, R.id.autoSlide);
        // The interval is in seconds. With "1" and three pages, page 1 shows after 1.1 s and page
        // 2 two seconds later. The slideshow then stops at the last page with a toast.
        dialog("1");
        assertEquals(1, a.getPrefs().getInt("slideInterval", 0));
        assertTrue(a.isSlideshow());
        idle(1100);
        assertEquals(1, a.pdfView.getCurrentPage());
        idle(2000);
        assertEquals(2, a.pdfView.getCurrentPage());
        assertFalse(a.isSlideshow());
        assertEquals(a.getString(R.string.slideshow_last_page), toast());

        PdfViewerActivity one = open(paper("one2024.pdf", false, "http://127.0.0.1:1/"));
        loaded(one.pdfView, 1);
        // A one-page document refuses to start a slideshow, whatever the interval.
        menu(one, R.id.autoSlide);
        dialog("2");
        assertFalse(one.isSlideshow());
        assertEquals(one.getString(R.string.singlePageSlideshow), toast());
    }

    /** the options menu. */
    @Test
    public void optionsMenu() throws Exception {
        file("m2024.pdf", 5);
        PdfViewerActivity a = open(paper("m2024.pdf", false, "http://127.0.0.1:1/"));
        loaded(a.pdfView, 5);
        PDFView v = a.pdfView;

        menu(a, R.id.setZoom);
        // The zoom is entered as a percentage: "20" is rejected with invalid_zoom, while "200"
        // gives a zoom of 2.0.
        dialog("20");
        assertEquals(a.getString(R.string.invalid_zoom), toast());
        menu(a, R.id.setZoom);
        dialog("");
        assertEquals(a.getString(R.string.empty_msg), toast());
        menu(a, R.id.setZoom);
        dialog("200");
        idle(1000);
        assertEquals(2f, v.getZoom(), 0.01f);

        menu(a, R.id.setDef);
        // The page is counted from 1 here, so "3" opens index 2. "9" exceeds the five pages and
        // shows page_error with 5.
        dialog("9");
        assertEquals(a.getString(R.string.page_error, 5), toast());
        menu(a, R.id.setDef);
        dialog("3");
        assertEquals(2, v.getCurrentPage());
        menu(a, R.id.jumpToEnd);
        assertEquals(4, v.getCurrentPage());
        menu(a, R.id.jumpToStart);
        assertEquals(0, v.getCurrentPage());

        // After volKeys is turned on, volume-down moves one page forward, from 0 to 1.
        menu(a, R.id.volKeys);
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        idle(500);
        assertEquals(1, v.getCurrentPage());

        menu(a, R.id.fullScreen);
        assertTrue(a.isFullScreen);
        assertEquals(View.GONE, a.binding.topBar.getVisibility());
        menu(a, R.id.fullScreen);
        assertEquals(View.VISIBLE, a.binding.topBar.getVisibility());

        menu(a, R.id.rotLock);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, a.getRequestedOrientation());
        // Robolectric's activity context has no display to read the rotation from, so start from a fixed one.
        a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Starting from portrait, rotLeft asks for landscape and rotRight returns to portrait.
        menu(a, R.id.rotLeft);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        menu(a, R.id.rotRight);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());

        boolean night = a.isNight();
        menu(a, R.id.pdfNight);
        // pdfNight flips the saved "pdfNight" preference.
        assertEquals(!night, a.getPrefs().getBoolean("pdfNight", night));

        // Confirming the dwldAll dialog sets isPageFling, and confirming dwldFrom sets isPageSnap.
        menu(a, R.id.dwldAll);
        positive();
        assertTrue(a.isPageFling);
        menu(a, R.id.dwldFrom);
        positive();
        assertTrue(a.isPageSnap);

        v.jumpTo(3);
        // Changing the swipe direction reloads the document. It first saves the current page under
        // the file name in "pdfPrefs", so page 3 is restored afterwards.
        menu(a, R.id.swipeDirHorz);
        assertTrue(a.isSwipeHorizontal());
        assertEquals(3, a.getSharedPreferences("pdfPrefs", 0).getInt("m2024.pdf", 0));
        loaded(v, 5);
        assertTrue(a.getHasPdfView());
        assertEquals(3, v.getCurrentPage());
        menu(a, R.id.toggleSpacing);
        // toggleSpacing sets the spacing to 10 and reloads, which is why the test waits for the
        // load again.
        assertEquals(10, a.getSpacing());
        loaded(v, 5);

        menu(a, R.id.dwldPdf);
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        // dwldPdf starts a chooser whose inner intent sends Screenshot.png from the cache
        // directory as image/png through the app's FileProvider authority.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals("com.obnemex.pyp.fileprovider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        assertTrue(new File(a.getCacheDir(), "Screenshot.png").exists());

        menu(a, R.id.closeApp);
        assertTrue(a.isFinishing());
    }

    /** back cancels a download, leaves full screen first, else closes; pages and flags survive pause, split view and rotation. */
    @Test
    public void backPauseAndRotation() throws Exception {
        // Back during a download finishes the activity. The response queued afterwards still
        // completes the request, but no file is kept.
        PdfViewerActivity d = open(paper("b2024.pdf", false, server.url("/").toString()));
        assertTrue(d.isDownloading);
        d.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(d.isFinishing());
        server.enqueue(new MockResponse().setBody(new Buffer().write(pdf(3))));
        until(() -> !d.isDownloading);
        assertFalse(new File(ctx.getFilesDir(), "b2024.pdf").exists());

        file("r2024.pdf", 4);
        file("r2024ans.pdf", 2);
        PdfViewerActivity a = open(paper("r2024.pdf", false, "http://127.0.0.1:1/"));
        loaded(a.pdfView, 4);
        a.pdfView.jumpTo(2);
        // Opening split view and then pausing saves page 2 under the file name. Resume restores it
        // even though the view was moved to page 0 meanwhile, and leaves no refresh pending.
        click(a.binding.nextButton);
        controller.pause();
        SharedPreferences pages = a.getSharedPreferences("pdfPrefs", 0);
        assertEquals(2, pages.getInt("r2024.pdf", 0));
        a.pdfView.jumpTo(0);
        controller.resume();
        assertEquals(2, a.pdfView.getCurrentPage());
        assertFalse(a.getRefreshPending());

        // Volume keys, rotation lock and spacing are turned on before recreate and are read back
        // from the new instance.
        menu(a, R.id.volKeys);
        menu(a, R.id.rotLock);
        menu(a, R.id.toggleSpacing);
        controller.recreate();
        PdfViewerActivity b = controller.get();
        assertTrue(b.isVolumeButtonsEnabled());
        assertTrue(b.isRotationLocked());
        assertEquals(10, b.getSpacing());

        menu(b, R.id.fullScreen);
        // The first back press only leaves full screen; the second one finishes the activity.
        b.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(b.isFullScreen);
        assertFalse(b.isFinishing());
        b.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(b.isFinishing());
    }
}
