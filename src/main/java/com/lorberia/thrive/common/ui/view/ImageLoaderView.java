/*
 * Shows an image chosen by name, using a bundled drawable when Utils reports one with that name
 * and otherwise loading it through Glide from a URL that Utils builds from the same name.
 */
package com.lorberia.thrive.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.GlideApp;
import com.lorberia.thrive.helpers.Utils;

public class ImageLoaderView extends AppCompatImageView {

    public ImageLoaderView(Context context) {
        super(context);
    }

    public ImageLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageLoaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * While the URL loads, Glide shows a transparent placeholder, and it shows an error drawable
     * if the load fails.
     */
    public void setImageDrawable(String drawableName) {
        if (Utils.isDrawableAvailable(getContext(), drawableName)) {
            // This resolves to the inherited setImageDrawable(Drawable) overload, not to this
            // String overload, so it does not recurse.
            setImageDrawable(Utils.getDrawable(getContext(), drawableName));
        } else {
            // Not bundled as a drawable: load it from the assets URL instead
            String url = Utils.getAssetsUrl(getContext(), drawableName);
            GlideApp.with(getContext())
                    .load(url)
                    .placeholder(R.drawable.transparent_placeholder)
                    .error(R.drawable.ic_error_placeholder)
                    .into(this);

        }
    }
}
