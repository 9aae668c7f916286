/*
 * Builder that collects a view and a colour, then installs a RippleDrawable as that view's
 * foreground. on and rippleColor only store values, and on must be called before attach.
 */
package app.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

/**
 * Draws a touch ripple over a view: create().on(view).rippleColor(color).attach(context).
 */
public final class ButtonRippleHelper {
    private View view;
    /**
     * Defaults to 0, which is a fully transparent colour, if rippleColor is never called.
     */
    private int rippleColor;

    public static ButtonRippleHelper create() {
        return new ButtonRippleHelper();
    }

    public ButtonRippleHelper on(View view) {
        this.view = view;
        return this;
    }

    public ButtonRippleHelper rippleColor(int rippleColor) {
        this.rippleColor = rippleColor;
        return this;
    }

    /**
     * The ripple is the view's foreground, bounded by the view, so its background stays.
     */
    public void attach(Context context) {
        // The white ColorDrawable acts only as a mask, so its colour is never drawn. The null
        // content layer means nothing is painted beneath the ripple.
        view.setForeground(new RippleDrawable(ColorStateList.valueOf(rippleColor), null, new ColorDrawable(Color.WHITE)));
    }
}
