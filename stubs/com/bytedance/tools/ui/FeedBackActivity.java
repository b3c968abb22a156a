package com.bytedance.tools.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.feedback.FeedBackClickListener;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. The tools' feedback page: [a] the message
 * field and a send button (FeedBackClickListener), which uploads the tools' log with the message.
 */
public class FeedBackActivity extends Activity {
    public static int e_3;
    public EditText a;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        a = new EditText(this);
        page.addView(a);
        Button send = new Button(this);
        send.setText("提交");
        FeedBackClickListener listener = new FeedBackClickListener();
        listener.activity = this;
        send.setOnClickListener(listener);
        page.addView(send);
        setContentView(page);
    }
}
