package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Unity's player: the game's view, an empty FrameLayout that the plug-in adds its views to. */
public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }
}
