/*
 * Fills a RecyclerView with one row per keyboard number in the list, each row a preview image
 * above a text label. onCreateViewHolder builds each row in code and wraps it in a holder whose
 * type depends on variant: PanelSlideListener for 0, KeyboardHolder otherwise. onBindViewHolder
 * casts to that same type, so a holder must come from an adapter with the same variant. Previews
 * are looked up in the shared IconPaddingListener cache under the number plus "_keyboard", and on
 * a miss a BitmapLoader is started for that key with this adapter. The label marks as applied the
 * number equal to keyboardSettings.getKeyboardNumber().
 */
package app.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.analoglauncher.Launcher;
import com.lw.analoglauncher.R;

import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerHolder;

import java.util.ArrayList;

import app.cache.IconPaddingListener;
import helpers.Utils;
import app.core.BitmapLoader;
import helpers.Preferences;
import app.keyboardlist.KeyboardHolder;

public final class KeyboardAdapter
        extends RecyclerAdapter {
    public final Context context;

    public final Activity activity;

    /**
     * Raw list of keyboard numbers. onBindViewHolder casts each element to Integer for the applied
     * check, so elements must be Integers, and each element's string form builds both the cache
     * key and the label.
     */
    public final ArrayList keyboards;

    /**
     * Shared singleton preview cache, taken from IconPaddingListener.getInstance() rather than
     * owned by this adapter.
     */
    public final IconPaddingListener bitmapCache;

    public final int itemHeight, itemWidth;

    /**
     * 0 selects PanelSlideListener holders and any other value selects KeyboardHolder; the same
     * value drives both the create and the bind paths.
     */
    public final int variant;

    public final Preferences keyboardSettings;

    public final int textColor;

    public final Typeface typeface;

    public final String subtitle, packageName;

    /**
     * Both switch branches assign the same fields, and every construction also calls init() on the
     * shared cache.
     */
    public KeyboardAdapter(final Launcher context, final Launcher activity, final int itemWidth, final int itemHeight, final ArrayList keyboards, final String packageName, final String subtitle, final int textColor, final Typeface typeface, final Preferences keyboardSettings, final int variant) {
        this.variant = variant;
        switch (variant){
            case 0:
                this.activity = activity;
                this.context = context;
                this.itemWidth = itemWidth;
                this.itemHeight = itemHeight;
                this.keyboards = keyboards;
                this.subtitle =  subtitle;
                this.packageName = packageName;
                this.textColor = textColor;
                this.typeface = typeface;
                this.keyboardSettings = keyboardSettings;
                this.bitmapCache = IconPaddingListener.getInstance();
                bitmapCache.init();
                return;

            default:
                this.activity = activity;
                this.context = context;
                this.itemWidth = itemWidth;
                this.itemHeight = itemHeight;
                this.keyboards = keyboards;
                this.subtitle =  subtitle;
                this.packageName = packageName;
                this.textColor = textColor;
                this.typeface = typeface;
                this.keyboardSettings = keyboardSettings;
                this.bitmapCache = IconPaddingListener.getInstance();
                bitmapCache.init();
                return;

        }
    }

    /**
     * The row count equals the number of keyboard numbers, whatever the variant.
     */
    @Override
    public final int getItemCount() {
        switch (this.variant){
            case 0: return keyboards.size();
            default: return keyboards.size();

        }
    }

    @Override
    public final void onBindViewHolder(RecyclerHolder holder, final int position) {
        Bitmap bitmap = null;
        Object text = null;

        switch (variant){
            case 0:
                // Binds by getAdapterPosition() rather than by the position argument. A negative
                // value (RecyclerView's NO_POSITION) or one past the list end skips binding and
                // leaves the row as it was.
                int holderPosition = ((PanelSlideListener) holder).getAdapterPosition();
                if (this.keyboards != null && holderPosition >= 0 && holderPosition < keyboards.size()) {
                    // The cache key is the keyboard number followed by "_keyboard", e.g. 3 gives
                    // "3_keyboard"; the loader gets the same key.
                    final String bitmapKey = keyboards.get(holderPosition) + "_keyboard";

                    if ((bitmap = bitmapCache.getBitmap(bitmapKey))!= null)
                        ((PanelSlideListener) holder).image.setImageBitmap(bitmap);
                    else {
                        // show a placeholder until the preview is loaded in the background
                        ((PanelSlideListener) holder).image.setImageResource(R.drawable.ic_loading);
                        // The loader size matches the preview view: itemWidth * 100 / 100 is
                        // itemWidth, and itemHeight * 30 / 100 is 30% of the height, e.g. 1000
                        // gives 300. A new loader is started each time a row binds on a cache
                        // miss.
                        final BitmapLoader bitmapLoader = new BitmapLoader(this, itemWidth * 100 / 100, itemHeight * 30 / 100, this.context, this.activity, this.packageName, 0);
                        bitmapLoader.execute(new String[]{bitmapKey});
                    }
                    // Unboxes the Integer element and compares it with the saved keyboard number.
                    // On a match the label is the keyboard string, a space, the number, a dash and
                    // the applied string, e.g. number 3 gives "<keyboard> 3-<applied>".
                    if (keyboardSettings.getKeyboardNumber() == ((Integer) keyboards.get(holderPosition))) {
                        text = context.getResources().getString(R.string.keyboard) + " " + keyboards.get(holderPosition) + "-" + context.getResources().getString(R.string.applied);

                    } else {
                        text = context.getResources().getString(R.string.keyboard) + " " + keyboards.get(holderPosition);
                    }
                    ((PanelSlideListener) holder).label.setText((String) text);
                    // text is reused to hold the raw element, which is tagged on the row view
                    // under TAG_KEYBOARD_NUMBER so that the row carries its keyboard number.
                    text = keyboards.get(holderPosition);
                    holder.itemView.setTag(R.string.TAG_KEYBOARD_NUMBER, text);
                }
                return;
            default:
                // Same steps as variant 0, with the holder cast to KeyboardHolder.
                int keyboardPosition = ((KeyboardHolder) holder).getAdapterPosition();
                if (this.keyboards != null && keyboardPosition >= 0 && keyboardPosition < keyboards.size()) {
                    final String bitmapKey = keyboards.get(keyboardPosition) + "_keyboard";

                    if ((bitmap = bitmapCache.getBitmap(bitmapKey))!= null)
                        ((KeyboardHolder) holder).image.setImageBitmap(bitmap);
                    else {
                        ((KeyboardHolder) holder).image.setImageResource(R.drawable.ic_loading);
                        final BitmapLoader bitmapLoader = new BitmapLoader(this, itemWidth * 100 / 100, itemHeight * 30 / 100, this.context, this.activity, this.packageName, 0);
                        bitmapLoader.execute(new String[]{bitmapKey});
                    }
                    if (keyboardSettings.getKeyboardNumber() == ((Integer) keyboards.get(keyboardPosition))) {
                        text = context.getResources().getString(R.string.keyboard) + " " + keyboards.get(keyboardPosition) + "-" + context.getResources().getString(R.string.applied);
                    } else {
                        text = context.getResources().getString(R.string.keyboard) + " " + keyboards.get(keyboardPosition);
                    }
                    ((KeyboardHolder) holder).label.setText((String) text);
                    text = keyboards.get(keyboardPosition);
                    holder.itemView.setTag(R.string.TAG_KEYBOARD_NUMBER, text);
                }

        }

    }

    @Override
    public final RecyclerHolder onCreateViewHolder(final RecyclerView recyclerView, final int viewType) {
        switch (this.variant){
            case 0:
                final LinearLayout row = new LinearLayout(this.context) ;
                // The row is itemHeight * 35 / 100 high and the preview 30 / 100, leaving about 5%
                // of itemHeight for the label; e.g. itemHeight 1000 gives a 350 px row with a 300
                // px preview.
                final LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(this.itemWidth * 100 / 100, this.itemHeight * 35 / 100);
                row.setLayoutParams(rowParams);
                row.setOrientation(LinearLayout.VERTICAL);
                final ImageView preview = new ImageView(this.context) ;
                final RelativeLayout.LayoutParams previewParams = new RelativeLayout.LayoutParams(this.itemWidth * 100 / 100, this.itemHeight * 30 / 100) ;
                preview.setLayoutParams(previewParams);
                // Preview padding is 1% of itemWidth on each side, with integer division, e.g. 720
                // gives 7 px.
                preview.setPadding(this.itemWidth / 100, this.itemWidth / 100, this.itemWidth / 100, this.itemWidth / 100);
                row.addView(preview);
                final TextView label = new TextView(this.context) ;
                final LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT) ;
                label.setLayoutParams(labelParams);
                label.setGravity(Gravity.LEFT);
                Utils.styleText(label, 15, this.textColor, this.subtitle, this.typeface, Typeface.NORMAL);
                // The label is inset from the left by 2% of itemWidth, e.g. 500 gives 10 px.
                label.setPadding(this.itemWidth * 2 / 100, 0, 0, 0);
                row.addView(label);
                final PanelSlideListener rowHolder = new PanelSlideListener(row);
                // Holder fields are read back by child index, so the preview must be added first
                // and the label second.
                rowHolder.image = (ImageView)row.getChildAt(0);
                rowHolder.label = (TextView)row.getChildAt(1);
                // The holder itself is the row's click listener.
                row.setOnClickListener(rowHolder);
                return rowHolder;
            default:
                LinearLayout keyboardRow = new LinearLayout(context) ;
                LinearLayout.LayoutParams keyboardRowParams = new LinearLayout.LayoutParams(this.itemWidth * 100 / 100, this.itemHeight * 35 / 100);
                keyboardRow.setLayoutParams(keyboardRowParams);
                keyboardRow.setOrientation(LinearLayout.VERTICAL);
                ImageView keyboardPreview = new ImageView(this.context) ;
                RelativeLayout.LayoutParams keyboardPreviewParams = new RelativeLayout.LayoutParams(this.itemWidth * 100 / 100, this.itemHeight * 30 / 100) ;
                keyboardPreview.setLayoutParams(keyboardPreviewParams);
                keyboardPreview.setPadding(this.itemWidth / 100, this.itemWidth / 100, this.itemWidth / 100, this.itemWidth / 100);
                keyboardRow.addView(keyboardPreview);
                TextView keyboardLabel = new TextView(this.context) ;
                LinearLayout.LayoutParams keyboardLabelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT) ;
                keyboardLabel.setLayoutParams(keyboardLabelParams);
                keyboardLabel.setGravity(Gravity.LEFT);
                Utils.styleText(keyboardLabel, 15, textColor, subtitle, typeface, Typeface.NORMAL);
                // Unlike variant 0, this label also gets a top padding of 1% of itemWidth.
                keyboardLabel.setPadding(this.itemWidth * 2 / 100, this.itemWidth / 100, 0, 0);
                keyboardRow.addView(keyboardLabel);
                KeyboardHolder keyboardHolder = new KeyboardHolder(keyboardRow);
                keyboardHolder.image = (ImageView)keyboardRow.getChildAt(0);
                keyboardHolder.label = (TextView)keyboardRow.getChildAt(1);
                keyboardRow.setOnClickListener(keyboardHolder);
                return keyboardHolder;

        }
    }
}
