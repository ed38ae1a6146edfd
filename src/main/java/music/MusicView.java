package music;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

// The music page: Launcher builds its parts and stores them in these fields
public class MusicView extends MusicLayout
{
    public RelativeLayout baseLayout;
    public RelativeLayout albumButton;
    public RelativeLayout songsListButton;
    public RelativeLayout playButton;
    public RelativeLayout previousButton;
    public RelativeLayout nextButton;
    public RelativeLayout shuffleButton;
    public RelativeLayout repeatButton;
    public RelativeLayout songListBack;
    public TextView songNameText;
    public TextView singerNameText;
    public TextView startTimeText;
    public TextView endTimeText;
    public SeekBar seekBar;
    // Null unless the player has a visualizer
    public VisualizerView visualizer;

    public MusicView(Context context)
    {
        super(context);
    }

    @Override
    public RelativeLayout getMusicBaseView()
    {
        return baseLayout;
    }

    @Override
    public RelativeLayout getMusicSongListBackView()
    {
        return songListBack;
    }

    @Override
    public RelativeLayout getAlbumButtonView()
    {
        return albumButton;
    }

    @Override
    public RelativeLayout getSongsListButtonView()
    {
        return songsListButton;
    }

    @Override
    public RelativeLayout getPlayButtonView()
    {
        return playButton;
    }

    @Override
    public RelativeLayout getPreviousButtonView()
    {
        return previousButton;
    }

    @Override
    public RelativeLayout getNextButtonView()
    {
        return nextButton;
    }

    public RelativeLayout getShuffleButtonView()
    {
        return shuffleButton;
    }

    public RelativeLayout getRepeatButtonView()
    {
        return repeatButton;
    }

    @Override
    public TextView getSongNameView()
    {
        return songNameText;
    }

    @Override
    public TextView getSingerNameView()
    {
        return singerNameText;
    }

    @Override
    public TextView getSongStartTimeView()
    {
        return startTimeText;
    }

    @Override
    public TextView getSongEndTimeView()
    {
        return endTimeText;
    }

    @Override
    public SeekBar getSeekBarView()
    {
        return seekBar;
    }
}
