/*
 * Serves pager pages from lists the owner fills; the page count is the fragment list's size, and
 * createFragment hands back the stored instance for a position.
 */
package pdf;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * Pager pages of the main screen. fragments and titles are filled in pairs, so index i of each
 * describes the same page.
 */
public final class SectionsAdapter extends FragmentStateAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public SectionsAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public final Fragment createFragment(int position) {
        // Positions at or beyond the list's size throw IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return fragments.size();
    }
}
