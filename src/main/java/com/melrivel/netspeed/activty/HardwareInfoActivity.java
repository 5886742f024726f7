/*
 * Shows one category of hardware facts as a single-column list of label/value rows, chosen by the
 * int 'type' extra that start puts in the intent: 0 device, 1 CPU, 2 storage, 3 screen. initData
 * reads the type, titles the top bar from it, attaches a HardwareInfoAdapter, and then loadData
 * runs the matching loader. Each loader gathers values from DeviceInfo, CpuInfo, the storage APIs
 * or the display settings, appends rows to infoList and hands that list to the adapter.
 */
package com.melrivel.netspeed.activty;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.netspeed.R;
import com.melrivel.netspeed.adapter.HardwareInfoAdapter;
import com.melrivel.netspeed.base.BaseActivity;
import com.melrivel.netspeed.entity.HardwareInfo;
import com.melrivel.netspeed.storage.CpuInfo;
import com.melrivel.netspeed.storage.DeviceInfo;
import com.melrivel.netspeed.storage.StorageUtils;

import java.io.IOException;
import java.util.ArrayList;

public class HardwareInfoActivity extends BaseActivity {

  @BindView(R.id.topbar)
  QMUITopBarLayout topBar;

  @BindView(R.id.list)
  RecyclerView list;

  private HardwareInfoAdapter adapter;
  /**
   * Selects the category; start must pass 0 to 3, because setupTopBar indexes a four-entry title
   * array with it and any other value throws there.
   */
  private int type;
  /**
   * Only one loader runs per screen, so this list ends up holding just that category's rows, in
   * the order they were added.
   */
  private ArrayList<HardwareInfo> infoList = new ArrayList<>();

  private void setupTopBar() {
    String[] texts = {"设备信息", "CPU", "存储空间", "屏幕"};
    topBar.setTitle(texts[type]);
    topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
  }

  private void onBackClicked(View view) {
    finish();
  }

  private void loadDeviceInfo() {
    HardwareInfo manufacturer = new HardwareInfo("手机厂商", DeviceInfo.getManufacturer());
    HardwareInfo brand = new HardwareInfo("手机品牌", DeviceInfo.getBrand());
    HardwareInfo model = new HardwareInfo("手机型号", DeviceInfo.getModel());
    HardwareInfo release = new HardwareInfo("系统版本", "Android:" + DeviceInfo.getAndroidVersion());
    infoList.add(manufacturer);
    infoList.add(brand);
    infoList.add(model);
    infoList.add(release);
    adapter.setList(infoList);
  }

  private void loadCpuInfo() {
    HardwareInfo core = new HardwareInfo("CPU核心", String.valueOf(CpuInfo.getCoreCount()));
    // Frequencies are shown exactly as returned, with a KHZ suffix, so a value of 2841600 reads
    // 2841600KHZ.
    HardwareInfo maxFrequency = new HardwareInfo("最大频率", String.valueOf(CpuInfo.getMaxFrequency()) + "KHZ");
    HardwareInfo minFrequency = new HardwareInfo("最小频率", String.valueOf(CpuInfo.getMinFrequency()) + "KHZ");
    HardwareInfo frequencyLevel = new HardwareInfo("频率档位", String.valueOf(CpuInfo.getFrequencyLevel()));
    HardwareInfo currentGovernorSupport = new HardwareInfo("支持的调频策略", String.valueOf(CpuInfo.getCurrentGovernor()));
    infoList.add(core);
    infoList.add(maxFrequency);
    infoList.add(minFrequency);
    infoList.add(frequencyLevel);
    infoList.add(currentGovernorSupport);
    adapter.setList(infoList);
  }

