package app.launcher.pager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.t_2;
import com.lw.analoglauncher.Launcher;
import com.lw.analoglauncher.R;
import com.lw.analoglauncher.utils.WrapContentGridLayoutManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

import cache.AppItemCache;
import color.AppSearchBar;
import color.ColorPickerView;
import app.core.ActionUtils;
import app.core.NoOpClickListener;
import drawer.AppListAdapter;
import drawer.AppListFragment;
import drawer.AppListPanel;
import home.CheckChangeListener;
import home.HomePagerPanel;
import home.HomeSeatFactory;
import home.PanelStyle;
import host.HostContext;
import listener.IconPaddingListener;
import model.ThemeItem;
import music.MusicPlayerView;
import page.AppPageController;
import app.settings.ui.ColorPreview;
import settings.SettingsPanel;
import app.slider.IconPaddingSlider;
import theme.ThemeScreenBuilder;
import app.widget.ArcLabelView;
import app.widget.ArcTextView;
import app.widget.CircleProgressView;
import app.widget.ColorView;
import app.widget.IconView;

/**
 * Each instance serves one owner, chosen by its constructor; `variant` decides how `owner` is cast
 * and where pages are read from. Constructors set variant 0, 1, 4, 5 or 6; the method switches
 * also handle 2 and 3.
 */
public final class LauncherPagerAdapter extends t1.a_2 {
    // Selects which kind of owner this adapter serves and where its pages come from.
    public final int variant;
    public final Object owner;

    /**
     * Rebuilds the launcher's page list from scratch, one page per index below
     * `themeBuilder.pageCount`. Afterwards `lastPageIndex` is pageCount - 1. With a page count of
     * 0 the list stays empty and `lastPageIndex` keeps its old value.
     */
    public LauncherPagerAdapter(Launcher launcher) {
        this.variant = 0;
        this.owner = launcher;
        // Clearing first stops pages from an earlier adapter from piling up, since `d` looks pages
        // up by position in this list.
        launcher.pages.clear();
        for (int i = 0; i < launcher.themeBuilder.pageCount; i++) {
            // `createPage` can return null for the selected and default indices, so this list may
            // hold null entries.
            launcher.pages.add(createPage(i));
            launcher.lastPageIndex = i;
        }
    }

    /**
     * Fills the shared static `AppItemCache.views` with exactly two pages: the colour picker, then
     * the icon padding slider. `b` reports 2 for this variant and `d` reads the same list by
     * index, so the count and the order must stay in step.
     */
    public LauncherPagerAdapter(AppListFragment appListFragment, int i) {
        this.variant = 5;
        this.owner = appListFragment;
        int i1 = AppListFragment.initFlag;
        ArrayList arrayList = AppItemCache.views;
        // The list is static and shared, so it must be emptied before the two pages are added
        // again. Without this a second adapter would leave stale pages in front of the new ones.
        arrayList.clear();
        appListFragment.getClass();
        SettingsPanel settingsPanel = new SettingsPanel(appListFragment.launcher, appListFragment.callback, 1);
        settingsPanel.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        settingsPanel.setBackgroundColor(0);
        ScrollView scrollView = new ScrollView(appListFragment.launcher);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        scrollView.setFillViewport(true);
        settingsPanel.addView(scrollView);
        scrollView.setBackgroundColor(0);
        LinearLayout linearLayout = new LinearLayout(appListFragment.launcher);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The top padding centres the picker vertically. For example, height 1600 and pickerSize
        // 700 give (1600 - 700) / 2 = 450.
        linearLayout.setPadding(0, (appListFragment.height - appListFragment.pickerSize) / 2, 0, 0);
        linearLayout.setBackgroundColor(0);
        scrollView.addView(linearLayout);
        float f = appListFragment.pickerSize;
        float f2 = f * 0.02f;
        int size = appListFragment.themeData.colors.size() / 7;
        // Colours are laid out seven per row, so the row count is colors.size() / 7, rounded down.
        // Gap f2 is 2% of pickerSize and a cell is (f - 8 * f2) / 7. For example, pickerSize 700
        // and 21 colours give f2 = 14, 3 rows and a cell of 84, so the height is 14 * 5 + 4 * 84 =
        // 406.
        ColorPickerView colorPickerView = new ColorPickerView(appListFragment.launcher, appListFragment.themeData, appListFragment.pickerSize);
        // Height of the colour rows plus the gaps between them.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(appListFragment.pickerSize, (int) (f2 * (size + 2) + (size + 1) * ((f - 8 * f2) / 7)));
        colorPickerView.setLayoutParams(layoutParams);
        // Rules added after setLayoutParams still take effect, because the view keeps this same
        // params object and reads it at layout time. Rule 14 centres the picker horizontally.
        layoutParams.addRule(14);
        colorPickerView.setBackgroundColor(0);
        linearLayout.addView(colorPickerView);
        colorPickerView.setOnColorSelectListener(new t_2(appListFragment, 14));
        arrayList.add(settingsPanel);
        SettingsPanel settingsPanel2 = new SettingsPanel(appListFragment.launcher, appListFragment.callback, 1);
        settingsPanel2.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        // The 20 dp margin is used on both sides, so the slider fills the screen width minus 40
        // dp. Its height is 16% of its width. For example, a 1080 px screen and a 60 px margin
        // give 960 x 153.
        int f3 = ActionUtils.dpToPx(20.0f);
        int i2 = Launcher.instance.screenWidth - (f3 * 2);
        IconPaddingSlider iconPaddingSlider = new IconPaddingSlider(appListFragment.launcher);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(i2, (i2 * 16) / 100);
        layoutParams2.setMargins(f3, ActionUtils.dpToPx(20), 0, 0);
        iconPaddingSlider.setLayoutParams(layoutParams2);
        settingsPanel2.addView(iconPaddingSlider);
        // The starting value is set before the listener is attached, so seeding the slider does
        // not report a change back to the fragment.
        iconPaddingSlider.setIconPaddingValue(appListFragment.themeData.iconPadding);
        iconPaddingSlider.setOnIconPaddingChange(new IconPaddingListener(appListFragment, 5));
        arrayList.add(settingsPanel2);
    }

