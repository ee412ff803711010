/*
 * Lists one subject's papers, and openPdf starts PdfViewerActivity for a chosen entry. onCreate
 * rebuilds everything from intent extras: prefix builds the file names, desc the toolbar title,
 * and suffix and name travel on to the viewer. The adapter, the back callback and the downloaded
 * filter all go through LanFileHandler kinds. The pin-shortcut item puts the same extras, plus a
 * shortcut flag, into the intent it pins, so a shortcut launch rebuilds the same screen.
 */
package com.obnemex.pyp;

import app.insets.InsetsListener;

import app.pdf.ActivityClickListener;
import app.pdf.DocumentEntry;
import app.pdf.ItemAdapter;
import app.pdf.ItemSelector;
import app.pdf.LanFileHandler;
import app.pdf.ServiceLookupProvider;
import app.pdf.ShortcutHelper;

import app.ui.binding.LabelBinding;
import app.ui.binding.ListToolbarBinding;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

import java.util.List;
import java.util.Set;

/**
 * The paper list of a language subject: CoreActivity's single-language screen without the
 * English / Kannada choice.
 */
public final class LanActivity extends BaseActivity {
   public static final int START_INDEX = 0;
   public static final int REQUEST_CODE = 0;
   public String prefix;
   public String head;
   public String descr;
   public String suffix;
   public String name;
   /**
    * True only for a shortcut launch; it selects the night-mode setup in onCreate and the target
    * of up navigation.
    */
   public boolean pinShortcut;
   public List<DocumentEntry> lanitems;
   public ListToolbarBinding binding;
   /**
    * Resolved once, on first use by the shortcut menu item, and read back as a Number for the icon
    * resource.
    */
   public final Lazy imageSupplier = LazyKt.lazy(new ServiceLookupProvider(1, this));

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // As in CoreActivity, a shortcut launch applies the saved night mode before the base class
      // creates the activity.
      this.pinShortcut = this.getIntent().getBooleanExtra("shortcut", false);
      if (this.pinShortcut) {
         // prefs is already set here because BaseActivity fills it in attachBaseContext, which
         // runs before onCreate.
         AppCompatDelegate.setDefaultNightMode(this.prefs.getBoolean("dark_mode", false)
               ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
      }

      super.onCreate(savedInstanceState);
      EdgeToEdge.enable(this);
      // The runtime class comes from the mapper's activity_list case and must be assignable to
      // ListToolbarBinding, or this assignment throws ClassCastException.
      this.binding = DataBindingUtil.setContentView(this, R.layout.activity_list);
      ViewCompat.setOnApplyWindowInsetsListener(this.binding.root, new InsetsListener(1));
      // String.valueOf turns a missing extra into the text "null", so the title then reads "null"
      // followed by the question_papers string.
      this.descr = String.valueOf(this.getIntent().getStringExtra("desc"));
      this.head = this.descr + " " + this.getString(R.string.question_papers);
      // With prefix "x", the first row's file is "x20252ans.pdf" and the 2022 supplementary one is
      // "supx2022.pdf".
      this.prefix = String.valueOf(this.getIntent().getStringExtra("extraTag"));
      this.setSupportActionBar(this.binding.toolbar);
      if (this.getSupportActionBar() != null) {
         this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      }

      // Inflated with no parent, then attached to the toolbar by addView with its own layout
      // params.
      LabelBinding labelBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.toolbar_label, null, false);
      this.binding.toolbar.addView(labelBinding.root, new LinearLayout.LayoutParams(-1, -2));
      labelBinding.labelText.setText(this.head);
      // A TextView only runs a marquee while selected, so this lets a long title scroll if the
      // label layout uses one.
      labelBinding.labelText.setSelected(true);
      // The same papers, labels and file names as CoreActivity's English list, newest first.
      this.lanitems = CollectionsKt.listOf(
            new DocumentEntry("2025 - Exam 2", this.prefix + "20252ans.pdf"),
            new DocumentEntry("2025 - Exam 1", this.prefix + "20251.pdf"),
            new DocumentEntry("2024 - Exam 3", this.prefix + "20243.pdf"),
            new DocumentEntry("2024 - Exam 2", this.prefix + "20242.pdf"),
            new DocumentEntry("2024 - Exam 1", this.prefix + "20241.pdf"),
            new DocumentEntry("2023 - Main Exam", this.prefix + "2023.pdf"),
            new DocumentEntry("2022 - Supplementary", "sup" + this.prefix + "2022.pdf"),
            new DocumentEntry("2022 - Main Exam", this.prefix + "2022.pdf"),
            new DocumentEntry("2021 - MCQ (Covid)", this.prefix + "2021.pdf"),
            new DocumentEntry("2020 - Supplementary", "sup" + this.prefix + "2020.pdf"),
            new DocumentEntry("2020 - Main Exam", this.prefix + "2020.pdf"));
      // Both follow the same "null" text rule as desc and are passed unchanged to the viewer and
      // the pinned shortcut.
      this.suffix = String.valueOf(this.getIntent().getStringExtra("suffix"));
      this.name = String.valueOf(this.getIntent().getStringExtra("name"));
      this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
      this.binding.recyclerView.setAdapter(new ItemAdapter(this.lanitems, new LanFileHandler(this, 0)));
      // The entry animation runs only on a fresh start; after a recreation, such as a rotation,
      // the list appears without it.
      if (savedInstanceState == null) {
         this.binding.recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation));
      }

      // Registered with this activity as lifecycle owner, so LanFileHandler kind 1 gets back
      // presses while the activity is started and is removed when it is destroyed.
      OnBackPressedDispatcherKt.addCallback(this.getOnBackPressedDispatcher(), this, true, new LanFileHandler(this, 1));
   }

   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.menu_list, menu);
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      int itemId = item.getItemId();
      if (itemId == R.id.share) {
         Intent shareIntent = new Intent("android.intent.action.SEND");
         shareIntent.putExtra("android.intent.extra.TEXT", this.getString(R.string.share_text));
         shareIntent.setType("text/plain");
         this.startActivity(Intent.createChooser(shareIntent, "Share app via"));
         return true;
      } else if (itemId == R.id.exit) {
         Toast.makeText(this, R.string.closingApp, 0).show();
         // finishAffinity closes this activity and those below it in the task that share its
         // affinity.
         this.finishAffinity();
         return true;
      } else if (itemId == R.id.downloaded) {
         // This subject's papers that are in filesDir, each followed by its answer file if any.
         Set options = SequencesKt.toSet(SequencesKt.flatMapIterable(SequencesKt.filter(SequencesKt.map(SequencesKt.map(
               CollectionsKt.asSequence(this.lanitems), new ItemSelector(2)), new LanFileHandler(this, 2)),
               new ItemSelector(3)), new LanFileHandler(this, 3)));
         // The sequence only runs inside toSet, and the Set drops repeated files. Its elements
         // must be Files, because showChoiceDialog copies them into a File[].
         this.showChoiceDialog(options, this.getString(R.string.select_delete), this.binding.root);
         return true;
      } else if (itemId == R.id.addShortcut) {
         // These extras match what onCreate reads. shortcut true makes the pinned launch apply
         // night mode and sends up navigation to MainActivity.
         Intent shortcutIntent = new Intent(this, LanActivity.class);
         shortcutIntent.setAction("android.intent.action.MAIN");
         shortcutIntent.putExtra("extraTag", this.prefix);
         shortcutIntent.putExtra("desc", this.descr);
         shortcutIntent.putExtra("img", ((Number) this.imageSupplier.getValue()).intValue());
         shortcutIntent.putExtra("shortcut", true);
         shortcutIntent.putExtra("suffix", this.suffix);
         shortcutIntent.putExtra("name", this.name);
         shortcutIntent.setFlags(32768);
         // Pinning is only requested above SDK 25; older versions get a toast instead.
         if (Build.VERSION.SDK_INT > 25) {
            ShortcutInfo info = ShortcutHelper.createLanShortcut(this, this.head)
                  .setShortLabel(this.head)
                  .setLongLabel(this.head)
                  .setIcon(Icon.createWithResource(this, ((Number) this.imageSupplier.getValue()).intValue()))
                  .setIntent(shortcutIntent)
                  .build();
            this.getSystemService(ShortcutManager.class).requestPinShortcut(info, null);
            Toast.makeText(this, R.string.shortcut_added, 0).show();
         } else {
            Toast.makeText(this, "Shortcut creation not supported on your phone", 0).show();
         }

         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public final boolean onSupportNavigateUp() {
      // For a shortcut launch, up starts MainActivity with pinShortcut false. Otherwise it goes
      // through the back dispatcher, so the kind 1 callback from onCreate handles it like a back
      // press.
      if (this.pinShortcut) {
         Intent mainIntent = new Intent(this, MainActivity.class);
         mainIntent.setFlags(268468224);
         mainIntent.putExtra("pinShortcut", false);
         this.startActivity(mainIntent);
      } else {
         this.getOnBackPressedDispatcher().onBackPressed();
      }

      return true;
   }

   /**
    * The viewer receives the file name under "prefix" and the row label under "year". "diff" is
    * always "prev" from this screen, and offline goes in as "offL".
    */
   public final void openPdf(DocumentEntry item, boolean offline) {
      Intent pdfIntent = new Intent(this, PdfViewerActivity.class);
      pdfIntent.putExtra("desc", this.descr);
      pdfIntent.putExtra("prefix", item.fileName);
      pdfIntent.putExtra("year", item.title);
      pdfIntent.putExtra("diff", "prev");
      pdfIntent.putExtra("suffix", this.suffix);
      pdfIntent.putExtra("offL", offline);
      pdfIntent.putExtra("name", this.name);
      this.startActivity(pdfIntent);
   }

   public final void showRetrySnackbar(DocumentEntry item, boolean offline) {
      // RETRY passes the same item and offline flag to ActivityClickListener kind 1.
      Snackbar.make(this.binding.root, this.getText(R.string.noInternet), Snackbar.LENGTH_LONG)
            .setAction("RETRY", new ActivityClickListener(this, item, offline, 1))
            .show();
   }
}
