package com.lw.analoglauncher;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LauncherTest extends LauncherTestBase
{
    @Test
    public void onCreateShowsTheHomePageOfThree()
    {
        Launcher launcher = start();
        assertEquals(3, launcher.pager.getAdapter().getCount());
        assertEquals(1, launcher.pager.getCurrentItem());
    }
}
