/*
 * Runs a start screen that loads data in the background while filling a progress bar in timed
 * steps, then moves on. onCreateView inflates and binds three views, and onViewCreated starts a
 * BackgroundTaskCoroutine on the IO dispatcher together with the progress loop. Each loop step
 * runs on the main thread and either schedules the next step or, once the bar is full, calls
 * navigateNext unless navigateImmediately already set navigated. navigateNext removes this screen
 * from the back stack and opens the main screen or the subscription-plan screen, depending on
 * SubscriptionState.
 */
package com.dravorio.tropale.view.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings

import ads.BackgroundTaskCoroutine
import ads.BackoffConfig

import billing.SubscriptionState

import bindings.StartBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import loading.LoadCallback
import loading.LoadRequest

import pink.mods.portals.R

class StartFragment : Fragment() {

    companion object {
        const val initialProgress = 0

        @JvmField
        val loadingDuration: Long = (4877L..6082L).random()

        @JvmStatic
        fun navigateImmediately(fragment: StartFragment) {
            // The flag is set first so that the progress loop, on reaching the maximum, does not
            // navigate a second time.
            fragment.navigated = true
            fragment.navigateNext()
        }
    }

    lateinit var binding: StartBinding

    // Set once navigation was started outside the loading loop
    @JvmField
    var navigated = false

    @JvmField
    val scope = Job()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_start, container, false)
        // The id of the view currently looked up, reported if it is missing
        var id = R.id.imageViewStart
        val imageViewStart = ViewBindings.findChildViewById<ImageView>(view, id)
        if (imageViewStart != null) {
            id = R.id.progressBarStart
            val progressBarStart = ViewBindings.findChildViewById<ProgressBar>(view, id)
            if (progressBarStart != null) {
                id = R.id.textViewStart
                val textViewStart = ViewBindings.findChildViewById<TextView>(view, id)
                if (textViewStart != null) {
                    binding = StartBinding(view as ConstraintLayout, imageViewStart, progressBarStart, textViewStart)
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val hostActivity = requireActivity()
        // backgroundJob is separate from scope, so cancelling scope in onDestroyView does not
        // reach the loading coroutine.
        val backgroundJob = Job()
        val request = LoadRequest(null)
        val callback = LoadCallback(this, hostActivity)
        CoroutineScope(Dispatchers.Main + backgroundJob).launch(
            Dispatchers.IO,
            block = BackgroundTaskCoroutine(request, callback, null),
        )
        showLoadingProcess()
    }

    override fun onDestroyView() {
        scope.cancel()
        super.onDestroyView()
    }

    fun showLoadingProcess() {
        val loadingTime = BackoffConfig.durationRange.random()
        val steps = BackoffConfig.stepCountRange.random()
        val stepDelay = loadingTime / steps
        // Integer division: with max 100 and 8 steps each step adds 12, so after eight steps the
        // bar is at 96 and the loop keeps going until progress reaches max.
        val stepProgress = binding.progressBarStart.max / steps
        CoroutineScope(
            Dispatchers.Main + scope,
        ).launch(Dispatchers.IO) {
            delay(stepDelay)
            // Progress is changed on the main thread, and the recursive call launches the next
            // step in the same scope.
            withContext(Dispatchers.Main) {
                val progressBar = binding.progressBarStart
                progressBar.progress += stepProgress
                if (progressBar.progress < progressBar.max) {
                    showLoadingProcess()
                } else if (!navigated) {
                    navigateNext()
                }
            }
        }
    }

    fun navigateNext() {
        // Guards against a loop step or callback arriving after the fragment has been detached,
        // where findNavController would fail.
        if (!isAdded) return
        // Pops the start screen first, so the following navigate leaves nothing to return to on
        // back.
        findNavController().popBackStack()
        if (SubscriptionState.isSubscribed()) {
            findNavController().navigate(R.id.mainFragment)
        } else {
            findNavController().navigate(R.id.subPlanFragment)
        }
    }
}
