/*
 * Shows a list of past exam papers for one subject. The list is picked from launch data: two
 * language entries in dual-language mode, otherwise eleven papers with English or Kannada labels,
 * trimmed to ten when the prefix is "9". onCreate fills the string fields and lanitems, and the
 * menu handlers, openPdf and showRetrySnackbar read them later. The options menu can share the
 * app, close the task, open a choice dialog over lanitems or pin a home-screen shortcut. A pinned
 * shortcut relaunches this activity with the same extras plus shortcut=true, which changes how
 * night mode and up-navigation behave.
 */
package com.obnemex.pyp;

import text.NameBuilder;

import app.insets.InsetsListener;

import app.pdf.ActivityClickListener;
import app.pdf.CoreActionHandler;
import app.pdf.DocumentEntry;
import app.pdf.IntentExtrasGetter;
import app.pdf.ItemAdapter;
import app.pdf.ItemSelector;
import app.pdf.ShortcutHelper;

import app.ui.binding.LabelBinding;
import app.ui.binding.ListToolbarBinding;

import lazy.LazySupplier;

import androidx.core.view.ViewCompat;
import compat.ViewTags;

import lists.ListFactory;
import lists.ListSource;

import androidx.databinding.DataBindingUtil;
import binding.BaseBinding;

import androidx.activity.EdgeToEdge;

import checks.Checks;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import nightmode.NightMode;

import sequences.Chain;
import sequences.Sets;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import androidx.activity.OnBackPressedDispatcherKt;

import com.google.android.material.snackbar.Snackbar;

public final class CoreActivity extends BaseActivity {
   public static final int $stable = 0;
   /**
    * prefix, descr, suffix and name are set in onCreate through String.valueOf, so a missing extra
    * becomes the text "null" and none of them is null after onCreate; later methods rely on that.
    */
   public String prefix;
   public String head;
   public String descr;
   public String suffix;
   public String name;
   /**
    * True only for launches from a pinned shortcut; it decides night-mode setup in onCreate and
    * where up-navigation goes.
    */
   public boolean shortcut;
   public boolean darkMode;
   /**
    * Rows shown in the RecyclerView and the input to the choice dialog in onOptionsItemSelected;
    * it is replaced by a ten-item copy for prefix "9" outside dual-language mode.
    */
   public List<DocumentEntry> lanitems;
   public ListToolbarBinding binding;
   /**
    * Each supplier wraps an IntentExtrasGetter with its own index and is read through getValue:
    * imageSupplier is cast to a Number and used as an icon resource, dualSupplier to a Boolean,
    * and diffSupplier to a String whose first character picks the list.
    */
   public final LazySupplier imageSupplier = new LazySupplier(new IntentExtrasGetter(this, 0));
   public final LazySupplier dualSupplier = new LazySupplier(new IntentExtrasGetter(this, 1));
   public final LazySupplier diffSupplier = new LazySupplier(new IntentExtrasGetter(this, 2));

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // Both flags are read before super.onCreate, so a shortcut launch sets the night-mode
      // default before the base activity's creation runs.
      this.darkMode = this.getSharedPreferences().getBoolean("dark_mode", false);
      this.shortcut = this.getIntent().getBooleanExtra("shortcut", false);
      // Other launches leave the night-mode default untouched; only shortcut launches apply the
      // saved dark_mode preference here.
      if (this.shortcut) {
         if (this.darkMode) {
            NightMode.setDefault(2);
         } else {
            NightMode.setDefault(1);
         }
      }

      super.onCreate(savedInstanceState);
      EdgeToEdge.enable(this);
      // The content binding must be stored before any later step, because every step below reads
      // the toolbar and list through this.binding.
      ListToolbarBinding contentBinding = (ListToolbarBinding) DataBindingUtil.setContentView(this, 2131492893);
      this.binding = contentBinding;
      if (contentBinding == null) {
         Checks.throwUninit("binding");
      }

