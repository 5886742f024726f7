/*
 * Binds HardwareInfo items to rows of the hardware_info_item layout in a BaseQuickAdapter list. It
 * copies each item's name and desc into the row's name and desc text views.
 */
package com.melrivel.netspeed.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melrivel.netspeed.R;
import com.melrivel.netspeed.entity.HardwareInfo;

public class HardwareInfoAdapter extends BaseQuickAdapter<HardwareInfo, BaseViewHolder> {

    public HardwareInfoAdapter() {
        super(R.layout.hardware_info_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HardwareInfo item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.desc, item.getDesc());
    }
}
