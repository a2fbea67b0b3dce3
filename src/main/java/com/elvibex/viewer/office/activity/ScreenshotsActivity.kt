/*
 * Lists the image files in the Screenshots folder under external storage, newest first, and opens
 * a tapped one in FullImagePreviewActivity. onCreate inflates the binding, then data() scans the
 * folder, sorts it with this activity's own compare, turns every name ending in .png, .jpg or
 * .jpeg into a ScreenshotsModel and installs a new ScreenshotsAdapter. Pull-to-refresh clears
 * screenshotsList and runs data() again, so each scan replaces both the list and the adapter.
 * tvNoResult shows only when the folder cannot be listed, not when it merely holds no images.
 */
package com.elvibex.viewer.office.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elvibex.viewer.office.R
import com.elvibex.viewer.office.adapter.ScreenshotsAdapter
import com.elvibex.viewer.office.databinding.ActivityScreenshotsBinding
import com.elvibex.viewer.office.model.ScreenshotsModel
import com.google.android.gms.ads.AdRequest
import java.io.File
import java.util.Arrays
import java.util.Comparator

class ScreenshotsActivity : AppCompatActivity(), SwipeRefreshLayout.OnRefreshListener,
    Comparator<File> {

    /**
     * Set in onCreate before initViews runs, because data() reads views through it.
     */
    private lateinit var binding: ActivityScreenshotsBinding
    /**
     * The adapter is handed this same list object, so a refresh first swaps in a new list rather
     * than clearing the one the old adapter still holds.
     */
    var screenshotsList: ArrayList<ScreenshotsModel> = ArrayList()
    private var adapter: ScreenshotsAdapter? = null
    /**
     * Null when listFiles fails, for example when the folder is missing or is not a directory.
     */
    private var allFiles: Array<File>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run before loadAd and initViews, which both go through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_screenshots)
        binding.adView.loadAd(AdRequest.Builder().build())
        initViews()
        initListener()

        binding.executePendingBindings()
    }

    private fun initViews() {
        screenshotsList = ArrayList()
        data()
    }

    private fun initListener() {
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun data() {
        val root = Environment.getExternalStorageDirectory()
        val screenshotsDir = File(root.absolutePath + "/DCIM/Screenshots/")
        allFiles = screenshotsDir.listFiles()

        if (allFiles == null) {
            binding.tvNoResult.visibility = View.VISIBLE
        } else {
            binding.tvNoResult.visibility = View.GONE
        }

        try {
            allFiles?.let {
                // Sorts the array in place by compare below, so models are added newest first.
                Arrays.sort(allFiles, this)
                var i = 0
                val len = allFiles!!.size
                while (i < len) {
                    val currentFile = allFiles!![i]
                    // i is raised before it is used, so the title number is the 1-based position
                    // in the sorted array, and it counts skipped files too. For [a.mp4, b.png],
                    // b.png gets 2, and allFiles[i - 1] is the current file.
                    i++
                    if (Uri.fromFile(currentFile).toString()
                            .endsWith(".png") || Uri.fromFile(currentFile).toString()
                            .endsWith(".jpg") || Uri.fromFile(currentFile).toString()
                            .endsWith(".jpeg")
                    ) {
                        val model = ScreenshotsModel(
                            "AllDocsReader: $i",
                            Uri.fromFile(currentFile),
                            allFiles!![i - 1].absolutePath,
                            currentFile.name
                        )
                        screenshotsList.add(model)
                    }
                }
            }
        } catch (e: Exception) {
            // If sorting or building fails, the models added so far stay in the list and the
            // adapter is still built from them.
            e.printStackTrace()
        }

        // A new adapter per scan, with its click listener set again below.
        adapter = ScreenshotsAdapter(screenshotsList)

        adapter?.onRecyclerItemClick =
            object : ScreenshotsAdapter.OnRecyclerItemClick {
                override fun onItemClick(model: ScreenshotsModel) {
                    val uri = Uri.parse(model.uri.toString())
                    // A file URI always carries a path, and it is turned back into a File to get
                    // the absolute path.
                    val file = File(uri.path!!)

                    // Each listed kind, .jpg, .jpeg and .png, opens the preview.
                    if (model.uri.toString().endsWith(".jpg") ||
                        model.uri.toString().endsWith(".jpeg") ||
                        model.uri.toString().endsWith(".png")
                    ) {
                        Intent(this@ScreenshotsActivity, FullImagePreviewActivity::class.java).also {
                            // The preview screen gets a plain filesystem path under the key "url",
                            // not the URI.
                            it.putExtra("url", file.absolutePath)
                            startActivity(it)
                        }
                    }
                }
            }

        binding.rvFileList.adapter = adapter
    }


    override fun onRefresh() {
        // Without a new list, data() would append every file again after the old entries.
        screenshotsList = ArrayList()
        data()
        // The scan runs on the main thread, so by this point the list is rebuilt and the spinner
        // can stop.
        binding.swipeRefresh.isRefreshing = false
    }

    // Orders files newest first by modification time.
    override fun compare(o1: File, o2: File): Int {
        // lastModified gives 0 for a file that no longer exists, so such a file sorts last.
        return if (o1.lastModified() > o2.lastModified()) {
            -1
        } else if (o1.lastModified() == o2.lastModified()) {
            0
        } else {
            1
        }
    }


}
