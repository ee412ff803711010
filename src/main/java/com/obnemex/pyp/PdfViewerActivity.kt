/*
 * Runs a PDF reader screen that shows a question document and, in answer mode, a paired answer
 * document in two PDFView instances, picking between them through isViewingAns and
 * getActivePdfView. onCreate reads the intent extras and any restored bundle, chooses one of three
 * setups (no year, offline, or online download through PdfViewModel), and wires numbered listener
 * objects to the toolbar buttons. Slideshow and auto-scroll each run as a coroutine Job in
 * lifecycleScope. Each has an is-flag for a running job and a pending flag for a run interrupted
 * by a view reload or a recreation. Page positions are written to positionPrefs, keyed by file
 * name, on pause and before reloads, and are read back on resume when refreshPending is set.
 * onSaveInstanceState and onCreate must use the same bundle keys for state to survive recreation.
 */
package com.obnemex.pyp

import app.insets.InsetsListener

import app.pdf.WindowInsetsUtils
import app.pdf.PageModeClickListener
import app.pdf.PdfViewerTask
import app.pdf.SlideIntervalClickListener
import app.pdf.ZoomClickListener
import app.pdf.ActivityCallback
import app.pdf.PdfToolbarClickListener
import app.pdf.PageJumpClickListener
import app.pdf.BooleanLongClickListener
import app.pdf.DismissContinuationListener
import app.pdf.FileClickListener
import app.pdf.PdfServiceProvider
import app.pdf.runShareScreenshot
import app.pdf.runShowKeyboard
import app.pdf.pdfAutoScrollTask
import app.pdf.pdfPageLoadTask
import app.pdf.PdfViewModel
import app.pdf.FileResultHandler
import app.pdf.LoadingResult

import app.ui.binding.ReaderBinding
import app.ui.binding.EditFieldBinding

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.github.barteksc.pdfviewer.util.Constants
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText

