package music;

import android.view.View;

// The next button of the music page
public class NextClickListener implements View.OnClickListener
{
    private final MusicPlayer musicPlayer;

    public NextClickListener(MusicPlayer musicPlayer)
    {
        this.musicPlayer = musicPlayer;
    }

    @Override
    public void onClick(View view)
    {
        musicPlayer.next();
    }
}
