/*
 * Shows two PDFViews stacked in one container. Offline, both files are read from the app's assets
 * at once. Online, onCreate asks the view model for the question file and loadQuestionPdf asks for
 * the answer file, both saved in filesDir, with FileResultHandler and SplitPdfListener reacting to
 * its state and progress. Holders shared between a deferred task and the divider's touch listener
 * carry the heights and split ratio between them. onPause stores each view's page under its file
 * name.
 */
package com.obnemex.pyp

import app.insets.InsetsListener

import app.pdf.DeferredTask
import app.pdf.FileResultHandler
import app.pdf.LoadingResult
import app.pdf.PdfViewModel
import app.pdf.SplitPdfListener
import app.pdf.SplitPdfProvider
import app.pdf.SplitterTouchListener

import app.ui.binding.PdfPanelBinding

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Vibrator
import android.widget.LinearLayout

import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil

import com.github.barteksc.pdfviewer.PDFView
import factory.FragmentFactory

import runtime.BooleanHolder
import runtime.FloatHolder
import runtime.IntHolder

import java.io.File

/**
 * Shows the question paper above and the answer paper below, split by a divider that can be
 * dragged.
 */
class SplitPdfActivity : BaseActivity() {
    lateinit var binding: PdfPanelBinding
    var isNight = false                        // If we have night mode enabled
    @JvmField var displayName: String = "abc"  // Base URL the files are downloaded from
    var suffix: String = "abc"
    /**
     * Each value comes from a SplitPdfProvider kind on first access and is then reused; the
     * getters below cast it to its type.
     */
    val positionPrefsLazy = lazy(SplitPdfProvider(this, 0))
    val questionNameLazy = lazy(SplitPdfProvider(this, 1))
    val answerNameLazy = lazy(SplitPdfProvider(this, 2))
    val offlineModeLazy = lazy(SplitPdfProvider(this, 3))
    val touchSlopLazy = FragmentFactory(SplitPdfProvider(this, 4))
    /**
     * viewModels keeps one PdfViewModel across recreation, which is why onCreate can find a
     * download already in progress.
     */
    val viewModel: PdfViewModel by viewModels()

    val positionPrefs: SharedPreferences
        get() = positionPrefsLazy.value as SharedPreferences

    val questionName: String
        get() = questionNameLazy.value as String

    val answerName: String
        get() = answerNameLazy.value as String

    val isOfflineMode: Boolean
        get() = offlineModeLazy.value as Boolean

    companion object {
        const val REQUEST_CODE = 0
        const val START_INDEX = 0
    }

    fun loadQuestionPdf() {
        load(binding.pdfView, questionName)
        // The view model runs one download at a time, so the answer file is fetched only once the
        // question file is there.
        if (!isOfflineMode) viewModel.download(displayName + answerName, File(filesDir, answerName))
    }

    fun loadAnsPdf() {
        load(binding.pdfPreview, answerName)
    }

    private fun load(view: PDFView, name: String) {
        // Offline, the name is an asset path; otherwise it is a file in filesDir, where downloads
        // are saved.
        val config =
            if (isOfflineMode) view.fromStream(assets.open(name))
            else view.fromFile(File(filesDir, name))
        // The start page is the one stored under the file name in onPause, or 0 the first time,
        // and suffix is used as the document's password.
        config
            .nightMode(isNight)
            .defaultPage(positionPrefs.getInt(name, 0))
            .password(suffix)
            .load()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = DataBindingUtil.setContentView(this, R.layout.split_pdf)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsListener(2))
        isNight = intent.getBooleanExtra("isNight", false)
        // A missing extra turns into the string "null", not a Kotlin null.
        suffix = intent.getStringExtra("suffix").toString()
        displayName = intent.getStringExtra("name").toString()
        // The divider shares the container's height between the two views by their weights.
        val container = binding.listLayout
        // These holders are the shared state. The deferred task posted below gets the height
        // holders, and the touch listener gets them too along with the ratio, which starts at an
        // even 0.5 split.
        val parentHeight = IntHolder()
        val totalHeight = FloatHolder()
        val currentRatio = FloatHolder()
        currentRatio.value = 0.5f
        // The heights are read once the container has been measured.
        container.post(DeferredTask(parentHeight, container, totalHeight, 0))
        // The listener is given the two PDFViews' own LayoutParams objects, so what it writes to
        // them applies to those views.
        binding.headerView.setOnTouchListener(
            SplitterTouchListener(
                FloatHolder(), binding.headerView, BooleanHolder(), getSystemService(VIBRATOR_SERVICE) as Vibrator,
                parentHeight, totalHeight, FloatHolder(), FloatHolder(), currentRatio,
                binding.pdfView.layoutParams as LinearLayout.LayoutParams,
                binding.pdfPreview.layoutParams as LinearLayout.LayoutParams,
                container, touchSlopLazy
            )
        )
        if (isOfflineMode) {
            // Offline needs no view model, so both files load at once from assets.
            loadQuestionPdf()
            loadAnsPdf()
        } else {
            // The question file comes first; loadQuestionPdf then asks for the answer file.
            // Recreated while the answer downloads, the call below is ignored, so a question file
            // that is already there is shown here.
            if (viewModel.state.value is LoadingResult && File(filesDir, questionName).exists()) {
                load(binding.pdfView, questionName)
            }
            // The request is made before observing; LiveData then gives the observer the current
            // state once it becomes active.
            viewModel.download(displayName + questionName, File(filesDir, questionName))
            viewModel.state.observe(this, FileResultHandler(this, savedInstanceState, 2)::invoke)
            viewModel.progress.observe(this, SplitPdfListener(this, 0)::invoke)
        }
        onBackPressedDispatcher.addCallback(this, onBackPressed = SplitPdfListener(this, 1)::invoke)
    }

    override fun onPause() {
        super.onPause()
        // Positions are saved under the file names, so the viewer restores them on return.
        positionPrefs.edit {
            // A recycled view is skipped, so its stored page stays as it was.
            if (!binding.pdfView.isRecycled) putInt(questionName, binding.pdfView.currentPage)
            if (!binding.pdfPreview.isRecycled) putInt(answerName, binding.pdfPreview.currentPage)
        }
    }
}
