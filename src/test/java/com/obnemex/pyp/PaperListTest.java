/*
 * Robolectric tests of the two paper-list screens, each started directly with grid-style extras.
 * They cover the language choice that reopens a subject in one language, newest-first listings,
 * and opening a paper from assets, from a downloaded file or online. They also cover the RETRY
 * snackbar when offline, the toolbar menu, pinned shortcuts, and up and back navigation.
 * Connectivity is faked through the shadowed ConnectivityManager, and every controller is kept for
 * tearDown. File names join the subject tag, the year and the exam number: tag 13, 2024, Exam 3
 * gives 1320243.pdf.
 */
package com.obnemex.pyp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import app.pdf.PdfDocumentHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** CoreActivity and LanActivity, started with the extras the subject grid passes. */
@RunWith(RobolectricTestRunner.class)
public class PaperListTest {
    /**
     * Shared application context for building intents, reaching system services and the files
     * directory.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** The intent IntentLauncher kind 0 builds for a grid tile. */
    private Intent grid(Class<?> screen, String tag, String desc, int img) {
        // screen picks CoreActivity or LanActivity; the other extras are the same for every tile.
        return new Intent(ctx, screen).putExtra("extraTag", tag).putExtra("desc", desc)
                .putExtra("suffix", "<pdf-password>").putExtra("img", img)
                .putExtra("name", "https://files.example/notes/-/raw/main/");
    }

    /**
     * putExtra changes and returns the same intent, so the grid intent passed in is altered too.
     * diff names the language, and dual false skips the language choice.
     */
    private static Intent single(Intent grid, String diff) {
        return grid.putExtra("diff", diff).putExtra("dual", false);
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs create through resume, then the looper runs posted work before the activity
        // is returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Tracked so tearDown destroys it, even when a test starts several screens.
        started.add(controller);
        idle(0);
        return controller.get();
    }

