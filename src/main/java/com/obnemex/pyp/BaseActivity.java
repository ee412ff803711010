/*
 * Shared base for the app's screens. attachBaseContext opens the preferences and swaps in a
 * context with the stored locale, so everything created later, including a subclass's onCreate,
 * sees both. The network check gets its ConnectivityManager lazily on first use. showChoiceDialog
 * lets the user tick downloaded files and hands the picks to DialogConfirmListener.
 */
package com.obnemex.pyp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.pdf.DialogClickHandler;
import app.pdf.DialogConfirmListener;
import app.pdf.ServiceLookupProvider;
import app.pdf.ShowSnackbarCoroutineKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Base of every screen: the "app_preferences" file, the stored language, the network check and
 * the chooser over downloaded files.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set in attachBaseContext and not reassigned here; getPrefs, settings and
     * getSharedPreferences all return this one object.
     */
    public SharedPreferences prefs;
    /**
     * The provider runs on the first getValue in isNetworkAvailable, and its result is kept for
     * later calls. It must yield a ConnectivityManager, since isNetworkAvailable casts it to one.
     */
    private final Lazy connectivityManager = LazyKt.lazy(new ServiceLookupProvider(0, this));

    // The preferences are opened here, before onCreate, so subclasses can read them before
    // super.onCreate. "sys" keeps the system language.
    @Override
    protected void attachBaseContext(Context newBase) {
        prefs = newBase.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        String language = prefs.getString("language", "sys");
        if (!"sys".equals(language)) {
            // Copies the current configuration so only the locale changes; a stored "fr" would
            // give Locale("fr") with every other setting left as it was.
            Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
            configuration.setLocale(new Locale(language));
            newBase = newBase.createConfigurationContext(configuration);
        }
        super.attachBaseContext(newBase);
    }

    public final SharedPreferences getPrefs() {
        return prefs;
    }

    public final SharedPreferences settings() {
        return prefs;
    }

    public final SharedPreferences getSharedPreferences() {
        return prefs;
    }

    public final void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) connectivityManager.getValue();
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // Null capabilities count as offline. Otherwise Wi-Fi, cellular or Ethernet transport
        // counts as online, and any other transport alone counts as offline.
        return capabilities != null
                && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
    }

    public final boolean isOnline() {
        return isNetworkAvailable();
    }

    public final boolean needsDownload() {
        return isNetworkAvailable();
    }

    public final boolean canOpenDirectly() {
        return isNetworkAvailable();
    }

    public final boolean isReady() {
        return isNetworkAvailable();
    }

    /**
     * Lets the user tick files of the set. Confirming with a choice shows the delete snackbar;
     * confirming with none shows a toast. An empty set only gets the "no downloads" snackbar.
     */
    public final void showChoiceDialog(Set files, String title, View root) {
        if (files.isEmpty()) {
            // An empty set never opens the dialog. The snackbar runs in a coroutine on the
            // lifecycle scope, which is cancelled if the activity is destroyed first.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> ShowSnackbarCoroutineKt.runShowSnackbar(root, continuation));
            return;
        }
        // Every element must be a File, or toArray into a File[] throws ArrayStoreException.
        // choices and names share indexes, which is what maps a ticked row back to its file.
        File[] choices = (File[]) files.toArray(new File[0]);
        String[] names = new String[choices.length];
        for (int i = 0; i < choices.length; i++) {
            names[i] = choices[i].getName();
        }
        Set<File> selected = new LinkedHashSet<>();
        // Nothing starts ticked, matching the empty selected set. The OK handler is picked when OK
        // is pressed, because only then is the final selection known. Cancel has no listener, so
        // it only closes the dialog.
        new MaterialAlertDialogBuilder(this)
                .setTitle(title)
                .setMultiChoiceItems(names, null, (dialog, which, isChecked) -> {
                    if (isChecked) {
                        selected.add(choices[which]);
                    } else {
                        selected.remove(choices[which]);
                    }
                })
                .setPositiveButton(R.string.dtp_ok, (dialog, which) -> (selected.isEmpty()
                        ? new DialogClickHandler(0, this)
                        : new DialogConfirmListener(root, this, selected, 0)).onClick(dialog, which))
                .setNegativeButton(R.string.dtp_cancel, null)
                .show();
    }
}
