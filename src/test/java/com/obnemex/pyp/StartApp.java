/*
 * Launches MainActivity with the package's launch intent, lets posted work run, and prints the
 * toolbar title, tab labels and the visible text of grid items. It then draws the decor view into
 * a bitmap and saves it as a PNG. NATIVE graphics mode makes draw produce real pixels, and the
 * qualifiers fix the screen at 360x640 dp and xhdpi, so the image is 720x1280 px.
 */
package com.obnemex.pyp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host (README): launches MainActivity as the launcher
 * intent does, prints the main screen and writes target/main-screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Runs the work posted during setup so tabs, pager pages and grid items exist before
        // printing.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Toolbar: " + activity.binding.toolbar.getTitle());
        TabLayout tabs = activity.binding.tabLayout;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab " + i + ": " + tabs.getTabAt(i).getText());
        }
        printLabels(activity.binding.viewPager, false);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }

    /**
     * Recursive walk: inGrid turns true below any RecyclerView using a GridLayoutManager and stays
     * true for all deeper views. Only shown TextViews in a grid are printed, with newlines
     * flattened to spaces; TextViews outside grids print nothing.
     */
    private static void printLabels(View view, boolean inGrid) {
        if (view instanceof TextView && inGrid && view.isShown()) {
            System.out.println("Grid item: " + ((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printLabels(group.getChildAt(i), inGrid
                        || ((view instanceof RecyclerView) && ((RecyclerView) view).getLayoutManager() instanceof GridLayoutManager));
            }
        }
    }
}
