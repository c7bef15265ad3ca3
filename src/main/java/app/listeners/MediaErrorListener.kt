/*
 * Error listener for MediaPlayer that reports every error as handled.
 */
package app.listeners

import android.media.MediaPlayer

object MediaErrorListener : MediaPlayer.OnErrorListener {
    override fun onError(player: MediaPlayer, what: Int, extra: Int): Boolean {
        return true
    }
}
