package androidx.databinding.library.baseAdapters;

import androidx.databinding.c;

/**
 * Stand-in for data binding's own library mapper (not served): it maps no layouts.
 */
public class DataBinderMapperImpl extends c {
}
