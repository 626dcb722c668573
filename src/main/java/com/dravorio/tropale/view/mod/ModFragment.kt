/*
 * Shows one mod taken from AdSettings.currentMod and drives its download button as a small state
 * machine keyed on the button's label: download, install, check and launch. Downloads go through
 * ApkLoader into a directory chosen by getDownloadDir, and a listener runs a callback when a
 * download completes. The install and check steps advance the progress bar on timed coroutine
 * ticks without doing other work, and each ends by relabelling the button for the next step. The
 * fragment also watches a "modsTag" result from the previous back-stack entry, and onDestroy
 * clears the shared AdSettings fields and cancels pending downloads and ticks.
 */
package com.dravorio.tropale.view.mod

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import billing.SubscriptionState

import com.downloader.PRDownloader
import com.squareup.picasso.Picasso

import ads.AdManager
import ads.AdSettings
import ads.BackoffConfig
import ads.RetryCounters

import databinding.FragmentModBinding

import random.Random2

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter

import java.io.File

import kotlin.io.FileWalkDirection.BOTTOM_UP

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pink.mods.portals.R

class ModFragment : Fragment() {

    private lateinit var binding: FragmentModBinding
    /**
     * Parent job for every progress tick; since each tick's CoroutineScope carries this job,
     * cancelling it in onDestroy stops any pending tick chain.
     */
    private val scope = SupervisorJob()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentModBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Cancels every PRDownloader download, not only this mod's, and resets the shared session flag
     * and package name so the next screen starts clean.
     */
    override fun onDestroy() {
        PRDownloader.cancelAll()
        AdSettings.sessionActive = false
        AdSettings.packageName = null
        scope.cancel()
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AdManager.loadBanner(binding.bannerAd, requireActivity()) // Загрузка рекламы

        // AdSettings.currentMod must be set before this screen opens, or the !! throws here.
        val modConfig = AdSettings.currentMod!!
        binding.textViewModTitle.text = modConfig.name
        // A non-empty URL loads with the placeholder shown meanwhile; a null or empty URL makes
        // the chain yield null, so the elvis branch loads the placeholder drawable directly.
        modConfig.pictureUrl.takeIf {
            !it.isNullOrEmpty()
        }?.also { pictureUrl ->
            Picasso.get()
                .load(pictureUrl)
                .placeholder(R.drawable.mod_placeholder)
                .into(binding.imageViewModPicture)
        } ?: Picasso.get()
            .load(R.drawable.mod_placeholder)
            .into(binding.imageViewModPicture)

        // The premium label matches none of the labels the click handler compares against, so the
        // button does nothing for unsubscribed users on premium mods.
        if (!SubscriptionState.isSubscribed() && modConfig.premium) {
            binding.buttonModDownload.text = getString(R.string.premium)
            binding.buttonModDownload.setTextColor(
                ResourcesCompat.getColor(resources, R.color.premium_blue, null)
            )
        }

        AdSettings.currentMod!!.description.takeIf {
            !it.isNullOrEmpty()
        }?.also { description ->
            binding.htmlTextViewDescription.setHtml(
                description, HtmlHttpImageGetter(binding.htmlTextViewDescription, null, true)
            )
        }

        binding.imageViewCancel.setOnClickListener {
            ApkLoader.instance.onCleanup()
            findNavController().popBackStack()
        }

        // The button's current text is the state; each branch's async work later rewrites the text
        // to move to the next state.
        binding.buttonModDownload.setOnClickListener {
            if (binding.buttonModDownload.text == getString(R.string.install)) {
                imitateInstallingProcess()
                showProgress()
            } else if (binding.buttonModDownload.text == getString(R.string.download)) {
                showProgress()
                // After a completed download, the callback runs the check step rather than the
                // install step.
                AdManager.maybeShowOnResume(requireActivity()); startDownloadApk(::imitateCheckingProcess)
            } else if (binding.buttonModDownload.text == getString(R.string.check)) {
                updateProgress(INITIAL_PROGRESS)
                showProgress()
                imitateCheckingProcess()
            } else if (binding.buttonModDownload.text == getString(R.string.launch)) {
                val packageName = AdSettings.currentMod!!.packageName
                AdSettings.packageName = packageName
                if (packageName.isNotEmpty() && Validation.instance.validation(
                        requireContext(), packageName
                    ) && packageName != PACKAGE_NAME
                ) startActivity(
                    Intent(
                        Intent.ACTION_VIEW, ("minecraft://launch?id=" + packageName).toUri()
                    )
                )
                else if (Random2.nextBoolean())
                    // Otherwise a coin flip either opens the PACKAGE_NAME app, doing nothing if it
                    // has no launch intent, or shows the reinstall toast and opens the files
                    // dialog.
                    requireContext().packageManager.getLaunchIntentForPackage(PACKAGE_NAME)?.let {
                        startActivity(it)
                    }
                else Toast.makeText(
                    requireContext(), "Can't launch the mod now. Please, install it again!",
                    Toast.LENGTH_LONG
                ).show().also { findNavController().navigate(R.id.filesDialog) }
            }
        }

        // Reads the Boolean that the previous back-stack entry stores under "modsTag"; the
        // observer is tied to the view lifecycle, so it stops with the view.
        findNavController().previousBackStackEntry?.savedStateHandle
            ?.getLiveData<Boolean>("modsTag")?.observe(
                viewLifecycleOwner, ::onMods
            )
    }

