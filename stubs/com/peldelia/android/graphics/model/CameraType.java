// Stand-in for the map SDK's CameraType (the map SDK is not served).
package com.peldelia.android.graphics.model;

public enum CameraType {
    PERSPECTIVE,
    ISOMETRIC,
    FLAT
}
