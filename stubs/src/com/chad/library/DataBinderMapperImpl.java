/*
 * Stand-in for the adapter library's data-binding mapper (not served with its AAR): it maps no
 * layouts.
 */
package com.chad.library;

import androidx.databinding.c;

public class DataBinderMapperImpl extends c {
}
