/*
 * Binds HomeFragment's views: each field is looked up by id in the inflated layout, cast to its
 * declared type and stored on the fragment. findRequiredViewAsType throws if an id is absent or
 * the view has another type. No listeners are attached here; HomeFragment.initViews sets them.
 */
package com.melrivel.netspeed.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.netspeed.R;

public class HomeFragment_ViewBinding implements Unbinder {
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.connection_type, "field 'tv_type'", TextView.class);
        target.tv_now_speed = Utils.findRequiredViewAsType(source, R.id.now_speed, "field 'tv_now_speed'", TextView.class);
        target.tv_ave_speed = Utils.findRequiredViewAsType(source, R.id.ave_speed, "field 'tv_ave_speed'", TextView.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.start_btn, "field 'btn'", Button.class);
        target.needle = Utils.findRequiredViewAsType(source, R.id.needle, "field 'needle'", ImageView.class);
        target.tvIp = Utils.findRequiredViewAsType(source, R.id.ip, "field 'tvIp'", TextView.class);
    }

    /**
     * Does nothing, so the bound views stay referenced after unbind.
     */
    @Override
    public void unbind() {
    }
}
