/*
 * Delete-data variant of the email screen: it sets the title and description, validates the typed
 * email on tap, hides the keyboard and sends a "DELETE" request through the base class. After a
 * successful post the base calls startVerifyEmailActivity, which opens VerifyEmailActivity with
 * the email and isDelete set to true.
 */
package com.sybezo.reader.app.features.settings.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.features.login.LoginUtil;

public class DeleteDataActivity extends BaseEmailActivity {
    @Override
    void startVerifyEmailActivity(String email) {
        Intent intent = new Intent(DeleteDataActivity.this, VerifyEmailActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("isDelete", true);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so leaving the verification screen
        // does not return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("Delete my data");
        tv_desc.setText(R.string.text_delete_data);
        tv_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String  email = String.valueOf(et_email.getText());
                DeviceUtil.hideKeyboard(DeleteDataActivity.this);
                // Invalid addresses stop here with a snackbar, so no identifier lookup or network
                // request happens.
                if (!LoginUtil.eMailValidation(email)) {
                    MessageHelper.showSnackbar(llParent, "Enter Valid Email");
                } else {
                    sendRequest(email, "DELETE");
                }

            }
        });

    }

}
