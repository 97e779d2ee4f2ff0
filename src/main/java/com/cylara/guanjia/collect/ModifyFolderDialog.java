/*
 * A title-less dialog activity for renaming or deleting a folder. It reads "title", the integer
 * "id" and "flag" from the intent. The confirm, cancel and delete listener classes receive this
 * activity and use its public fields.
 */
package com.cylara.guanjia.collect;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.cylara.guanjia.R;
import com.cylara.guanjia.collect.listener.ModifyFolderDialogCancelListener;
import com.cylara.guanjia.collect.listener.ModifyFolderDialogConfirmListener;
import com.cylara.guanjia.collect.listener.ModifyFolderDialogDelListener;

public class ModifyFolderDialog extends Activity {
    private static final String TAG = "Activity";
    public String title = "";
    public String id = "";
    public EditText edtName;
    public int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ai_modify_folder_dialog);
        edtName = (EditText) findViewById(R.id.name);
        flag = getIntent().getIntExtra("flag", 0);
        findViewById(R.id.confirm).setOnClickListener(
                new ModifyFolderDialogConfirmListener(this));
        findViewById(R.id.cancel).setOnClickListener(
                new ModifyFolderDialogCancelListener(this));
        findViewById(R.id.del).setOnClickListener(
                new ModifyFolderDialogDelListener(this));

        Log.i(TAG, "flag" + flag);

        title = getIntent().getStringExtra("title");
        // The id is turned into a String, and a missing extra gives "0".
        id = getIntent().getIntExtra("id", 0) + "";
        edtName.setText(title);
        // Puts the cursor at the end of the prefilled name.
        edtName.setSelection(edtName.getText().length());
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Close only finishes the dialog and sets no result.
                finish();
            }
        });

    }
}
