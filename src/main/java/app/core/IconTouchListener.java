/*
 * Handles taps and long presses on home-screen icon views. A tap launches the app the icon stands
 * for. On a folder icon, a tap instead tints the system bars, hides the pager and opens the
 * folder. A long press works only while the pager rests at offset 0 or 1, and it builds a
 * full-screen dimmed overlay: for an app icon, a dialog with a snapshot of the icon, its name and
 * three action buttons; for a folder, a delete confirmation with No and Yes. Each overlay's
 * IconDialogPanel is stored in Launcher.instance.overlayPanel before Utils.showDialog receives the
 * built view and a tag.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.analoglauncher.Launcher;
import com.lw.analoglauncher.R;

import app.actions.ActionClickListener;
import app.buttons.DialogButton;
import app.containers.DialogContainer;
import app.dialogs.FolderDeleteListener;
import app.dialogs.IconDialogPanel;
import app.handlers.DismissClickListener;

import helpers.AppDetail;
import helpers.AppState;
import helpers.Utils;

import icons.AppIconView;

public final class IconTouchListener implements View.OnLongClickListener, View.OnClickListener {

    /**
     * Read once, when the listener is constructed; onClick uses it for the window, while the rest
     * of the class reads Launcher.instance afresh on each call.
     */
    public final Launcher launcher = Launcher.instance;

    @Override
    public void onClick(View view) {
        // While the settings panel is shown, taps on icons do nothing.
        boolean iconsEnabled = !AppState.isSettingsPanelShown;
        if (iconsEnabled) {
            if (view != null) {
                // The listener assumes it is attached only to AppIconView instances; any other
                // view fails this cast.
                AppIconView appView = (AppIconView) view;
                // A null icon type is handled like a plain app; only the exact string "FOLDER"
                // takes the folder path.
                if (appView.getIconType() == null || !appView.getIconType().equals("FOLDER")) {
                    // An app icon with no package name does nothing on tap.
                    if(appView.getPkgName() != null){
                        AppDetail appDetail = new AppDetail();
                        appDetail.appName = appView.getAppName();
                        appDetail.packageName = appView.getPkgName();
                        appDetail.activityName = appView.getActivityName();
                        appDetail.isLockedSetting = false;
                        Utils.launchApp(appDetail, Launcher.instance.pager);
                    }
                }else{
                    // A folder icon whose folder list is null ignores the tap.
                    if (appView.getFolderList() != null) {
                        Window window = launcher.getWindow();
                        // The window needs this flag before setNavigationBarColor and
                        // setStatusBarColor take effect.
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        // The ARGB value #33000000 is black at an alpha of 0x33 out of 0xFF, so
                        // the bars are only lightly darkened while the folder is open.
                        window.setNavigationBarColor(Color.parseColor("#33000000"));
                        window.setStatusBarColor(Color.parseColor("#33000000"));
                        // The pager is hidden only when an overlay panel is already recorded on
                        // the launcher; the folder opens either way.
                        if(Launcher.instance.overlayPanel != null){
                            if(Launcher.instance.pager != null){
                                Launcher.instance.pager.setVisibility(View.INVISIBLE);
                            }
                        }
                        Utils.openFolder(appView);
                    }
                }
            }
        }
    }

    /**
     * Every path returns true, so the long press is always consumed and Android does not also
     * deliver onClick when the finger lifts.
     */
    @Override
    public boolean onLongClick(View view) {
        boolean iconsEnabled = !AppState.isSettingsPanelShown;
        if (iconsEnabled) {
            // This is an exact float comparison, so a long press during a page swipe (for example
            // at offset 0.4) is consumed without showing anything.
            if (Launcher.instance.pageOffset == 0F || Launcher.instance.pageOffset == 1f) {
                AppIconView appView = (AppIconView) view;
                //single app click
                if (appView.getAppName() != null
                        && appView.getPkgName() != null
                        && appView.getIconType() != null
                        && appView.getIconType().equals("ICON")) {

                    IconDialogPanel appDialog = new IconDialogPanel();
                    // The new panel becomes the launcher's active overlay before it is shown, and
                    // the backdrop's DismissClickListener is given the same panel.
                    Launcher.instance.overlayPanel = appDialog;
                    // "D9000000" is black at an alpha of 0xD9, about 85%, the same shade as the
                    // backdrop set a few lines below.
                    Utils.setSystemBarColors("D9000000", "D9000000");
                    Launcher launcher = Launcher.instance;

                    // All spacing is in units of widthPix / 40, e.g. a 1080 px screen gives 27
                    // px per unit.
                    int multiplier = Launcher.instance.widthPix / 40;
                    // The dialog is five sixths of the screen width. With a 1080 px screen,
                    // dialogWidth = 900, dialogHeight = 720, each button is 405 × 128 (900 / 7
                    // truncated), and the unit is 27.
                    int dialogWidth = Launcher.instance.widthPix - Launcher.instance.widthPix / 6;
                    int imgSize = Launcher.instance.boxWidth;

                    int dialogHeight = dialogWidth * 80 / 100;
                    int flexButtonWidth = dialogWidth * 45 / 100;
                    int flexButtonHeight = dialogWidth / 7;

                    RelativeLayout container = new RelativeLayout(launcher);
                    container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    container.setBackgroundColor(Color.parseColor("#D9000000"));
                    // A tap on the dimmed backdrop dismisses the panel. The dialog box is made
                    // clickable so that taps inside it are consumed and never reach this backdrop
                    // listener.
                    container.setOnClickListener(new DismissClickListener(appDialog));

                    DialogContainer dialogContainer = new DialogContainer(dialogWidth, dialogHeight, launcher);
                    RelativeLayout.LayoutParams containerParam = new RelativeLayout.LayoutParams(dialogWidth, dialogHeight);
                    containerParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                    dialogContainer.setLayoutParams(containerParam);
                    dialogContainer.setClickable(true);
                    dialogContainer.setBackgroundColor(Color.TRANSPARENT);

                    //image
                    ImageView appImage = new ImageView(launcher);
                    // The icon image is the grid box width plus three units on each side, for
                    // example 200 + 81 = 281 px.
                    RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(imgSize + 3 * multiplier, imgSize + 3 * multiplier);
                    imageViewParams.setMargins(4 * multiplier, 5 * multiplier, 0, 0);
                    imageViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    appImage.setLayoutParams(imageViewParams);
                    // Set before layout, while the view's top is still 0, setY acts as a
                    // translation on top of the centred position. It lifts the image by 30% of
                    // imgSize, for example -60 px for a 200 px box.
                    appImage.setY((imgSize * 30 / (float) 100) * -1);

                    // The drawing cache is enabled only long enough to copy it: createBitmap takes
                    // the copy before the cache is turned off again, because turning it off
                    // releases the cached bitmap.
                    appView.setDrawingCacheEnabled(true);
                    Bitmap iconBitmap = Bitmap.createBitmap(appView.getDrawingCache());
                    appView.setDrawingCacheEnabled(false);
                    appImage.setImageBitmap(iconBitmap);

                    dialogContainer.addView(appImage);

                    //title
                    TextView appName = new TextView(launcher);
                    RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams(dialogWidth * 50 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textParam.setMargins(0, 0, 0, 0);
                    appName.setLayoutParams(textParam);
                    // The rule is added to the params object already attached to the view, so it
                    // still applies when the view is laid out.
                    textParam.addRule(RelativeLayout.CENTER_VERTICAL);
                    String title = appView.getAppName();
                    appName.setText(title);
                    // The name sits 85% of imgSize down from the vertically centred position,
                    // which places it under the lifted icon.
                    appName.setY((float) (imgSize * 85) / 100);
                    appName.setGravity(Gravity.CENTER);
                    Utils.styleText(appName, 18, Launcher.instance.FontColor, "FFFFFF", Launcher.instance.typeface, Typeface.BOLD);
                    appName.setMaxLines(3);
                    dialogContainer.addView(appName);

                    String changeAppText = launcher.getResources().getString(R.string.changeApp);

                    //        change app
                    View changeApp = IconDialogPanel.createButton(launcher, multiplier, dialogWidth, flexButtonWidth, flexButtonHeight, R.drawable.ic_change_app, changeAppText);
                    // The three buttons step down by one button height plus two units. With height
                    // 720, button height 128 and unit 27: 720 - 448 - 162 = 110, then 720 - 320 -
                    // 108 = 292, then 720 - 192 - 54 = 474.
                    changeApp.setY((dialogHeight - (float) (flexButtonHeight * 35) / 10) - (6 * multiplier));
                    dialogContainer.addView(changeApp);

                    String createFolderText = launcher.getResources().getString(R.string.create_folder);
                    View addFolder = IconDialogPanel.createButton(launcher,multiplier, dialogWidth, flexButtonWidth, flexButtonHeight, R.drawable.ic_create_folder, createFolderText);
                    addFolder.setY((dialogHeight - (float) (flexButtonHeight * 25) / 10) - (4 * multiplier));
                    dialogContainer.addView(addFolder);

                    //        app Info

                    String appInfoText = launcher.getResources().getString(R.string.appInfo);
                    View appInfoBtn = IconDialogPanel.createButton(launcher, multiplier, dialogWidth, flexButtonWidth, flexButtonHeight, R.drawable.ic_appinfo, appInfoText);
                    appInfoBtn.setY((dialogHeight - (float) (flexButtonHeight * 15) / 10) - (2 * multiplier));
                    dialogContainer.addView(appInfoBtn);

                    // The indices 0, 1 and 2 follow the order the buttons were built in: change
                    // app, create folder, app info. ActionClickListener receives the long-pressed
                    // view along with the index.
                    changeApp.setOnClickListener(new ActionClickListener(appView, 0));

                    addFolder.setOnClickListener(new ActionClickListener(appView, 1));

                    appInfoBtn.setOnClickListener(new ActionClickListener(appView, 2));

                    container.addView(dialogContainer);
                    // The overlay goes out with a tag string that names which dialog it is.
                    Utils.showDialog(container, "BIND_APP_DIALOG");
                } else if (appView.getIconType() != null && appView.getIconType().equals("FOLDER")) {

                    // A folder whose list is null gets no dialog, but the long press is still
                    // consumed.
                    if (appView.getFolderList() != null) {

                        IconDialogPanel folderDialog = new IconDialogPanel();
                        Launcher launcher = Launcher.instance;
                        launcher.overlayPanel = folderDialog;

                        Utils.setSystemBarColors("D9000000", "D9000000");

                        int multiplier = Launcher.instance.widthPix / 40;
                        // The folder dialog is wider and leaves two units of margin on each side.
                        // With a 1080 px screen: unit 27, width 972, height 729 (75%), half-width
                        // 486, button height 121 (972 / 8 truncated).
                        int dialogWidth = Launcher.instance.widthPix - 4 * multiplier;
                        int imgSize = Launcher.instance.boxWidth;

                        int dialogHeight = dialogWidth * 75 / 100;
                        int flexButtonWidth = dialogWidth / 2;
                        int flexButtonHeight = dialogWidth / 8;

                        RelativeLayout container = new RelativeLayout(launcher);
                        container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        container.setBackgroundColor(Color.parseColor("#D9000000"));
                        container.setOnClickListener(new DismissClickListener(folderDialog));

                        DialogContainer dialogContainer = new DialogContainer(dialogWidth, dialogHeight, launcher);
                        RelativeLayout.LayoutParams containerParam = new RelativeLayout.LayoutParams(dialogWidth, dialogHeight);
                        containerParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                        dialogContainer.setLayoutParams(containerParam);
                        dialogContainer.setClickable(true);
                        dialogContainer.setBackgroundColor(Color.TRANSPARENT);

                        //image
                        ImageView appImage = new ImageView(launcher);
                        // The icon is centred horizontally near the top. It is imgSize plus one
                        // unit square, with a top margin of two units.
                        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(imgSize + multiplier, imgSize + multiplier);
                        imageViewParams.setMargins(0, 2 * multiplier, 0, 0);
                        imageViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        appImage.setLayoutParams(imageViewParams);

                        appView.setDrawingCacheEnabled(true);
                        Bitmap iconBitmap = Bitmap.createBitmap(appView.getDrawingCache());
                        appView.setDrawingCacheEnabled(false);
                        appImage.setImageBitmap(iconBitmap);

                        dialogContainer.addView(appImage);

                        //title
                        TextView appName = new TextView(launcher);
                        RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams(dialogWidth * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // A top margin of imgSize plus five units starts the text two units below
                        // the image, whose bottom lies at two units of margin plus imgSize plus
                        // one unit.
                        textParam.setMargins(multiplier, imgSize + 5 * multiplier, multiplier, multiplier);
                        appName.setLayoutParams(textParam);
                        textParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        // The title shows the delete-folder prompt string, not the folder's name.
                        appName.setText(launcher.getResources().getString(R.string.delete_folder));
                        appName.setGravity(Gravity.CENTER);
                        appName.setPadding(5, 5, 5, 0);
                        Utils.styleText(appName, 16, Launcher.instance.FontColor, "FFFFFF", Launcher.instance.typeface, Typeface.BOLD);
                        // The prompt may wrap to any number of lines, unlike the app title, which
                        // is capped at three.
                        appName.setMaxLines(Integer.MAX_VALUE);
                        dialogContainer.addView(appName);

                        String noColor = Launcher.instance.theme_color;
                        DialogButton noButton = new DialogButton(launcher, noColor);
                        // Each button is half the dialog width minus one button height wide. For a
                        // 972 px dialog that is 486 - 121 = 365 px.
                        LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(dialogWidth / 2 - flexButtonHeight, flexButtonHeight);
                        noButton.setLayoutParams(buttonParam);
                        noButton.setOrientation(LinearLayout.HORIZONTAL);
                        // With height 729, button height 121 and unit 27, both buttons sit at y =
                        // 729 - 181.5 - 54 = 493.5.
                        noButton.setY(dialogHeight - ((flexButtonHeight * 3) / 2f) - (2 * multiplier));
                        // This simplifies to button height minus one unit: 486 - 365 - 27 = 94, so
                        // No spans 94 to 459 px.
                        noButton.setX((dialogWidth / 2f) - (dialogWidth / 2f - flexButtonHeight) - multiplier);
                        noButton.setGravity(Gravity.CENTER_VERTICAL);
                        noButton.setBackgroundColor(Color.TRANSPARENT);
                        dialogContainer.addView(noButton);
                        TextView noText = new TextView(launcher);
                        noText.setLayoutParams(new RelativeLayout.LayoutParams(dialogWidth / 2 - flexButtonHeight, flexButtonHeight));
                        noText.setText(launcher.getResources().getString(R.string.no));
                        noText.setGravity(Gravity.CENTER);
                        Utils.styleText(noText, 16, Launcher.instance.FontColor, "FFFFFF", Launcher.instance.typeface, Typeface.BOLD);
                        noButton.addView(noText);

                        // The listener is on the inner text rather than on the button, and it
                        // dismisses the same panel the backdrop does.
                        noText.setOnClickListener(new DismissClickListener(folderDialog));

                        String yesColor = Launcher.instance.theme_color;
                        DialogButton yesButton = new DialogButton(launcher, yesColor);
                        LinearLayout.LayoutParams buttonParamYes = new LinearLayout.LayoutParams(dialogWidth / 2 - flexButtonHeight, flexButtonHeight);
                        yesButton.setLayoutParams(buttonParamYes);
                        yesButton.setOrientation(LinearLayout.HORIZONTAL);
                        yesButton.setY(dialogHeight - ((flexButtonHeight * 3) / 2f) - (2 * multiplier));
                        // Yes starts one unit right of the centre: 486 + 27 = 513, so it spans 513
                        // to 878 px, mirroring No around the middle.
                        yesButton.setX(flexButtonWidth + multiplier);
                        yesButton.setGravity(Gravity.CENTER_VERTICAL);
                        yesButton.setBackgroundColor(Color.TRANSPARENT);
                        dialogContainer.addView(yesButton);
                        TextView yesText = new TextView(launcher);
                        yesText.setLayoutParams(new RelativeLayout.LayoutParams(dialogWidth / 2 - flexButtonHeight, flexButtonHeight));
                        yesText.setText(launcher.getResources().getString(R.string.yes));
                        yesText.setGravity(Gravity.CENTER);
                        Utils.styleText(yesText, 16, Launcher.instance.FontColor, "FFFFFF", Launcher.instance.typeface, Typeface.BOLD);
                        yesButton.addView(yesText);
                        // Deletion is tied to the pressed folder view and to the dialog panel that
                        // was stored as the active dialog.
                        yesText.setOnClickListener(new FolderDeleteListener(folderDialog, appView));

                        container.addView(dialogContainer);
                        Utils.showDialog(container, "DELETE_FOLDER_DIALOG");
                    }

                }
            }
            return true;
        }
        return true;
    }
}