import java.io.File
import java.io.IOException

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PdfViewerActivity : BaseActivity() {
    lateinit var binding: ReaderBinding
    lateinit var pdfView: PDFView
    /**
     * Second PDFView, returned by getActivePdfView while isViewingAns is true; reads of its page
     * and changes to its colors in the menu, onPause and onResume are guarded by hasAnsView.
     */
    lateinit var anspdfView: PDFView
    var isSwipeHorizontal = false              // This is true if the user wants horizontal swipe
    var refreshPending = false                 // Tells if saved page positions must be restored on resume
    var isNight = false                        // If we have night mode enabled
    /**
     * Restored from the "curPdf" bundle key; in the online branch a non-null value plus a saved
     * download triggers a fade on recreation.
     */
    @JvmField var curPdf: String? = null
    var pdfName: String = "abc"                      // The name of the PDF to open
    @JvmField var pdfTitle: String = "abc"                        // Title of PDF that goes on the toolbar
    @JvmField var subtitle: String = "abc"
    /**
     * Derived from pdfName by replacing its last four characters with "ans.pdf", e.g. "paper.pdf"
     * becomes "paperans.pdf". It is also the positionPrefs key for the answer page.
     */
    var ansPdfName: String = "abc"
    /**
     * File name downloaded in online mode; it starts as pdfName and is restored from the
     * "viewMPdf" key after recreation.
     */
    @JvmField var viewPdf: String = "abc"
    @JvmField var displayName: String = "abc"
    var suffix: String = "abc"
    /**
     * Each lazy gets its own PdfServiceProvider index and is computed on first access; the typed
     * getters further down cast the results.
     */
    val positionPrefsLazy = lazy(PdfServiceProvider(this, 0))
    val offlineModeLazy = lazy(PdfServiceProvider(this, 1))
    val questionFileLazy = lazy(PdfServiceProvider(this, 2))
    val answerFileLazy = lazy(PdfServiceProvider(this, 3))
    val viewModel: PdfViewModel by viewModels()
    val cachedValueLazy = lazy(PdfServiceProvider(this, 4))
    val themeContextLazy = lazy(PdfServiceProvider(this, 5))
    @JvmField var isFullScreen = false
    var isVolumeButtonsEnabled = false
    var isRotationLocked = false
    var isSlideshow = false                    // This is true if Slideshow is active
    var slideshowPending = false               // This is true if a restart occurred while slideshow was on
    /**
     * Loaded from the "slideInterval" preference in onCreate, with a default of 3; the slideshow
     * dialog reads that preference directly.
     */
    @JvmField var slideInterval = 3
    var slideshowJob: Job? = null
    var isAutoScrolling = false
    var autoScrollPending = false
    var autoScrollJob: Job? = null
    var isAnswerMode = false
    var isViewingAns = false
    /**
     * Cleared whenever a view must be set up again: after a swipe-direction or spacing change, or
     * an I/O load error.
     */
    var hasPdfView = false
    @JvmField var hasAnsView = false
    /**
     * Either 0 or 10, toggled by the toggleSpacing item; night-mode backgrounds are put on the PDF
     * views only while it is 0.
     */
    var spacing = 0
    /**
     * With the default of 1, startSlideshow stops at once and the volume-down key reports the last
     * page.
     */
    var pageCount = 1
    var ansPageCount = 1
    @JvmField var isPageFling = false
    @JvmField var isPageSnap = false
    var doubleTapEnabled = true
    /**
     * Signed speed that resetAutoScrollUi sets negative: minus the saved integer speed times
     * scrollUnit, so a saved 10 gives -100.0.
     */
    var scrollSpeed = -10.0
    /**
     * Conversion step between the integer in the "scroll_speed" preference and scrollSpeed, used
     * in both directions.
     */
    val scrollUnit = 10.0
    /**
     * Per-step deltas set by updateScrollVelocity; only one of the pair is non-zero at a time.
     */
    var scrollDx = 0f
    var scrollDy = 1f
    @JvmField var cachedFlag: Boolean? = null
    /**
     * When true, showBottomControls leaves contentLayout hidden; it is saved and restored under
     * "belowL".
     */
    var belowL = false

    // Indicator to see if the downloader strip is visible
    @JvmField var isDownloading = false
    /**
     * Job for the dwldPdf item; a new one starts only when the previous one is missing or no
     * longer active.
     */
    var downloadJob: Job? = null

    /**
     * Typed views over the lazies above; each cast is checked on access, so a provider value of
     * another type throws ClassCastException at that point.
     */
    val positionPrefs: SharedPreferences
        get() = positionPrefsLazy.value as SharedPreferences

    val isOfflineMode: Boolean
        get() = offlineModeLazy.value as Boolean

    val questionFile: File
        get() = questionFileLazy.value as File

    val answerFile: File
        get() = answerFileLazy.value as File

    val themeContext: ContextThemeWrapper
        get() = themeContextLazy.value as ContextThemeWrapper

    companion object {
        const val ZERO_VALUE = 0
        /**
         * Grows or shrinks the magnitude of [value] by [step], keeping its sign.
         * When shrinking, a value whose magnitude is not above [step] is returned unchanged.
         */
        @JvmStatic
        fun adjustSpeed(value: Double, step: Double, increase: Boolean): Double {
            return if (increase) {
                Math.signum(value) * (abs(value) + step)
            } else if (abs(value) > step) {
                Math.signum(value) * (abs(value) - step)
            } else {
                value
            }
        }
    }

    fun handleLoadError(error: Throwable, file: File) {
        // Only an I/O failure deletes the file and offers a redownload; other errors leave the
        // file in place. The failed view is marked unloaded, so the redownloaded file loads.
        if (error is IOException) {
            file.delete()
            // Files are compared by path, so any file other than questionFile clears hasAnsView.
            if (file == questionFile) hasPdfView = false else hasAnsView = false
            // The action uses FileClickListener on the same file with index 1, while
            // showRetrySnackbar uses index 0.
            Snackbar.make(themeContext, binding.root, getString(R.string.pdfLoadError), Snackbar.LENGTH_LONG)
                .setAction(R.string.redownload, FileClickListener(this, file, 1))
                .show()
        } else {
            Toast.makeText(this, R.string.unknownError, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fades the question view to transparent over 100 ms and then runs PdfViewerTask with index 1
     * as the end action; fadeOutAnsView does the same on the other view with index 0.
     */
    fun fadeOutPdfView() {
        pdfView.animate().alpha(0f).setDuration(100).withEndAction(PdfViewerTask(this, 1)).start()
    }

    /**
     * Opens the auto-scroll panel without starting to scroll. It loads the saved speed (default
     * 10), turns it into scrollSpeed, refreshes the deltas, and shows the number with a play icon
     * at 0 degrees. infoLayout becomes visible, and other code treats that visibility as the panel
     * being open.
     */
    fun resetAutoScrollUi() {
        val speed = prefs.getInt("scroll_speed", 10)
        scrollSpeed = -speed * scrollUnit
        updateScrollVelocity()
        binding.titleText.text = speed.toString()
        binding.zoomButton.setImageResource(R.drawable.ic_play_arrow)
        binding.zoomButton.rotation = 0f
        binding.infoLayout.visibility = View.VISIBLE
    }

    /**
     * Does nothing outside answer mode. shareButton always comes back, and contentLayout only when
     * belowL is false.
     */
    fun showBottomControls() {
        if (isAnswerMode) {
            if (!belowL) binding.contentLayout.visibility = View.VISIBLE
            binding.shareButton.visibility = View.VISIBLE
        }
    }

    fun fadeOutAnsView() {
        anspdfView.animate().alpha(0f).setDuration(100).withEndAction(PdfViewerTask(this, 0)).start()
    }

    /**
     * refreshPending is set before leaving. On return, onResume then jumps both views to the pages
     * that onPause stored when this activity went to the background.
     */
    fun openSplitPdf() {
        refreshPending = true
        val intent = Intent(this, SplitPdfActivity::class.java)
        intent.putExtra("pdf1", pdfName)
        intent.putExtra("pdf2", ansPdfName)
        intent.putExtra("suffix", suffix)
        intent.putExtra("name", displayName)
        intent.putExtra("isNight", isNight)
        intent.putExtra("offL", isOfflineMode)
        startActivity(intent)
    }

    /**
     * Reverses resetAutoScrollUi's conversion with truncation: -100.0 saves 10, and so does
     * -105.0.
     */
    fun saveScrollSpeed() {
        val speed = (abs(scrollSpeed) / scrollUnit).toInt()
        prefs.edit { putInt("scroll_speed", speed) }
        binding.titleText.text = speed.toString()
    }

    /**
     * Shows the keyboard for [editText] while [dialog] is open and stops doing so once it is dismissed.
     */
    fun showEditDialog(dialog: AlertDialog, editText: TextInputEditText) {
        // The keyboard coroutine lives in lifecycleScope, so at the latest it ends when the
        // activity is destroyed.
        val job = lifecycleScope.launch { runShowKeyboard(dialog, this@PdfViewerActivity, editText) }
        // setOnDismissListener replaces any dismiss listener already on this dialog.
        dialog.setOnDismissListener(DismissContinuationListener(job))
    }

    fun showRetrySnackbar(file: File) {
        Snackbar.make(themeContext, binding.root, getString(R.string.noInternet), Snackbar.LENGTH_LONG)
            .setAction("RETRY", FileClickListener(this, file, 0))
            .show()
    }

    /**
     * Same message as showRetrySnackbar, but the action is PdfToolbarClickListener with index 5
     * instead of a file-based listener.
     */
    fun showNoInternetSnackbar() {
        Snackbar.make(themeContext, binding.root, getString(R.string.noInternet), Snackbar.LENGTH_LONG)
            .setAction(R.string.retry, PdfToolbarClickListener(this, 5))
            .show()
    }

    /**
     * Runs only when no scroll is flagged and no earlier job is still active, so repeated taps
     * cannot start a second loop.
     */
    fun startAutoScrolling() {
        try {
            if (!isAutoScrolling && autoScrollJob?.isActive != true) {
                isAutoScrolling = true
                autoScrollPending = false
                // The zoom button turns to 90 degrees over 150 ms and then runs PdfViewerTask with
                // index 3.
                binding.zoomButton.animate().rotation(90f).setDuration(150).withEndAction(PdfViewerTask(this, 3)).start()
                // Orientation stays locked while scrolling unless the user already locked
                // rotation; stopAutoScrolling releases it under the same condition.
                if (!isRotationLocked) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
                autoScrollJob?.cancel(null)
                // The view is chosen once, at start, and passed to the scroll task.
                val view = getActivePdfView()
                autoScrollJob = lifecycleScope.launch(Dispatchers.Main) { pdfAutoScrollTask(this@PdfViewerActivity, view) }
            }
        } catch (e: Exception) {
            // Any exception resets the flag, so a later call passes the guard again.
            isAutoScrolling = false
        }
    }

    /**
     * Starts the slideshow, turning pages every [interval] seconds.
     */
    fun startSlideshow(interval: Double) {
        // A second call while a slideshow job is active returns without touching any state.
        if (slideshowJob?.isActive == true) return
        isSlideshow = true
        slideshowPending = false
        // Controls are hidden before the page check, so in the single-page case
        // stopSlideshow(true) shows them again in answer mode.
        hideBottomControls()
        val pages = if (isViewingAns) ansPageCount else pageCount
        if (pages <= 1) {
            stopSlideshow(true)
            Toast.makeText(this, getString(R.string.singlePageSlideshow), Toast.LENGTH_SHORT).show()
            return
        }
        // Worked example: an interval of 2.5 gives 2500 ms with isLongInterval true; 1.5 gives
        // 1500 ms with it false.
        val isLongInterval = interval >= 2.0
        val delayMillis = (interval * 1000).toLong()
        val view = getActivePdfView()
        slideshowJob = lifecycleScope.launch { pdfPageLoadTask(this@PdfViewerActivity, view, pages, delayMillis, isLongInterval) }
    }

    /**
     * Tears down the job, then animates the panel closing and the bottom controls returning.
     */
    fun stopAutoScrolling() {
        isAutoScrolling = false
        autoScrollJob?.cancel(null)
        autoScrollJob = null
        // Answer mode uses a 700 ms AutoTransition, other modes a 900 ms Slide.
        val transition: Transition = if (isAnswerMode) AutoTransition().setDuration(700) else Slide().setDuration(900)
        TransitionManager.beginDelayedTransition(binding.root as RelativeLayout, transition)
        binding.infoLayout.visibility = View.GONE
        showBottomControls()
        // Hands orientation back to the system only if the user has not locked it, matching the
        // lock in startAutoScrolling.
        if (!isRotationLocked) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * With animate false the bottom controls stay hidden. The reload items, the switch to
     * auto-scroll and onDestroy all pass false; the autoSlide stop and the single-page case pass
     * true.
     */
    fun stopSlideshow(animate: Boolean) {
        isSlideshow = false
        slideshowJob?.cancel()
        slideshowJob = null
        if (animate && isAnswerMode) {
            TransitionManager.beginDelayedTransition(binding.root as RelativeLayout, AutoTransition().setDuration(500))
            showBottomControls()
        }
    }

    /**
     * Flips isFullScreen. The delayed transition animates the top bar appearing or disappearing.
     */
    fun toggleFullScreen() {
        TransitionManager.beginDelayedTransition(binding.root as RelativeLayout, AutoTransition().setDuration(500))
        if (isFullScreen) {
            // API 30 and above use WindowInsetsController; older versions use the deprecated
            // systemUiVisibility flags and set the bar colors directly.
            if (Build.VERSION.SDK_INT >= 30) {
                window.insetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            } else {
                // Clearing every flag to 0 brings both bars back, and their colors are set to
                // black.
                window.decorView.systemUiVisibility = 0
                window.statusBarColor = Color.BLACK
                window.navigationBarColor = Color.BLACK
            }
            binding.topBar.visibility = View.VISIBLE
            isFullScreen = false
            // Only the exit path requests a new insets pass, so the root's insets listener runs
            // again with the bars visible.
            ViewCompat.requestApplyInsets(binding.root)
        } else {
            if (Build.VERSION.SDK_INT >= 30) {
                val insetsController = window.insetsController
                if (insetsController != null) {
                    insetsController.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    WindowInsetsUtils.setTransientSystemBars(insetsController)
                }
            } else {
                // Immersive sticky mode hides both bars and lays content out as if they were
                // absent, so the layout does not jump when they briefly reappear.
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                // Both bar colors are set to 0, which is fully transparent.
                window.statusBarColor = 0
                window.navigationBarColor = 0
            }
            binding.topBar.visibility = View.GONE
            isFullScreen = true
        }
        binding.root.requestLayout()
    }

    /**
     * Divides the signed speed by 200 onto the axis of the current swipe direction. scrollSpeed
     * -100.0 gives -0.5 on that axis and 0 on the other. swipeDirHorz calls this after flipping
     * the direction.
     */
    fun updateScrollVelocity() {
        if (isSwipeHorizontal) {
            scrollDy = 0f
            scrollDx = (scrollSpeed / 200).toFloat()
        } else {
            scrollDx = 0f
            scrollDy = (scrollSpeed / 200).toFloat()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // enableEdgeToEdge runs before the layout is set, and every later binding access needs
        // this assignment; the root gets InsetsListener with index 4.
        binding = DataBindingUtil.setContentView(this, R.layout.reader)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsListener(4))
        // The reader's own "pdfNight" preference wins; the app-wide "dark_mode" value is used only
        // when "pdfNight" was never saved.
        isNight = prefs.getBoolean("pdfNight", prefs.getBoolean("dark_mode", false))
        slideInterval = prefs.getInt("slideInterval", 3)
        val desc = intent.getStringExtra("desc")
        val prefix = intent.getStringExtra("prefix")
        val year = intent.getStringExtra("year")
        suffix = intent.getStringExtra("suffix").toString()
        pdfView = binding.pdfPreview
        anspdfView = binding.pdfView
        pdfName = prefix.toString()
        subtitle = "$desc: $year ${getString(R.string.annual)}"
        // THUMBNAIL_RATIO is a static field of the PDF library, so this value applies to every
        // PDFView in the process.
        Constants.THUMBNAIL_RATIO = 0.75f
        setSupportActionBar(binding.topBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        //Handle orientation and recreation using instance state
        if (savedInstanceState != null) {
            curPdf = savedInstanceState.getString("curPdf", null)
            supportActionBar?.title = savedInstanceState.getString("descPdf", getString(R.string.synthetic_dataviz))
            belowL = savedInstanceState.getBoolean("belowL", false)
            // Reapplying the saved requestedOrientation keeps a lock or a rotation from rotLeft or
            // rotRight in place across recreation.
            requestedOrientation = savedInstanceState.getInt("orientation", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            isVolumeButtonsEnabled = savedInstanceState.getBoolean("isVolumeButtonsEnabled", false)
            isRotationLocked = savedInstanceState.getBoolean("isRotationLocked", false)
            isSwipeHorizontal = savedInstanceState.getBoolean("isSwipeHorizontal", false)
            spacing = savedInstanceState.getInt("spacing", 0)
            isViewingAns = savedInstanceState.getBoolean("isViewingAns", false)
            isPageFling = savedInstanceState.getBoolean("isPageFling", false)
            isPageSnap = savedInstanceState.getBoolean("isPageSnap", false)
            // Slideshow and auto-scroll are not restarted here; only their pending flags are set.
            if (savedInstanceState.getBoolean("isSlideshow", false)) slideshowPending = true
            // isFullScreen is still false at this point, so the toggle enters full screen and sets
            // the flag again.
            if (savedInstanceState.getBoolean("isFullScreen", false)) toggleFullScreen()
            if (savedInstanceState.getBoolean("isAutoScrolling", false)) autoScrollPending = true
            // Reopens the auto-scroll panel at the saved speed. The branches below read its
            // visibility to decide whether to hide the controls.
            if (savedInstanceState.getBoolean("isAutoVisible", false)) resetAutoScrollUi()
        }
        // Handle AnsPDFs
        if (year == null) {
            // Without a year, desc is the whole title and isAnswerMode stays false, so the content
            // and share controls are hidden for good.
            pdfTitle = desc.toString()
            supportActionBar?.title = pdfTitle
            // The title snackbar only appears on first creation, not after a rotation.
            if (savedInstanceState == null) Snackbar.make(themeContext, binding.root, pdfTitle, Snackbar.LENGTH_SHORT).show()
            binding.contentLayout.visibility = View.GONE
            binding.shareButton.visibility = View.GONE
            fadeOutAnsView()
        } else {
            if (isOfflineMode) {
                pdfTitle = "$desc: $year ${getString(R.string.questions)}"
                // A name containing "ans" is treated as an answer file itself, so no pair is
                // derived and answer mode stays off.
                if (pdfName.contains("ans")) {
                    binding.contentLayout.visibility = View.GONE
                    binding.shareButton.visibility = View.GONE
                } else {
                    // Requires pdfName to have at least four characters; "paper.pdf" gives
                    // "paperans.pdf".
                    ansPdfName = pdfName.substring(0, pdfName.length - 4) + "ans.pdf"
                    isAnswerMode = true
                }
                if (savedInstanceState != null) {
                    // On recreation the controls are hidden when a slideshow was pending or the
                    // auto-scroll panel was reopened. Otherwise contentLayout is hidden only if
                    // belowL was saved as true.
                    if (!slideshowPending) {
                        if (binding.infoLayout.visibility != View.VISIBLE) {
                            if (belowL) binding.contentLayout.visibility = View.GONE
                        } else {
                            hideBottomControls()
                        }
                    } else {
                        hideBottomControls()
                    }
                    // Which view fades depends on whether answers were being viewed, and
                    // PdfViewerTask then runs with the matching index.
                    if (isViewingAns) fadeOutPdfView() else fadeOutAnsView()
                } else {
                    // On first creation the title is set here; on recreation it came from the
                    // "descPdf" key.
                    supportActionBar?.title = pdfTitle
                    fadeOutAnsView()
                }
            } else {
                pdfTitle = "$desc: $year ${getString(R.string.questions)}"
                // Same derivation as the offline branch; online mode always pairs the file with an
                // answer file.
                ansPdfName = pdfName.substring(0, pdfName.length - 4) + "ans.pdf"
                isAnswerMode = true
                // Used both as part of the download key and as an extra passed to
                // SplitPdfActivity.
                displayName = intent.getStringExtra("name").toString()
                if (savedInstanceState != null) {
                    if (!slideshowPending) {
                        if (binding.infoLayout.visibility != View.VISIBLE) {
                            if (belowL) binding.contentLayout.visibility = View.GONE
                        } else {
                            hideBottomControls()
                        }
                    } else {
                        hideBottomControls()
                    }
                    viewPdf = savedInstanceState.getString("viewMPdf", pdfName)
                    // Recreation fades a view here only when a download was in progress at save
                    // time and curPdf was restored.
                    if (curPdf != null && savedInstanceState.getBoolean("isDownloading", false)) {
                        if (isViewingAns) fadeOutPdfView() else fadeOutAnsView()
                    }
                } else {
                    supportActionBar?.title = pdfTitle
                    viewPdf = pdfName
                }
                // Starts the download on every creation, recreation included. The key is
                // displayName followed by the file name, and the target file sits in filesDir
                // under viewPdf.
                viewModel.download(displayName + viewPdf, File(filesDir, viewPdf))
                // Both observers are bound to this activity's lifecycle, so a recreated activity
                // registers new ones, and LiveData gives them its latest value. The handler also
                // gets the restored bundle.
                viewModel.state.observe(this, FileResultHandler(this, savedInstanceState, 1)::invoke)
                viewModel.progress.observe(this, ActivityCallback(this, 0)::invoke)
            }
        }
        // Each button gets a listener object built with this activity and its own index; the menu
        // and search buttons also get long-click handlers.
        binding.menuButton.setOnClickListener(PdfToolbarClickListener(this, 6))
        binding.searchButton.setOnClickListener(PdfToolbarClickListener(this, 7))
        binding.menuButton.setOnLongClickListener(BooleanLongClickListener(this, 0))
        binding.searchButton.setOnLongClickListener(BooleanLongClickListener(this, 1))
        binding.bookmarkButton.setOnClickListener(PdfToolbarClickListener(this, 8))
        binding.zoomButton.setOnClickListener(PdfToolbarClickListener(this, 9))
        binding.prevButton.setOnClickListener(PdfToolbarClickListener(this, 10))
        binding.actionButton.setOnClickListener(PdfToolbarClickListener(this, 0))
        binding.retryButton.setOnClickListener(PdfToolbarClickListener(this, 1))
        binding.nextButton.setOnClickListener(PdfToolbarClickListener(this, 2))
        binding.closeButton.setOnClickListener(PdfToolbarClickListener(this, 3))
        binding.shareButton.setOnClickListener(PdfToolbarClickListener(this, 4))
        // Back presses go to ActivityCallback with index 1, registered with this activity as
        // lifecycle owner so it is removed on destroy.
        onBackPressedDispatcher.addCallback(this, onBackPressed = ActivityCallback(this, 1)::invoke)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_pdf, menu)
        return true
    }

    /**
     * Repeats the job teardown of stopAutoScrolling without its transition or orientation change,
     * and stops the slideshow without animation.
     */
    override fun onDestroy() {
        super.onDestroy()
        isAutoScrolling = false
        autoScrollJob?.cancel(null)
        autoScrollJob = null
        stopSlideshow(false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Both volume keys are consumed even on the first or last page, so the device volume does
        // not change while this mode is on.
        if (isVolumeButtonsEnabled) {
            val v = getActivePdfView()
            val currentPage = v.currentPage
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                if (currentPage > 0) {
                    v.jumpTo(currentPage - 1, true)
                } else {
                    Toast.makeText(this, getString(R.string.pdfAlrFirst), Toast.LENGTH_SHORT).show()
                }
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                // Worked example: with 5 pages and current page 4, 4 < 4 fails and the last-page
                // toast is shown.
                if (currentPage < (if (isViewingAns) ansPageCount else pageCount) - 1) {
                    v.jumpTo(currentPage + 1, true)
                } else {
                    Toast.makeText(this, getString(R.string.pdfAlrLast), Toast.LENGTH_SHORT).show()
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.setZoom -> {
                val v = getActivePdfView()
                val editBinding = EditFieldBinding.inflate(layoutInflater)
                // Zoom factor shown as a percentage, e.g. 1.5 shows 150; ZoomClickListener also
                // gets the start value and the view.
                val zoom = (v.zoom * 100).toInt()
                editBinding.setValue(zoom.toString())
                val editView = editBinding.inputField
                val dialog = MaterialAlertDialogBuilder(this)
                    .setView(editBinding.root)
                    .setTitle(getString(R.string.setZoom))
                    .setPositiveButton(getString(R.string.go), ZoomClickListener(editView, this, zoom, v))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .create()
                dialog.show()
                // The keyboard helper starts after show(), once the dialog exists on screen.
                showEditDialog(dialog, editView)
                true
            }
            R.id.fullScreen -> {
                toggleFullScreen()
                true
            }
            R.id.rotLock -> {
                // Locking uses SCREEN_ORIENTATION_LOCKED; unlocking sets SENSOR rather than
                // UNSPECIFIED.
                isRotationLocked = !isRotationLocked
                if (isRotationLocked) {
                    Toast.makeText(this, getString(R.string.lockedAutoRotate), Toast.LENGTH_SHORT).show()
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
                } else {
                    Toast.makeText(this, getString(R.string.unlockedRotate), Toast.LENGTH_SHORT).show()
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }
                true
            }
            R.id.volKeys -> {
                isVolumeButtonsEnabled = !isVolumeButtonsEnabled
                Toast.makeText(this, getString(R.string.volumeRocker, getString(if (isVolumeButtonsEnabled) R.string.enabled else R.string.disabled)), Toast.LENGTH_SHORT).show()
                true
            }
            R.id.jumpToEnd -> {
                val target = (if (isViewingAns) ansPageCount else pageCount) - 1
                val v = getActivePdfView()
                // Comparing with the last index first avoids a jump when the view is already at
                // the end.
                if (v.currentPage == target) {
                    Toast.makeText(this, getString(R.string.pdfAlrLast), Toast.LENGTH_SHORT).show()
                } else {
                    v.jumpTo(target, false)
                    Toast.makeText(this, getString(R.string.jumpedToEnd), Toast.LENGTH_SHORT).show()
                }
                true
            }
            R.id.jumpToStart -> {
                val v = getActivePdfView()
                if (v.currentPage == 0) {
                    Toast.makeText(this, getString(R.string.pdfAlrFirst), Toast.LENGTH_SHORT).show()
                } else {
                    v.jumpTo(0, false)           // Starting page is page 0
                    Toast.makeText(this, getString(R.string.jumpedToStart), Toast.LENGTH_SHORT).show()
                }
                true
            }
            R.id.rotLeft -> {
                // Work out the current orientation when none is fixed yet
                val current = if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LOCKED
                ) {
                    requestedOrientation
                } else {
                    // A concrete orientation already requested is used as is. The three open
                    // values fall back to the display rotation, 0 to 3 in quarter turns, mapped to
                    // the matching portrait or landscape constant.
                    val rotation = if (Build.VERSION.SDK_INT >= 30) {
                        display?.rotation ?: 0
                    } else {
                        windowManager.defaultDisplay.rotation
                    }
                    when (rotation) {
                        0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        1 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        2 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                        3 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
                // Rotating left cycles portrait to landscape to reverse portrait to reverse
                // landscape and back to portrait; any other value becomes landscape.
                requestedOrientation = when (current) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    else -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
                // Marking rotation as locked keeps auto-scroll start and stop from overwriting the
                // chosen orientation.
                isRotationLocked = true
                Toast.makeText(this, R.string.rotatedLeft, Toast.LENGTH_SHORT).show()
                true
            }
            R.id.rotRight -> {
                // Work out the current orientation when none is fixed yet
                val current = if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LOCKED
                ) {
                    requestedOrientation
                } else {
                    // Same fallback as rotLeft: a concrete request is kept, otherwise the display
                    // rotation picks the constant.
                    val rotation = if (Build.VERSION.SDK_INT >= 30) {
                        display?.rotation ?: 0
                    } else {
                        windowManager.defaultDisplay.rotation
                    }
                    when (rotation) {
                        0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        1 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        2 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                        3 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
                // Rotating right runs the rotLeft cycle backwards, so portrait becomes reverse
                // landscape; any other value becomes reverse landscape.
                requestedOrientation = when (current) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    else -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                }
                // Locked for the same reason as rotLeft, so auto-scroll does not reset the
                // orientation.
                isRotationLocked = true
                Toast.makeText(this, R.string.rotatedRight, Toast.LENGTH_SHORT).show()
                true
            }
            R.id.setDef -> {
                // Inflate custom layout for page number input
                val editBinding = EditFieldBinding.inflate(layoutInflater)
                val n = if (isViewingAns) ansPageCount else pageCount      // Total number of pages in PDF
                val v = getActivePdfView()
                val pageIndex = v.currentPage
                editBinding.label.text = "$n/"
                // The field shows a one-based page number while PDFView pages are zero-based, so
                // index 0 shows 1. PageJumpClickListener gets the page count and the start index.
                editBinding.setValue((pageIndex + 1).toString())
                val editView = editBinding.inputField
                // Create and show the dialog
                val dialog = MaterialAlertDialogBuilder(this)
                    .setView(editBinding.root)
                    .setTitle(getString(R.string.enterPage))
                    .setPositiveButton(getString(R.string.go), PageJumpClickListener(editView, this, n, pageIndex, v))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .create()
                dialog.show()
                showEditDialog(dialog, editView)
                true
            }
            R.id.pdfNight -> {
                // The choice is saved under "pdfNight", which onCreate reads first. The view
                // backgrounds change only without spacing, the frame layout always, and the answer
                // view only when it is loaded.
                isNight = !isNight
                prefs.edit { putBoolean("pdfNight", isNight) }
                if (isNight) {
                    if (spacing == 0) {
                        pdfView.setBackgroundColor(Color.BLACK)
                        if (hasAnsView) anspdfView.setBackgroundColor(Color.BLACK)
                    }
                    binding.frameLayout.setBackgroundColor(Color.BLACK)
                } else {
                    if (spacing == 0) {
                        pdfView.setBackgroundColor(Color.WHITE)
                        if (hasAnsView) anspdfView.setBackgroundColor(Color.WHITE)
                    }
                    binding.frameLayout.setBackgroundColor(Color.WHITE)
                }
                pdfView.setNightMode(isNight)
                if (hasAnsView) anspdfView.setNightMode(isNight)
                true
            }
            R.id.dwldPdf -> {
                // A tap while the previous job is active does nothing, not even the toast.
                if (downloadJob?.isActive != true) {
                    Toast.makeText(this, R.string.dwldAlr, Toast.LENGTH_SHORT).show()
                    downloadJob = lifecycleScope.launch(Dispatchers.Main) { runShareScreenshot() }
                }
                true
            }
            R.id.dwldAll -> {
                // Each button closes the dialog through PageModeClickListener with its own index;
                // the message names the current swipe mode.
                MaterialAlertDialogBuilder(this).apply {
                    setTitle(getString(R.string.downloadAll))
                    setMessage(getString(R.string.downloadAllMessage, if (isSwipeHorizontal) getString(R.string.horizontalMode) else getString(R.string.verticalMode)))
                    setPositiveButton(getString(R.string.yes), PageModeClickListener(this@PdfViewerActivity, 0))
                    setNegativeButton(getString(R.string.no), PageModeClickListener(this@PdfViewerActivity, 1))
                }.create().show()
                true
            }
            R.id.dwldFrom -> {
                MaterialAlertDialogBuilder(this).apply {
                    setTitle(getString(R.string.downloadFrom))
                    setMessage(getString(R.string.downloadFromMessage, if (isSwipeHorizontal) getString(R.string.horizontalMode) else getString(R.string.verticalMode)))
                    setPositiveButton(getString(R.string.yes), PageModeClickListener(this@PdfViewerActivity, 2))
                    setNegativeButton(getString(R.string.no), PageModeClickListener(this@PdfViewerActivity, 3))
                }.create().show()
                true
            }
            R.id.closeApp -> {
                Toast.makeText(this, R.string.closingApp, Toast.LENGTH_SHORT).show()
                // finishAffinity finishes this activity together with the activities below it in
                // the task that share its affinity.
                finishAffinity()
                true
            }
            R.id.swipeDirHorz -> {
                // Changing direction saves both positions first and marks both views unloaded so
                // they are set up again. A running slideshow or auto-scroll is stopped and flagged
                // pending.
                isSwipeHorizontal = !isSwipeHorizontal
                positionPrefs.edit {
                    putInt(pdfName, pdfView.currentPage)
                    if (hasAnsView) putInt(ansPdfName, anspdfView.currentPage)
                }
                Toast.makeText(this, getString(R.string.swipeDirectionResetRestart, getString(if (isSwipeHorizontal) R.string.horizontal else R.string.vertical)), Toast.LENGTH_SHORT).show()
                hasPdfView = false
                hasAnsView = false
                if (isSlideshow) {
                    slideshowPending = true
                    stopSlideshow(false)
                } else if (isAutoScrolling) {
                    // Auto-scroll is halted directly rather than through stopAutoScrolling, which
                    // leaves the panel and orientation alone and only resets the button rotation.
                    isAutoScrolling = false
                    autoScrollJob?.cancel(null)
                    autoScrollPending = true
                    binding.zoomButton.rotation = 0f
                }        // Reset velocity for current mode
                updateScrollVelocity()
                if (isViewingAns) fadeOutPdfView() else fadeOutAnsView()
                true
            }
            R.id.autoScroll -> {
                // infoLayout visibility decides whether this item closes or opens the auto-scroll
                // panel; opening it does not start scrolling.
                if (binding.infoLayout.visibility == View.VISIBLE) {
                    stopAutoScrolling()
                } else {
                    val transition: Transition = if (isAnswerMode) AutoTransition().setDuration(700) else Slide().setDuration(600)
                    TransitionManager.beginDelayedTransition(binding.root as RelativeLayout, transition)
                    if (isSlideshow) {
                        stopSlideshow(false)
                    } else {
                        // The share button turns to -180 degrees only when the content layout was
                        // showing, just before it is hidden.
                        if (binding.contentLayout.visibility == View.VISIBLE) binding.shareButton.rotation = -180f
                        hideBottomControls()
                    }
                    resetAutoScrollUi()
                }
                true
            }
            R.id.autoSlide -> {
                if (isSlideshow) {
                    stopSlideshow(true)
                    Toast.makeText(this, getString(R.string.stoppingSlideshow), Toast.LENGTH_SHORT).show()
                } else {
                    if (binding.infoLayout.visibility == View.VISIBLE) stopAutoScrolling()
                    val editBinding = EditFieldBinding.inflate(layoutInflater)
                    // The dialog starts from the saved preference, default 3, not from
                    // slideInterval.
                    editBinding.setValue(prefs.getInt("slideInterval", 3).toString())
                    editBinding.label.visibility = View.GONE
                    val editView = editBinding.inputField
                    val dialog = MaterialAlertDialogBuilder(this)
                        .setView(editBinding.root)
                        .setTitle(getString(R.string.setInterval))
                        .setPositiveButton(getString(R.string.start), SlideIntervalClickListener(editView, this))
                        .setNegativeButton(getString(R.string.cancel), null)
                        .create()
                    dialog.show()
                    showEditDialog(dialog, editView)
                }
                true
            }
            R.id.toggleSpacing -> {
                // Spacing changes follow the same save, unload, pause and fade sequence as the
                // swipe-direction item.
                if (spacing == 0) {
                    spacing = 10
                    Toast.makeText(this, R.string.addedSpacing, Toast.LENGTH_SHORT).show()
                } else {
                    spacing = 0
                    Toast.makeText(this, R.string.spacingRemoved, Toast.LENGTH_SHORT).show()
                }
                // Saved before the unload flags are cleared, so the answer page is written only
                // while its view still counts as loaded.
                positionPrefs.edit {
                    putInt(pdfName, pdfView.currentPage)
                    if (hasAnsView) putInt(ansPdfName, anspdfView.currentPage)
                }
                hasPdfView = false
                hasAnsView = false
                if (isSlideshow) {
                    slideshowPending = true
                    stopSlideshow(false)
                } else if (isAutoScrolling) {
                    isAutoScrolling = false
                    autoScrollJob?.cancel(null)
                    autoScrollPending = true
                    binding.zoomButton.rotation = 0f
                }
                if (isViewingAns) fadeOutPdfView() else fadeOutAnsView()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Adjusts the options menu to the current PDF state before it is shown.
     * This method dynamically updates menu item titles to reflect the current reader state:
     * • Theme mode (Day/Night) toggling text
     * • Screen rotation lock status
     * • Volume button navigation status
     * • Horizontal/Vertical swipe direction mode
     * • Page spacing
     * • Slideshow activation status
     * While a download is running the menu is emptied instead.
     *
     * @param menu The options menu as it is just before being shown.
     * @return true for the menu to be displayed.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.run {
            // Disabling Menu Options while downloading
            if (isDownloading) {
                // Clearing removes every item, so the menu stays empty until onCreateOptionsMenu
                // inflates it again.
                clear()
                return true
            }
            // Update Night Mode menu item title
            findItem(R.id.pdfNight)?.title = getString(if (isNight) R.string.disableNightMode else R.string.enableNightMode)
            // Update Orientation Lock menu item title
            findItem(R.id.rotLock)?.title = getString(if (isRotationLocked) R.string.unlockOrientation else R.string.lockOrientation)
            // Update Volume Buttons Navigation state
            findItem(R.id.volKeys)?.title = getString(if (isVolumeButtonsEnabled) R.string.disableRockerGestures else R.string.enableRockerGestures)
            // Update Swipe Direction menu text (Horizontal ↔ Vertical)
            findItem(R.id.swipeDirHorz)?.title = getString(if (isSwipeHorizontal) R.string.changeToVertical else R.string.changeToHorizontal)
            // Like the titles above, these two labels are recomputed from current state each time
            // the menu is prepared.
            findItem(R.id.toggleSpacing)?.title = getString(if (spacing == 0) R.string.addSpacing else R.string.removeSpacing)
            findItem(R.id.autoSlide)?.title = getString(if (isSlideshow) R.string.stopSlideshow else R.string.startSlideshow)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onPause() {
        super.onPause()
        // Keep screen on only when active
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Runs on every pause, keyed by file name; the answer page is written only when that view
        // is loaded.
        positionPrefs.edit {
            // Save current position for the PDF area
            putInt(pdfName, pdfView.currentPage)
            if (hasAnsView) putInt(ansPdfName, anspdfView.currentPage)
        }
    }

    override fun onResume() {
        super.onResume()
        // Keep the screen on whilst we are using our PDF
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Restores position
        if (refreshPending) {
            // Restores both pages without animation, using page 0 for a name never saved. The flag
            // is then cleared so later resumes leave the pages alone.
            pdfView.jumpTo(positionPrefs.getInt(pdfName, 0), false)
            if (hasAnsView) anspdfView.jumpTo(positionPrefs.getInt(ansPdfName, 0), false)
            refreshPending = false
        }
    }

    /**
     * Saves the viewer state so it can be restored after recreation.
     * The orientation the user chose is also saved
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Must call the base class implementation
        super.onSaveInstanceState(outState)
        // Save the current pdf
        outState.putString("curPdf", curPdf)
        // Save the pdf being viewed
        outState.putString("viewMPdf", viewPdf)
        // Save the description of the Pdf
        outState.putString("descPdf", supportActionBar?.title.toString())
        // Save if the bottom panel was hidden
        outState.putBoolean("belowL", belowL)
        // Save if rotation is locked
        outState.putBoolean("isRotationLocked", isRotationLocked)
        // Save if volume is enabled
        outState.putBoolean("isVolumeButtonsEnabled", isVolumeButtonsEnabled)
        // Save if the user has swipe in horizontal mode
        outState.putBoolean("isSwipeHorizontal", isSwipeHorizontal)
        // Save if slideshow is running
        outState.putBoolean("isSlideshow", isSlideshow)
        // Save the orientation the user is using
        outState.putInt("orientation", requestedOrientation)
        // Save the page spacing
        outState.putInt("spacing", spacing)
        // Save if full screen is on
        outState.putBoolean("isFullScreen", isFullScreen)
        // Restored under the same keys in onCreate.
        outState.putBoolean("isPageFling", isPageFling)
        outState.putBoolean("isPageSnap", isPageSnap)
        // Save if autoscroll is running
        outState.putBoolean("isAutoScrolling", isAutoScrolling)
        // Save if autoControl is showing
        outState.putBoolean("isAutoVisible", binding.infoLayout.visibility == View.VISIBLE)
        // Save if the answers are being viewed
        outState.putBoolean("isViewingAns", isViewingAns)
        // Save if downloader is running
        outState.putBoolean("isDownloading", isDownloading)
    }

    /**
     * Handles the navigation up action.
     * • Cancels the ViewModel's download job while it is still loading
     * • Closes the activity
     * • Returns true to indicate the navigation was handled
     *
     * @return true as the navigation event is always handled
     */
    override fun onSupportNavigateUp(): Boolean {
        // Cancel an ongoing download
        if (viewModel.state.value is LoadingResult) viewModel.job?.cancel(null)
        // Close this activity
        finish()
        return true
    }

    /**
     * Hides the bottom controls when answer-related functionality is active.
     *
     * This is called when:
     * • Starting auto-scroll functionality
     * • Starting slideshow mode
     * • Restoring one of those states after recreation
     */
    fun hideBottomControls() {
        // Only hide controls when in answer mode
        if (isAnswerMode) {
            // showBottomControls is the counterpart, and it restores contentLayout only when
            // belowL is false.
            binding.contentLayout.visibility = View.GONE
            binding.shareButton.visibility = View.GONE
        }
    }

    /**
     * Returns the currently active PDF viewer view.
     * * @return The answer PDF view if viewing answers, otherwise the primary PDF view.
     */
    fun getActivePdfView(): PDFView {
        return if (isViewingAns) anspdfView else pdfView
    }
}
