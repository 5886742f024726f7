/*
 * View binding for SettingActivity. It looks up the top bar and sends clicks on the about and
 * feedback views to onEntryClicked, which tells them apart by view id.
 */
package com.melrivel.netspeed.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.netspeed.R;

/**
 * Binds topBar and sends clicks on the about and feedback entries to onEntryClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    // Throws if the layout lacks the view or the view has another type; the text is used only in
    // that error message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    // One debouncing listener serves both entries. It drops further clicks until the main looper
    // has run again, so a double tap opens one screen.
    DebouncingOnClickListener entryClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEntryClicked(clicked);
      }
    };
    Utils.findRequiredView(source, R.id.about, "method 'onEntryClicked'").setOnClickListener(entryClick);
    Utils.findRequiredView(source, R.id.feedback, "method 'onEntryClicked'").setOnClickListener(entryClick);
  }

  @Override
  public void unbind() {
  }
}
