/*
 * Builds the main screen: applies the saved dark-mode choice, inflates the drawer layout by data
 * binding and lays it out edge to edge, then wires the toolbar, drawer toggle and navigation
 * listener. A two-tab ViewPager2 holds the menu and list fragments, linked to the tab strip, and
 * may open on the tab named by the shortcut intent extra. Home-screen shortcuts are set up on an
 * IO coroutine, and a back-press handler is registered last.
 */
package com.obnemex.pyp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import androidx.activity.EdgeToEdge;
import androidx.databinding.DataBindingUtil;
import app.ui.binding.DrawerMainBinding;
import androidx.core.view.ViewCompat;
import compat.ViewTags;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import factory.FragmentFactory;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import pdf.DrawerNavigationListener;
import app.pdf.FileResultHandler;
import pdf.FragmentCreator;
import app.pdf.MenuFragment;
import app.pdf.PairListFragment;
import pdf.SectionsAdapter;
import app.pdf.ShortcutSetupTaskKt;
import com.google.android.material.tabs.TabLayoutMediator;
import app.insets.InsetsListener;
import ui.TabStrategy;
import androidx.activity.OnBackPressedDispatcherKt;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class MainActivity extends BaseActivity {

    public static final FragmentFactory FIRST_FACTORY =
            new FragmentFactory(
                    new FragmentCreator(0));
    public static final FragmentFactory SECOND_FACTORY =
            new FragmentFactory(
                    new FragmentCreator(1));

    public DrawerMainBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // MODE_PRIVATE keeps this preference file readable only by this app.
        prefs = getSharedPreferences("app_preferences", Context.MODE_PRIVATE);

        // With no stored value the app starts in light mode.
        boolean isDarkMode = settings().getBoolean("dark_mode", false);

        // 2 selects the night theme, 1 the day theme
        if (isDarkMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // Night mode is set before this call so the activity is created in the chosen mode.
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        binding = (DrawerMainBinding) DataBindingUtil.setContentView(this, R.layout.drawer_main);
        InsetsListener insetsListener = new InsetsListener(3);
        WeakHashMap viewMap = ViewTags.views;
        // EdgeToEdge draws content behind the system bars, and the window insets reaching the
        // content layout are handled by this listener.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout, insetsListener);

        // ShortcutManager exists from API 25, one above N. The setup runs on the IO dispatcher so
        // onCreate does not wait for it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            ShortcutManager shortcutManager =
                    getSystemService(ShortcutManager.class);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, cont) -> ShortcutSetupTaskKt.shortcutSetupTask(shortcutManager, this, cont));
        }

        DrawerLayout drawerLayout = binding.drawerLayout;
        MaterialToolbar toolbar = binding.toolbar;
        setToolbar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // In dark mode the drawer item is relabelled to offer the light mode instead.
        if (isDarkMode) {
            binding.navigationView
                    .getMenu()
                    .findItem(R.id.nav_dark_mode)
                    .setTitle(getString(R.string.nav_light_mode));
        }
        drawerLayout.addDrawerListener(toggle);

        // bring the toggle's icon and description in line with the drawer state
        toggle.syncState();

        NavigationView navigationView = binding.navigationView;
        navigationView.setNavigationItemSelectedListener(
                new DrawerNavigationListener(
                        drawerLayout, this, navigationView, isDarkMode));

        SectionsAdapter sectionsAdapter = new SectionsAdapter(this);
        MenuFragment menuFragment = new MenuFragment();
        String menuTitle = getString(R.string.tab_menu);
        // Fragments and titles are appended in pairs, so index 0 is the menu tab and index 1 the
        // lists tab.
        ArrayList fragments = sectionsAdapter.fragments;
        fragments.add(menuFragment);
        ArrayList titles = sectionsAdapter.titles;
        titles.add(menuTitle);
        PairListFragment pairListFragment = new PairListFragment();
        String listsTitle = getString(R.string.tab_lists);
        fragments.add(pairListFragment);
        titles.add(listsTitle);

        binding.viewPager.setAdapter(sectionsAdapter);

        // 7 acts as the no-extra default, so only an explicit shortcut moves the pager. For
        // example, shortcut 1 opens the lists tab without a scroll animation, while a value of 7
        // is ignored.
        if (getIntent().getIntExtra("shortcut", 7) != 7) {
            int pageIndex = getIntent().getIntExtra("shortcut", 0);
            binding.viewPager.setCurrentItem(pageIndex, false);
        }

        TabStrategy tabStrategy = new TabStrategy(sectionsAdapter);
        TabLayout tabLayout = binding.tabLayout;
        ViewPager2 viewPager = binding.viewPager;
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, tabStrategy);
        mediator.attach();

        // A limit of 1 keeps a neighbouring page alive on each side, so with two tabs both stay
        // created.
        binding.viewPager.setOffscreenPageLimit(1);

        // The callback is tied to this activity's lifecycle and enabled from the start, so it is
        // removed when the activity is destroyed.
        OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), this, true,
                new FileResultHandler(drawerLayout, this, 0));
    }
}
