package music;

import android.view.View;

// The play button of the music page
public class PlayClickListener implements View.OnClickListener
{
    private final MusicPlayer musicPlayer;

    public PlayClickListener(MusicPlayer musicPlayer)
    {
        this.musicPlayer = musicPlayer;
    }

    @Override
    public void onClick(View view)
    {
        musicPlayer.play();
    }
}
