package com.milelix.junbanshanghu.im.conversation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the conversation screens. The "action_a" / "action_b" broadcasts (sent when leaving a
 * conversation, see ConversationSafeActivity.sendFinishActivityBroadcast) close every open
 * conversation screen, normal and safe ones alike.
 */
public class BaseMainActivity extends AppCompatActivity {
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_a");
        filter.addAction("action_b");
        registerReceiver(finishReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }
}
