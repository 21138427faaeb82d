package com.selraren.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.common.AppPrefs;
import app.resources.ResourceIds;
import app.review.Screen;
import backend.BackendServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selraren.android.AppRun;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
  private BackendServer backend;
  private Activity main;

  @Before
  public void setUp() throws Exception {
    backend = AppRun.startBackend();
    AppPrefs.putBoolean2(Justdialb2bApplication.getInstance(), "skip", true);
    AppPrefs.putString2(Justdialb2bApplication.getInstance(), "user_number", "9000000001");
    main = AppRun.launch(null);
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  @Test
  public void explore() throws Exception {
    BottomNavigationView nav = main.findViewById(R.id.bottomNavigation);
    System.out.println("menu size " + nav.getMenu().size());
    nav.setSelectedItemId(ResourceIds.navProfile);
    AppRun.settle();
    System.out.println("TEXTS " + Screen.texts(main));
    androidx.recyclerview.widget.RecyclerView list = main.findViewById(ResourceIds.profileMenuList);
    for (int i = 0; i < list.getChildCount(); i++) {
      android.widget.TextView t = list.getChildAt(i).findViewById(R.id.itemTitle);
      if (t.getText().toString().equals("Share app")) { list.getChildAt(i).findViewById(R.id.itemRow).performClick(); }
    }
    AppRun.settle();
    System.out.println("TEXTS2 " + Screen.texts(main));
    System.out.println("next " + org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity());
    for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) System.out.println("frag " + f);
    for (int i = 0; i < list.getChildCount(); i++) {
      android.widget.TextView t = list.getChildAt(i).findViewById(R.id.itemTitle);
      if (t.getText().toString().equals("Language")) { list.getChildAt(i).findViewById(R.id.itemRow).performClick(); }
    }
    AppRun.settle();
    for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) { System.out.println("frag " + f);
      if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) System.out.println("dialog texts " + texts(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView())); }
    for (int i = 0; i < list.getChildCount(); i++) {
      android.widget.TextView t = list.getChildAt(i).findViewById(R.id.itemTitle);
      if (t.getText().toString().equals("Refer and earn")) { list.getChildAt(i).findViewById(R.id.itemRow).performClick(); }
    }
    AppRun.settle();
    Activity next = AppRun.follow(main);
    System.out.println("after refer " + next + " " + Screen.texts(next));
    for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) next).getSupportFragmentManager().getFragments()) System.out.println("frag " + f);
  }
  static java.util.List<String> texts(android.view.View v) { java.util.List<String> l = new java.util.ArrayList<>(); c(v, l); return l; }
  static void c(android.view.View v, java.util.List<String> l) { if (v instanceof android.widget.TextView) l.add(((android.widget.TextView) v).getText().toString()); if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) c(((android.view.ViewGroup) v).getChildAt(i), l);
  }
}
