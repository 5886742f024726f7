/*
 * Network speed page that shows the connection type and IP, runs a download test and drives a dial
 * needle and two rate readouts. The start button shows an ad, and onAdClosed calls startSpeedTest.
 * That launches SpeedDownloader, which streams a file and writes the bytes read and a running rate
 * into the shared Info. It also launches SpeedSampler, which reads Info every second and posts the
 * current and average rate to speedHandler. When the download ends, totalByte is set to the bytes
 * read, which ends the sampler loop and makes it post the reset message.
 */
package com.melrivel.netspeed.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.netspeed.R;
import com.melrivel.netspeed.activty.SettingActivity;
import com.melrivel.netspeed.ad.AdFragment;
import com.melrivel.netspeed.entity.Info;
import com.melrivel.netspeed.entity.SpeedInfo;
import com.melrivel.netspeed.geometry.NetworkUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;

public class HomeFragment extends AdFragment {

    //上次总流量
    private static long lastTxKb;
    /**
     * These static fields hold the previous calculateSpeed sample: KB totals and a time in ms,
     * shared by all instances. Each call computes rates against them and then replaces them.
     */
    private static long lastRxKb;
    private static long lastSampleTime;
    private int lastAngle = 0;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.connection_type)
    TextView tv_type;
    @BindView(R.id.now_speed)
    TextView tv_now_speed;
    @BindView(R.id.ave_speed)
    TextView tv_ave_speed;
    @BindView(R.id.start_btn)
    Button btn;
    @BindView(R.id.needle)
    ImageView needle;
    @BindView(R.id.ip)
    TextView tvIp;

    /**
     * Read on the sampler thread, hence volatile. It is set true in onResume and false in
     * onDestroy. It keeps the sampler loop running and gates its final reset message.
     */
    private volatile boolean resumed;
    private Info info;
    private int targetAngle;

    //下载速度
    private Handler speedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // speedHandler was built with Handler(), so it runs on the looper of the thread that
            // created the fragment. Messages from the sampler thread are handled there, where
            // views may be touched. Message 291 carries a SpeedInfo sample, and 256 resets the
            // readout and re-enables the button.
            if (msg.what == 291) {
                SpeedInfo speedInfo = (SpeedInfo) msg.obj;
                tv_now_speed.setText(formatSpeed(speedInfo.getNowSpeed()));
                tv_ave_speed.setText(formatSpeed(speedInfo.getAveSpeed()));
                // The cast applies before the division, so bytes per second become whole KB per
                // second, the unit speedToAngle expects: 300,000.0 gives 292.
                updateNeedle((int) speedInfo.getNowSpeed() / 1024);
            }
            if (msg.what == 256) {
                tv_now_speed.setText("0KB/S");
                updateNeedle(0);
                btn.setText("开始测试");
                btn.setEnabled(true);
            }
        }
    };

    private void startSpeedTest() {
        NetworkInfo info = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // no active network
        if (info == null) {
            return;
        }
        tv_type.setText(info.getTypeName());
        tvIp.setText(NetworkUtils.getIpAddress(getActivity()));
        btn.setText("测试中");
        btn.setEnabled(false);
        // The reset must happen before the threads start. With hadfinishByte 0 below the
        // provisional totalByte of 1024, the sampler's loop condition holds until the downloader
        // sets the real length or finishes. Equal counts left over from a previous run would end
        // the sampler at once.
        this.info.hadfinishByte = 0;
        this.info.speed = 0;
        this.info.totalByte = 1024;
        new SpeedDownloader().start();
        new SpeedSampler().start();
    }

    /**
     * Once per second this takes the downloader's latest rate, keeps a running mean over the
     * samples so far and posts both. Rates of 100,000 and then 300,000 bytes/s give an average of
     * 200,000 after two seconds.
     */
    class SpeedSampler extends Thread {
        public void run() {
            double speedSum = 0, n = 0;
            try {
                // If the server sends no length, totalByte stays at its largest value until the
                // download ends.
                while (info.hadfinishByte < info.totalByte && resumed) {
                    Thread.sleep(1000);
                    speedSum += info.speed;
                    n++;
                    double ave_speed = speedSum / n;
                    Log.e("Test", "cur_speed:" + info.speed + "KB/S ave_speed:" + ave_speed);
                    SpeedInfo speedinfo = new SpeedInfo();
                    speedinfo.setNowSpeed(info.speed);
                    speedinfo.setAveSpeed(ave_speed);
                    Message m = new Message();
                    m.obj = speedinfo;
                    m.arg2 = (int) ave_speed;
                    m.what = 291;
                    speedHandler.sendMessage(m);

                }
                // Sends 256 once the download has ended, well or not, and the fragment is still
                // alive.
                if (info.hadfinishByte == info.totalByte && resumed) {
                    speedHandler.sendEmptyMessage(256);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    //计算下载速度
    class SpeedDownloader extends Thread {

        public void run() {
            InputStream is = null;
            try {
                // The source URL comes from the system property netspeed.downloadUrl, with a fixed
                // default as fallback.
                URL url = new URL(System.getProperty("netspeed.downloadUrl", "https://www.apple.com/105/media/cn/iphone-x/2017/01df5b43-28e4-4848-bf20-490c34a926a7/films/feature/iphone-x-feature-cn-20170912_1280x720h.mp4"));
                URLConnection conn = url.openConnection();
                conn.connect();//连接url地址
                // getContentLength returns -1 when the length is unknown: then the sampler runs
                // until the stream ends.
                info.totalByte = conn.getContentLength() < 0 ? Integer.MAX_VALUE : conn.getContentLength();
                is = new BufferedInputStream(conn.getInputStream());
                byte[] by = new byte[1024];
                int temp = 0;
                info.hadfinishByte = 0;
                long beginTime = System.currentTimeMillis();
                while ((temp = is.read(by)) != -1) {//每读取一次即对其进行累加
                    long nowBeginTime = System.currentTimeMillis();
                    info.hadfinishByte += temp;
                    // The rate update is skipped while no millisecond has passed, since the
                    // division below would otherwise be by zero.
                    if (nowBeginTime - beginTime != 0) {
                        // Average bytes per second since the start, computed as whole bytes per
                        // millisecond times 1000: 5,000 bytes after 3 ms gives 1,666 and then
                        // 1,666,000.
                        info.speed = 1000 * (info.hadfinishByte / (nowBeginTime - beginTime));
                    }
                }
            } catch (Exception e) {
                Log.e("", "run: ", e);
            } finally {
                // Closes the stream, and with it the connection, on success and on error.
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    Log.e("", "run: ", e);
                }
                // Ends the test: the sampler stops once the count reaches totalByte.
                info.totalByte = info.hadfinishByte;
            }
        }
    }

    /**
     * Animates from lastAngle to the new angle over one second, around a pivot at the image's
     * right edge and vertical centre. fillAfter holds the end pose, and lastAngle is updated so
     * the next call starts where this one ends.
     */
    private void updateNeedle(int nowSpeed) {
        targetAngle = speedToAngle(nowSpeed);
        RotateAnimation rotateAnimation = new RotateAnimation(lastAngle,
                targetAngle, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1000);
        lastAngle = targetAngle;
        needle.startAnimation(rotateAnimation);
    }

    //根据速度确定表针角度
    private int speedToAngle(double speed) {
        // Maps KB per second to degrees along five straight segments: 0 to 512 maps to 0 to 60,
        // 512 to 1024 to 60 to 90, 1024 to 3072 to 90 to 120, 3072 to 5120 to 120 to 150, and 5120
        // to 10240 to 150 to 180. Values above that, or negative, return 180. For example, 2048
        // gives 90 + 1024 × 15/1024 = 105.
        double angle = 0;
        double rate;
        if (speed >= 0 && speed <= 512) {
            rate = 15.0 / 128;
            angle = speed * rate;
        } else if (speed >= 512 && speed <= 1024) {
            rate = 15.0 / 256;
            angle = 60 + (speed - 512) * rate;
        } else if (speed >= 1024 && speed <= 3072) {
            rate = 15.0 / 1024;
            angle = 90 + (speed - 1024) * rate;
        } else if (speed >= 3072 && speed <= 5120) {
            rate = 15.0;
            angle = 120 + (speed / 1024 - 3) * rate;
        } else if (speed >= 5120 && speed <= 10240) {
            rate = 6.0;
            angle = 150 + (speed / 1024 - 5) * rate;
        } else {
            return 180;
        }
        return (int) angle;
    }


    /**
     * Returns the device receive rate in kB/s since the previous call: the change in KB totals
     * times 1000, divided by the elapsed ms. For example, 512 KB over 2,000 ms gives 256. Both
     * directions are logged but only the receive rate is returned. initViews calls it once to
     * store a baseline and ignores the result.
     */
    public static String calculateSpeed(int uid) {
        long nowTotalRxBytes = getTotalRxKb(uid);
        long nowTotalTxBytes = getTotalTxKb(uid);
        long speedRx, speedTx;
        long nowTimeStamp = System.currentTimeMillis();
        Log.d("SpeedTest", "网络-x----速度-nowTotalTxBytes:" + nowTotalTxBytes + " 时间：" + (nowTimeStamp - lastSampleTime) + "差量：" + (nowTotalTxBytes - lastTxKb) + " nowTotalTxBytes:" + nowTotalTxBytes + " lastTotalTxBytes:" + lastTxKb);
        speedRx = ((nowTotalRxBytes - lastRxKb) * 1000 / (nowTimeStamp - lastSampleTime));                  //毫秒转换
        speedTx = ((nowTotalTxBytes - lastTxKb) * 1000 / (nowTimeStamp - lastSampleTime));
        lastSampleTime = nowTimeStamp;
        lastRxKb = nowTotalRxBytes;
        lastTxKb = nowTotalTxBytes;
        Log.d("SpeedTest", "网络-x-速度下行:" + speedRx + " kB/s 上行:" + speedTx + " kB/s");
        return speedRx + " kB/s";
    }

    /**
     * Bytes per second to megabits per second: 262,144 gives "2.00Mbps".
     */
    private String formatSpeed(double speed) {
        DecimalFormat df = new DecimalFormat("0.00");
        speed = speed * 8 / 1024;
        speed = speed / 1024;
        return df.format(speed) + "Mbps";
    }

    /**
     * 获取总的接收字节流量，包括mobile和wifi等
     *
     * @param uid 应用程序对应的UID
     * @return 返回数值（KB），如果该UID的流量统计不可用，则返回 0.
     */
    public static long getTotalRxKb(int uid) {
        long total_rxkb;
        long uid_Rx = TrafficStats.getUidRxBytes(uid);
        // The uid's own count only tests whether per-app stats are supported. The value returned
        // is the whole device's receive total, in whole KB.
        if (uid_Rx == TrafficStats.UNSUPPORTED) {
            total_rxkb = 0;
        } else {
            //各个程序开机启动后一直叠加的流量
            total_rxkb = TrafficStats.getTotalRxBytes() / 1024;
        }
        return total_rxkb;
    }

    /**
     * 获取总的发出字节流量，包括mobile和wifi等
     *
     * @param uid 程序对应的UID
     * @return 返回数值（KB），如果该UID的流量统计不可用，则返回 0.
     */
    public static long getTotalTxKb(int uid) {
        long total_txkb;
        long uid_Tx = TrafficStats.getUidTxBytes(uid);

        if (uid_Tx == TrafficStats.UNSUPPORTED) {
            total_txkb = 0;
        } else {
            //各个程序开机启动后一直叠加的流量
            total_txkb = TrafficStats.getTotalTxBytes() / 1024;
        }
        return total_txkb;
    }

    private void openSettings(View view) {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("测网速");
        // The left button opens SettingActivity, and the right history button has an empty
        // listener.
        topBar.addLeftImageButton(R.mipmap.setting_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> openSettings(view));
        topBar.addRightTextButton("测速历史", R.id.topbar_right_btn).setOnClickListener(view -> {
        });
        info = new Info();
        int uid = getActivity().getApplicationInfo().uid;
        calculateSpeed(uid);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The test starts from onAdClosed, not here.
                showAd();
            }
        });
    }

    @Override
    protected void onAdClosed() {
        startSpeedTest();
    }

    @Override
    protected void onAdDialogClosed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag stops the sampler after its current one-second wait and suppresses its
        // reset message.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }
}
