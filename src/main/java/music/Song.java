package music;

// One audio file of the media store
public class Song
{
    public final String title;
    public final String artist;
    // Length in milliseconds
    public final int duration;
    public final String path;

    public Song(String title, String artist, int duration, String path)
    {
        this.title = title;
        this.artist = artist;
        this.duration = duration;
        this.path = path;
    }
}