      // Window insets on the root view go to this listener after EdgeToEdge.enable has let content
      // draw behind the system bars.
      InsetsListener insetsListener = new InsetsListener(1);
      WeakHashMap viewTags = ViewTags.views;
      ViewCompat.setOnApplyWindowInsetsListener(contentBinding.root, insetsListener);
      this.descr = String.valueOf(this.getIntent().getStringExtra("desc"));
      // The title is descr, a space and a string resource; if "desc" was absent it starts with the
      // text "null".
      this.head = this.descr + " " + this.getString(2131820813);
      this.prefix = String.valueOf(this.getIntent().getStringExtra("extraTag"));
      ListToolbarBinding toolbarBinding = this.binding;
      if (toolbarBinding == null) {
         Checks.throwUninit("binding");
      }

      this.setSupportActionBar(toolbarBinding.toolbar);
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      // In dark mode the navigation and overflow icons are tinted one fixed colour; either icon
      // may be null, and then it is skipped.
      if (this.darkMode) {
         ListToolbarBinding navBinding = this.binding;
         if (navBinding == null) {
            Checks.throwUninit("binding");
         }

         Drawable navigationIcon = navBinding.toolbar.getNavigationIcon();
         if (navigationIcon != null) {
            navigationIcon.setTint(-16777216);
         }

         ListToolbarBinding overflowBinding = this.binding;
         if (overflowBinding == null) {
            Checks.throwUninit("binding");
         }

         Drawable overflowIcon = overflowBinding.toolbar.getOverflowIcon();
         if (overflowIcon != null) {
            overflowIcon.setTint(-16777216);
         }
      }

