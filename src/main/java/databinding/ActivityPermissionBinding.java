/*
 * Holds the views of the permission screen, each fixed at construction, so screen code reaches
 * them through fields instead of lookups.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of activity_permission.
 */
public final class ActivityPermissionBinding {
    public final LinearLayout rootView;
    public final FrameLayout frAds;
    public final ImageView imgSwitchPer;
    public final ImageView ivContinue;
    public final RelativeLayout switchPer;
    public final TextView tvAllow;

    /**
     * The constructor stores each view as given, without null checks. Every field is final, so one
     * binding always refers to the same views.
     */
    public ActivityPermissionBinding(LinearLayout rootView, FrameLayout frAds, ImageView imgSwitchPer,
                                     ImageView ivContinue, RelativeLayout switchPer, TextView tvAllow) {
        this.rootView = rootView;
        this.frAds = frAds;
        this.imgSwitchPer = imgSwitchPer;
        this.ivContinue = ivContinue;
        this.switchPer = switchPer;
        this.tvAllow = tvAllow;
    }
}
