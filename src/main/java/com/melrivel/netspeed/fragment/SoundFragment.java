/*
 * Runs a sound level test: once data loads, it creates a temp.amr file, starts an AudioRecorder
 * writing to it, then polls the recorder's amplitude every 100 ms through a Handler. Each poll
 * turns the amplitude into decibels and feeds SpeedSmoother. It then updates the min and max
 * labels from the smoothed value and asks SoundDiscView to redraw, which reads the same shared
 * SpeedSmoother value. The recording flag links the button, the poll loop and teardown: clearing
 * it ends the loop at its next message.
 */
package com.melrivel.netspeed.fragment;

import android.Manifest;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.netspeed.R;
import com.melrivel.netspeed.audio.AudioRecorder;
import com.melrivel.netspeed.audio.FileUtils;
import com.melrivel.netspeed.audio.SpeedSmoother;
import com.melrivel.netspeed.base.BaseFragment;
import com.melrivel.netspeed.sound.widget.SoundDiscView;

import java.io.File;
import java.util.List;

public class SoundFragment extends BaseFragment {


    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.soundDiscView)
    SoundDiscView soundDiscView;
    @BindView(R.id.startBtn)
    Button startBtn;
    @BindView(R.id.min)
    TextView min;
    @BindView(R.id.max)
    TextView max;

    /**
     * Overwritten by every poll with the recorder's latest amplitude, so its starting value is
     * never shown.
     */
    float amplitude = 10000;

    private AudioRecorder recorder;
    private boolean recording = false;

    /**
     * Zero means no reading yet, so the first valid poll sets both labels. Nothing resets these,
     * so values carry over from one test to the next while the fragment lives.
     */
    private float minDecibel = 0;
    private float maxDecibel = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sound;
    }


    @Override
    protected void initData() {
        topBar.setTitle("测分贝");
        recorder = new AudioRecorder();
    }

    @Override
    protected void loadData() {
        prepareRecording();
    }

    @Override
    protected void releaseResources() {
        // A test still recording stops with the page: the microphone is freed and polling ends.
        pauseRecording();
    }

    @OnClick(R.id.startBtn)
    public void onViewClick(View view) {
        if (view.getId() == R.id.startBtn) {
            // A tap while recording stops the test; otherwise nothing starts here directly, only
            // later through the callback passed to d.
            if (recording && recorder != null) {
                pauseRecording();
            } else {
                f.c.a.g_2 permissions = f.c.a.g_2.e(getActivity());
                permissions.c(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissions.d(new f.c.a.b() {
                                  @Override
                                  public void a(List<String> granted, boolean all) {
                                      // All granted: load again, which starts the recording.
                                      if (all) {
                                          reload();
                                      }
                                  }

                                  @Override
                                  public void b(List<String> denied, boolean never) {
                                      // Any permission denied: the user gets a tip and nothing starts.
                                      showToast(topBar, "权限获取失败，请先打开权限");
                                  }
                              }
                        );
            }
        }
    }

    private void prepareRecording() {
        File file = FileUtils.createFile("temp.amr");
        if (file != null) {
            Log.v("file", "file =" + file.getAbsolutePath());
            startRecording(file);
        } else {
            Toast.makeText(getActivity(), "创建文件失败", Toast.LENGTH_LONG).show();
        }
    }

    public void startRecording(File file) {
        try {
            recorder.setOutputFile(file);
            // The poll loop, the flag and the button text change only when start() reports
            // success; a false result and an exception each show their own toast and leave them as
            // they were.
            if (recorder.start()) {
                scheduleRefresh();
                recording = true;
                startBtn.setText("停止测试");
            } else {
                Toast.makeText(getActivity(), "启动录音失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "录音机已被占用或录音权限被禁止", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    private void pauseRecording() {
        // The flag is cleared first so the next queued poll sees it false and does not reschedule,
        // which ends the loop; the button text is reset only when a recorder exists.
        recording = false;
        if (recorder != null) {
            recorder.stop();
            startBtn.setText("开始测试");
        }
    }

    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If another refresh message is still queued, this one returns without work, so a
            // second scheduleRefresh, as after a quick stop and restart, collapses back into a
            // single 100 ms loop.
            if (hasMessages(0x1001)) {
                return;
            }

            if (recording) {
                // check and update
                amplitude = recorder.getAmplitude();
                // Readings of zero or below, or of a million and above, are skipped, but the loop
                // is still rescheduled below.
                if (amplitude > 0 && amplitude < 1000000/*如果在1M范围内*/) {
                    // Decibels relative to an amplitude of 1: 20 × log10(1000) gives 60 and 20 ×
                    // log10(10000) gives 80.
                    float decibel = (float) Math.log10(amplitude) * 20;
                    SpeedSmoother.smooth(decibel);
                    if (minDecibel == 0 || minDecibel > SpeedSmoother.smoothedSpeed) {
                        minDecibel = SpeedSmoother.smoothedSpeed;
                        min.setText(String.valueOf(minDecibel));
                    }
                    if (maxDecibel == 0 || maxDecibel < SpeedSmoother.smoothedSpeed) {
                        maxDecibel = SpeedSmoother.smoothedSpeed;
                        max.setText(String.valueOf(maxDecibel));
                    }
                    soundDiscView.invalidateDelayed();
                }
                scheduleRefresh();
            }
        }
    };

    private void scheduleRefresh() {
        // Only code 0x1001 is sent, and the handler checks for that same code to keep one loop
        // running.
        updateHandler.sendEmptyMessageDelayed(0x1001, 100);
    }


}
