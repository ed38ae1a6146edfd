/*
 * Copies ViewPager callbacks into launcher fields: the fraction scrolled past the current page on
 * each scroll step, and the index of each newly selected page. Scroll state changes are ignored.
 */
package listeners;

import androidx.viewpager.widget.ViewPager;

import com.lw.analoglauncher.Launcher;

// Keeps the launcher's current page and the scroll offset between pages
public final class PageChangeListener implements ViewPager.OnPageChangeListener
{
    public final Launcher launcher;

    public PageChangeListener(Launcher launcher)
    {
        this.launcher = launcher;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        launcher.pageOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position)
    {
        launcher.currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
}
