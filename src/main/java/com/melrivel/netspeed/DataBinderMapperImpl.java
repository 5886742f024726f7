/*
 * Registers the picture-popup layout under id 1 in a static sparse table, and a() returns two
 * other DataBinderMapperImpl instances, one from the data binding base adapters library and one
 * from the chad library.
 */
package com.melrivel.netspeed;

import android.util.SparseIntArray;

import androidx.databinding.c;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends c {
  private static final SparseIntArray layoutIds = new SparseIntArray(1);
  static {
    layoutIds.put(R.layout.newapp_pop_picture, 1);
  }
  @Override
  public List<c> a() {
    ArrayList<c> result = new ArrayList<c>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }
}