    /**
     * Each call schedules one tick and calls itself until the bar reaches max, so the ranges are
     * re-drawn on every tick and tick sizes vary.
     */
    private fun imitateCheckingProcess() {
        val progressTime = BackoffConfig.durationRange.random()
        val progressTicks = BackoffConfig.stepCountRange.random()
        val progress = binding.progressBarMod
        // Integer division: with a duration of 3000 and 10 steps, each tick waits 3000
        // milliseconds divided by 10, that is 300, and adds 100 / 10 = 10 to a bar whose max is
        // 100. With 7 steps, the ticks add 14 each and reach 98 after seven ticks, so an eighth
        // tick runs; ProgressBar clamps the value to max, which ends the loop.
        val progressTickTime = progressTime / progressTicks
        val progressTickValue = progress.max / progressTicks

        CoroutineScope(Dispatchers.Main + scope).launch(Dispatchers.IO) {
            delay(progressTickTime)
            withContext(Dispatchers.Main) {
                updateProgress(progress.progress + progressTickValue)
                if (progress.progress < progress.max)
                    imitateCheckingProcess()
                else {
                    // The counter is shared and survives this screen, so the rating dialog opens
                    // on every second completed check: the 2nd, the 4th and so on.
                    if (++RetryCounters.checkCount % 2 == 0) {
                        findNavController().navigate(R.id.action_modFragment_to_ratingDialog)
                    }

                    binding.buttonModDownload.text = getString(R.string.launch)
                    showLaunchState()
                }
            }
        }
    }

    /**
     * Same tick loop as the check step, but on finishing it sets the button to check, so an
     * install is always followed by a check.
     */
    private fun imitateInstallingProcess() {
        val progressTime = BackoffConfig.durationRange.random()
        val progressTicks = BackoffConfig.stepCountRange.random()
        val progress = binding.progressBarMod
        val progressTickTime = progressTime / progressTicks
        val progressTickValue = progress.max / progressTicks

        CoroutineScope(Dispatchers.Main + scope).launch(Dispatchers.IO) {
            delay(progressTickTime)
            withContext(Dispatchers.Main) {
                updateProgress(progress.progress + progressTickValue)
                if (progress.progress < progress.max)
                    imitateInstallingProcess()
                else {
                    binding.buttonModDownload.text = getString(R.string.check)
                    showLaunchState()
                }
            }
        }
    }

    private fun showLaunchState() {
        binding.buttonModDownload.visibility = View.VISIBLE
        binding.progressBarMod.visibility = View.INVISIBLE
        binding.textViewStatus.visibility = View.INVISIBLE
    }

    /**
     * A true result is acted on only when ApkLoader already has a session; then the download
     * starts through the postDelayed helper and ends in the install step. Any other case shows the
     * storage permission message and leaves the screen.
     */
    private fun onMods(result: Boolean) {
        if (result && ApkLoader.instance.getSessionId() != ApkLoader.INITIAL_SESSION_ID) {
            updateProgress(INITIAL_PROGRESS)
            postDelayed {
                startDownloadApk(::imitateInstallingProcess)
            }
        } else {
            Toast.makeText(
                requireContext(), getString(R.string.storage_permission_request),
                Toast.LENGTH_SHORT
            ).show()
            findNavController().popBackStack()
        }
    }

    /**
     * On Android 11 and later, the path is a "loadings" folder under the public Downloads
     * directory. Walking it bottom-up deletes its contents and the folder itself, mkdir recreates
     * it empty, and a .nomedia file is added. Older versions use the app's own Downloads directory
     * unchanged.
     */
    private fun getDownloadDir(): String {
        return if (SDK_INT >= Build.VERSION_CODES.R) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
        } else {
            requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path
        }
            .let { downloadDir ->
                if (SDK_INT >= Build.VERSION_CODES.R) {
                    File(downloadDir, "loadings").apply {
                        if (this.exists()) {
                            walk(BOTTOM_UP).forEach { file ->
                                if (!file.delete() && file.exists()) return@forEach
                            }
                            this.mkdir()
                        } else this.mkdir()
                    }.also { downloadDirFile ->
                        File(
                            downloadDirFile, ".nomedia"
                        ).createNewFile()
                    }.path
                } else downloadDir
            }
    }

    /**
     * The target file is the content path inside the download directory, so each call also empties
     * that directory on newer Android versions.
     */
    private fun startDownloadApk(callBack: () -> Unit) {
        ApkLoader.instance.loadApk(
            requireContext(), apkLoaderListener(callBack),
            AdSettings.currentMod!!.contentUrl,
            AdSettings.currentMod!!.contentPath,
            File(getDownloadDir(), AdSettings.currentMod!!.contentPath)
        )
    }

    /**
     * Failure and error are handled the same way: toast, ApkLoader cleanup, then leave the screen.
     * Only completion runs the caller's next step.
     */
    private fun apkLoaderListener(callBack: () -> Unit): ApkLoader.Listener =
        object : ApkLoader.Listener {
            override fun onCompleted(apk: File) {
                callBack()
            }

            override fun onFailed() {
                Toast.makeText(requireContext(), getString(R.string.load_failed), Toast.LENGTH_LONG)
                    .show()
                ApkLoader.instance.onCleanup()
                findNavController().popBackStack()
            }

            override fun onError() {
                Toast.makeText(requireContext(), getString(R.string.load_failed), Toast.LENGTH_LONG)
                    .show()
                ApkLoader.instance.onCleanup()
                findNavController().popBackStack()
            }
        }

    /**
     * The label shows the requested value even when the bar clamps it to its max.
     */
    private fun updateProgress(progress: Int) {
        binding.progressBarMod.progress = progress
        binding.textViewStatus.text = "$progress%"
    }

    private fun showProgress() {
        binding.buttonModDownload.visibility = View.INVISIBLE
        binding.progressBarMod.visibility = View.VISIBLE
        binding.textViewStatus.visibility = View.VISIBLE
    }

    companion object {
        private const val INITIAL_PROGRESS = 0
    }
}