      // A separate label layout is inflated and added inside the toolbar, so the title is shown by
      // labelText and not by the ActionBar title.
      BaseBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(this), 2131492981, null, false);
      Checks.checkExpr(inflated, "inflate(...)");
      LabelBinding labelBinding = (LabelBinding) inflated;
      ListToolbarBinding headerBinding = this.binding;
      if (headerBinding == null) {
         Checks.throwUninit("binding");
      }

      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
      headerBinding.toolbar.addView(labelBinding.root, params);
      String title = this.head;
      if (title == null) {
         Checks.throwUninit("head");
      }

      TextView labelText = labelBinding.labelText;
      labelText.setText(title);
      // Selecting the TextView is what lets a marquee-ellipsized label scroll when the title is
      // too long.
      labelText.setSelected(true);
      List<DocumentEntry> list;
      String currentPrefix;
      // Dual-language mode lists only two entries whose file names are the codes "eng" and "kan",
      // so choosing a row picks a language and not a paper.
      if (this.isDualLanguage()) {
         DocumentEntry[] entries = new DocumentEntry[2];
         String english = this.getString(2131820590);
         Checks.checkExpr(english, "getString(...)");
         entries[0] = new DocumentEntry(english, "eng");
         String kannada = this.getString(2131820591);
         Checks.checkExpr(kannada, "getString(...)");
         entries[1] = new DocumentEntry(kannada, "kan");
         list = ListFactory.listOf(entries);
      } else if (((String) this.diffSupplier.getValue()).charAt(0) == 'e') {
         currentPrefix = this.prefix;
         if (currentPrefix == null) {
            Checks.throwUninit("prefix");
         }

         // Each file name is the prefix followed by a year code; for example, prefix "10" gives
         // "1020252ans.pdf" for this entry.
         DocumentEntry exam20252 = new DocumentEntry("2025 - Exam 2", currentPrefix.concat("20252ans.pdf"));
         currentPrefix = this.prefix;
         if (currentPrefix == null) {
            Checks.throwUninit("prefix");
         }

         DocumentEntry exam20251 = new DocumentEntry("2025 - Exam 1", currentPrefix.concat("20251.pdf"));
         currentPrefix = this.prefix;
         if (currentPrefix == null) {
            Checks.throwUninit("prefix");
         }

         DocumentEntry exam20243 = new DocumentEntry("2024 - Exam 3", currentPrefix.concat("20243.pdf"));
         currentPrefix = this.prefix;
         if (currentPrefix == null) {
            Checks.throwUninit("prefix");
         }

         DocumentEntry exam20242 = new DocumentEntry("2024 - Exam 2", currentPrefix.concat("20242.pdf"));
         currentPrefix = this.prefix;
         if (currentPrefix == null) {
            Checks.throwUninit("prefix");
         }

         DocumentEntry exam20241 = new DocumentEntry("2024 - Exam 1", currentPrefix.concat("20241.pdf"));
         currentPrefix = this.prefix;
         if (currentPrefix == null) {
            Checks.throwUninit("prefix");
         }

         DocumentEntry main2023 = new DocumentEntry("2023 - Main Exam", currentPrefix.concat("2023.pdf"));
         currentPrefix = this.prefix;
         if (currentPrefix == null) {
            Checks.throwUninit("prefix");
         }

         // Supplementary papers get their file name from NameBuilder with "sup", the prefix and
         // the year file, not from a plain concat.
         DocumentEntry supplementary2022 = new DocumentEntry("2022 - Supplementary", NameBuilder.build("sup", currentPrefix, "2022.pdf"));
         currentPrefix = this.prefix;
         if (currentPrefix == null) {
            Checks.throwUninit("prefix");
         }

         DocumentEntry main2022 = new DocumentEntry("2022 - Main Exam", currentPrefix.concat("2022.pdf"));
         currentPrefix = this.prefix;
         if (currentPrefix == null) {
            Checks.throwUninit("prefix");
         }

         DocumentEntry mcq2021 = new DocumentEntry("2021 - MCQ (Covid)", currentPrefix.concat("2021.pdf"));
         currentPrefix = this.prefix;
         if (currentPrefix == null) {
            Checks.throwUninit("prefix");
         }

         DocumentEntry supplementary2020 = new DocumentEntry("2020 - Supplementary", NameBuilder.build("sup", currentPrefix, "2020.pdf"));
         currentPrefix = this.prefix;
         if (currentPrefix == null) {
            Checks.throwUninit("prefix");
         }

         DocumentEntry main2020 = new DocumentEntry("2020 - Main Exam", currentPrefix.concat("2020.pdf"));
         list = ListFactory.listOf(new DocumentEntry[]{
               exam20252, exam20251, exam20243, exam20242,
               exam20241, main2023, supplementary2022, main2022, mcq2021, supplementary2020, main2020
         });
      } else {
         // The papers and their order match the English branch, and index 10 is again the 2020
         // main exam; most file names add a "k" before ".pdf", while the 2021 MCQ entry uses the
         // same file and label as in English.
         currentPrefix = this.prefix;
         if (currentPrefix == null) {
            Checks.throwUninit("prefix");
         }

         DocumentEntry exam20252 = new DocumentEntry("2025 - ಪರೀಕ್ಷೆ 2", currentPrefix.concat("20252kans.pdf"));
         currentPrefix = this.prefix;
         if (currentPrefix == null) {
            Checks.throwUninit("prefix");
         }

         DocumentEntry exam20251 = new DocumentEntry("2025 - ಪರೀಕ್ಷೆ 1", currentPrefix.concat("20251k.pdf"));
         currentPrefix = this.prefix;
         if (currentPrefix == null) {
            Checks.throwUninit("prefix");
         }

         DocumentEntry exam20243 = new DocumentEntry("2024 - ಪರೀಕ್ಷೆ 3", currentPrefix.concat("20243k.pdf"));
         currentPrefix = this.prefix;
         if (currentPrefix == null) {
            Checks.throwUninit("prefix");
         }

         DocumentEntry exam20242 = new DocumentEntry("2024 - ಪರೀಕ್ಷೆ 2", currentPrefix.concat("20242k.pdf"));
         currentPrefix = this.prefix;
         if (currentPrefix == null) {
            Checks.throwUninit("prefix");
         }

         DocumentEntry exam20241 = new DocumentEntry("2024 - ಪರೀಕ್ಷೆ 1", currentPrefix.concat("20241k.pdf"));
         currentPrefix = this.prefix;
         if (currentPrefix == null) {
            Checks.throwUninit("prefix");
         }

         DocumentEntry main2023 = new DocumentEntry("2023 - ಮುಖ್ಯ ಪರೀಕ್ಷೆ", currentPrefix.concat("2023k.pdf"));
         currentPrefix = this.prefix;
         if (currentPrefix == null) {
            Checks.throwUninit("prefix");
         }

         DocumentEntry supplementary2022 = new DocumentEntry("2022 - ಪೂರಕ ಪರೀಕ್ಷೆ", NameBuilder.build("sup", currentPrefix, "2022k.pdf"));
         currentPrefix = this.prefix;
         if (currentPrefix == null) {
            Checks.throwUninit("prefix");
         }

         DocumentEntry main2022 = new DocumentEntry("2022 - ಮುಖ್ಯ ಪರೀಕ್ಷೆ", currentPrefix.concat("2022k.pdf"));
         currentPrefix = this.prefix;
         if (currentPrefix == null) {
            Checks.throwUninit("prefix");
         }

         DocumentEntry mcq2021 = new DocumentEntry("2021 - MCQ (Covid)", currentPrefix.concat("2021.pdf"));
         currentPrefix = this.prefix;
         if (currentPrefix == null) {
            Checks.throwUninit("prefix");
         }

         DocumentEntry supplementary2020 = new DocumentEntry("2020 - ಪೂರಕ ಪರೀಕ್ಷೆ", NameBuilder.build("sup", currentPrefix, "2020k.pdf"));
         currentPrefix = this.prefix;
         if (currentPrefix == null) {
            Checks.throwUninit("prefix");
         }

         DocumentEntry main2020 = new DocumentEntry("2020 - ಮುಖ್ಯ ಪರೀಕ್ಷೆ", currentPrefix.concat("2020k.pdf"));
         list = ListFactory.listOf(new DocumentEntry[]{
               exam20252, exam20251, exam20243, exam20242,
               exam20241, main2023, supplementary2022, main2022, mcq2021, supplementary2020, main2020
         });
      }

      // lanitems must be set before the prefix-"9" check below, which reads and may replace it.
      this.lanitems = list;
      currentPrefix = this.prefix;
      if (currentPrefix == null) {
         Checks.throwUninit("prefix");
      }

      // Class 9 without a language choice keeps only the first ten papers
      if ("9".equals(currentPrefix) && !this.isDualLanguage()) {
         List<DocumentEntry> allItems = this.lanitems;
         if (allItems == null) {
            Checks.throwUninit("lanitems");
         }

         // Both eleven-item lists hold at least ten entries, so subList(0, 10) is within range; it
         // keeps indices 0 to 9 and drops only the 2020 main exam at index 10.
         List<DocumentEntry> firstItems = allItems.subList(0, 10);
         Checks.checkParam(firstItems, "<this>");
         // subList returns a view of the original list, so it is copied into a new ArrayList to
         // give lanitems its own storage.
         this.lanitems = new ArrayList<>(firstItems);
      }

      // suffix and name are not used for the list, but openPdf and the shortcut intent both
      // forward them.
      this.suffix = String.valueOf(this.getIntent().getStringExtra("suffix"));
      this.name = String.valueOf(this.getIntent().getStringExtra("name"));
      List<DocumentEntry> adapterItems = this.lanitems;
      if (adapterItems == null) {
         Checks.throwUninit("lanitems");
      }

      // Row actions go to CoreActionHandler with mode 0, which receives this activity along with
      // the adapter's items.
      ItemAdapter adapter = new ItemAdapter(adapterItems, new CoreActionHandler(this, 0));
      ListToolbarBinding listBinding = this.binding;
      if (listBinding == null) {
         Checks.throwUninit("binding");
      }

      LinearLayoutManager lm = new LinearLayoutManager(this, 1, false);
      listBinding.recyclerView.setLayoutManager(lm);
      ListToolbarBinding adapterBinding = this.binding;
      if (adapterBinding == null) {
         Checks.throwUninit("binding");
      }

      adapterBinding.recyclerView.setAdapter(adapter);
      // The layout animation is set only on a fresh start, so a restored activity, for example
      // after rotation, shows its rows without replaying it.
      if (savedInstanceState == null) {
         ListToolbarBinding animationBinding = this.binding;
         if (animationBinding == null) {
            Checks.throwUninit("binding");
         }

         LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation);
         animationBinding.recyclerView.setLayoutAnimation(animation);
      }

      // The back callback is tied to this activity's lifecycle and added enabled, so back presses
      // and onSupportNavigateUp's non-shortcut path go through CoreActionHandler mode 1.
      OnBackPressedDispatcherKt.addCallback(this.getOnBackPressedDispatcher(), this, true, new CoreActionHandler(this, 1));
   }

   /**
    * Inflates the menu and, in dual-language mode, hides the item at index 2 before the base class
    * handles the menu; a null menu is passed on to the base class unchanged.
    */
   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(2131623937, menu);
      if (this.isDualLanguage() && menu != null) {
         MenuItem menuItem = menu.getItem(2);
         if (menuItem != null) {
            menuItem.setVisible(false);
         }
      }

      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      Checks.checkParam(item, "item");
      int itemId = item.getItemId();
      // Shares a fixed text string through the system chooser and consumes the event.
      if (itemId == 2131296516) {
         Intent shareIntent = new Intent("android.intent.action.SEND");
         shareIntent.putExtra("android.intent.extra.TEXT", this.getString(2131820803));
         shareIntent.setType("text/plain");
         this.startActivity(Intent.createChooser(shareIntent, "Share app via"));
         return true;
      } else if (itemId == 2131296515) {
         Toast.makeText(this, 2131820629, 0).show();
         // Shows a toast, then finishes this activity and every activity below it in the same
         // task.
         this.finishAffinity();
         return true;
      } else if (itemId == 2131296514) {
         List<DocumentEntry> entries = this.lanitems;
         if (entries == null) {
            Checks.throwUninit("lanitems");
         }

         ListSource source = new ListSource(0, entries);
         Chain selected = new Chain(source, new ItemSelector(0), 2);
         Chain handled = new Chain(selected, new CoreActionHandler(this, 2), 2);
         Chain filtered = new Chain(handled, new ItemSelector(1), 0);
         // The pipeline result is gathered into a Set, so duplicate option values appear only once
         // in the dialog.
         Set options = Sets.toSet(new Chain(filtered, new CoreActionHandler(this, 3)));
         String dialogTitle = this.getString(2131820573);
         Checks.checkExpr(dialogTitle, "getString(...)");
         BaseBinding rootBinding = this.binding;
         if (rootBinding == null) {
            Checks.throwUninit("binding");
         }

         View root = rootBinding.root;
         Checks.checkExpr(root, "getRoot(...)");
         // The root view is passed to showChoiceDialog along with the options and the title
         // string.
         this.showChoiceDialog(options, dialogTitle, root);
         return true;
      } else if (itemId == 2131296517) {
         // The shortcut intent rebuilds this launch: it uses the same extra keys onCreate and the
         // suppliers read, so the pinned shortcut opens the same list.
         Intent shortcutIntent = new Intent(this, CoreActivity.class);
         shortcutIntent.setAction("android.intent.action.MAIN");
         String value = this.prefix;
         if (value == null) {
            Checks.throwUninit("prefix");
         }

         shortcutIntent.putExtra("extraTag", value);
         value = this.descr;
         if (value == null) {
            Checks.throwUninit("descr");
         }

         shortcutIntent.putExtra("desc", value);
         // The icon resource id goes in as "img", and the same id later becomes the shortcut icon.
         shortcutIntent.putExtra("img", ((Number) this.imageSupplier.getValue()).intValue());
         // shortcut=true is what makes the relaunched activity apply the night-mode preference and
         // send up-navigation to MainActivity.
         shortcutIntent.putExtra("shortcut", true);
         value = this.suffix;
         if (value == null) {
            Checks.throwUninit("suffix");
         }

         shortcutIntent.putExtra("suffix", value);
         shortcutIntent.putExtra("diff", (String) this.diffSupplier.getValue());
         shortcutIntent.putExtra("dual", this.isDualLanguage());
         value = this.name;
         if (value == null) {
            Checks.throwUninit("name");
         }

         shortcutIntent.putExtra("name", value);
         shortcutIntent.setFlags(32768);
         // Pinning is only tried on API level 26 and higher, where
         // ShortcutManager.requestPinShortcut exists; older devices get a toast instead.
         if (Build.VERSION.SDK_INT > 25) {
            ShortcutManager shortcutManager = this.getSystemService(ShortcutManager.class);
            ShortcutHelper.setInitialFocusPredicate();
            String label = this.head;
            if (label == null) {
               Checks.throwUninit("head");
            }

            ShortcutInfo.Builder builder = ShortcutHelper.setMessageBuilderFactory(this, label);
            label = this.head;
            if (label == null) {
               Checks.throwUninit("head");
            }

            // head is used for both the short and the long label, so both show the full title.
            ShortcutInfo.Builder labelled = builder.setShortLabel(label);
            label = this.head;
            if (label == null) {
               Checks.throwUninit("head");
            }

            ShortcutInfo info = labelled.setLongLabel(label)
                  .setIcon(Icon.createWithResource(this, ((Number) this.imageSupplier.getValue()).intValue()))
                  .setIntent(shortcutIntent)
                  .build();
            Checks.checkExpr(info, "build(...)");
            // No callback intent is passed, so nothing is reported back when the user accepts or
            // declines the pin.
            shortcutManager.requestPinShortcut(info, null);
            Toast.makeText(this, 2131820637, 0).show();
         } else {
            Toast.makeText(this, "Shortcut creation not supported on your phone", 0).show();
         }

         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   /**
    * After a shortcut launch there may be nothing of this app below this activity, so up starts
    * MainActivity with pinShortcut=false. Otherwise up acts like back. It returns true in both
    * cases.
    */
   @Override
   public final boolean onSupportNavigateUp() {
      if (this.shortcut) {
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
    * Unboxes the value from dualSupplier; onCreate, onCreateOptionsMenu and the shortcut intent
    * all read it here.
    */
   public final boolean isDualLanguage() {
      return (Boolean) this.dualSupplier.getValue();
   }

   /**
    * Opens PdfViewerActivity for one entry: its file name is sent as "prefix" and its label as
    * "year", next to this screen's desc, suffix and name.
    */
   public final void openPdf(DocumentEntry item, boolean offline) {
      Intent pdfIntent = new Intent(this, PdfViewerActivity.class);
      String value = this.descr;
      if (value == null) {
         Checks.throwUninit("descr");
      }

      pdfIntent.putExtra("desc", value);
      pdfIntent.putExtra("prefix", item.fileName);
      pdfIntent.putExtra("year", item.title);
      // "diff" is always "prev" here, whatever diffSupplier held for this screen.
      pdfIntent.putExtra("diff", "prev");
      value = this.suffix;
      if (value == null) {
         Checks.throwUninit("suffix");
      }

      pdfIntent.putExtra("suffix", value);
      // The offline flag passes through unchanged as "offL"; showRetrySnackbar takes the same
      // flag, so a retry can repeat the same kind of request.
      pdfIntent.putExtra("offL", offline);
      value = this.name;
      if (value == null) {
         Checks.throwUninit("name");
      }

      pdfIntent.putExtra("name", value);
      this.startActivity(pdfIntent);
   }

   /**
    * Shows a message on the root view with a RETRY action, and ActivityClickListener gets the same
    * entry and offline flag for the retry.
    */
   public final void showRetrySnackbar(DocumentEntry item, boolean offline) {
      BaseBinding rootBinding = this.binding;
      if (rootBinding == null) {
         Checks.throwUninit("binding");
      }

      View root = rootBinding.root;
      Snackbar snackbar = Snackbar.make(root, root.getResources().getText(2131820791), 0);
      snackbar.setAction("RETRY", new ActivityClickListener(this, item, offline, 0));
      snackbar.show();
   }
}
