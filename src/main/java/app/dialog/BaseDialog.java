/*
 * Builds a shared dialog shell. onCreate sets the common layout, finds the buttons, title text and
 * icon, inflates the subclass's content layout into a ViewStub when its id is positive, then wires
 * the positive and negative buttons to ConfirmClickListener modes 0 and 1. updateViews pushes the
 * message, fixed button texts and icon visibility onto those views; it runs at creation and after
 * every show, so a message set later appears on the next show.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirezo.wuhengplay.R;

import common.PendingEdit;

// Dialog with a title, an optional icon, an optional content layout and positive/negative buttons.
public abstract class BaseDialog extends Dialog {
    /**
     * Only a value above zero is inflated into the content panel, so 0 means no extra content and
     * contentView stays null.
     */
    public final int contentLayoutRes;
    public Button negativeButton;
    public Button positiveButton;
    public TextView messageView;
    public ImageView iconView;
    public final int iconRes;
    public String message;
    /**
     * Read by ConfirmClickListener on either button; while it is null, clicks do nothing, not even
     * dismiss.
     */
    public PendingEdit pending;
    public View contentView;

    public BaseDialog(Context context, int layoutId) {
        super(context, R.style.custom_dialog);
        this.iconRes = -1;
        this.contentLayoutRes = layoutId;
    }

    /**
     * Every view is null-checked, so calling this before onCreate does nothing; a null or empty
     * message hides the title view rather than showing blank text.
     */
    public final void updateViews() {
        if (this.messageView != null) {
            if (!TextUtils.isEmpty(this.message)) {
                this.messageView.setText(this.message);
                this.messageView.setVisibility(View.VISIBLE);
            } else {
                this.messageView.setVisibility(View.GONE);
            }
        }
        if (this.positiveButton != null) {
            if (!TextUtils.isEmpty(null)) {
                this.positiveButton.setText(null);
            } else {
                this.positiveButton.setText("\u786e\u5b9a");
            }
        }
        if (this.negativeButton != null) {
            if (!TextUtils.isEmpty(null)) {
                this.negativeButton.setText(null);
            } else {
                this.negativeButton.setText("\u53d6\u6d88");
            }
        }
        if (this.iconView != null) {
            if (this.iconRes != -1) {
                this.iconView.setImageResource(this.iconRes);
                this.iconView.setVisibility(View.VISIBLE);
                return;
            }
            this.iconView.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty, so the back key does not close the dialog.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_layout);
        setCanceledOnTouchOutside(false);
        this.negativeButton = (Button) findViewById(R.id.negative);
        this.positiveButton = (Button) findViewById(R.id.positive);
        this.messageView = (TextView) findViewById(R.id.title);
        this.iconView = (ImageView) findViewById(R.id.image);
        int i = this.contentLayoutRes;
        if (i > 0) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.content_panel);
            viewStub.setLayoutResource(i);
            this.contentView = viewStub.inflate();
        }
        updateViews();
        this.positiveButton.setOnClickListener(new ConfirmClickListener(this, 0));
        this.negativeButton.setOnClickListener(new ConfirmClickListener(this, 1));
    }

    @Override
    public void show() {
        super.show();
        updateViews();
    }
}
