package helpers;

// Holds the music page's view while the pager pages are built
public final class PageHolder
{
    /**
     * Untyped; readers cast it to the view type they expect.
     */
    public Object musicView;
}
