/*
 * Animation that moves a ProgressBar's progress linearly from one value to another as the
 * animation runs.
 */
package app.common;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressAnimation extends Animation {
    public ProgressBar progressBar;

   public float startValue;
   public float endValue;

   public ProgressAnimation(ProgressBar progressBar, float startValue, float endValue) {
      super();
      this.progressBar = progressBar;
      this.startValue = startValue;
      this.endValue = endValue;
   }

   @Override
   public void applyTransformation(float interpolatedTime, Transformation transformation) {
      super.applyTransformation(interpolatedTime, transformation);

      // With startValue 20, endValue 80 and interpolatedTime 0.5, value is 50. The int cast
      // truncates, so 49.9 becomes 49.
      float value = startValue + (endValue - startValue) * interpolatedTime;
      progressBar.setProgress((int) value);
   }

}
