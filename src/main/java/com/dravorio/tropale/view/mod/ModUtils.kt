package com.dravorio.tropale.view.mod

import android.os.Handler
import android.os.Looper

/** The game the mods are for. */
const val PACKAGE_NAME = "com.mojang.minecraftpe"

fun postDelayed(block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(block, 500)
}
