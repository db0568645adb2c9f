package app.launch;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.video.editor.splice_editor.assistant_app.R;

// The dialog that a screen shows while it waits to open the next one
public class LoadingDialog {
    private final Activity activity;
    private AlertDialog dialog;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(R.string.loading);
        layout.addView(text);
        dialog = new AlertDialog.Builder(activity).setView(layout).setCancelable(false).create();
        dialog.show();
    }

    // Called before the screen finishes, so that the dialog's window goes with it
    public void dismissDialog() {
        dialog.dismiss();
    }
}
