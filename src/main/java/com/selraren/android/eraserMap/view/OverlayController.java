package com.selraren.android.eraserMap.view;

/**
 * Controls the map's overlays, one per graph (AppModule.overlayController).
 */
public class OverlayController {
}
