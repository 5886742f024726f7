/*
 * Stand-in for data binding's own library mapper (not served): it maps no layouts.
 */
package androidx.databinding.library.baseAdapters;

import androidx.databinding.c;

public class DataBinderMapperImpl extends c {
}
