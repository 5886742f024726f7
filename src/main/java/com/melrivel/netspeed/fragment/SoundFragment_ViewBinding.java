/*
 * Wires SoundFragment to its inflated layout: each bound view is looked up by id, cast to its
 * field's type and stored on the fragment, and a missing view fails with a message naming the
 * field.
 */
package com.melrivel.netspeed.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.netspeed.R;
import com.melrivel.netspeed.sound.widget.SoundDiscView;

public class SoundFragment_ViewBinding implements Unbinder {
  public SoundFragment_ViewBinding(final SoundFragment fragment, View source) {
    fragment.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    fragment.soundDiscView = Utils.findRequiredViewAsType(source, R.id.soundDiscView, "field 'soundDiscView'", SoundDiscView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.startBtn, "field 'startBtn' and method 'onViewClick'");
    fragment.startBtn = Utils.castView(view, R.id.startBtn, "field 'startBtn'", Button.class);
    // Clicks on the start button pass through a debouncing listener, which drops rapid repeats,
    // before reaching onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClick(clickedView);
      }
    });
    fragment.min = Utils.findRequiredViewAsType(source, R.id.min, "field 'min'", TextView.class);
    fragment.max = Utils.findRequiredViewAsType(source, R.id.max, "field 'max'", TextView.class);
  }

  /**
   * Nothing is cleared here, so the fragment's view fields and the click listener stay set after
   * unbinding.
   */
  @Override
  public void unbind() {
  }
}
