package com.selraren.android.player;

import android.view.TextureView;

/**
 * The app's player: the library's player (a2.e0_2) with readable names for the volume and the
 * surface it renders to.
 */
public class CustomPlayer extends a2.e0_2 {

    public void setVolume(float volume) {
        k0(volume);
    }

    public void setVideoTextureView(TextureView textureView) {
        I(textureView);
    }
}
