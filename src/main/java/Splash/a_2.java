/*
 * Builds a dialog whose title and scrolling body text come from string resources chosen by the a_3
 * value, with a button under the text that dismisses the dialog.
 */
package Splash;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lwhy.lbktv.R;

/**
 * Shows the user agreement or the privacy policy, with a button that closes the dialog.
 */
public class a_2 extends Dialog {

    /**
     * AGREE selects the agreement strings; both ternaries below test only for AGREE, so PRIVACY or
     * a null kind gets the privacy strings.
     */
    public enum a_3 {
        AGREE, PRIVACY
    }

    public a_2(Context context, a_3 kind) {
        super(context);
        setTitle(kind == a_3.AGREE ? R.string.agree_title : R.string.privacy_title);
        TextView text = new TextView(context);
        text.setText(kind == a_3.AGREE ? R.string.agree_text : R.string.privacy_text);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(text);
        Button close = new Button(context);
        close.setText(R.string.dialog_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // A height of 0 with weight 1 gives the scroll view whatever height the button leaves, so
        // a long text scrolls while the button stays on screen.
        layout.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(close);
        setContentView(layout);
    }
}
