/*
 * Wraps View.postOnAnimation, an API level 16 call, in a class marked for that level.
 */
package com.yd.ydchatui.widget.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
