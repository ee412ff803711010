/*
 * Labels tabs as TabLayoutMediator creates them, reading titles by position from the shared
 * adapter.
 */
package ui;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import pdf.SectionsAdapter;

/**
 * Names each tab after the adapter's title at the same position.
 */
public final class TabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final SectionsAdapter adapter;

    public TabStrategy(SectionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // The titles list must be at least as long as the fragment list, or this throws
        // IndexOutOfBoundsException.
        tab.setText(adapter.titles.get(position));
    }
}
