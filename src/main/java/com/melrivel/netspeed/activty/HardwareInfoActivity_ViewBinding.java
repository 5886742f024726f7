package com.melrivel.netspeed.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.netspeed.R;

public class HardwareInfoActivity_ViewBinding implements Unbinder {
  public HardwareInfoActivity_ViewBinding(HardwareInfoActivity target, View source) {
    target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = c.c(source, R.id.list, "field 'list'", RecyclerView.class);
  }
}
