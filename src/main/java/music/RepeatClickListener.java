package music;

import android.view.View;

// Turns repeat (of the current song) on or off; the button is selected while repeat is on
public class RepeatClickListener implements View.OnClickListener
{
    private final MusicPlayer musicPlayer;
    private final MusicView musicView;

    public RepeatClickListener(MusicPlayer musicPlayer, MusicView musicView)
    {
        this.musicPlayer = musicPlayer;
        this.musicView = musicView;
    }

    @Override
    public void onClick(View view)
    {
        musicPlayer.repeat = !musicPlayer.repeat;
        musicView.getRepeatButtonView().setSelected(musicPlayer.repeat);
    }
}
