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

import activity.EdgeToEdge;
import adapter.AdapterBase;
import binder.ContentBinder;
import app.ui.binding.DrawerMainBinding;
import compat.ViewCompatHelper;
import compat.ViewTags;
import context.ExecutionContext;
import coroutines.Coroutines;
import coroutines.Schedulers;
import coroutines.Task;
import coroutines.TaskImpl;
import dispatch.BackgroundDispatcher;
import factory.FragmentFactory;
import nav.ActionBarCompat;
import nav.DrawerToggle;
import nav.NightMode;
import pdf.DrawerNavigationListener;
import app.pdf.FileResultHandler;
import pdf.FragmentCreator;
import app.pdf.MenuFragment;
import app.pdf.PairListFragment;
import pdf.SectionsAdapter;
import app.pdf.ShortcutSetupTask;
import scope.AppScope;
import tabs.AdapterObserver;
import tabs.TabLayoutMediator;
import tabs.TabLayoutOnPageChangeCallback;
import tabs.ViewPagerOnTabSelectedListener;
import ui.InsetsListener;
import ui.TabStrategy;
import util.BackCallbacks;
import util.ContextUtils;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Main screen: a drawer with a toolbar, plus a two-page pager whose tabs stay in sync with it.
 * Every step runs in onCreate.
 */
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
        prefs = getSharedPreferences("app_preferences", Context.MODE_PRIVATE);

        // The same flag later picks the title of the dark-mode menu item and is handed to the
        // drawer listener. All three read this one value.
        boolean isDarkMode = settings().getBoolean("dark_mode", false);

        // 2 selects the night theme, 1 the day theme
        if (isDarkMode) {
            NightMode.apply(2);
        } else {
            NightMode.apply(1);
        }
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        binding = (DrawerMainBinding) ContentBinder.bind(this, R.layout.drawer_main);
        InsetsListener insetsListener = new InsetsListener(3);
        WeakHashMap viewMap = ViewTags.views;
        ViewCompatHelper.setInsetsListener(binding.contentLayout, insetsListener);

        // ShortcutManager exists only from API 25 onward, which is what "greater than N" admits.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            ShortcutManager shortcutManager =
                    getSystemService(ShortcutManager.class);
            BackgroundDispatcher dispatcher = Schedulers.background;
            // the scope gets its own task when the dispatcher carries none
            ExecutionContext scopeContext = dispatcher.get(Task.KEY) == null
                    ? ContextUtils.plus(dispatcher, new TaskImpl())
                    : dispatcher;
            // The shortcut task is launched and left running. Nothing below waits for it.
            Coroutines.launch(new AppScope(scopeContext),
                    null, new ShortcutSetupTask(shortcutManager, this, null), 3);
        }

        DrawerLayout drawerLayout = binding.drawerLayout;
        MaterialToolbar toolbar = binding.toolbar;
        setToolbar(toolbar);
        DrawerToggle toggle = new DrawerToggle(this, drawerLayout, toolbar);
        // In dark mode the item is relabelled to offer the light theme, so the menu always names
        // the mode it switches to.
        if (isDarkMode) {
            binding.navView
                    .getMenu()
                    .findItem(R.id.nav_dark_mode)
                    .setTitle(getString(R.string.nav_light_mode));
        }
        drawerLayout.a(toggle);

        // bring the toggle's icon and description in line with the drawer state
        DrawerLayout toggleDrawer = toggle.drawerLayout;
        View startDrawer = toggleDrawer.f(8388611);
        if (startDrawer != null ? DrawerLayout.o(startDrawer) : false) {
            toggle.setPosition(1.0F);
        } else {
            toggle.setPosition(0.0F);
        }
        View currentStartDrawer = toggleDrawer.f(8388611);
        int description = (currentStartDrawer != null ? DrawerLayout.o(currentStartDrawer) : false)
                ? toggle.closeDescription
                : toggle.openDescription;
        // The missing-icon warning is logged at most once per toggle, because the flag is set
        // right after logging.
        boolean warned = toggle.warnedNoIcon;
        ActionBarCompat delegate = toggle.delegate;
        if (!warned && !delegate.isNavigationVisible()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.warnedNoIcon = true;
        }
        delegate.setUpIndicator(toggle.arrow, description);

        NavigationView navigationView = binding.navView;
        navigationView.setNavigationItemSelectedListener(
                new DrawerNavigationListener(
                        drawerLayout, this, navigationView, isDarkMode));

        // The fragments and titles lists are filled in pairs, so index i of each describes the
        // same page: the menu is page 0 and the lists are page 1.
        SectionsAdapter sectionsAdapter = new SectionsAdapter(this);
        MenuFragment menuFragment = new MenuFragment();
        String menuTitle = getString(R.string.tab_menu);
        ArrayList fragments = sectionsAdapter.fragments;
        fragments.add(menuFragment);
        ArrayList titles = sectionsAdapter.titles;
        titles.add(menuTitle);
        PairListFragment pairListFragment = new PairListFragment();
        String listsTitle = getString(R.string.tab_lists);
        fragments.add(pairListFragment);
        titles.add(listsTitle);

        // The adapter has to be in place before the mediator below is attached, or the attach
        // throws.
        binding.viewPager.setAdapter(sectionsAdapter);

        // 7 serves as the default that means "no shortcut extra". When any other value is present
        // it is read again as the page index, so the second default of 0 is never used.
        if (getIntent().getIntExtra("shortcut", 7) != 7) {
            int pageIndex = getIntent().getIntExtra("shortcut", 0);
            binding.viewPager.b(pageIndex, false);
        }

        TabStrategy tabStrategy = new TabStrategy(sectionsAdapter);
        TabLayout tabLayout = binding.tabLayout;
        ViewPager2 viewPager = binding.viewPager;
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, tabStrategy);
        // Attaching a mediator a second time throws, and so does attaching one to a pager without
        // an adapter.
        if (mediator.a) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        if ((mediator.e = viewPager.getAdapter()) == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        mediator.a = true;
        // keep tabs and pages in sync in both directions
        TabLayoutOnPageChangeCallback pageChangeCallback = new TabLayoutOnPageChangeCallback(tabLayout);
        ((ArrayList) viewPager.h.b).add(pageChangeCallback);
        ViewPagerOnTabSelectedListener tabSelectedListener = new ViewPagerOnTabSelectedListener(viewPager);
        ArrayList selectedListeners = tabLayout.P;
        // The tab listener is added only if an equal one is not already registered.
        if (!selectedListeners.contains(tabSelectedListener)) {
            selectedListeners.add(tabSelectedListener);
        }
        AdapterObserver adapterObserver = new AdapterObserver(0, mediator);
        ((AdapterBase) mediator.e).observable.registerObserver(adapterObserver);
        mediator.b();
        tabLayout.h(viewPager.getCurrentItem(), 0.0F, true, true, true);

        // One page is kept on each side of the current one, so with two pages both stay alive.
        binding.viewPager.setOffscreenPageLimit(1);

        BackCallbacks.add(fragmentManager(), this,
                new FileResultHandler(drawerLayout, this, 0));
    }
}
