/*
 * Checks whether a package is installed: getPackageInfo succeeds for an installed one and
 * otherwise throws NameNotFoundException, which is mapped to false.
 */
package com.dravorio.tropale.view.mod

import android.content.Context
import android.content.pm.PackageManager

/** Whether a package is installed. */
class Validation {
    fun validation(context: Context, packageName: String) = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    companion object {
        val instance = Validation()
    }
}
