/*
 * Maps a list position to the item shown there, so playback state can be kept per item. getExtra
 * and getHeaderItem fall back to getItem, which returns null unless an adapter overrides it.
 */
package com.selraren.android.player;

/**
 * An adapter that tells a Container which item stands at a position, so that a row's playback
 * state is kept by item rather than by row. The adapters of the app name the lookup in several
 * ways; each form is here, and an adapter overrides the form it uses.
 */
public interface ItemSource {

    default Object getItem(int position) {
        return null;
    }

    default Object getExtra(int position) {
        return getItem(position);
    }

    default Object getHeaderItem(int position) {
        return getItem(position);
    }
}
