package music;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import helpers.AppState;

// Shows the song list; without storage access it first asks for it (request 23, answered in
// Launcher.onRequestPermissionsResult, which then loads the songs)
public class SongsListClickListener implements View.OnClickListener
{
    private static final String STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    private final MusicPlayer musicPlayer;
    private final MusicView musicView;

    public SongsListClickListener(MusicPlayer musicPlayer, MusicView musicView)
    {
        this.musicPlayer = musicPlayer;
        this.musicView = musicView;
    }

    @Override
    public void onClick(View view)
    {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
                && musicPlayer.context.checkSelfPermission(STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            musicPlayer.activity.requestPermissions(new String[]{STORAGE}, 23);
        }

        musicPlayer.emptyLabel.setVisibility(AppState.songList.isEmpty() ? View.VISIBLE : View.GONE);
        musicView.getMusicSongListBackView().setVisibility(View.VISIBLE);
    }
}
