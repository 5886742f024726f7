/*
 * Binds HardwareTestFragment's views: each field is looked up by id in the inflated layout and
 * stored on the fragment. Each of the four rows also gets a click listener that forwards to
 * onViewClick. findRequiredView throws when an id is absent and uses the quoted description in its
 * message.
 */
package com.melrivel.netspeed.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.netspeed.R;

public class HardwareTestFragment_ViewBinding implements Unbinder {
    public HardwareTestFragment_ViewBinding(final HardwareTestFragment target, View source) {

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.layout1 = Utils.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'onViewClick'");
        // DebouncingOnClickListener drops clicks on every debounced view until its posted
        // re-enable runs, so a fast double tap opens the activity only once.
        target.layout1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.layout2 = Utils.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'onViewClick'");
        target.layout2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.layout3 = Utils.findRequiredView(source, R.id.layout3, "field 'layout3' and method 'onViewClick'");
        target.layout3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.layout4 = Utils.findRequiredView(source, R.id.layout4, "field 'layout4' and method 'onViewClick'");
        target.layout4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    /**
     * Unbinding does nothing here, so the fragment keeps its view references and listeners.
     */
    @Override
    public void unbind() {
    }
}
