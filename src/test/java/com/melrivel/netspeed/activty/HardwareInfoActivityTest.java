/*
 * Checks the hardware info screen for each of its four types, listing Build values, CPU
 * frequencies, storage sizes and display values. Setup fixes the Build strings and writes a
 * temporary cpufreq directory. It points CpuInfo's static cpufreq field at that directory and sets
 * screen brightness to 128, so each expected row can be spelled out exactly. Rows are read from
 * the RecyclerView's laid-out children as name=desc pairs and compared in order.
 */
package com.melrivel.netspeed.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.melrivel.netspeed.Host;
import com.melrivel.netspeed.MainActivity;
import com.melrivel.netspeed.R;
import com.melrivel.netspeed.storage.CpuInfo;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HardwareInfoActivityTest {

    private Context app;

    /** The device's part: its Build values, its CPU's cpufreq files and its brightness. */
    @Before
    public void device() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setBrand("Redmi");
        ShadowBuild.setModel("Note 9");
        ShadowBuild.setVersionRelease("11");
        File cpufreq = Files.createTempDirectory("cpufreq").toFile();
        Files.write(new File(cpufreq, "cpuinfo_max_freq").toPath(), "2400000\n".getBytes());
        Files.write(new File(cpufreq, "cpuinfo_min_freq").toPath(), "300000\n".getBytes());
        Files.write(new File(cpufreq, "scaling_available_frequencies").toPath(), "300000 1200000 2400000 \n".getBytes());
        Files.write(new File(cpufreq, "scaling_available_governors").toPath(), "schedutil performance\n".getBytes());
        // The field is static, so it keeps this directory across tests until reset here; the
        // missing-files test overrides it after this method has run.
        ReflectionHelpers.setStaticField(CpuInfo.class, "cpufreq", cpufreq);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
    }

    /**
     * Only children the RecyclerView has laid out are read, so each list must fit the configured
     * 640dp-high screen; rows come back in on-screen order.
     */
    private static List<String> rows(HardwareInfoActivity activity) {
        RecyclerView list = activity.findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.name)).getText() + "=" + ((TextView) row.findViewById(R.id.desc)).getText());
        }
        return rows;
    }

    /**
     * The type extra picks which list the activity shows; the tests below use 0 to 3 as valid
     * types.
     */
    private static HardwareInfoActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HardwareInfoActivity.class).putExtra("type", type);
        return Host.start(HardwareInfoActivity.class, intent);
    }

    @Test
    public void eachEntryOfTheTabOpensItsList() throws Exception {
        // The default volume reports 20e9 free of 64e9 bytes, so the used row expects 64e9 − 20e9
        // = 44e9, each formatted by Formatter for the app's locale.
        shadowOf(app.getSystemService(StorageStatsManager.class))
                .setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT, 20_000_000_000L, 64_000_000_000L);
        // commit() writes synchronously, so the flag is stored before MainActivity starts.
        app.getSharedPreferences("privacy", Context.MODE_PRIVATE).edit().putBoolean("agreed", true).commit();
        MainActivity main = Host.start(MainActivity.class, null);
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(2);
        Host.advance(500);
        QMUIViewPager pager = main.findViewById(R.id.pager);
        // getItem(2) is the page for the tab selected above; its view holds the four entry layouts
        // tapped below.
        ViewGroup page = (ViewGroup) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        // The core count comes from the JVM running the test, so this expected row follows the
        // host machine.
        String core = "CPU核心=" + Runtime.getRuntime().availableProcessors();
        // Frequency steps is 3 because scaling_available_frequencies lists three values; 1280x720
        // and density 320 follow the xhdpi qualifiers, 640dp and 360dp times 2.
        String[][] lists = {
                {"手机厂商=Xiaomi", "手机品牌=Redmi", "手机型号=Note 9", "系统版本=Android:11"},
                {core, "最大频率=2400000KHZ", "最小频率=300000KHZ", "频率档位=3", "支持的调频策略=schedutil performance"},
                {"总空间=" + Formatter.formatFileSize(app, 64_000_000_000L), "可用空间=" + Formatter.formatFileSize(app, 20_000_000_000L),
                        "已用空间=" + Formatter.formatFileSize(app, 44_000_000_000L)},
                {"屏幕分辨率=1280x720", "屏幕密度=320", "屏幕亮度=128"}};
        int[] entries = {R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4};
        // Each pass taps one entry, takes the activity it started, compares every row, then
        // presses the top bar's back item and expects that activity to finish.
        for (int type = 0; type < 4; type++) {
            Host.tap(page.findViewById(entries[type]));
            HardwareInfoActivity info = (HardwareInfoActivity) Host.next(main);
            assertEquals(Arrays.asList(lists[type]), rows(info));
            info.findViewById(R.id.qmui_topbar_item_left_back).performClick();
            assertTrue(info.isFinishing());
        }
    }

    @Test
    public void missingCpufreqFilesGiveZeroAndEmpty() throws Exception {
        // An empty directory, so none of the four cpufreq files exist.
        ReflectionHelpers.setStaticField(CpuInfo.class, "cpufreq", Files.createTempDirectory("none").toFile());
        List<String> rows = rows(open(1));
        // subList(1, 5) skips the first row, the core count, which does not come from these files.
        assertEquals(Arrays.asList("最大频率=0KHZ", "最小频率=0KHZ", "频率档位=0", "支持的调频策略="), rows.subList(1, 5));
    }

    @Test
    public void unknownTypeHasNoTitle() {
        // Type 4 is one past the last entry, and starting the activity with it throws.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> open(4));
    }
}
