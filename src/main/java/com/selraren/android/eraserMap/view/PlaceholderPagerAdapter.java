/*
 * Supplies a ViewPager with exactly one page, built from the placeholder layout. Each page's key
 * object is the inflated View itself, so instantiateItem returns the view it adds to the
 * container, isViewFromObject matches a view against that key by equality, and destroyItem casts
 * the key back to a View to remove it.
 */
package com.selraren.android.eraserMap.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.resources.LayoutIds;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderPagerAdapter extends PagerAdapter {
   public final Context context;

   @Override
   public int getCount() {
      return 1;
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(object, "object");
      return Intrinsics.areEqual(view, object);
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      Intrinsics.checkNotNullParameter(container, "container");
      // Inflated with a null parent so the view is not attached yet; the next line attaches it to
      // the pager exactly once.
      View view = View.inflate(this.context, LayoutIds.pager_placeholder, (ViewGroup)null);
      container.addView(view);
      Intrinsics.checkNotNull(view);
      return view;
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      Intrinsics.checkNotNullParameter(container, "container");
      Intrinsics.checkNotNullParameter(object, "object");
      container.removeView((View)object);
   }

   public PlaceholderPagerAdapter(Context context) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
   }
}
