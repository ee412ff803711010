/*
 * Base type for the main drawer screen binding. It holds a drawer layout, a content layout, a
 * navigation view, a tab layout, a toolbar and a ViewPager2 pager as final fields, set once by the
 * subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import binding.BaseBinding;

public abstract class DrawerMainBinding extends BaseBinding {


    public final DrawerLayout drawerLayout;

    public final LinearLayout contentLayout;

    public final NavigationView navigationView;

    public final TabLayout tabLayout;

    public final MaterialToolbar toolbar;

    public final ViewPager2 viewPager;

    /**
     * Takes every view ready-made and builds no view array, so callers must pass views they have
     * already found in the layout.
     */
    public DrawerMainBinding(View view, DrawerLayout drawerLayout, LinearLayout contentLayout, NavigationView navigationView, TabLayout tabLayout, MaterialToolbar toolbar, ViewPager2 pager) {
        super(null, view, 0);
        this.drawerLayout = drawerLayout;
        this.contentLayout = contentLayout;
        this.navigationView = navigationView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = pager;
    }
}
