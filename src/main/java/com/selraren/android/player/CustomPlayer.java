package com.selraren.android.player;

/**
 * The app's player: the library's player (a2.SimplePlayer); callers cast a shown player to it to set the volume or
 * the surface it renders to.
 */
public class CustomPlayer extends a2.SimplePlayer {
}
