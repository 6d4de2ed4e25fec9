package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import org.pelvalio.instantroyalechina.R;

/**
 * The app's start: holds the root view that both ad managers add their containers to, and hands
 * itself to them.
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so its root view exists before the managers receive the activity
        // and add their containers to it.
        setContentView(R.layout.activity_main);
        ChuanshanManager.getInstance().onCreate(this);
        UnityManager.getInstance().onCreate(this);
    }
}
