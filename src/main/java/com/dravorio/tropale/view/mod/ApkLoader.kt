/*
 * Downloads a file with PRDownloader into the file's directory under its name and reports to a
 * Listener: onCompleted on success, onFailed on a reported download error, and onError when
 * starting throws. The id from start is kept as the session id, and onCleanup cancels it and
 * resets it to INITIAL_SESSION_ID.
 */
package com.dravorio.tropale.view.mod

import android.content.Context
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import java.io.File

/** Télécharge un fichier par PRDownloader ; l'id de la requête sert d'id de session. */
class ApkLoader {
    interface Listener {
        fun onCompleted(apk: File)
        fun onFailed()
        fun onError()
    }

    private var sessionId = INITIAL_SESSION_ID

    fun loadApk(context: Context, listener: Listener, url: String, path: String, file: File) {
        sessionId = try {
            PRDownloader.download(url, file.parent, file.name).build().start(object : OnDownloadListener {
                override fun onDownloadComplete() = listener.onCompleted(file)
                override fun onError(error: Error) = listener.onFailed()
            })
        } catch (e: Exception) {
            listener.onError()
            INITIAL_SESSION_ID
        }
    }

    fun getSessionId() = sessionId

    fun onCleanup() {
        PRDownloader.cancel(sessionId)
        sessionId = INITIAL_SESSION_ID
    }

    companion object {
        const val INITIAL_SESSION_ID = 0
        /**
         * All callers share this loader, so a new loadApk replaces the kept id.
         */
        val instance = ApkLoader()
    }
}
