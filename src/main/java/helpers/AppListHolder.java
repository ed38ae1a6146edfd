package helpers;

// The app list page as the view registry holds it
public interface AppListHolder
{
    /**
     * Lets callers close the page's search without knowing the page class.
     */
    void closeSearch();
}
