/*
 * Builds a form from pairs once the base dialog has inflated its content layout. Each pair becomes
 * an inflated row whose label shows the key with a colon and whose field shows the value. Each
 * field is kept in inputViews in pair order so ConfirmClickListener can read it back. pairs must
 * be set before onCreate runs; when pairs is null or empty, or the content view is absent, no rows
 * are added.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirezo.wuhengplay.R;

import java.util.ArrayList;
import java.util.Iterator;

// Dialog that shows one labelled text field per key/value pair.
public final class InputDialog extends BaseDialog {
    public ArrayList inputViews = new ArrayList();
    public ArrayList pairs;

    public InputDialog(Context context, int i) {
        super(context, i);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.pairs != null && !this.pairs.isEmpty()) {
            // The content layout's root must be a LinearLayout, or this cast throws.
            LinearLayout parent = (LinearLayout) this.contentView;
            if (parent != null) {
                Iterator<Pair> iter = this.pairs.iterator();
                while (true) {
                    if (!iter.hasNext()) {
                        break;
                    }
                    Pair pair = iter.next();
                    String mKey = (String) pair.first;
                    String mValue = (String) pair.second;
                    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_input, null);
                    ((TextView) inflate.findViewById(R.id.label)).setText(mKey + ":");
                    TextView editText = (EditText) inflate.findViewById(R.id.value);
                    // A null value is replaced by "" so the field starts empty.
                    if (mValue==null)mValue="";
                    editText.setText(mValue);
                    this.inputViews.add(editText);
                    parent.addView(inflate, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }
}
