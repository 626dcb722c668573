/*
 * Shows a vertical list of mods with a banner ad and a back-press handler. On a view's first
 * creation it builds a posts request URL from a locale-chosen encoded base and the mod id string
 * resource, then sends it through a shared Volley queue, with DataCallbacks and FragmentCallbacks
 * getting the result or the error. Once AdSettings.mods holds data, setUpAdapter and showList fill
 * the list at once. Tapping an item sets AdSettings.currentMod and opens the mod screen, while
 * tapping a rating opens a link from RecommendCache.
 */
package com.dravorio.tropale.view.main

import ads.AdManager
import ads.AdSettings
import ads.RecommendCache
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.MainBinding
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import pink.mods.portals.R
import app.ui.callbacks.DataCallbacks
import app.ui.callbacks.FragmentCallbacks
import app.ui.callbacks.ItemListener
import ui.ModAdapter
import ui.PlanObserver
import app.ui.callbacks.RatingListener

class MainFragment : Fragment(){

    /**
     * Assigned in onCreateView, so any use before that call throws an uninitialized-property
     * exception.
     */
    lateinit var binding: MainBinding

    companion object {
        const val ZERO = 0
        /**
         * Held in the companion, so one queue outlives each fragment instance and is shared across
         * recreations; it is built from the application context rather than the activity.
         */
        private var queue: RequestQueue? = null
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_main, container, false)

        binding = MainBinding.bind(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val act = requireActivity()
        AdManager.loadBanner(binding.bannerAd, act)
        act.onBackPressedDispatcher.addCallback(viewLifecycleOwner, PlanObserver(this))

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Mods are fetched only while AdSettings.mods is empty; once filled, later views
        // build the list immediately without a request.
        if (AdSettings.mods.isEmpty()) {
            val modIdsString = requireContext().resources.getString(R.string.mode_ids)
            val url = StringBuilder()
            // The base is chosen by the device's system locale via Resources.getSystem(), not the
            // app's own configuration; only the language "ru" picks the first string, and the !!
            // assumes the locale list has at least one entry.
            val bytes = if (ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]!!.language == "ru") {
                Base64.decode("a2VyYmlhbnNodHRwczovL2x1Y2t5bW9kcy5ydS9ydS93cC1qc29uL3dwL3YyLw==", Base64.URL_SAFE)
            } else {
                Base64.decode("a2VyYmlhbnNodHRwczovL2x1Y2t5bW9kcy5ydS93cC1qc29uL3dwL3YyLw==", Base64.URL_SAFE)
            }
            // The decoded text starts with an 8-character prefix before the base URL
            val decrypt = String(bytes, Charsets.UTF_8).substring(8)
            url.append(decrypt)
            // The full URL reads base + "posts?include=" + ids + "&per_page=100&orderby=include",
            // so at most 100 posts come back, in the order of the listed ids.
            url.append("posts?include=")
            url.append(modIdsString)
            url.append("&per_page=100&orderby=include")

            val request = JsonArrayRequest(
                Request.Method.GET,
                url.toString(),
                null,
                DataCallbacks(this),
                FragmentCallbacks(this)
            )
            // The first fetch creates the queue; later ones reuse it.
            (queue ?: Volley.newRequestQueue(requireContext().applicationContext).also { queue = it }).add(request)
        } else {
            setUpAdapter()
            showList()
        }
    }

    /**
     * Swaps the spinner for the list; it is public, so code outside this class can call it as
     * well.
     */
    fun showList(){
        binding.progressBar.visibility = View.INVISIBLE
        binding.recyclerView.visibility = View.VISIBLE
    }

    fun setUpAdapter(){
        // The adapter gets a copy, but clicks index AdSettings.mods directly, so positions
        // only match while that list keeps its order.
        val recyclerViewList = AdSettings.mods.toList()

        val adapter = ModAdapter(recyclerViewList, object : ItemListener{
            override fun onItemClick(position: Int) {
                // The ad check runs before the current mod is set and navigation starts.
                AdManager.maybeShowOnResume(requireActivity())
                AdSettings.currentMod = AdSettings.mods[position]
                findNavController().navigate(R.id.action_mainFragment_to_modFragment)
            }
        }, object : RatingListener{
            override fun onRatingClick(position: Int) {
                // Rating taps use the same adapter position but index
                // RecommendCache.recommendations, not AdSettings.mods.
                val model = RecommendCache.recommendations[position]

                val intent = Intent(Intent.ACTION_VIEW)
                // ACTION_VIEW with this URI lets the system pick an app that can show the link.
                intent.data = Uri.parse(model.url)
                requireActivity().startActivity(intent)
            }
        })
        binding.recyclerView.adapter = adapter

    }



}