    /** Night mode is process-wide and recreates every live activity, so none is left behind. */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) controller.destroy();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void online(boolean on) {
        ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
        // Off leaves the capabilities with no transport, and on adds Wi-Fi. Either way they are
        // installed for the active network, which the tests then treat as offline or online.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (on) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    private static PdfDocumentHolder row(Activity a, int position) {
        // Scrolling plus a 100 ms run lays the row out, so the holder lookup finds it bound.
        RecyclerView list = list(a);
        list.scrollToPosition(position);
        idle(100);
        return (PdfDocumentHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static void tap(Activity a, int position) {
        row(a, position).itemView.performClick();
        idle(0);
    }

    /** Taps RETRY on the snackbar shown. */
    private static void retry(Activity a) {
        ((View) snackbar(a).getParent()).findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle(0);
    }

    private static String title(Activity a, int position) {
        return row(a, position).binding.titleText.getText().toString();
    }

    private static String label(Activity a) {
        return ((TextView) a.findViewById(R.id.labelText)).getText().toString();
    }

    private static TextView snackbar(Activity a) {
        return a.findViewById(com.google.android.material.R.id.snackbar_text);
    }

    private static Menu menu(Activity a) {
        // Invalidating and running the looper rebuilds the menu from current state, such as newly
        // created files, before it is read.
        a.invalidateOptionsMenu();
        idle(0);
        return ((androidx.appcompat.widget.Toolbar) a.findViewById(R.id.toolbar)).getMenu();
    }

    private static void menuItem(Activity a, int id) {
        menu(a).performIdentifierAction(id, 0);
        idle(0);
    }

    private static Intent next(Activity a, Class<?> screen) {
        // Takes the next launched intent off the queue and checks its target screen.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Checks the viewer intent of a row tap; the paper's file name is returned. */
    private static String viewer(Activity a, String desc, String year, boolean offline) {
        Intent pdf = next(a, PdfViewerActivity.class);
        assertEquals(desc, pdf.getStringExtra("desc"));
        assertEquals(year, pdf.getStringExtra("year"));
        assertEquals("prev", pdf.getStringExtra("diff"));
        assertEquals("<pdf-password>", pdf.getStringExtra("suffix"));
        // The default is the opposite of offline, so a missing extra fails.
        assertEquals(offline, pdf.getBooleanExtra("offL", !offline));
        assertEquals("https://files.example/notes/-/raw/main/", pdf.getStringExtra("name"));
        // prefix carries the paper's file name.
        return pdf.getStringExtra("prefix");
    }

    @Test
    public void dualChoiceReopensInOneLanguage() {
        // Without diff and dual, CoreActivity first offers the two languages.
        CoreActivity a = start(CoreActivity.class, grid(CoreActivity.class, "9", "Maths", R.drawable.maths));
        assertEquals("Maths " + a.getString(R.string.question_papers), label(a));
        assertEquals(2, list(a).getAdapter().getItemCount());
        assertEquals(a.getString(R.string.english), title(a, 0));
        assertEquals(a.getString(R.string.kannada), title(a, 1));
        // Tapping the second row reopens the screen for Kannada with diff kan and dual false,
        // appending the language to desc and carrying the other extras unchanged.
        tap(a, 1);
        Intent kan = next(a, CoreActivity.class);
        assertEquals("kan", kan.getStringExtra("diff"));
        assertFalse(kan.getBooleanExtra("dual", true));
        assertEquals("Maths " + a.getString(R.string.kannada), kan.getStringExtra("desc"));
        assertEquals("9", kan.getStringExtra("extraTag"));
        assertEquals(R.drawable.maths, kan.getIntExtra("img", 0));
        assertEquals("<pdf-password>", kan.getStringExtra("suffix"));
    }

    @Test
    public void listsNewestFirst() {
        Intent maths = single(grid(CoreActivity.class, "9", "Maths English", R.drawable.maths), "eng");
        CoreActivity a = start(CoreActivity.class, maths);
        assertEquals("Maths English " + a.getString(R.string.question_papers), label(a));
        // Ten English papers, newest first: row 0 is 2025 Exam 2 and row 9 is the 2020
        // supplementary.
        assertEquals(10, list(a).getAdapter().getItemCount());
        assertEquals("2025 - Exam 2", title(a, 0));
        assertEquals("2020 - Supplementary", title(a, 9));

        a = start(CoreActivity.class, single(grid(CoreActivity.class, "11", "Science", R.drawable.science), "kan"));
        // The Kannada science list has eleven rows, titled in Kannada from 2025 down to 2020.
        assertEquals(11, list(a).getAdapter().getItemCount());
        assertEquals("2025 - ಪರೀಕ್ಷೆ 2", title(a, 0));
        assertEquals("2020 - ಮುಖ್ಯ ಪರೀಕ್ಷೆ", title(a, 10));
    }

    @Test
    public void openBundledDownloadedOrOnlineElseRetry() throws Exception {
        online(false);
        CoreActivity a = start(CoreActivity.class, single(grid(CoreActivity.class, "13", "Social", R.drawable.social), "eng"));
        // Row 0 is bundled, so it opens offline with offL true, and the asset opens.
        tap(a, 0);
        String bundled = viewer(a, "Social", "2025 - Exam 2", true);
        assertEquals("1320252ans.pdf", bundled);
        a.getAssets().open(bundled).close();

        // Not bundled, not downloaded, offline: the no-internet snackbar; RETRY offline shows it again.
        tap(a, 2);
        assertNull(shadowOf(a).getNextStartedActivity());
        TextView first = snackbar(a);
        assertEquals(a.getString(R.string.noInternet), first.getText().toString());
        retry(a);
        idle(1000);
        assertNull(shadowOf(a).getNextStartedActivity());
        // A different view proves the snackbar was shown again rather than left up.
        assertNotSame(first, snackbar(a));
        assertEquals(a.getString(R.string.noInternet), snackbar(a).getText().toString());
        // Once online, RETRY opens row 2 as 1320243.pdf with offL false.
        online(true);
        retry(a);
        assertEquals("1320243.pdf", viewer(a, "Social", "2024 - Exam 3", false));

        online(false);
        // A file in the files directory counts as downloaded: row 3 opens while offline, still
        // with offL false.
        assertTrue(new File(a.getFilesDir(), "1320242.pdf").createNewFile());
        tap(a, 3);
        assertEquals("1320242.pdf", viewer(a, "Social", "2024 - Exam 2", false));
    }

    @Test
    public void menuShareDownloadsShortcutExit() throws Exception {
        CoreActivity dual = start(CoreActivity.class, grid(CoreActivity.class, "9", "Maths", R.drawable.maths));
        // On the dual-choice screen the third menu item is hidden.
        assertFalse(menu(dual).getItem(2).isVisible());

        Intent maths = single(grid(CoreActivity.class, "9", "Maths English", R.drawable.maths), "eng");
        CoreActivity a = start(CoreActivity.class, maths);
        assertTrue(menu(a).findItem(R.id.downloaded).isVisible());
        // Share goes through a chooser wrapping an ACTION_SEND with the share text.
        menuItem(a, R.id.share);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        chooser = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, chooser.getAction());
        assertEquals(a.getString(R.string.share_text), chooser.getStringExtra(Intent.EXTRA_TEXT));

        // Three tag 9 files and one tag 1 file.
        for (String name : new String[] {"920241.pdf", "920241ans.pdf", "920242.pdf", "120241.pdf"}) {
            assertTrue(new File(a.getFilesDir(), name).createNewFile());
        }
        menuItem(a, R.id.downloaded);
        ListView files = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Only the three tag 9 files are listed, with 920242.pdf first.
        assertEquals(3, files.getCount());
        assertEquals("920242.pdf", files.getItemAtPosition(0).toString());

        // Pinning shows a toast; the pinned shortcut's label and intent reproduce this screen with
        // shortcut set to true.
        menuItem(a, R.id.addShortcut);
        assertEquals(a.getString(R.string.shortcut_added), ShadowToast.getTextOfLatestToast());
        ShortcutInfo pinned = ctx.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals("Maths English " + a.getString(R.string.question_papers), pinned.getShortLabel().toString());
        Intent again = pinned.getIntent();
        assertEquals(CoreActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getBooleanExtra("shortcut", false));
        assertEquals("eng", again.getStringExtra("diff"));
        assertFalse(again.getBooleanExtra("dual", true));
        assertEquals(R.drawable.maths, again.getIntExtra("img", 0));

        // Exit shows a toast and finishes the screen.
        menuItem(a, R.id.exit);
        assertEquals(a.getString(R.string.closingApp), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void upAndBackAfterShortcutOrGrid() {
        // dark_mode stored as true makes this screen switch night mode on as well.
        ctx.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit().putBoolean("dark_mode", true).commit();
        Intent shortcut = single(grid(CoreActivity.class, "9", "Maths English", R.drawable.maths), "eng")
                .putExtra("shortcut", true);
        CoreActivity a = start(CoreActivity.class, shortcut);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        a.onSupportNavigateUp();
        // From a shortcut, up starts MainActivity in a new, cleared task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next(a, MainActivity.class).getFlags());
        a.getOnBackPressedDispatcher().onBackPressed();
        // Back also starts MainActivity and leaves this screen running.
        next(a, MainActivity.class);
        assertFalse(a.isFinishing());

        a = start(CoreActivity.class, single(grid(CoreActivity.class, "9", "Maths English", R.drawable.maths), "eng"));
        // Started from the grid, back just finishes and launches nothing.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void languageSubjectList() throws Exception {
        online(false);
        Intent english = grid(LanActivity.class, "2", "English 1st Language", R.drawable.english);
        // LanActivity lists eleven papers for tag 2.
        LanActivity a = start(LanActivity.class, english);
        assertEquals("English 1st Language " + a.getString(R.string.question_papers), label(a));
        assertEquals(11, list(a).getAdapter().getItemCount());
        assertEquals("2020 - Main Exam", title(a, 10));
        tap(a, 1);
        // Row 1 is bundled together with its answer file, so both assets open.
        String bundled = viewer(a, "English 1st Language", "2025 - Exam 1", true);
        assertEquals("220251.pdf", bundled);
        a.getAssets().open(bundled).close();
        a.getAssets().open("220251ans.pdf").close();

        // Row 3 is neither bundled nor downloaded, so offline it gives the no-internet snackbar,
        // and RETRY repeats it until the device is online.
        tap(a, 3);
        TextView first = snackbar(a);
        assertEquals(a.getString(R.string.noInternet), first.getText().toString());
        retry(a);
        idle(1000);
        assertNotSame(first, snackbar(a));
        assertEquals(a.getString(R.string.noInternet), snackbar(a).getText().toString());
        online(true);
        retry(a);
        // Once online, RETRY opens 220242.pdf with offL false.
        assertEquals("220242.pdf", viewer(a, "English 1st Language", "2024 - Exam 2", false));

        assertTrue(new File(a.getFilesDir(), "220242.pdf").createNewFile());
        assertTrue(new File(a.getFilesDir(), "220242ans.pdf").createNewFile());
        // The menu has four items on this screen.
        assertEquals(4, menu(a).size());
        menuItem(a, R.id.downloaded);
        // Both created files show in the downloads dialog.
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());

        menuItem(a, R.id.addShortcut);
        assertEquals(a.getString(R.string.shortcut_added), ShadowToast.getTextOfLatestToast());
        Intent pinned = ctx.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getIntent();
        assertEquals("2", pinned.getStringExtra("extraTag"));
        assertEquals(R.drawable.english, pinned.getIntExtra("img", 0));
        // The pinned intent alone rebuilds the same list.
        LanActivity fromShortcut = start(LanActivity.class, pinned);
        assertEquals(11, list(fromShortcut).getAdapter().getItemCount());
        fromShortcut.onSupportNavigateUp();
        // From a shortcut, up and back both start MainActivity, and up does so in a new, cleared
        // task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next(fromShortcut, MainActivity.class).getFlags());
        fromShortcut.getOnBackPressedDispatcher().onBackPressed();
        next(fromShortcut, MainActivity.class);

        a.onSupportNavigateUp();
        // Started from the grid, up finishes the screen.
        assertTrue(a.isFinishing());
    }
}
