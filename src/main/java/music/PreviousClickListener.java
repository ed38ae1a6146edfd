package music;

import android.view.View;

// The previous button of the music page
public class PreviousClickListener implements View.OnClickListener
{
    private final MusicPlayer musicPlayer;

    public PreviousClickListener(MusicPlayer musicPlayer)
    {
        this.musicPlayer = musicPlayer;
    }

    @Override
    public void onClick(View view)
    {
        musicPlayer.previous();
    }
}
