/*
 * Keeps the media player and capability creators the host registers in static volatile fields, so
 * any thread sees the latest one. The create methods read each field once into a local before
 * using it and return null while nothing is registered. getTag builds the log tags, and
 * addViewToParentCenter moves a view into a new parent so that it fills and centres there.
 */
package com.tencent.qqlive.player;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tencent.qqlive.playerinterface.IQAdMediaPlayer;
import com.tencent.qqlive.playerinterface.IQAdMediaPlayerCreator;
import com.tencent.qqlive.playerinterface.IQAdPlayerCapability;
import com.tencent.qqlive.playerinterface.IQAdPlayerCapabilityCreator;
import com.tencent.qqlive.playerinterface.IQAdPlayerView;

/**
 * Holds the player and capability creators the host registers, makes players with them, and
 * places player views.
 */
public class QAdPlayerUtils {
    private static final String TAG_PREFIX = "QAdPlayer_";
    private static volatile IQAdMediaPlayerCreator sMediaPlayerCreator;
    private static volatile IQAdPlayerCapabilityCreator sPlayerCapabilityCreator;

    /**
     * Prefixes the name, so getTag("View") gives "QAdPlayer_View".
     */
    public static String getTag(String name) {
        return TAG_PREFIX + name;
    }

    public static void setQAdMediaPlayerCreator(IQAdMediaPlayerCreator creator) {
        sMediaPlayerCreator = creator;
    }

    public static boolean hasQAdMediaPlayerCreator() {
        return sMediaPlayerCreator != null;
    }

    /** A player from the registered creator, or null when none is registered. */
    public static IQAdMediaPlayer createMediaPlayer(Context context, IQAdPlayerView playerView) {
        // Read once, so a creator set to null by another thread between the check and the call
        // cannot cause a NullPointerException.
        IQAdMediaPlayerCreator creator = sMediaPlayerCreator;
        return creator == null ? null : creator.createMediaPlayer(context, playerView);
    }

    public static void setQAdPlayerCapabilityCreator(IQAdPlayerCapabilityCreator creator) {
        sPlayerCapabilityCreator = creator;
    }

    /** The registered creator's capability, or null when none is registered. */
    public static IQAdPlayerCapability createPlayerCapabilityCreator() {
        // The same single read as in createMediaPlayer, for the same reason.
        IQAdPlayerCapabilityCreator creator = sPlayerCapabilityCreator;
        return creator == null ? null : creator.createPlayerCapability();
    }

    /**
     * Moves child into parent, filling it and centred; nothing happens when either is null.
     */
    public static void addViewToParentCenter(ViewGroup parent, View child) {
        if (parent == null || child == null) {
            return;
        }
        // ViewGroup.addView throws for a view that already has a parent, so the view is first
        // detached from wherever it sits, which may be this same parent.
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        ViewGroup.LayoutParams params;
        // The params type must match the parent for the gravity or the centre rule to take effect;
        // any other ViewGroup just gets match-parent size.
        if (parent instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        } else if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            params = relativeParams;
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        parent.addView(child, params);
    }
}
