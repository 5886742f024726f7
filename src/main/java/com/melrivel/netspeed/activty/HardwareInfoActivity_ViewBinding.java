/*
 * Finds the top bar and the RecyclerView in the source view by id, casts them and assigns them to
 * the HardwareInfoActivity fields; a missing view throws, and unbind does nothing.
 */
package com.melrivel.netspeed.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.netspeed.R;

public class HardwareInfoActivity_ViewBinding implements Unbinder {
  public HardwareInfoActivity_ViewBinding(HardwareInfoActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
