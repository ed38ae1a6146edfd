package music;

import android.view.View;

// Turns shuffle on or off; the button is selected while shuffle is on
public class ShuffleClickListener implements View.OnClickListener
{
    private final MusicPlayer musicPlayer;
    private final MusicView musicView;

    public ShuffleClickListener(MusicPlayer musicPlayer, MusicView musicView)
    {
        this.musicPlayer = musicPlayer;
        this.musicView = musicView;
    }

    @Override
    public void onClick(View view)
    {
        musicPlayer.shuffle = !musicPlayer.shuffle;
        musicView.getShuffleButtonView().setSelected(musicPlayer.shuffle);
    }
}
