// Stand-in for the map SDK's tangram TouchInput (the map SDK is not served): the map's gesture responder interfaces.
package com.peldelia.tangram;

public class TouchInput {
    public interface TapResponder {
        boolean onSingleTapUp(float x, float y);

        boolean onSingleTapConfirmed(float x, float y);
    }

    public interface DoubleTapResponder {
        boolean onDoubleTap(float x, float y);
    }

    public interface LongPressResponder {
        void onLongPress(float x, float y);
    }

    public interface RotateResponder {
        boolean onRotate(float x, float y, float rotation);
    }
}