  private void loadStorageInfo() {
    // API 26 and up read the default volume through StorageStatsManager; older releases fall back
    // to the preformatted strings from StorageUtils.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      StorageStatsManager manager = (StorageStatsManager) getSystemService(STORAGE_STATS_SERVICE);
      try {
        long total = manager.getTotalBytes(StorageManager.UUID_DEFAULT);
        long availble = manager.getFreeBytes(StorageManager.UUID_DEFAULT);

        String sizeTotal = Formatter.formatFileSize(this.activity, total);
        // Used space is total minus free: 128,000,000,000 total and 30,000,000,000 free give
        // 98,000,000,000 used, which is then formatted with size units.
        String sizeUsed = Formatter.formatFileSize(this.activity, total - availble);
        String sizeFree = Formatter.formatFileSize(this.activity, availble);

        HardwareInfo totalInfo = new HardwareInfo("总空间", sizeTotal);
        HardwareInfo freeInfo = new HardwareInfo("可用空间", sizeFree);
        HardwareInfo usedInfo = new HardwareInfo("已用空间", sizeUsed);
        // Both branches add the rows in the same order: total, free, used.
        infoList.add(totalInfo);
        infoList.add(freeInfo);
        infoList.add(usedInfo);
        adapter.setList(infoList);
      } catch (IOException e) {
        e.printStackTrace();
      }
    } else {
      String sizeTotal = StorageUtils.getTotalSize();
      HardwareInfo totalInfo = new HardwareInfo("总空间", sizeTotal);
      String sizeUsed = StorageUtils.getUsedSize();
      HardwareInfo usedInfo = new HardwareInfo("已用空间", sizeUsed);
      String sizeFree = StorageUtils.getAvailableSize();
      HardwareInfo freeInfo = new HardwareInfo("可用空间", sizeFree);
      infoList.add(totalInfo);
      infoList.add(freeInfo);
      infoList.add(usedInfo);
      adapter.setList(infoList);
    }
  }

  private void loadScreenInfo() {
    // Stays 0 when the brightness setting is missing, so the row then shows 0.
    int screenBrightness = 0;
    try {
      screenBrightness = Settings.System
          .getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
    } catch (Settings.SettingNotFoundException e) {
      e.printStackTrace();
    }

    WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
    DisplayMetrics outMetrics = new DisplayMetrics();
    manager.getDefaultDisplay().getMetrics(outMetrics);
    int widthPixels = outMetrics.widthPixels;
    int heightPixels = outMetrics.heightPixels;
    int densityDpi = outMetrics.densityDpi;

    // Height comes first: a display 1080 wide and 2400 tall reads 2400x1080.
    HardwareInfo resolution = new HardwareInfo("屏幕分辨率", heightPixels + "x" + widthPixels);
    HardwareInfo density = new HardwareInfo("屏幕密度", String.valueOf(densityDpi));
    HardwareInfo brightness = new HardwareInfo("屏幕亮度", String.valueOf(screenBrightness));
    infoList.add(resolution);
    infoList.add(density);
    infoList.add(brightness);
    adapter.setList(infoList);
  }


  /**
   * Entry point for callers; the category travels as the 'type' extra that initData reads back.
   */
  public static void start(Context context, int type) {
    Intent intent = new Intent(context, HardwareInfoActivity.class);
    intent.putExtra("type", type);
    context.startActivity(intent);
  }

  private void loadData() {
    switch (type) {
      case 0:
        loadDeviceInfo();
        break;
      case 1:
        loadCpuInfo();
        break;
      case 2:
        loadStorageInfo();
        break;
      case 3:
        loadScreenInfo();
        break;
    }
  }


  @Override
  protected void initData() {
    // A missing extra defaults to 0, the device-info category.
    type = getIntent().getIntExtra("type", 0);
    setupTopBar();
    adapter = new HardwareInfoAdapter();
    // A span count of 1 makes the grid a single column.
    list.setLayoutManager(new GridLayoutManager(activity, 1));
    list.setAdapter(adapter);

    // Runs last because every loader calls adapter.setList, which needs the adapter created above.
    loadData();
  }


  @Override
  protected int getLayoutId() {
    return R.layout.activity_hardware_info;
  }
}
