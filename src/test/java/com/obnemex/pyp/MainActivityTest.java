/*
 * Robolectric tests of the main screen: the launch intent, tabs kept in step with the pager, the
 * subject grid and lists page, every drawer item, back handling and the published shortcuts. start
 * records each controller in started, so tearDown can destroy all of them and reset the
 * process-wide night mode, keeping tests independent. The main looper only runs when idle advances
 * it, which is why the helpers idle after each action. page and row find a page's RecyclerView and
 * bind a row before it is inspected.
 */
package com.obnemex.pyp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.pdf.ItemViewHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Points at the latest start; after a recreate, get returns the new instance.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Holds every controller a test creates, including shortcut launches, so none outlives its
     * test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts MainActivity as the launcher does. */
    private MainActivity start() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the manifest's launcher entry, so the assertion below proves MainActivity is
        // what the launcher opens.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        started.add(controller);
        // Runs whatever the setup posted to the main looper before any views are inspected.
        idle(0);
        return controller.get();
    }

    /** Night mode is process-wide and recreates every live activity, so none is left behind. */
    @After
    public void tearDown() {
        for (ActivityController<?> c : started) c.destroy();
        // The default night mode is static, so a value left here would leak into the next test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs every task due by then; 0 runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static RecyclerView page(MainActivity a, int i) {
        // FragmentStateAdapter tags each page fragment as f plus its item id, which defaults to
        // the position, so f0 is the first tab. requireView throws if that page has no view yet.
        return (RecyclerView) a.getSupportFragmentManager().findFragmentByTag("f" + i).requireView();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // The row must be scrolled into view and laid out first, since
        // findViewHolderForAdapterPosition returns null for unbound rows.
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static void drawerItem(MainActivity a, int id) {
        // Runs the item as a tap would, reaching the navigation listener; the 300 ms let the
        // drawer close and queued work run.
        a.binding.navigationView.getMenu().performIdentifierAction(id, 0);
        idle(300);
    }

    /** Lets the drawer's slide finish: time passes, then one frame's scroll step runs. */
    private static void settle(MainActivity a) {
        idle(1000);
        a.binding.drawerLayout.computeScroll();
        idle(0);
    }

    private static SharedPreferences prefs() {
        // The drawer test shows the dark toggle lands in this file, so tests read and seed app
        // state here.
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    @Test
    public void startShowsToggleSyncedTabsAndNightModeFromPrefs() throws Exception {
        MainActivity a = start();
        // The drawer toggle shows as the toolbar's navigation icon.
        assertNotNull(a.binding.toolbar.getNavigationIcon());
        TabLayout tabs = a.binding.tabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals(a.getString(R.string.tab_menu), tabs.getTabAt(0).getText().toString());
        assertEquals(a.getString(R.string.tab_lists), tabs.getTabAt(1).getText().toString());
        // Checks the sync in both directions: moving the pager selects the tab, then selecting a
        // tab moves the pager.
        a.binding.viewPager.setCurrentItem(1, false);
        idle(0);
        assertEquals(1, tabs.getSelectedTabPosition());
        tabs.getTabAt(0).select();
        idle(0);
        assertEquals(0, a.binding.viewPager.getCurrentItem());
        // With no dark_mode pref stored, start sets MODE_NIGHT_NO explicitly rather than leaving
        // the follow-system default.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        RecyclerView grid = page(a, 0);
        assertEquals(11, grid.getAdapter().getItemCount());
        // The row title holds two lines joined by a newline.
        assertEquals("ಕನ್ನಡ\nಪ್ರಥಮ ಭಾಷೆ",
                ((ItemViewHolder) row(grid, 0)).binding.titleText.getText().toString());
        ImageView image = ((ItemViewHolder) row(grid, 0)).binding.avatarImage;
        // Real sleeps are needed because the load runs on another thread. The loop polls up to 50
        // times at 20 ms, about 1 s, and runs the looper each time so the result can reach the
        // view.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertNotNull(image.getDrawable()); // the subject's image, loaded by Glide

        // commit writes synchronously, so the second start already reads dark_mode as true.
        prefs().edit().putBoolean("dark_mode", true).commit();
        // The first activity is still alive; both are in started for tearDown.
        MainActivity dark = start();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // In dark mode the drawer item offers the light-mode label instead.
        assertEquals(dark.getString(R.string.nav_light_mode),
                dark.binding.navigationView.getMenu().findItem(R.id.nav_dark_mode).getTitle().toString());
    }

    @Test
    public void gridTapStartsSubjectScreen() {
        MainActivity a = start();
        RecyclerView grid = page(a, 0);
        // Grid position 0 opens LanActivity with tag 1, and position 8 below opens CoreActivity
        // with tag 9, so in both cases the tag is the position plus one.
        row(grid, 0).itemView.performClick();
        Intent lan = shadowOf(a).getNextStartedActivity();
        assertEquals(LanActivity.class.getName(), lan.getComponent().getClassName());
        assertEquals("1", lan.getStringExtra("extraTag"));
        // desc is the row title with its newline turned into a space, as the maths check below
        // also shows.
        assertEquals("ಕನ್ನಡ ಪ್ರಥಮ ಭಾಷೆ", lan.getStringExtra("desc"));
        assertEquals("<pdf-password>", lan.getStringExtra("suffix"));
        assertEquals(R.drawable.karndatak, lan.getIntExtra("img", 0));
        // name is only required to be present; its value is not checked.
        assertNotNull(lan.getStringExtra("name"));
        row(grid, 8).itemView.performClick();
        Intent core = shadowOf(a).getNextStartedActivity();
        assertEquals(CoreActivity.class.getName(), core.getComponent().getClassName());
        assertEquals("9", core.getStringExtra("extraTag"));
        assertEquals(a.getString(R.string.maths).replace("\n", " "), core.getStringExtra("desc"));
        assertEquals(R.drawable.maths, core.getIntExtra("img", 0));
    }

    @Test
    public void listsTabOpensBundledPdf() throws Exception {
        MainActivity a = start();
        a.binding.tabLayout.getTabAt(1).select();
        idle(0);
        RecyclerView list = page(a, 1);
        // The lists page has four rows, and the first opens the viewer.
        assertEquals(4, list.getAdapter().getItemCount());
        row(list, 0).itemView.performClick();
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(a.getString(R.string.question_pdf), viewer.getStringExtra("desc"));
        assertEquals(a.getString(R.string.question_pdf_desc), viewer.getStringExtra("prefix"));
        // open throws if no such asset exists, so closing it proves prefix names a bundled file.
        a.getAssets().open(viewer.getStringExtra("prefix")).close();
    }

    @Test
    public void drawerDarkModeLanguageAndDonate() {
        MainActivity a = start();
        drawerItem(a, R.id.nav_dark_mode);
        // The toggle wrote true and switched night mode on before recreating.
        assertTrue(prefs().getBoolean("dark_mode", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The dark toggle recreated the activity, so the controller now holds a new instance.
        a = controller.get();
        assertEquals(a.getString(R.string.nav_light_mode),
                a.binding.navigationView.getMenu().findItem(R.id.nav_dark_mode).getTitle().toString());

        // The current language ("sys") chosen again changes nothing.
        drawerItem(a, R.id.nav_language);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Three entries, one per language in FragmentCreator's table.
        assertEquals(3, dialog.getListView().getCount());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // Same instance and no language key mean nothing was stored and no recreate happened.
        assertSame(a, controller.get());
        assertFalse(prefs().contains("language"));

        drawerItem(a, R.id.nav_language);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 2 is the third table entry, kn; confirming stores it and recreates the screen.
        dialog.getListView().performItemClick(null, 2, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("kn", prefs().getString("language", null));
        assertNotSame(a, controller.get());
        a = controller.get();
        // The recreated screen runs with kn as its first locale and shows the kn tab title.
        assertEquals("kn", a.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("ವಿಷಯಗಳು", a.binding.tabLayout.getTabAt(0).getText().toString());

        drawerItem(a, R.id.nav_language);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is en, so the tab title returns to English.
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        a = controller.get();
        assertEquals("Subjects", a.binding.tabLayout.getTabAt(0).getText().toString());

        drawerItem(a, R.id.nav_donate);
        // Donate opens DonateActivity by explicit class.
        assertEquals(DonateActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerDownloadedPdfsDeletesChosenFiles() throws Exception {
        MainActivity a = start();
        drawerItem(a, R.id.nav_downloads);
        // The extra wait lets the launched job post its snackbar.
        idle(300);
        TextView snackbar = a.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(a.getString(R.string.no_downloads), snackbar.getText().toString());
        // Lets this snackbar's time pass before the next step.
        idle(3000);

        File chosen = new File(a.getFilesDir(), "120251.pdf");
        File kept = new File(a.getFilesDir(), "120252ans.pdf");
        File other = new File(a.getFilesDir(), "notes.txt");
        // Two pdf files and one text file are created; the dialog below lists 2, so the text file
        // is filtered out.
        assertTrue(chosen.createNewFile() && kept.createNewFile() && other.createNewFile());

        // Confirming with nothing ticked only shows the toast.
        drawerItem(a, R.id.nav_downloads);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        assertEquals(2, items.getCount());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(a.getString(R.string.sel_text_en), ShadowToast.getTextOfLatestToast());

        drawerItem(a, R.id.nav_downloads);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        items = dialog.getListView();
        // Finds the chosen file by its shown name, so the test does not depend on list order.
        for (int i = 0; i < items.getCount(); i++) {
            if (chosen.getName().equals(items.getItemAtPosition(i).toString())) {
                items.performItemClick(null, i, i);
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After 100 ms the done snackbar is up; 5 s later only the ticked file is gone.
        idle(100);
        snackbar = a.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(a.getString(R.string.done_select), snackbar.getText().toString());
        idle(5000);
        assertFalse(chosen.exists());
        assertTrue(kept.exists() && other.exists());
    }

    @Test
    public void backClosesDrawerThenFinishes() {
        MainActivity a = start();
        a.binding.drawerLayout.openDrawer(GravityCompat.START);
        // settle lets the opening slide finish, so isDrawerOpen reports true.
        settle(a);
        assertTrue(a.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        // The first back only closes the open drawer.
        a.getOnBackPressedDispatcher().onBackPressed();
        settle(a);
        assertFalse(a.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(a.isFinishing());
        // With the drawer closed, back finishes the activity.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void shortcutsArePublishedAndOpenTheirPage() throws Exception {
        ShortcutManager shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        // None exist before start, so the two found later come from MainActivity.
        assertTrue(shortcuts.getDynamicShortcuts().isEmpty());
        start();
        // Publishing happens off the main thread, so this polls up to 50 times with real sleeps
        // and looper runs.
        for (int i = 0; i < 50 && shortcuts.getDynamicShortcuts().size() < 2; i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertEquals(2, shortcuts.getDynamicShortcuts().size());
        for (ShortcutInfo info : shortcuts.getDynamicShortcuts()) {
            // Default 7 matches neither page, so a missing extra fails the check.
            int page = info.getIntent().getIntExtra("shortcut", 7);
            // shortcut_1 opens page 0 and the other shortcut opens page 1.
            assertEquals(info.getId().equals("shortcut_1") ? 0 : 1, page);
            // Each shortcut intent starts a fresh MainActivity, tracked for tearDown; the pager
            // and the tab must both land on its page.
            ActivityController<MainActivity> shortcut = Robolectric.buildActivity(MainActivity.class, info.getIntent());
            started.add(shortcut);
            MainActivity a = shortcut.setup().get();
            idle(0);
            assertEquals(page, a.binding.viewPager.getCurrentItem());
            assertEquals(page, a.binding.tabLayout.getSelectedTabPosition());
        }
    }
}