    /**
     * Builds two pages in `appListPanel.pages`: the app list, then the search bar with its
     * options. `b` reports 2 for this variant.
     */
    public LauncherPagerAdapter(AppListPanel appListPanel, int i) {
        this.variant = 6;
        this.owner = appListPanel;
        // Cleared so this list holds only the two pages built here, matching the count reported by
        // `b`.
        appListPanel.pages.clear();
        Launcher launcher = appListPanel.launcher;
        RelativeLayout relativeLayout = new RelativeLayout(launcher);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        RecyclerView recyclerView = new RecyclerView(appListPanel.launcher, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -1);
        layoutParams.gravity = 1;
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setHasFixedSize(true);
        relativeLayout.addView(recyclerView);
        LinearLayoutManager linearLayoutManager = new WrapContentGridLayoutManager(1);
        // Configures the layout manager before it is attached to the list.
        linearLayoutManager.c1(1);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new AppListAdapter(appListPanel.items, appListPanel.selectedItems, 1));
        appListPanel.pages.add(relativeLayout);
        Launcher launcher2 = appListPanel.launcher;
        RelativeLayout relativeLayout2 = new RelativeLayout(launcher2);
        relativeLayout2.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        relativeLayout2.setPadding(0, 20, 0, 0);
        Launcher launcher3 = appListPanel.launcher;
        LinearLayout linearLayout = new LinearLayout(launcher3);
        // The container is stored on the panel, so later code in the panel can reach the search
        // bar and the options view through it.
        appListPanel.container = linearLayout;
        int i1 = appListPanel.width;
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(i1, -2);
        linearLayout.setLayoutParams(layoutParams2);
        appListPanel.container.setOrientation(1);
        appListPanel.container.setGravity(1);
        ViewGroup viewGroup = appListPanel.container;
        // The bar takes 90% of the panel width, and its height is 3.25 quarters of that width. For
        // example, width 1000 gives barWidth 900, quarter 225 and height 56 + 675 = 731.
        int barWidth = (appListPanel.width * 90) / 100;
        int quarter = barWidth / 4;
        int barHeight = quarter / 4 + quarter * 3;
        Launcher launcher4 = appListPanel.launcher;
        ArrayList colors = appListPanel.colors;
        ThemeItem themeItem = (ThemeItem) appListPanel.items.get(0);
        appListPanel.searchBar = new AppSearchBar(launcher4, barWidth, barHeight, colors);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(barWidth, barHeight);
        ((AppSearchBar) appListPanel.searchBar).setLayoutParams(layoutParams3);
        layoutParams3.setMargins(0, 0, 0, 0);
        ((AppSearchBar) appListPanel.searchBar).setBackgroundColor(0);
        layoutParams3.addRule(14);
        // The search bar goes in at index 0 and the options view at index 1, so the search bar
        // always sits on top.
        viewGroup.addView((AppSearchBar) appListPanel.searchBar, 0);
        appListPanel.container.addView(appListPanel.createOptionsView(), 1);
        relativeLayout2.addView(appListPanel.container);
        appListPanel.pages.add(relativeLayout2);
    }

    /**
     * Two prebuilt pages, in order: the seat page, then the host page. The order decides which one
     * appears at position 0.
     */
    public LauncherPagerAdapter(HomePagerPanel homePagerPanel, int i) {
        this.variant = 4;
        this.owner = homePagerPanel;
        homePagerPanel.pages.clear();
        homePagerPanel.pages.add((RelativeLayout) new HomeSeatFactory(1).build());
        homePagerPanel.pages.add((RelativeLayout) new HostContext(0).build());
    }

    /**
     * Two pages: the seat page, then a text size settings page built from `PanelStyle`.
     */
    public LauncherPagerAdapter(HomePagerPanel homePagerPanel) {
        this.variant = 1;
        this.owner = homePagerPanel;
        homePagerPanel.pages.clear();
        homePagerPanel.pages.add((RelativeLayout) new HomeSeatFactory(0).build());
        PanelStyle style = new PanelStyle(3);
        style.load();
        RelativeLayout relativeLayout = new RelativeLayout(style.launcher);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        LinearLayout linearLayout = new LinearLayout(style.launcher);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        linearLayout.setOrientation(1);
        // The stored colours have no leading '#', so one is added. Color.parseColor throws
        // IllegalArgumentException if the result is not a valid colour.
        linearLayout.setBackgroundColor(Color.parseColor("#" + style.backgroundColor));
        // Giving the background a click listener makes it clickable, so taps on empty parts of the
        // page stop here instead of passing through.
        linearLayout.setOnClickListener(new NoOpClickListener());
        relativeLayout.addView(linearLayout);
        Launcher launcher = style.launcher;
        RelativeLayout relativeLayout2 = new RelativeLayout(launcher);
        // The header takes 15% of the panel height.
        relativeLayout2.setLayoutParams(new RelativeLayout.LayoutParams(-1, (style.height * 15) / 100));
        relativeLayout2.setBackgroundColor(0);
        LinearLayout linearLayout2 = new LinearLayout(launcher);
        linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        relativeLayout2.addView(linearLayout2);
        int i = style.padding;
        relativeLayout2.setPadding(i, i, i, i);
        linearLayout2.setOrientation(1);
        style.sampleText = new TextView(launcher);
        style.sampleText.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        linearLayout2.addView(style.sampleText);
        TextView textView = style.sampleText;
        int i2 = style.padding;
        textView.setPadding(i2 * 2, i2 * 3, i2 * 2, i2 * 2);
        androidx.activity.result.b_2.q(launcher, R.string.sample_text, style.sampleText);
        // Adds 10 dp of extra spacing between lines (unit 1 is dp) and scales the line height by
        // 0.8.
        style.sampleText.setLineSpacing(TypedValue.applyDimension(1, 10.0f, launcher.getResources().getDisplayMetrics()), 0.8f);
        style.sampleText.setGravity(17);
        ActionUtils.styleText(style.sampleText, 22, style.textSize, style.textColor, style.font, 0);
        // No limit on lines, so the whole sample text is shown.
        style.sampleText.setMaxLines(Integer.MAX_VALUE);
        RelativeLayout relativeLayout3 = new RelativeLayout(launcher);
        // The divider is padding / 6 thick and full width. Rule 12 pins it to the bottom of the
        // header.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(style.width, style.padding / 6);
        relativeLayout3.setLayoutParams(layoutParams);
        layoutParams.setMargins(0, style.padding * 3, 0, 0);
        relativeLayout3.setBackgroundColor(Color.parseColor("#" + style.dividerColor));
        relativeLayout2.addView(relativeLayout3);
        layoutParams.addRule(12);
        // The header goes in at index 0 and the scrolling options at index 1, so the header stays
        // above the options.
        linearLayout.addView(relativeLayout2, 0);
        RelativeLayout relativeLayout4 = new RelativeLayout(style.launcher);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(style.width, -1);
        relativeLayout4.setBackgroundColor(0);
        relativeLayout4.setLayoutParams(layoutParams2);
        ScrollView scrollView = new ScrollView(style.launcher);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(style.width, -1));
        relativeLayout4.addView(scrollView);
        RelativeLayout relativeLayout5 = new RelativeLayout(style.launcher);
        relativeLayout5.setLayoutParams(new RelativeLayout.LayoutParams(style.width, -1));
        relativeLayout5.setBackgroundColor(0);
        scrollView.addView(relativeLayout5);
        RadioGroup radioGroup = new RadioGroup(style.launcher);
        radioGroup.setLayoutParams(new RadioGroup.LayoutParams(-2, -2));
        // Sets the group's X position once rather than giving each button a margin.
        radioGroup.setX(style.padding * 3);
        relativeLayout5.addView(radioGroup);
        AppCompatRadioButton appCompatRadioButton = new AppCompatRadioButton(style.launcher);
        appCompatRadioButton.setLayoutParams(new RadioGroup.LayoutParams(-1, -2));
        appCompatRadioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + style.textColor)));
        appCompatRadioButton.setChecked(false);
        appCompatRadioButton.setText(style.launcher.getResources().getString(R.string.small));
        appCompatRadioButton.setPadding(style.padding, 0, 0, 0);
        ActionUtils.styleText(appCompatRadioButton, 12, 0, style.textColor, style.font, 0);
        radioGroup.addView(appCompatRadioButton);
        AppCompatRadioButton appCompatRadioButton2 = new AppCompatRadioButton(style.launcher);
        RadioGroup.LayoutParams layoutParams3 = new RadioGroup.LayoutParams(-1, -2);
        // The 50 px top margin is set only on the second and third buttons, to space them apart.
        layoutParams3.setMargins(0, 50, 0, 0);
        appCompatRadioButton2.setLayoutParams(layoutParams3);
        appCompatRadioButton2.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + style.textColor)));
        appCompatRadioButton2.setChecked(false);
        appCompatRadioButton2.setText(style.launcher.getResources().getString(R.string.medium));
        appCompatRadioButton2.setPadding(style.padding, 0, 0, 0);
        ActionUtils.styleText(appCompatRadioButton2, 14, 0, style.textColor, style.font, 0);
        radioGroup.addView(appCompatRadioButton2);
        AppCompatRadioButton appCompatRadioButton3 = new AppCompatRadioButton(style.launcher);
        RadioGroup.LayoutParams layoutParams4 = new RadioGroup.LayoutParams(-1, -2);
        layoutParams4.setMargins(0, 50, 0, 0);
        appCompatRadioButton3.setLayoutParams(layoutParams4);
        appCompatRadioButton3.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + style.textColor)));
        appCompatRadioButton3.setChecked(false);
        appCompatRadioButton3.setText(style.launcher.getResources().getString(R.string.large));
        appCompatRadioButton3.setPadding(style.padding, 0, 0, 0);
        ActionUtils.styleText(appCompatRadioButton3, 16, 0, style.textColor, style.font, 0);
        radioGroup.addView(appCompatRadioButton3);
        // Only one button starts checked. textSize 0 selects small, 2 selects medium, and any
        // other value, 1 included, selects large.
        int i3 = style.textSize;
        if (i3 == 0) {
            appCompatRadioButton.setChecked(true);
        } else {
            int i4 = style.textSize;
            if (i4 == 2) {
                appCompatRadioButton2.setChecked(true);
            } else {
                appCompatRadioButton3.setChecked(true);
            }
        }
        // Each listener is given the two other buttons and its own index (0, 1 or 2). This happens
        // after the starting check, so setting the initial state does not fire them.
        appCompatRadioButton.setOnCheckedChangeListener(new CheckChangeListener(style, appCompatRadioButton3, appCompatRadioButton2, 0));
        appCompatRadioButton2.setOnCheckedChangeListener(new CheckChangeListener(style, appCompatRadioButton, appCompatRadioButton3, 1));
        appCompatRadioButton3.setOnCheckedChangeListener(new CheckChangeListener(style, appCompatRadioButton, appCompatRadioButton2, 2));
        // State 16842910 is android.R.attr.state_enabled; the negative value matches the
        // not-enabled state. The first matching entry wins, so disabled buttons use disabledColor
        // and enabled ones use textColor.
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{-16842910}, new int[]{16842910}}, new int[]{androidx.activity.result.b_2.g(new StringBuilder("#"), style.disabledColor), androidx.activity.result.b_2.g(new StringBuilder("#"), style.textColor)});
        appCompatRadioButton3.setSupportButtonTintList(colorStateList);
        appCompatRadioButton.setSupportButtonTintList(colorStateList);
        appCompatRadioButton2.setSupportButtonTintList(colorStateList);
        linearLayout.addView(relativeLayout4, 1);
        homePagerPanel.pages.add(relativeLayout);
    }

    // Builds the launcher page shown at the given position.
    public final RelativeLayout createPage(int i) {
        LayoutInflater layoutInflater = (LayoutInflater) ((Launcher) this.owner).getApplicationContext().getSystemService("layout_inflater");
        // Only the list type "THEME_APP_LIST_TYPE_DOCK" gets the sliding dock, and only at
        // dockPageIndex.
        if (((Launcher) this.owner).themeBuilder.appListType.equals("THEME_APP_LIST_TYPE_DOCK") && ((Launcher) this.owner).themeBuilder.dockPageIndex == i) {
            RelativeLayout relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.fragment_default_dock, null);
            Launcher launcher = (Launcher) this.owner;
            launcher.getClass();
            RelativeLayout relativeLayout2 = (RelativeLayout) relativeLayout.findViewById(R.id.dockSeat);
            // The dock seat and the collapsed panel height both use dockHeight, so the collapsed
            // panel shows exactly the seat.
            relativeLayout2.setLayoutParams(new RelativeLayout.LayoutParams(-1, launcher.dockHeight));
            ImageView imageView = new ImageView(Launcher.instance);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Launcher.instance.spacing * 2, Launcher.instance.spacing * 2);
            layoutParams.setMargins(0, Launcher.instance.spacing * 3, 0, 0);
            layoutParams.addRule(14);
            layoutParams.addRule(10);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.arrow_down);
            // Rotating arrow_down by 180 degrees makes it point up.
            imageView.setRotation(180.0f);
            relativeLayout2.addView(imageView);
            launcher.slidingPanel = (SlidingUpPanelLayout) relativeLayout.findViewById(R.id.sliding_layout_base);
            launcher.slidingPanel.setPanelHeight(launcher.dockHeight);
            launcher.slidingPanel.setShadowHeight(0);
            SlidingUpPanelLayout slidingUpPanelLayout = launcher.slidingPanel;
            if (slidingUpPanelLayout != null) {
                slidingUpPanelLayout.setPanelState(b8.c_2.COLLAPSED);
            }
            RelativeLayout relativeLayout3 = (RelativeLayout) relativeLayout.findViewById(R.id.slidingLayoutAllApps);
            launcher.allAppsLayout = relativeLayout3;
            // The all-apps layer starts fully transparent while the panel starts collapsed.
            relativeLayout3.setAlpha(0.0f);
            RelativeLayout relativeLayout4 = (RelativeLayout) relativeLayout.findViewById(R.id.fragmentHomeBase);
            SlidingUpPanelLayout panelLayout = launcher.slidingPanel;
            PanelSlideListener panelSlideListener = new PanelSlideListener(launcher, relativeLayout2);
            // The listener list is guarded by its own lock, so it is added to inside that lock
            // rather than with a plain add.
            synchronized (panelLayout.H) {
                panelLayout.H.add(panelSlideListener);
            }
            // The controller is attached to the all-apps layer found above, so `allAppsLayout`
            // must be set before this line.
            launcher.appPageController = new AppPageController(launcher.allAppsLayout);
            View homePage = launcher.themeBuilder.createHomePage();
            relativeLayout4.addView(homePage);
            homePage.setOnTouchListener(new LauncherTouchListener(launcher, Launcher.instance, 0));
            return relativeLayout;
        } else if (((Launcher) this.owner).themeBuilder.appListType.equals("THEME_APP_LIST_TYPE_SIDE") && ((Launcher) this.owner).themeBuilder.dockPageIndex == i) {
            RelativeLayout relativeLayout5 = new RelativeLayout(Launcher.instance);
            // In side mode the page is an empty full-size layout that the app page controller
            // fills.
            androidx.activity.result.b_2.m(-1, -1, relativeLayout5);
            ((Launcher) this.owner).appPageController = new AppPageController(relativeLayout5);
            return relativeLayout5;
        }
        ThemeScreenBuilder themeScreenBuilder = ((Launcher) this.owner).themeBuilder;
        if (themeScreenBuilder.rowCount == i) {
            return themeScreenBuilder.createHomePage();
        }
        if (i == 0) {
            themeScreenBuilder.getClass();
            Launcher launcher2 = Launcher.instance;
            int i2 = launcher2.screenWidth;
            int i3 = launcher2.screenHeight;
            // i4 is the margin unit, 1/40 of the screen width. For example, a 1080 x 2400 screen
            // gives i4 = 27 and i6 = 600.
            int i4 = i2 / 40;
            int i5 = launcher2.spacing;
            String themeColor = launcher2.getThemeColor();
            Context context = themeScreenBuilder.context;
            RelativeLayout relativeLayout6 = new RelativeLayout(context);
            relativeLayout6.setLayoutParams(new RelativeLayout.LayoutParams(i2, i3));
            relativeLayout6.setBackgroundColor(Color.parseColor("#FFFFFF"));
            int i6 = i3 / 4;
            // The colour band is a quarter of the screen height minus two margins, placed at the
            // bottom. With the example that is 600 - 54 = 546, at y = 1854.
            int i7 = i6 - (i4 * 2);
            ColorView colorView = new ColorView(context, themeColor);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(i2, i7);
            colorView.setBackgroundColor(Color.parseColor("#" + themeColor));
            colorView.setLayoutParams(layoutParams2);
            colorView.setY(i3 - i7);
            relativeLayout6.addView(colorView, 0);
            // Registered so the theme colour can be reapplied to this view later; the same goes
            // for the other registered views below.
            Launcher.themedViews.register(colorView);
            ArcTextView arcTextView = new ArcTextView(themeScreenBuilder.context, (float) i2, themeColor, Launcher.instance.getAppTypeface(), 1);
            // The arc header is a third of the screen height minus two margins. With the example,
            // 800 - 54 = 746.
            int i8 = (i3 / 3) - (i4 * 2);
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(i2, i8);
            arcTextView.setBackgroundColor(Color.parseColor("#" + themeColor));
            arcTextView.setLayoutParams(layoutParams3);
            relativeLayout6.addView(arcTextView);
            Launcher.themedViews.register(arcTextView);
            // i9 is the size of each control button, 1/8 of the screen width (135 in the example).
            int i9 = i2 / 8;
            // The preview is three quarters of the screen height and one margin in from each side.
            // With the example that is 1800 tall by 1080 - 54 = 1026 wide.
            int i10 = (i6 * 1) + (i3 / 2);
            int previewWidth = i2 - (i4 * 2);
            ColorPreview colorPreview = new ColorPreview(previewWidth, i10, themeScreenBuilder.context);
            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(previewWidth, i10);
            colorPreview.setBackgroundColor(Color.parseColor("#f6f6f6"));
            colorPreview.setLayoutParams(layoutParams4);
            relativeLayout6.addView(colorPreview);
            colorPreview.setX((float) i4);
            // The top edge sits a seventh of the screen height down, less one margin. With the
            // example, 2400 / 7 - 27 ≈ 315.9.
            colorPreview.setY((((float) i3) / 7.0f) - ((float) i4));
            ArcLabelView arcLabelView = new ArcLabelView(i2 / 5, i2 / 20, 1, themeScreenBuilder.context, Launcher.instance.getAppTypeface());
            arcLabelView.setLayoutParams(new RelativeLayout.LayoutParams(i2 / 5, i2 / 20));
            arcLabelView.setX(((float) i2) - ((i4 * 7) / 2.0f) - (((float) i2) / 5.0f));
            arcLabelView.setY((((float) i2) / 6.0f) + ((((float) i3) / 7.0f) - ((float) i5) + ((float) i10) - (((float) i2) / 10.0f) + ((float) i5)));
            relativeLayout6.addView(arcLabelView);
            arcLabelView.setBackgroundColor(0);
            Launcher.themedViews.register(arcLabelView);
            // The music view is one shared instance that can be reused when pages are rebuilt.
            MusicPlayerView musicPlayerView = (MusicPlayerView) themeScreenBuilder.activityLauncher.musicView;
            RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, -1);
            layoutParams5.addRule(13);
            musicPlayerView.setLayoutParams(layoutParams5);
            musicPlayerView.setBackgroundColor(0);
            // A view can have only one parent, and addView throws IllegalStateException if it
            // already has one. Detaching it first lets the page be rebuilt.
            if (musicPlayerView.getParent() != null) {
                ((ViewGroup) musicPlayerView.getParent()).removeView(musicPlayerView);
            }
            relativeLayout6.addView(musicPlayerView);
            View musicBaseView = ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getMusicBaseView();
            RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams6.addRule(13);
            musicBaseView.setLayoutParams(layoutParams6);
            musicBaseView.setBackgroundColor(0);
            View musicSongListBackView = ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getMusicSongListBackView();
            RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams7.addRule(13);
            musicSongListBackView.setLayoutParams(layoutParams7);
            // i11 is a seventh of the screen height; the song name sits at i11 - i4 and the singer
            // line two margins below i11.
            int i11 = (i3 / 7) * 1;
            TextView songNameView = ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getSongNameView();
            RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(i2 - (i2 / 10), -2);
            songNameView.setLayoutParams(layoutParams8);
            layoutParams8.addRule(14);
            songNameView.setPadding(i5 / 2, i5 / 2, i5 / 2, i5 / 2);
            songNameView.setX(0.0f);
            songNameView.setY(((float) i11) - ((float) i4));
            songNameView.setText(context.getResources().getString(R.string.Unknown));
            songNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // Marquee scrolling runs only while the view is selected and single-line, which is why
            // selection and single-line mode are set next to this.
            songNameView.setMarqueeRepeatLimit(5000);
            songNameView.setSingleLine(true);
            songNameView.setSelected(true);
            songNameView.setGravity(3);
            songNameView.setMaxLines(1);
            songNameView.setTextColor(-7829368);
            Context context2 = context;
            songNameView.setTypeface(Launcher.instance.getAppTypeface());
            songNameView.setTextSize(0, ((float) i2) / 20.0f);
            TextView singerNameView = ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getSingerNameView();
            RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(i2 - (i2 / 10), -2);
            singerNameView.setLayoutParams(layoutParams9);
            layoutParams9.addRule(14);
            singerNameView.setPadding(i5 / 2, i5 / 2, i5 / 2, i5 / 2);
            singerNameView.setX(0.0f);
            singerNameView.setY(((i11 * 1) + (i4 * 2)) * 1.0f);
            singerNameView.setText(context2.getResources().getString(R.string.Unknown));
            singerNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            singerNameView.setMarqueeRepeatLimit(5000);
            singerNameView.setSingleLine(true);
            singerNameView.setSelected(true);
            singerNameView.setGravity(3);
            singerNameView.setMaxLines(1);
            singerNameView.setTextColor(-7829368);
            singerNameView.setTypeface(Launcher.instance.getAppTypeface());
            singerNameView.setTextSize(0, ((float) i2) / 22.0f);
            Context context3 = context2;
            // The album button is half the screen width plus one button size. With the example,
            // 540 + 135 = 675.
            int i12 = (i2 / 2) + i9;
            ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getAlbumButtonView().removeAllViews();
            RelativeLayout albumButtonView = ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getAlbumButtonView();
            RelativeLayout.LayoutParams layoutParams10 = new RelativeLayout.LayoutParams(i12, i12);
            albumButtonView.setLayoutParams(layoutParams10);
            layoutParams10.addRule(13);
            albumButtonView.setBackgroundColor(0);
            albumButtonView.setY(0);
            CircleProgressView circleProgressView = new CircleProgressView(i12, i12, context3, themeColor);
            circleProgressView.setLayoutParams(new RelativeLayout.LayoutParams(i12, i12));
            circleProgressView.setBackgroundColor(0);
            albumButtonView.addView(circleProgressView);
            Launcher.themedViews.register(circleProgressView);
            ImageView imageView2 = new ImageView(context3);
            // The album art is inset by a third of the button size plus the spacing. With the
            // example, 675 - 225 - spacing.
            int i13 = i12 - i12 / 3 - Launcher.instance.spacing;
            RelativeLayout.LayoutParams layoutParams11 = new RelativeLayout.LayoutParams(i13, i13);
            layoutParams11.addRule(13);
            imageView2.setLayoutParams(layoutParams11);
            imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView2.setAdjustViewBounds(true);
            imageView2.setImageResource(R.drawable.music_node);
            circleProgressView.addView(imageView2);
            ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getSongsListButtonView().removeAllViews();
            RelativeLayout songsListButtonView = ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getSongsListButtonView();
            RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(i2 / 6, i2 / 6);
            songsListButtonView.setLayoutParams(layoutParams12);
            // Places the playlist button near the right edge, level with the lower edge of the
            // preview.
            songsListButtonView.setX(((float) i2) - (((float) i2) / 5.0f) - ((float) (i4 * 3)));
            songsListButtonView.setY(((float) Launcher.instance.screenHeight) / 7.0f - ((float) i4) + ((float) i10) - (((float) i2) / 10.0f) + ((float) i4));
            IconView iconView = new IconView(i2 / 6, i2 / 6, context3, themeColor);
            iconView.setLayoutParams(new RelativeLayout.LayoutParams(i2 / 6, i2 / 6));
            iconView.setBackgroundColor(0);
            songsListButtonView.addView(iconView);
            Launcher.themedViews.register(iconView);
            ImageView imageView3 = new ImageView(context3);
            RelativeLayout.LayoutParams layoutParams13 = new RelativeLayout.LayoutParams(i2 / 6, i2 / 6);
            imageView3.setLayoutParams(layoutParams13);
            layoutParams13.addRule(13);
            imageView3.setPadding(i4 * 3 / 2, i4 * 3 / 2, i4 * 3 / 2, i4 * 3 / 2);
            imageView3.setImageResource(R.drawable.playlist);
            iconView.addView(imageView3);
            // The play, previous and next buttons share y = 40% of the preview height (720 in the
            // example). Previous and next use x = -i2 / 4 and +i2 / 4.
            int i14 = (i10 * 40) / 100;
            ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getPlayButtonView().removeAllViews();
            RelativeLayout playButtonView = ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getPlayButtonView();
            RelativeLayout.LayoutParams layoutParams14 = new RelativeLayout.LayoutParams(i9, i9);
            playButtonView.setLayoutParams(layoutParams14);
            playButtonView.setBackgroundColor(0);
            layoutParams14.addRule(13);
            playButtonView.setY(((float) i14));
            RelativeLayout relativeLayout7 = new RelativeLayout(context3);
            relativeLayout7.setLayoutParams(new RelativeLayout.LayoutParams(i9, i9));
            relativeLayout7.setBackgroundColor(0);
            playButtonView.addView(relativeLayout7);
            ImageView imageView4 = new ImageView(context3);
            RelativeLayout.LayoutParams layoutParams15 = new RelativeLayout.LayoutParams(i9, i9);
            imageView4.setLayoutParams(layoutParams15);
            layoutParams15.addRule(13);
            imageView4.setPadding(i5, i5, i5, i5);
            imageView4.setImageResource(R.drawable.play);
            imageView4.setColorFilter(-7829368);
            relativeLayout7.addView(imageView4);
            int i15 = (-i2) / 4;
            ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getPreviousButtonView().removeAllViews();
            RelativeLayout previousButtonView = ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getPreviousButtonView();
            RelativeLayout.LayoutParams layoutParams16 = new RelativeLayout.LayoutParams(i9, i9);
            previousButtonView.setLayoutParams(layoutParams16);
            layoutParams16.addRule(13);
            previousButtonView.setX(((float) i15));
            previousButtonView.setY(((float) i14));
            RelativeLayout relativeLayout8 = new RelativeLayout(context3);
            relativeLayout8.setLayoutParams(new RelativeLayout.LayoutParams(i9, i9));
            relativeLayout8.setBackgroundColor(0);
            previousButtonView.addView(relativeLayout8);
            ImageView imageView5 = new ImageView(context3);
            RelativeLayout.LayoutParams layoutParams17 = new RelativeLayout.LayoutParams(i9, i9);
            imageView5.setLayoutParams(layoutParams17);
            layoutParams17.addRule(13);
            imageView5.setPadding(i5, i5, i5, i5);
            imageView5.setImageResource(R.drawable.previous);
            imageView5.setColorFilter(-7829368);
            relativeLayout8.addView(imageView5);
            int i16 = i2 / 4;
            ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getNextButtonView().removeAllViews();
            RelativeLayout nextButtonView = ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getNextButtonView();
            RelativeLayout.LayoutParams layoutParams18 = new RelativeLayout.LayoutParams(i9, i9);
            nextButtonView.setLayoutParams(layoutParams18);
            layoutParams18.addRule(13);
            nextButtonView.setX(((float) i16));
            nextButtonView.setY(((float) i14));
            RelativeLayout relativeLayout9 = new RelativeLayout(context3);
            relativeLayout9.setLayoutParams(new RelativeLayout.LayoutParams(i9, i9));
            relativeLayout9.setBackgroundColor(0);
            nextButtonView.addView(relativeLayout9);
            ImageView imageView6 = new ImageView(context3);
            RelativeLayout.LayoutParams layoutParams19 = new RelativeLayout.LayoutParams(i9, i9);
            imageView6.setLayoutParams(layoutParams19);
            layoutParams19.addRule(13);
            imageView6.setPadding(i5, i5, i5, i5);
            imageView6.setImageResource(R.drawable.next);
            imageView6.setColorFilter(-7829368);
            relativeLayout9.addView(imageView6);
            // The seek bar and both time labels are centred on 32% of the preview height (576 in
            // the example). The labels are shifted up by half their 3 * spacing height.
            int i17 = (i10 * 32) / 100;
            // The seek bar is three quarters of the preview width.
            RelativeLayout.LayoutParams layoutParams20 = new RelativeLayout.LayoutParams((previewWidth / 4) + (previewWidth / 2), (Launcher.instance.spacing / 2) + Launcher.instance.spacing * 3);
            ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getSeekBarView().setLayoutParams(layoutParams20);
            layoutParams20.addRule(13);
            ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getSeekBarView().setY(((float) i17) - (((float) (Launcher.instance.spacing * 3)) / 2.0f));
            ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getSeekBarView().setX(0.0f);
            ThemeScreenBuilder themeScreenBuilder3 = themeScreenBuilder;
            // Each time label is an eighth of the preview width wide. Rules 9 and 11 pin the two
            // labels to opposite sides.
            int width = previewWidth / 8;
            TextView songStartTimeView = ((MusicPlayerView) themeScreenBuilder3.activityLauncher.musicView).getSongStartTimeView();
            RelativeLayout.LayoutParams layoutParams21 = new RelativeLayout.LayoutParams(width, Launcher.instance.spacing * 3);
            songStartTimeView.setLayoutParams(layoutParams21);
            layoutParams21.addRule(15);
            layoutParams21.addRule(9);
            songStartTimeView.setGravity(17);
            songStartTimeView.setText("00:00");
            songStartTimeView.setTextColor(Color.parseColor("#" + Launcher.instance.getThemeColor()));
            songStartTimeView.setMaxLines(1);
            songStartTimeView.setEllipsize(TextUtils.TruncateAt.END);
            songStartTimeView.setTypeface(Launcher.instance.getAppTypeface());
            songStartTimeView.setX(((float) (Launcher.instance.spacing * 3)) / 2.0f);
            songStartTimeView.setY(((float) i17) - (((float) (Launcher.instance.spacing * 3)) / 2.0f));
            TextView songEndTimeView = ((MusicPlayerView) themeScreenBuilder3.activityLauncher.musicView).getSongEndTimeView();
            RelativeLayout.LayoutParams layoutParams22 = new RelativeLayout.LayoutParams(width, Launcher.instance.spacing * 3);
            songEndTimeView.setLayoutParams(layoutParams22);
            layoutParams22.addRule(15);
            layoutParams22.addRule(11);
            songEndTimeView.setGravity(17);
            songEndTimeView.setText("00:00");
            songEndTimeView.setTextColor(Color.parseColor("#" + Launcher.instance.getThemeColor()));
            songEndTimeView.setMaxLines(1);
            songEndTimeView.setEllipsize(TextUtils.TruncateAt.END);
            songEndTimeView.setTypeface(Launcher.instance.getAppTypeface());
            // The end time moves left by the same amount that the start time moves right, so the
            // two mirror each other.
            songEndTimeView.setX(((float) ((-Launcher.instance.spacing) * 3)) / 2.0f);
            songEndTimeView.setY(((float) i17) - (((float) (Launcher.instance.spacing * 3)) / 2.0f));
            return relativeLayout6;
        } else if (((Launcher) this.owner).themeBuilder.selectedIndex == i) {
            ThemeScreenBuilder themeScreenBuilder4 = ((Launcher) this.owner).themeBuilder;
            themeScreenBuilder4.getClass();
            // No page is built for the selected index, so the page list gets a null at this
            // position.
            return null;
        } else if (((Launcher) this.owner).themeBuilder.defaultIndex == i) {
            ThemeScreenBuilder themeScreenBuilder5 = ((Launcher) this.owner).themeBuilder;
            themeScreenBuilder5.getClass();
            return null;
        } else {
            // Any other index gets a plain white page, so every position below pageCount has a
            // value apart from the two null cases above.
            RelativeLayout relativeLayout10 = new RelativeLayout(Launcher.instance);
            relativeLayout10.setBackgroundColor(-1);
            return relativeLayout10;
        }
    }

    @Override
    public final void a(ViewGroup viewGroup, Object obj) {
        switch (this.variant) {
            case 0:
                viewGroup.removeView((View) obj);
                return;
            case 1:
                viewGroup.removeView((View) obj);
                return;
            case 2:
                viewGroup.removeView((View) obj);
                return;
            case 3:
                viewGroup.removeView((View) obj);
                return;
            case 4:
                viewGroup.removeView((View) obj);
                return;
            case 5:
                viewGroup.removeView((View) obj);
                return;
            default:
                viewGroup.removeView((View) obj);
                return;
        }
    }

    @Override
    public final int b() {
        switch (this.variant) {
            case 0:
                return ((Launcher) this.owner).themeBuilder.pageCount;
            default:
                return 2;
        }
    }

    @Override
    public final void c() {
    }

    @Override
    public final Object d(ViewGroup viewGroup, int i) {
        switch (this.variant) {
            case 0:
                RelativeLayout relativeLayout = (RelativeLayout) ((Launcher) this.owner).pages.get(i);
                viewGroup.addView(relativeLayout);
                // A fresh touch listener is set each time the page is attached, replacing the
                // previous one.
                relativeLayout.setOnTouchListener(new LauncherTouchListener(this, Launcher.instance, 1));
                return relativeLayout;
            case 1:
                RelativeLayout relativeLayout2 = (RelativeLayout) ((HomePagerPanel) this.owner).pages.get(i);
                viewGroup.addView(relativeLayout2);
                return relativeLayout2;
            case 2:
                int i2 = AppListFragment.initFlag;
                View view = (View) AppItemCache.views.get(i);
                viewGroup.addView(view);
                return view;
            case 3:
                RelativeLayout relativeLayout3 = (RelativeLayout) ((AppListPanel) this.owner).pages.get(i);
                viewGroup.addView(relativeLayout3);
                return relativeLayout3;
            case 4:
                RelativeLayout relativeLayout4 = (RelativeLayout) ((HomePagerPanel) this.owner).pages.get(i);
                viewGroup.addView(relativeLayout4);
                return relativeLayout4;
            case 5:
                int i3 = AppListFragment.initFlag;
                View view2 = (View) AppItemCache.views.get(i);
                viewGroup.addView(view2);
                return view2;
            default:
                RelativeLayout relativeLayout5 = (RelativeLayout) ((AppListPanel) this.owner).pages.get(i);
                viewGroup.addView(relativeLayout5);
                return relativeLayout5;
        }
    }

    @Override
    public final boolean e(View view, Object obj) {
        switch (this.variant) {
            case 0:
                if (view == obj) {
                    return true;
                }
                return false;
            case 1:
                if (view == obj) {
                    return true;
                }
                return false;
            case 2:
                if (view == obj) {
                    return true;
                }
                return false;
            case 3:
                if (view == obj) {
                    return true;
                }
                return false;
            case 4:
                if (view == obj) {
                    return true;
                }
                return false;
            case 5:
                if (view == obj) {
                    return true;
                }
                return false;
            default:
                if (view == obj) {
                    return true;
                }
                return false;
        }
    }
}
