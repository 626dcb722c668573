/*
 * Shows a five-star rating dialog whose layout comes from the constructor argument and whose
 * controls are wired once the view exists. onViewCreated looks up eight child views in a fixed
 * order, wraps them in a RatingBinding, resets the shared RetryCounters.rating, and gives each
 * star and both buttons its own listener, passing this dialog and usually the binding. resetStars
 * reads the same binding, so it only works after onViewCreated has assigned it.
 */
package com.dravorio.tropale.view.rating

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton

import databinding.RatingBinding

import ads.RetryCounters

import app.ui.callbacks.ClickHandler

import listeners.FirstFourthStarListener
import listeners.RateClickListener
import listeners.SecondThirdStarListener

import listener.SubPlanClickListener

import pink.mods.portals.R

class RatingDialog : DialogFragment(R.layout.dialog_rating) {

    companion object {
        /**
         * Value written into RetryCounters.rating each time the dialog's view is created, so every
         * showing starts with no rating.
         */
        const val initialRating = 0
    }

    /**
     * Assigned only at the end of onViewCreated; reading it earlier, for example through
     * resetStars, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RatingBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The id of the view currently looked up, reported if it is missing
        var id = R.id.imageViewStarFifth
        val imageViewStarFifth = ViewBindings.findChildViewById<ImageView>(view, id)
        if (imageViewStarFifth != null) {
            id = R.id.imageViewStarFirst
            val imageViewStarFirst = ViewBindings.findChildViewById<ImageView>(view, id)
            if (imageViewStarFirst != null) {
                id = R.id.imageViewStarFourth
                val imageViewStarFourth = ViewBindings.findChildViewById<ImageView>(view, id)
                if (imageViewStarFourth != null) {
                    id = R.id.imageViewStarSecond
                    val imageViewStarSecond = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (imageViewStarSecond != null) {
                        id = R.id.imageViewStarThird
                        val imageViewStarThird = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (imageViewStarThird != null) {
                            id = R.id.textViewCancel
                            val textViewCancel = ViewBindings.findChildViewById<MaterialButton>(view, id)
                            if (textViewCancel != null) {
                                id = R.id.textViewRate
                                val textViewRate = ViewBindings.findChildViewById<MaterialButton>(view, id)
                                if (textViewRate != null) {
                                    id = R.id.textViewRating
                                    val textViewRating = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (textViewRating != null) {
                                        // The cast needs the layout's root to be a
                                        // ConstraintLayout and throws ClassCastException
                                        // otherwise.
                                        binding = RatingBinding(
                                            view as ConstraintLayout,
                                            imageViewStarFifth,
                                            imageViewStarFirst,
                                            imageViewStarFourth,
                                            imageViewStarSecond,
                                            imageViewStarThird,
                                            textViewCancel,
                                            textViewRate,
                                            textViewRating,
                                        )
                                        // This runs before any listener is attached, so a star
                                        // click cannot see the rating left over from an earlier
                                        // showing.
                                        RetryCounters.rating = initialRating
                                        // The first and fourth stars share FirstFourthStarListener
                                        // and differ only by the last argument, 1 for the first
                                        // and 0 for the fourth; the second and third stars use
                                        // SecondThirdStarListener in the same way.
                                        binding.imageViewStarFirst.setOnClickListener(
                                            FirstFourthStarListener(
                                                this,
                                                binding,
                                                1,
                                            ),
                                        )
                                        binding.imageViewStarSecond.setOnClickListener(
                                            SecondThirdStarListener(
                                                this,
                                                binding,
                                                1,
                                            ),
                                        )
                                        binding.imageViewStarThird.setOnClickListener(
                                            SecondThirdStarListener(
                                                this,
                                                binding,
                                                0,
                                            ),
                                        )
                                        binding.imageViewStarFourth.setOnClickListener(
                                            FirstFourthStarListener(
                                                this,
                                                binding,
                                                0,
                                            ),
                                        )
                                        // Unlike the other stars, the fifth gets a ClickHandler
                                        // built from just the dialog and the binding.
                                        binding.imageViewStarFifth.setOnClickListener(ClickHandler(this, binding))
                                        binding.textViewRate.setOnClickListener(
                                            RateClickListener(this),
                                        )
                                        binding.textViewCancel.setOnClickListener(SubPlanClickListener(this))
                                        // Returning here skips the throw, which is reached only
                                        // when a lookup returned null.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If imageViewStarFourth is absent, id was last set to R.id.imageViewStarFourth, so the
        // exception names that view and no later one.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Sets all five stars back to the unrated drawable without touching RetryCounters.rating.
     */
    fun resetStars() {
        binding.imageViewStarFirst.setImageResource(R.drawable.star_unrated)
        binding.imageViewStarSecond.setImageResource(R.drawable.star_unrated)
        binding.imageViewStarThird.setImageResource(R.drawable.star_unrated)
        binding.imageViewStarFourth.setImageResource(R.drawable.star_unrated)
        binding.imageViewStarFifth.setImageResource(R.drawable.star_unrated)
    }
}
