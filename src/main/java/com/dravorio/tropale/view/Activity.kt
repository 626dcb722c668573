/*
 * Single screen that forces the light theme and shows the activity layout without an up arrow.
 */
package com.dravorio.tropale.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import pink.mods.portals.R

class Activity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate so the light mode is in effect while the activity is
        // created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }
}
