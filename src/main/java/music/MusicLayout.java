package music;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

// The music page as the launcher lays it out and restyles it
public abstract class MusicLayout extends RelativeLayout
{
    public MusicLayout(Context context)
    {
        super(context);
    }

    /**
     * The player fetches these views on every update instead of keeping them.
     */
    public abstract RelativeLayout getMusicBaseView();

    // The song list; shown over the player, closed by Back and Home
    public abstract RelativeLayout getMusicSongListBackView();

    public abstract RelativeLayout getAlbumButtonView();

    public abstract RelativeLayout getSongsListButtonView();

    public abstract RelativeLayout getPlayButtonView();

    public abstract RelativeLayout getPreviousButtonView();

    public abstract RelativeLayout getNextButtonView();

    public abstract TextView getSongNameView();

    public abstract TextView getSingerNameView();

    public abstract TextView getSongStartTimeView();

    public abstract TextView getSongEndTimeView();

    /**
     * The player maps progress through getMax, so the maximum must be above zero.
     */
    public abstract SeekBar getSeekBarView();
}
