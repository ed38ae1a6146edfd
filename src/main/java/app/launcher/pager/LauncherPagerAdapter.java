/*
 * Builds and serves the pages of a paged view for four kinds of owner: the Launcher, an
 * AppListFragment, an AppListPanel and a HomePagerPanel (in two forms). Each constructor records a
 * variant code and its owner, then builds all of its pages up front into a list. That list is the
 * Launcher's pages, the static AppItemCache.views or the panel's own pages. The overridden methods
 * then work only from that stored list: d fetches the page at a position, adds it to the container
 * and returns it; a removes it again; e matches a page only to that very object; b reports the
 * count. The count is the theme's page count for the Launcher and 2 for every other variant.
 * createPage is the Launcher-only page builder, and building the dock page also writes the sliding
 * panel, the all-apps layout and the page controller onto the Launcher.
 */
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
 * One adapter class covers every owner kind by switching on variant in each overridden method
 * instead of using subclasses. Any variant value without its own case falls into the default
 * branches, which treat owner as an AppListPanel.
 */
public final class LauncherPagerAdapter extends t1.a_2 {
    // Selects which kind of owner this adapter serves and where its pages come from.
    public final int variant;
    /**
     * Holds the constructor argument. The other methods cast it by variant: Launcher for 0,
     * HomePagerPanel for 1 and 4, and AppListPanel for 3 and the default. It must therefore always
     * match the variant set beside it, or the cast throws ClassCastException.
     */
    public final Object owner;

    /**
     * Launcher variant: clears launcher.pages and then builds one page per index from 0 to
     * pageCount - 1 through createPage. Building in order keeps each list index equal to the
     * position that d later looks up. After the loop lastPageIndex is pageCount - 1; with
     * pageCount 0 nothing is built and lastPageIndex keeps its old value.
     */
    public LauncherPagerAdapter(Launcher launcher) {
        this.variant = 0;
        // Must be assigned before the loop below, because createPage reads this.owner and casts it
        // to Launcher.
        this.owner = launcher;
        // Clearing first keeps a rebuild from appending new pages after the old ones, which would
        // shift every position.
        launcher.pages.clear();
        for (int i = 0; i < launcher.themeBuilder.pageCount; i++) {
            launcher.pages.add(createPage(i));
            launcher.lastPageIndex = i;
        }
    }

    /**
     * Fragment variant: builds exactly two panels, a colour picker page and an icon padding page,
     * into the static AppItemCache.views list that d reads for variant 5. The list is shared by
     * every adapter of this kind, so building another one clears and replaces the pages this one
     * serves.
     */
    public LauncherPagerAdapter(AppListFragment appListFragment, int i) {
        this.variant = 5;
        this.owner = appListFragment;
        int initFlag = AppListFragment.initFlag;
        ArrayList views = AppItemCache.views;
        // Clearing keeps positions 0 and 1 pointing at the panels built below rather than at ones
        // left from an earlier build.
        views.clear();
        appListFragment.getClass();
        SettingsPanel colorPanel = new SettingsPanel(appListFragment.launcher, appListFragment.callback, 1);
        colorPanel.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        colorPanel.setBackgroundColor(Color.TRANSPARENT);
        ScrollView scrollView = new ScrollView(appListFragment.launcher);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Fill viewport stretches the single child to the scroll view's height when its content is
        // shorter.
        scrollView.setFillViewport(true);
        colorPanel.addView(scrollView);
        scrollView.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout linearLayout = new LinearLayout(appListFragment.launcher);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Top padding is half of height minus pickerSize: height 2000 and pickerSize 700 give 650
        // above the picker. If pickerSize is larger than height the padding comes out negative.
        linearLayout.setPadding(0, (appListFragment.height - appListFragment.pickerSize) / 2, 0, 0);
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        scrollView.addView(linearLayout);
        float pickerSize = appListFragment.pickerSize;
        float gap = pickerSize * 0.02f;
        int rows = appListFragment.themeData.colors.size() / 7;
        // Colours are laid out seven per row, so the row count is colors.size() / 7, rounded down.
        // gap is 2% of pickerSize, a cell (pickerSize - 8 * gap) / 7. For example, pickerSize 700
        // and 21 colours give gap = 14, 3 rows and a cell of 84, so the height is 14 * 5 + 4 * 84 =
        // 406.
        ColorPickerView colorPickerView = new ColorPickerView(appListFragment.launcher, appListFragment.themeData, appListFragment.pickerSize);
        // Height of the colour rows plus the gaps between them.
        RelativeLayout.LayoutParams pickerParams = new RelativeLayout.LayoutParams(appListFragment.pickerSize, (int) (gap * (rows + 2) + (rows + 1) * ((pickerSize - 8 * gap) / 7)));
        // The width is the full pickerSize, while the height comes from the row formula in the
        // comment above rather than from pickerSize.
        colorPickerView.setLayoutParams(pickerParams);
        // The rule is added to the same params object already set on the view, so it still applies
        // at layout.
        pickerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        colorPickerView.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.addView(colorPickerView);
        colorPickerView.setOnColorSelectListener(new t_2(appListFragment, 14));
        // Added first, so the colour page is position 0 and the padding page, added last, is
        // position 1.
        views.add(colorPanel);
        SettingsPanel paddingPanel = new SettingsPanel(appListFragment.launcher, appListFragment.callback, 1);
        paddingPanel.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The slider spans the screen width less one margin on each side, and its height is 16% of
        // that width. If dpToPx(20) returns 60 on a 1080 px screen, the width is 960 and the
        // height is 153, with integer division dropping the .6.
        int margin = ActionUtils.dpToPx(20.0f);
        int sliderWidth = Launcher.instance.screenWidth - (margin * 2);
        IconPaddingSlider iconPaddingSlider = new IconPaddingSlider(appListFragment.launcher);
        RelativeLayout.LayoutParams sliderParams = new RelativeLayout.LayoutParams(sliderWidth, (sliderWidth * 16) / 100);
        sliderParams.setMargins(margin, ActionUtils.dpToPx(20), 0, 0);
        iconPaddingSlider.setLayoutParams(sliderParams);
        paddingPanel.addView(iconPaddingSlider);
        // The stored icon padding is applied before the change listener is attached on the next
        // line, so setting the initial value cannot reach IconPaddingListener.
        iconPaddingSlider.setIconPaddingValue(appListFragment.themeData.iconPadding);
        iconPaddingSlider.setOnIconPaddingChange(new IconPaddingListener(appListFragment, 5));
        views.add(paddingPanel);
    }

