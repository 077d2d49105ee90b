/*
 * Extends PopupWindow with chainable setters that store size, layout, offset, gravity, anchor and
 * dim settings in fields. inflateContent copies the size and layout fields into the window once.
 * Offset, gravity, anchor and dim are read on every show. show inflates lazily on its first call
 * and sets the host window's alpha to dimAlpha. It then either drops the popup below anchorView or
 * posts a showAtLocation on the decor view, and dismiss puts the alpha back to 1. Width, height
 * and layout must be set before the first inflateContent or show, because later changes are not
 * reapplied.
 */
package com.draroza.app_manage.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {

    protected Activity activity;
    private View contentView;
    private int layoutRes;
    private View decorView;
    private View anchorView;
    private int popupWidth = WindowManager.LayoutParams.MATCH_PARENT;
    private int popupHeight = WindowManager.LayoutParams.MATCH_PARENT;
    /**
     * Fully transparent background, since the ARGB alpha byte is zero, so only the inflated layout
     * is visible.
     */
    private Drawable background = new ColorDrawable(0x00000000);
    /**
     * Passed unchanged to setAnimationStyle, where -1 selects the platform's default popup
     * animation.
     */
    private int animationStyle = -1;
    private boolean outsideTouchable = true;
    /**
     * Guards inflateContent so the layout is inflated and the window settings are applied at most
     * once.
     */
    private boolean inflated = false;
    private int yOffset;
    private int xOffset;
    private int gravity = Gravity.BOTTOM;
    /**
     * Applied to the whole activity window's alpha on show, not as a dim layer; 1.0 leaves the
     * activity fully opaque.
     */
    private float dimAlpha = 1.0f;

    public BasePopupWindow(Activity activity) {
        this.activity = activity;
        // Captured once at construction and used as the parent view for showAtLocation when no
        // anchor is set.
        this.decorView = activity.getWindow().getDecorView();
    }

    /**
     * On API 17 and above, the navigation bar counts as present when the gap between the real and
     * usable display heights exceeds the framework's bar height minus 10 px. For example, real
     * 2340 and usable 2214 give a gap of 126; with a resource value of 126, 126 > 116, so 126 is
     * returned. A gap of 0 returns 0. Below API 17, a device with a permanent menu key or a back
     * key is assumed to have no bar.
     */
    public static int getNavigationBarHeight(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = activity.getWindowManager().getDefaultDisplay();

            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);

            Resources resources = activity.getResources();
            // getIdentifier yields 0 for an unknown name, in which case getDimensionPixelSize
            // throws Resources.NotFoundException.
            int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            int navigationBarHeight = resources.getDimensionPixelSize(id);

            return (realSize.y - size.y) > (navigationBarHeight - 10) ? navigationBarHeight : 0;
        } else {
            boolean menu = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean key = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

            if (menu || key) {
                return 0;
            }

            Resources resources = activity.getResources();
            int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            return resources.getDimensionPixelSize(id);
        }
    }

    private int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    @Override
    public void dismiss() {
        // Restores the activity alpha before the framework dismiss, so the host window is not left
        // dimmed.
        setWindowAlpha(activity, 1f);
        super.dismiss();
    }

    /**
     * The first call inflates layoutRes with no parent, sets it as the content and copies the
     * stored fields into the window. Later calls return at once, so setters used afterwards have
     * no effect on size or layout.
     */
    public BasePopupWindow inflateContent() {
        if (!inflated) {
            contentView = View.inflate(activity, layoutRes, null);
            setContentView(contentView);

            setWidth(popupWidth);
            setHeight(popupHeight);
            // Lets the popup extend past the screen edges, which a height from setFullScreenHeight
            // needs because it exceeds the display metrics height.
            setClippingEnabled(false);
            setBackgroundDrawable(background);
            setAnimationStyle(animationStyle);
            // Focus lets the popup receive the back key, and together with outsideTouchable lets
            // touches outside it dismiss it.
            setFocusable(true);
            setOutsideTouchable(outsideTouchable);

            inflated = true;
        }

        return this;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    /**
     * Display height plus status bar height; for example, 2214 + 63 gives 2277. This only takes
     * effect if called before inflation.
     */
    public BasePopupWindow setFullScreenHeight() {
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        int statusBarHeight = getStatusBarHeight(activity);
        this.popupHeight = (height + statusBarHeight);
        return this;
    }

    public BasePopupWindow setOffset(int xOffset, int yOffset) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    public BasePopupWindow setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    public BasePopupWindow setDimAlpha(float alpha) {
        this.dimAlpha = alpha;
        return this;
    }

    public BasePopupWindow setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BasePopupWindow setPopupHeight(int popupHeight) {
        this.popupHeight = popupHeight;
        return this;
    }

    public BasePopupWindow setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public BasePopupWindow setPopupWidth(int popupWidth) {
        this.popupWidth = popupWidth;
        return this;
    }

    /**
     * Changes the alpha of the activity's own window attributes, so everything behind the popup
     * fades together.
     */
    protected void setWindowAlpha(Activity activity, float alpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = alpha;
        window.setAttributes(attributes);
    }

    /**
     * Does nothing for a finishing activity. When not yet inflated, inflateContent sets the
     * inflated flag, so the recursive call takes the showing branch exactly once.
     */
    public void show() {
        if (activity.isFinishing()) return;

        if (inflated) {
            // Every show adds the navigation bar height to the y value given to setOffset.
            final int y = yOffset + getNavigationBarHeight(activity);
            setWindowAlpha(activity, dimAlpha);
            // With an anchor the popup is placed below it, shifted by the offsets; otherwise it is
            // positioned by gravity relative to the decor view.
            if (anchorView != null) {
                showAsDropDown(anchorView, xOffset, y);
            } else {
                // Posting defers showAtLocation to the decor view's message queue, so the popup is
                // shown after pending layout work rather than immediately.
                activity.getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        showAtLocation(decorView, gravity, xOffset, y);
                    }
                });
            }
        } else {
            inflateContent();
            show();
        }
    }
}
