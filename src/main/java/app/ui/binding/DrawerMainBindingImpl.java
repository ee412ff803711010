/*
 * Concrete drawer binding that receives its six views directly and hands them to the base class
 * unchanged. It keeps a dirty-flag word that starts at zero; executeBindings clears it, and
 * hasPendingBindings reports any set bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public final class DrawerMainBindingImpl extends DrawerMainBinding {

    /**
     * Maps five keys to slot indices 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at zero and this class never raises it, so hasPendingBindings returns false unless
     * other code writes this public field.
     */
    public long mDirtyFlags;

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131296530, 1);
        sparseIntArray.put(2131296801, 2);
        sparseIntArray.put(2131296761, 3);
        sparseIntArray.put(2131296826, 4);
        sparseIntArray.put(2131296618, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    /**
     * Does no view lookup, no tag clearing and no rebind request; the views are kept exactly as
     * passed.
     */
    public DrawerMainBindingImpl(View view, DrawerLayout drawerLayout, LinearLayout contentLayout, NavigationView navigationView, TabLayout tabLayout, MaterialToolbar toolbar, ViewPager2 pager) {
        super(view, (DrawerLayout) drawerLayout, (LinearLayout) contentLayout, (NavigationView) navigationView, (TabLayout) tabLayout, (MaterialToolbar) toolbar, (ViewPager2) pager);
    }
}