    /**
     * App list panel variant: page 0 is a RecyclerView over the panel's items, and page 1 is a
     * search page with a search bar above an options view. Both go into the cleared
     * appListPanel.pages, and because variant 6 has no case of its own, d serves it through its
     * default branch.
     */
    public LauncherPagerAdapter(AppListPanel appListPanel, int i) {
        this.variant = 6;
        this.owner = appListPanel;
        appListPanel.pages.clear();
        Launcher launcher = appListPanel.launcher;
        RelativeLayout listPage = new RelativeLayout(launcher);
        listPage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        RecyclerView recyclerView = new RecyclerView(appListPanel.launcher, null);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        listParams.gravity = Gravity.CENTER_HORIZONTAL;
        recyclerView.setLayoutParams(listParams);
        recyclerView.setPadding(0, 0, 0, 0);
        // Fixed size lets RecyclerView skip measuring itself again when the adapter contents
        // change; its size comes from the params set above.
        recyclerView.setHasFixedSize(true);
        listPage.addView(recyclerView);
        LinearLayoutManager linearLayoutManager = new WrapContentGridLayoutManager(1);
        linearLayoutManager.c1(1);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new AppListAdapter(appListPanel.items, appListPanel.selectedItems, 1));
        // List page first, so it is position 0 and the search page is position 1.
        appListPanel.pages.add(listPage);
        RelativeLayout searchPage = new RelativeLayout(launcher);
        searchPage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The 20 px top padding is fixed pixels and does not scale with screen density.
        searchPage.setPadding(0, 20, 0, 0);
        LinearLayout container = new LinearLayout(launcher);
        // Stored on the panel before it is filled. The steps below use both the local and
        // appListPanel.container, which are the same object.
        appListPanel.container = container;
        int width = appListPanel.width;
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(containerParams);
        appListPanel.container.setOrientation(LinearLayout.VERTICAL);
        appListPanel.container.setGravity(Gravity.CENTER_HORIZONTAL);
        // The bar is 90% of the panel width, and its height is three quarters of that plus a
        // sixteenth. A width of 1000 gives barWidth 900, quarter 225 and barHeight 56 + 675 = 731.
        int barWidth = (appListPanel.width * 90) / 100;
        int quarter = barWidth / 4;
        int barHeight = quarter / 4 + quarter * 3;
        ArrayList colors = appListPanel.colors;
        ThemeItem themeItem = (ThemeItem) appListPanel.items.get(0);
        // Stored on the panel so other panel code can reach the bar, and cast back to AppSearchBar
        // wherever it is used here.
        appListPanel.searchBar = new AppSearchBar(launcher, barWidth, barHeight, colors);
        RelativeLayout.LayoutParams searchBarParams = new RelativeLayout.LayoutParams(barWidth, barHeight);
        ((AppSearchBar) appListPanel.searchBar).setLayoutParams(searchBarParams);
        searchBarParams.setMargins(0, 0, 0, 0);
        ((AppSearchBar) appListPanel.searchBar).setBackgroundColor(Color.TRANSPARENT);
        searchBarParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Indices 0 and 1 place the search bar above the options view in the vertical container;
        // createOptionsView is called only after the bar is in place.
        container.addView((AppSearchBar) appListPanel.searchBar, 0);
        appListPanel.container.addView(appListPanel.createOptionsView(), 1);
        searchPage.addView(appListPanel.container);
        appListPanel.pages.add(searchPage);
    }

    /**
     * Two pages, each the result of a builder's build() cast to RelativeLayout. If a builder
     * returns any other view type, the cast throws ClassCastException.
     */
    public LauncherPagerAdapter(HomePagerPanel homePagerPanel, int i) {
        this.variant = 4;
        this.owner = homePagerPanel;
        homePagerPanel.pages.clear();
        homePagerPanel.pages.add((RelativeLayout) new HomeSeatFactory(1).build());
        homePagerPanel.pages.add((RelativeLayout) new HostContext(0).build());
    }

    /**
     * Variant 1: the first page comes from HomeSeatFactory(0).build(). The second is a text size
     * chooser built inline from a PanelStyle: a header with sample text and a divider, then a
     * scrolling radio group offering small, medium and large.
     */
    public LauncherPagerAdapter(HomePagerPanel homePagerPanel) {
        this.variant = 1;
        this.owner = homePagerPanel;
        homePagerPanel.pages.clear();
        homePagerPanel.pages.add((RelativeLayout) new HomeSeatFactory(0).build());
        PanelStyle style = new PanelStyle(3);
        // load() runs before any style field below is read (launcher, colours, sizes, font,
        // padding), so the page is built from loaded values.
        style.load();
        RelativeLayout page = new RelativeLayout(style.launcher);
        page.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        LinearLayout content = new LinearLayout(style.launcher);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.setOrientation(LinearLayout.VERTICAL);
        // Style colours are joined to a leading '#', so they are kept without one.
        // Color.parseColor throws IllegalArgumentException if the joined string is not a valid
        // colour.
        content.setBackgroundColor(Color.parseColor("#" + style.backgroundColor));
        // Giving the content a click listener makes it clickable, so taps on the page are taken by
        // it instead of reaching views behind it.
        content.setOnClickListener(new NoOpClickListener());
        page.addView(content);
        Launcher launcher = style.launcher;
        RelativeLayout header = new RelativeLayout(launcher);
        // The header is 15% of style.height, so a height of 2000 gives a 300 px header.
        header.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (style.height * 15) / 100));
        header.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout headerColumn = new LinearLayout(launcher);
        headerColumn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        header.addView(headerColumn);
        int padding = style.padding;
        header.setPadding(padding, padding, padding, padding);
        headerColumn.setOrientation(LinearLayout.VERTICAL);
        style.sampleText = new TextView(launcher);
        style.sampleText.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        headerColumn.addView(style.sampleText);
        TextView textView = style.sampleText;
        // Side and bottom padding are twice the style padding and the top is three times it:
        // padding 10 gives 20, 30, 20 and 20.
        textView.setPadding(padding * 2, padding * 3, padding * 2, padding * 2);
        androidx.activity.result.b_2.q(launcher, R.string.sample_text, style.sampleText);
        style.sampleText.setLineSpacing(TypedValue.applyDimension(1, 10.0f, launcher.getResources().getDisplayMetrics()), 0.8f);
        style.sampleText.setGravity(Gravity.CENTER);
        ActionUtils.styleText(style.sampleText, 22, style.textSize, style.textColor, style.font, 0);
        // Removes any line limit so a long sample can wrap over as many lines as it needs.
        style.sampleText.setMaxLines(Integer.MAX_VALUE);
        RelativeLayout divider = new RelativeLayout(launcher);
        // The divider is style.width wide and padding / 6 tall. Padding 12 gives a 2 px line, and
        // any padding under 6 gives height 0, so the line disappears.
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(style.width, style.padding / 6);
        divider.setLayoutParams(dividerParams);
        dividerParams.setMargins(0, style.padding * 3, 0, 0);
        divider.setBackgroundColor(Color.parseColor("#" + style.dividerColor));
        header.addView(divider);
        // Added to params already set on the divider, so it still takes effect and keeps the
        // divider on the header's bottom edge.
        dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The header goes in at index 0 here and the options at index 1 later, keeping the header
        // above the options in the vertical content.
        content.addView(header, 0);
        RelativeLayout options = new RelativeLayout(style.launcher);
        RelativeLayout.LayoutParams optionsParams = new RelativeLayout.LayoutParams(style.width, RelativeLayout.LayoutParams.MATCH_PARENT);
        options.setBackgroundColor(Color.TRANSPARENT);
        options.setLayoutParams(optionsParams);
        ScrollView scrollView = new ScrollView(style.launcher);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(style.width, LinearLayout.LayoutParams.MATCH_PARENT));
        options.addView(scrollView);
        RelativeLayout optionsList = new RelativeLayout(style.launcher);
        optionsList.setLayoutParams(new RelativeLayout.LayoutParams(style.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        optionsList.setBackgroundColor(Color.TRANSPARENT);
        scrollView.addView(optionsList);
        RadioGroup radioGroup = new RadioGroup(style.launcher);
        radioGroup.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT));
        // Moves the group three paddings in from the left of the options list.
        radioGroup.setX(style.padding * 3);
        optionsList.addView(radioGroup);
        AppCompatRadioButton smallButton = new AppCompatRadioButton(style.launcher);
        smallButton.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));
        smallButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + style.textColor)));
        smallButton.setChecked(false);
        smallButton.setText(style.launcher.getResources().getString(R.string.small));
        smallButton.setPadding(style.padding, 0, 0, 0);
        // The three buttons are styled with sizes 12, 14 and 16, so each label previews the size
        // it selects.
        ActionUtils.styleText(smallButton, 12, 0, style.textColor, style.font, 0);
        radioGroup.addView(smallButton);
        AppCompatRadioButton mediumButton = new AppCompatRadioButton(style.launcher);
        RadioGroup.LayoutParams mediumParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // Medium and large sit 50 px below the previous button; the gap is in raw pixels.
        mediumParams.setMargins(0, 50, 0, 0);
        mediumButton.setLayoutParams(mediumParams);
        mediumButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + style.textColor)));
        mediumButton.setChecked(false);
        mediumButton.setText(style.launcher.getResources().getString(R.string.medium));
        mediumButton.setPadding(style.padding, 0, 0, 0);
        ActionUtils.styleText(mediumButton, 14, 0, style.textColor, style.font, 0);
        radioGroup.addView(mediumButton);
        AppCompatRadioButton largeButton = new AppCompatRadioButton(style.launcher);
        RadioGroup.LayoutParams largeParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        largeParams.setMargins(0, 50, 0, 0);
        largeButton.setLayoutParams(largeParams);
        largeButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + style.textColor)));
        largeButton.setChecked(false);
        largeButton.setText(style.launcher.getResources().getString(R.string.large));
        largeButton.setPadding(style.padding, 0, 0, 0);
        ActionUtils.styleText(largeButton, 16, 0, style.textColor, style.font, 0);
        radioGroup.addView(largeButton);
        // Initial selection: textSize 0 checks small, 2 checks medium, and any other value,
        // including 1, checks large. For example, textSize 1 starts with large checked.
        int textSize = style.textSize;
        if (textSize == 0) {
            smallButton.setChecked(true);
        } else {
            if (textSize == 2) {
                mediumButton.setChecked(true);
            } else {
                largeButton.setChecked(true);
            }
        }
        // Each listener gets the style, the other two buttons and its own index (0 small, 1
        // medium, 2 large). The checked states were set above before any listener existed, so that
        // initial check does not fire them.
        smallButton.setOnCheckedChangeListener(new CheckChangeListener(style, largeButton, mediumButton, 0));
        mediumButton.setOnCheckedChangeListener(new CheckChangeListener(style, smallButton, largeButton, 1));
        largeButton.setOnCheckedChangeListener(new CheckChangeListener(style, smallButton, mediumButton, 2));
        // The tint list maps its first state set to disabledColor and its second to textColor.
        // Both colours are built from a StringBuilder that starts with '#' followed by the style
        // value.
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{-16842910}, new int[]{16842910}}, new int[]{androidx.activity.result.b_2.g(new StringBuilder("#"), style.disabledColor), androidx.activity.result.b_2.g(new StringBuilder("#"), style.textColor)});
        // Applied to all three buttons after the single-colour tints set when each button was
        // made.
        largeButton.setSupportButtonTintList(colorStateList);
        smallButton.setSupportButtonTintList(colorStateList);
        mediumButton.setSupportButtonTintList(colorStateList);
        content.addView(options, 1);
        // Added only once the chooser is fully built; as the second page it is position 1.
        homePagerPanel.pages.add(page);
    }

    // Builds the launcher page shown at the given position.
    public final RelativeLayout createPage(int position) {
        // Branches are tried in a fixed order: the dock or side page at dockPageIndex, then the
        // home page at rowCount, then the music page at 0, then the selected and default indices,
        // and finally a blank page. An earlier match wins, so if rowCount is 0, position 0 returns
        // createHomePage() and never gets the music page.
        LayoutInflater layoutInflater = (LayoutInflater) ((Launcher) this.owner).getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The dock layout is used only when the list type equals "THEME_APP_LIST_TYPE_DOCK"
        // exactly and this position is the dock page. equals throws NullPointerException if
        // appListType is null.
        if (((Launcher) this.owner).themeBuilder.appListType.equals("THEME_APP_LIST_TYPE_DOCK") && ((Launcher) this.owner).themeBuilder.dockPageIndex == position) {
            RelativeLayout page = (RelativeLayout) layoutInflater.inflate(R.layout.fragment_default_dock, null);
            Launcher launcher = (Launcher) this.owner;
            launcher.getClass();
            RelativeLayout dockSeat = (RelativeLayout) page.findViewById(R.id.dockSeat);
            // The seat's height is dockHeight, the same value set below as the sliding panel's
            // collapsed height, so the visible strip matches the seat.
            dockSeat.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, launcher.dockHeight));
            ImageView arrow = new ImageView(Launcher.instance);
            // The arrow is a square two spacings wide, sitting three spacings from the top:
            // spacing 20 gives a 40 px arrow 60 px down. The 180 degree rotation turns the
            // arrow_down image upside down.
            RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(Launcher.instance.spacing * 2, Launcher.instance.spacing * 2);
            arrowParams.setMargins(0, Launcher.instance.spacing * 3, 0, 0);
            arrowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            arrowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            arrow.setLayoutParams(arrowParams);
            arrow.setImageResource(R.drawable.arrow_down);
            arrow.setRotation(180.0f);
            dockSeat.addView(arrow);
            // This branch writes slidingPanel, allAppsLayout and appPageController onto the
            // Launcher, so building it replaces whatever those fields held before.
            launcher.slidingPanel = (SlidingUpPanelLayout) page.findViewById(R.id.sliding_layout_base);
            launcher.slidingPanel.setPanelHeight(launcher.dockHeight);
            launcher.slidingPanel.setShadowHeight(0);
            SlidingUpPanelLayout slidingUpPanelLayout = launcher.slidingPanel;
            if (slidingUpPanelLayout != null) {
                slidingUpPanelLayout.setPanelState(b8.c_2.COLLAPSED);
            }
            RelativeLayout allAppsLayout = (RelativeLayout) page.findViewById(R.id.slidingLayoutAllApps);
            launcher.allAppsLayout = allAppsLayout;
            // The all-apps layout starts fully transparent. The PanelSlideListener below is given
            // the launcher and dockSeat.
            allAppsLayout.setAlpha(0.0f);
            RelativeLayout homeBase = (RelativeLayout) page.findViewById(R.id.fragmentHomeBase);
            SlidingUpPanelLayout panelLayout = launcher.slidingPanel;
            PanelSlideListener panelSlideListener = new PanelSlideListener(launcher, dockSeat);
            // Adds under a lock on panelLayout.H, so the addition does not interleave with other
            // code that synchronizes on the same list.
            synchronized (panelLayout.H) {
                panelLayout.H.add(panelSlideListener);
            }
            // The controller is built around the all-apps layout found in this page, so it has to
            // come after allAppsLayout is assigned.
            launcher.appPageController = new AppPageController(launcher.allAppsLayout);
            View homePage = launcher.themeBuilder.createHomePage();
            homeBase.addView(homePage);
            homePage.setOnTouchListener(new LauncherTouchListener(launcher, Launcher.instance, 0));
            return page;
        } else if (((Launcher) this.owner).themeBuilder.appListType.equals("THEME_APP_LIST_TYPE_SIDE") && ((Launcher) this.owner).themeBuilder.dockPageIndex == position) {
            RelativeLayout page = new RelativeLayout(Launcher.instance);
            androidx.activity.result.b_2.m(-1, -1, page);
            ((Launcher) this.owner).appPageController = new AppPageController(page);
            return page;
        }
        ThemeScreenBuilder themeScreenBuilder = ((Launcher) this.owner).themeBuilder;
        // The home page is whatever createHomePage builds, returned as is.
        if (themeScreenBuilder.rowCount == position) {
            return themeScreenBuilder.createHomePage();
        }
        // Position 0 builds the music player page. musicView is one shared MusicPlayerView, so its
        // pieces are laid out again and their children rebuilt each time this runs.
        if (position == 0) {
            themeScreenBuilder.getClass();
            Launcher launcher = Launcher.instance;
            int width = launcher.screenWidth;
            int height = launcher.screenHeight;
            // base is the margin unit, 1/40 of the screen width. For example, a 1080 x 2400 screen
            // gives base = 27 and quarterHeight = 600.
            int base = width / 40;
            int spacing = launcher.spacing;
            String themeColor = launcher.getThemeColor();
            Context context = themeScreenBuilder.context;
            RelativeLayout page = new RelativeLayout(context);
            page.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            page.setBackgroundColor(Color.parseColor("#FFFFFF"));
            int quarterHeight = height / 4;
            // In the 1080 x 2400 example the band is 600 - 54 = 546 tall and starts at y = 2400 -
            // 546 = 1854, so it ends at the bottom edge.
            int bandHeight = quarterHeight - (base * 2);
            ColorView colorView = new ColorView(context, themeColor);
            RelativeLayout.LayoutParams bandParams = new RelativeLayout.LayoutParams(width, bandHeight);
            colorView.setBackgroundColor(Color.parseColor("#" + themeColor));
            colorView.setLayoutParams(bandParams);
            colorView.setY(height - bandHeight);
            page.addView(colorView, 0);
            // Views built with themeColor are registered in Launcher.themedViews; the same happens
            // for the header, label, progress ring and list icon.
            Launcher.themedViews.register(colorView);
            ArcTextView arcTextView = new ArcTextView(themeScreenBuilder.context, (float) width, themeColor, Launcher.instance.getAppTypeface(), 1);
            // The header is a third of the height less two margins: 800 - 54 = 746 in the example.
            int headerHeight = (height / 3) - (base * 2);
            RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(width, headerHeight);
            arcTextView.setBackgroundColor(Color.parseColor("#" + themeColor));
            arcTextView.setLayoutParams(headerParams);
            page.addView(arcTextView);
            Launcher.themedViews.register(arcTextView);
            // buttonSize is the size of each control button, width / 8 (135 in the example).
            int buttonSize = width / 8;
            // In the example the preview is 600 + 1200 = 1800 tall and 1080 - 54 = 1026 wide. It
            // is placed at x = 27 and y = 342.86 - 27 = 315.86, since the y uses float division.
            int previewHeight = (quarterHeight * 1) + (height / 2);
            int previewWidth = width - (base * 2);
            ColorPreview colorPreview = new ColorPreview(previewWidth, previewHeight, themeScreenBuilder.context);
            RelativeLayout.LayoutParams previewParams = new RelativeLayout.LayoutParams(previewWidth, previewHeight);
            colorPreview.setBackgroundColor(Color.parseColor("#f6f6f6"));
            colorPreview.setLayoutParams(previewParams);
            page.addView(colorPreview);
            colorPreview.setX((float) base);
            colorPreview.setY((((float) height) / 7.0f) - ((float) base));
            ArcLabelView arcLabelView = new ArcLabelView(width / 5, width / 20, 1, themeScreenBuilder.context, Launcher.instance.getAppTypeface());
            arcLabelView.setLayoutParams(new RelativeLayout.LayoutParams(width / 5, width / 20));
            // Label x is 1080 - 94.5 - 216 = 769.5 in the example. In the y the two spacing terms
            // cancel, leaving width / 6 + height / 7 + previewHeight - width / 10 = 180 + 342.86 +
            // 1800 - 108 = 2214.86.
            arcLabelView.setX(((float) width) - ((base * 7) / 2.0f) - (((float) width) / 5.0f));
            arcLabelView.setY((((float) width) / 6.0f) + ((((float) height) / 7.0f) - ((float) spacing) + ((float) previewHeight) - (((float) width) / 10.0f) + ((float) spacing)));
            page.addView(arcLabelView);
            arcLabelView.setBackgroundColor(Color.TRANSPARENT);
            Launcher.themedViews.register(arcLabelView);
            MusicPlayerView musicPlayerView = (MusicPlayerView) themeScreenBuilder.activityLauncher.musicView;
            RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
            playerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            musicPlayerView.setLayoutParams(playerParams);
            musicPlayerView.setBackgroundColor(Color.TRANSPARENT);
            // A View can have only one parent, and addView on a view that still has one throws
            // IllegalStateException. Detaching musicView from its earlier page lets the page be
            // rebuilt.
            if (musicPlayerView.getParent() != null) {
                ((ViewGroup) musicPlayerView.getParent()).removeView(musicPlayerView);
            }
            page.addView(musicPlayerView);
            View musicBaseView = ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getMusicBaseView();
            RelativeLayout.LayoutParams baseParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            baseParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            musicBaseView.setLayoutParams(baseParams);
            musicBaseView.setBackgroundColor(Color.TRANSPARENT);
            View musicSongListBackView = ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getMusicSongListBackView();
            RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            backParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            musicSongListBackView.setLayoutParams(backParams);
            // songTop is height / 7; the song name sits at songTop - base and the singer
            // line two margins below songTop.
            int songTop = (height / 7) * 1;
            TextView songNameView = ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getSongNameView();
            RelativeLayout.LayoutParams songNameParams = new RelativeLayout.LayoutParams(width - (width / 10), RelativeLayout.LayoutParams.WRAP_CONTENT);
            songNameView.setLayoutParams(songNameParams);
            songNameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            songNameView.setPadding(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
            songNameView.setX(0.0f);
            // In the example the song name sits at y = 342 - 27 = 315 and the singer line at 342 +
            // 54 = 396, using integer height / 7.
            songNameView.setY(((float) songTop) - ((float) base));
            songNameView.setText(context.getResources().getString(R.string.Unknown));
            songNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            songNameView.setMarqueeRepeatLimit(5000);
            songNameView.setSingleLine(true);
            // A marquee only scrolls while its view is selected, so each single-line name is
            // marked selected to make long titles move.
            songNameView.setSelected(true);
            songNameView.setGravity(Gravity.LEFT);
            songNameView.setMaxLines(1);
            songNameView.setTextColor(Color.GRAY);
            songNameView.setTypeface(Launcher.instance.getAppTypeface());
            // Sizes are in pixels: width / 20 is 54 for the song and width / 22 is about 49.1 for
            // the singer in the example.
            songNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) width) / 20.0f);
            TextView singerNameView = ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getSingerNameView();
            RelativeLayout.LayoutParams singerNameParams = new RelativeLayout.LayoutParams(width - (width / 10), RelativeLayout.LayoutParams.WRAP_CONTENT);
            singerNameView.setLayoutParams(singerNameParams);
            singerNameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            singerNameView.setPadding(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
            singerNameView.setX(0.0f);
            singerNameView.setY(((songTop * 1) + (base * 2)) * 1.0f);
            singerNameView.setText(context.getResources().getString(R.string.Unknown));
            singerNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            singerNameView.setMarqueeRepeatLimit(5000);
            singerNameView.setSingleLine(true);
            singerNameView.setSelected(true);
            singerNameView.setGravity(Gravity.LEFT);
            singerNameView.setMaxLines(1);
            singerNameView.setTextColor(Color.GRAY);
            singerNameView.setTypeface(Launcher.instance.getAppTypeface());
            singerNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) width) / 22.0f);
            // The album control is half the width plus one button: 540 + 135 = 675 in the example.
            // The art inside it is 675 - 225 - spacing.
            int albumSize = (width / 2) + buttonSize;
            ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getAlbumButtonView().removeAllViews();
            RelativeLayout albumButtonView = ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getAlbumButtonView();
            RelativeLayout.LayoutParams albumParams = new RelativeLayout.LayoutParams(albumSize, albumSize);
            albumButtonView.setLayoutParams(albumParams);
            albumParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            albumButtonView.setBackgroundColor(Color.TRANSPARENT);
            albumButtonView.setY(0);
            CircleProgressView circleProgressView = new CircleProgressView(albumSize, albumSize, context, themeColor);
            circleProgressView.setLayoutParams(new RelativeLayout.LayoutParams(albumSize, albumSize));
            circleProgressView.setBackgroundColor(Color.TRANSPARENT);
            albumButtonView.addView(circleProgressView);
            Launcher.themedViews.register(circleProgressView);
            ImageView albumArt = new ImageView(context);
            int artSize = albumSize - albumSize / 3 - Launcher.instance.spacing;
            RelativeLayout.LayoutParams albumArtParams = new RelativeLayout.LayoutParams(artSize, artSize);
            albumArtParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            albumArt.setLayoutParams(albumArtParams);
            albumArt.setScaleType(ImageView.ScaleType.CENTER_CROP);
            albumArt.setAdjustViewBounds(true);
            albumArt.setImageResource(R.drawable.music_node);
            circleProgressView.addView(albumArt);
            ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getSongsListButtonView().removeAllViews();
            RelativeLayout songsListButtonView = ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getSongsListButtonView();
            RelativeLayout.LayoutParams listButtonParams = new RelativeLayout.LayoutParams(width / 6, width / 6);
            songsListButtonView.setLayoutParams(listButtonParams);
            // In the example the list button sits at x = 1080 - 216 - 81 = 783. Its y terms in
            // base cancel, giving 342.86 + 1800 - 108 = 2034.86. screenHeight here is the same
            // field that height was read from.
            songsListButtonView.setX(((float) width) - (((float) width) / 5.0f) - ((float) (base * 3)));
            songsListButtonView.setY(((float) Launcher.instance.screenHeight) / 7.0f - ((float) base) + ((float) previewHeight) - (((float) width) / 10.0f) + ((float) base));
            IconView iconView = new IconView(width / 6, width / 6, context, themeColor);
            iconView.setLayoutParams(new RelativeLayout.LayoutParams(width / 6, width / 6));
            iconView.setBackgroundColor(Color.TRANSPARENT);
            songsListButtonView.addView(iconView);
            Launcher.themedViews.register(iconView);
            ImageView playlistIcon = new ImageView(context);
            RelativeLayout.LayoutParams playlistParams = new RelativeLayout.LayoutParams(width / 6, width / 6);
            playlistIcon.setLayoutParams(playlistParams);
            playlistParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Icon padding is one and a half margins with integer division: 27 * 3 / 2 = 40 in the
            // example.
            playlistIcon.setPadding(base * 3 / 2, base * 3 / 2, base * 3 / 2, base * 3 / 2);
            playlistIcon.setImageResource(R.drawable.playlist);
            iconView.addView(playlistIcon);
            // The play, previous and next buttons share y = 40% of the preview height (720 in the
            // example). Previous and next use x = -width / 4 and +width / 4.
            int buttonY = (previewHeight * 40) / 100;
            ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getPlayButtonView().removeAllViews();
            RelativeLayout playButtonView = ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getPlayButtonView();
            RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
            playButtonView.setLayoutParams(playParams);
            playButtonView.setBackgroundColor(Color.TRANSPARENT);
            playParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            playButtonView.setY(((float) buttonY));
            RelativeLayout playFrame = new RelativeLayout(context);
            playFrame.setLayoutParams(new RelativeLayout.LayoutParams(buttonSize, buttonSize));
            playFrame.setBackgroundColor(Color.TRANSPARENT);
            playButtonView.addView(playFrame);
            ImageView playIcon = new ImageView(context);
            RelativeLayout.LayoutParams playIconParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
            playIcon.setLayoutParams(playIconParams);
            playIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The play, previous and next icons each fill a buttonSize square, inset by one
            // spacing on every side and tinted gray.
            playIcon.setPadding(spacing, spacing, spacing, spacing);
            playIcon.setImageResource(R.drawable.play);
            playIcon.setColorFilter(Color.GRAY);
            playFrame.addView(playIcon);
            int previousX = (-width) / 4;
            ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getPreviousButtonView().removeAllViews();
            RelativeLayout previousButtonView = ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getPreviousButtonView();
            RelativeLayout.LayoutParams previousParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
            previousButtonView.setLayoutParams(previousParams);
            previousParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            previousButtonView.setX(((float) previousX));
            previousButtonView.setY(((float) buttonY));
            RelativeLayout previousFrame = new RelativeLayout(context);
            previousFrame.setLayoutParams(new RelativeLayout.LayoutParams(buttonSize, buttonSize));
            previousFrame.setBackgroundColor(Color.TRANSPARENT);
            previousButtonView.addView(previousFrame);
            ImageView previousIcon = new ImageView(context);
            RelativeLayout.LayoutParams previousIconParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
            previousIcon.setLayoutParams(previousIconParams);
            previousIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            previousIcon.setPadding(spacing, spacing, spacing, spacing);
            previousIcon.setImageResource(R.drawable.previous);
            previousIcon.setColorFilter(Color.GRAY);
            previousFrame.addView(previousIcon);
            int nextX = width / 4;
            ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getNextButtonView().removeAllViews();
            RelativeLayout nextButtonView = ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getNextButtonView();
            RelativeLayout.LayoutParams nextParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
            nextButtonView.setLayoutParams(nextParams);
            nextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            nextButtonView.setX(((float) nextX));
            nextButtonView.setY(((float) buttonY));
            RelativeLayout nextFrame = new RelativeLayout(context);
            nextFrame.setLayoutParams(new RelativeLayout.LayoutParams(buttonSize, buttonSize));
            nextFrame.setBackgroundColor(Color.TRANSPARENT);
            nextButtonView.addView(nextFrame);
            ImageView nextIcon = new ImageView(context);
            RelativeLayout.LayoutParams nextIconParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
            nextIcon.setLayoutParams(nextIconParams);
            nextIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            nextIcon.setPadding(spacing, spacing, spacing, spacing);
            nextIcon.setImageResource(R.drawable.next);
            nextIcon.setColorFilter(Color.GRAY);
            nextFrame.addView(nextIcon);
            // In the example seekBarY is 1800 * 32 / 100 = 576. The bar width is 256 + 513 = 769
            // because each part is rounded down separately, and its height is spacing / 2 + 3 *
            // spacing, so spacing 20 gives 70.
            int seekBarY = (previewHeight * 32) / 100;
            RelativeLayout.LayoutParams seekBarParams = new RelativeLayout.LayoutParams((previewWidth / 4) + (previewWidth / 2), (Launcher.instance.spacing / 2) + Launcher.instance.spacing * 3);
            ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getSeekBarView().setLayoutParams(seekBarParams);
            seekBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getSeekBarView().setY(((float) seekBarY) - (((float) (Launcher.instance.spacing * 3)) / 2.0f));
            ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getSeekBarView().setX(0.0f);
            // Time labels are an eighth of the preview width, 128 in the example, and share the
            // seek bar's y of seekBarY - 1.5 * spacing.
            int labelWidth = previewWidth / 8;
            TextView songStartTimeView = ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getSongStartTimeView();
            RelativeLayout.LayoutParams startTimeParams = new RelativeLayout.LayoutParams(labelWidth, Launcher.instance.spacing * 3);
            songStartTimeView.setLayoutParams(startTimeParams);
            startTimeParams.addRule(RelativeLayout.CENTER_VERTICAL);
            startTimeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            songStartTimeView.setGravity(Gravity.CENTER);
            songStartTimeView.setText("00:00");
            // Both labels take the launcher's theme colour, read again here rather than from the
            // local themeColor.
            songStartTimeView.setTextColor(Color.parseColor("#" + Launcher.instance.getThemeColor()));
            songStartTimeView.setMaxLines(1);
            songStartTimeView.setEllipsize(TextUtils.TruncateAt.END);
            songStartTimeView.setTypeface(Launcher.instance.getAppTypeface());
            songStartTimeView.setX(((float) (Launcher.instance.spacing * 3)) / 2.0f);
            songStartTimeView.setY(((float) seekBarY) - (((float) (Launcher.instance.spacing * 3)) / 2.0f));
            TextView songEndTimeView = ((MusicPlayerView) themeScreenBuilder.activityLauncher.musicView).getSongEndTimeView();
            RelativeLayout.LayoutParams endTimeParams = new RelativeLayout.LayoutParams(labelWidth, Launcher.instance.spacing * 3);
            songEndTimeView.setLayoutParams(endTimeParams);
            endTimeParams.addRule(RelativeLayout.CENTER_VERTICAL);
            endTimeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            songEndTimeView.setGravity(Gravity.CENTER);
            songEndTimeView.setText("00:00");
            songEndTimeView.setTextColor(Color.parseColor("#" + Launcher.instance.getThemeColor()));
            songEndTimeView.setMaxLines(1);
            songEndTimeView.setEllipsize(TextUtils.TruncateAt.END);
            songEndTimeView.setTypeface(Launcher.instance.getAppTypeface());
            // The end label's x is the negative of the start label's, -1.5 * spacing against +1.5
            // * spacing.
            songEndTimeView.setX(((float) ((-Launcher.instance.spacing) * 3)) / 2.0f);
            songEndTimeView.setY(((float) seekBarY) - (((float) (Launcher.instance.spacing * 3)) / 2.0f));
            return page;
        } else if (((Launcher) this.owner).themeBuilder.selectedIndex == position) {
            themeScreenBuilder.getClass();
            return null;
        } else if (((Launcher) this.owner).themeBuilder.defaultIndex == position) {
            themeScreenBuilder.getClass();
            return null;
        } else {
            // Any other position gets an empty white page with no layout params of its own.
            RelativeLayout page = new RelativeLayout(Launcher.instance);
            page.setBackgroundColor(Color.WHITE);
            return page;
        }
    }

    @Override
    public final void a(ViewGroup container, Object object) {
        switch (this.variant) {
            case 0:
                container.removeView((View) object);
                return;
            case 1:
                container.removeView((View) object);
                return;
            case 2:
                container.removeView((View) object);
                return;
            case 3:
                container.removeView((View) object);
                return;
            case 4:
                container.removeView((View) object);
                return;
            case 5:
                container.removeView((View) object);
                return;
            default:
                container.removeView((View) object);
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
    public final Object d(ViewGroup container, int position) {
        switch (this.variant) {
            case 0:
                RelativeLayout relativeLayout = (RelativeLayout) ((Launcher) this.owner).pages.get(position);
                container.addView(relativeLayout);
                // A new LauncherTouchListener, given this adapter, is set each time the page is
                // added and replaces any listener set before.
                relativeLayout.setOnTouchListener(new LauncherTouchListener(this, Launcher.instance, 1));
                return relativeLayout;
            case 1:
                RelativeLayout relativeLayout2 = (RelativeLayout) ((HomePagerPanel) this.owner).pages.get(position);
                container.addView(relativeLayout2);
                return relativeLayout2;
            case 2:
                int i2 = AppListFragment.initFlag;
                // Variants 2 and 5 both read the static AppItemCache.views, so they share whatever
                // the most recent fragment-variant constructor put there.
                View view = (View) AppItemCache.views.get(position);
                container.addView(view);
                return view;
            case 3:
                // Variant 3 and the default both read the AppListPanel's pages, so variant 6 from
                // the panel constructor lands in the default branch.
                RelativeLayout relativeLayout3 = (RelativeLayout) ((AppListPanel) this.owner).pages.get(position);
                container.addView(relativeLayout3);
                return relativeLayout3;
            case 4:
                RelativeLayout relativeLayout4 = (RelativeLayout) ((HomePagerPanel) this.owner).pages.get(position);
                container.addView(relativeLayout4);
                return relativeLayout4;
            case 5:
                int i3 = AppListFragment.initFlag;
                View view2 = (View) AppItemCache.views.get(position);
                container.addView(view2);
                return view2;
            default:
                RelativeLayout relativeLayout5 = (RelativeLayout) ((AppListPanel) this.owner).pages.get(position);
                container.addView(relativeLayout5);
                return relativeLayout5;
        }
    }

    @Override
    public final boolean e(View view, Object object) {
        switch (this.variant) {
            case 0:
                if (view == object) {
                    return true;
                }
                return false;
            case 1:
                if (view == object) {
                    return true;
                }
                return false;
            case 2:
                if (view == object) {
                    return true;
                }
                return false;
            case 3:
                if (view == object) {
                    return true;
                }
                return false;
            case 4:
                if (view == object) {
                    return true;
                }
                return false;
            case 5:
                if (view == object) {
                    return true;
                }
                return false;
            default:
                if (view == object) {
                    return true;
                }
                return false;
        }
    }
}
