/*
 * Stand-in for the ad SDK (an ad service, not rebuilt): the placeholder that every ad shows. Once
 * on screen it counts down its seconds, then ends; a tap ends it at once, as a skip.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

class AdPlaceholder extends TextView {

    static final int SECONDS = 3;

    interface Listener {
        void onShow();

        void onEnd(boolean skipped);
    }

    private int left = SECONDS;
    private boolean ended;

    AdPlaceholder(Context context, Listener listener) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinHeight(120);
        setBackgroundColor(Color.rgb(0x2E, 0x4A, 0x7D));
        setTextColor(Color.WHITE);
        setText("广告 " + left);
        setOnClickListener(view -> end(listener, true));
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                listener.onShow();
                postDelayed(() -> tick(listener), 1000);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    private void tick(Listener listener) {
        if (ended) {
            return;
        }
        left--;
        if (left > 0) {
            setText("广告 " + left);
            postDelayed(() -> tick(listener), 1000);
        } else {
            end(listener, false);
        }
    }

    private void end(Listener listener, boolean skipped) {
        if (!ended) {
            ended = true;
            setText("广告");
            listener.onEnd(skipped);
        }
    }
}
