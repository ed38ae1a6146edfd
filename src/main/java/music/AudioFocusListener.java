/*
 * Reacts to focus changes for the MusicPlayer it was built with. On a permanent or transient loss,
 * a playing song is paused. Other changes, such as ducking, are ignored.
 */
package music;

import android.media.AudioManager;

// Pauses the music when another app takes the audio focus; a short loss resumes it on regain
public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener
{
    private final MusicPlayer musicPlayer;
    private boolean pausedForLoss;

    public AudioFocusListener(MusicPlayer musicPlayer)
    {
        this.musicPlayer = musicPlayer;
    }

    @Override
    public void onAudioFocusChange(int focusChange)
    {
        switch (focusChange)
        {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (musicPlayer.player.isPlaying())
                {
                    musicPlayer.pause();
                    // Only a transient loss sets the flag, so after a permanent loss a later
                    // AUDIOFOCUS_GAIN does not restart playback.
                    pausedForLoss = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                if (pausedForLoss)
                {
                    pausedForLoss = false;
                    // play() resumes the song here, because it is loaded and no longer playing.
                    musicPlayer.play();
                }
                break;
        }
    }
}
