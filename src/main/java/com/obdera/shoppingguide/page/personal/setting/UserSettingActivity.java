/*
 * Shows one logout button, which clears the login through LoginUtil and closes the screen.
 */
package com.obdera.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.dataoke.shoppingguide.app1171848.R;
import com.obdera.shoppingguide.util.common.LoginUtil;

/**
 * 设置: logs the user out.
 */
public class UserSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button logout = new Button(this);
        logout.setText(R.string.logout);
        logout.setOnClickListener(v -> {
            // Logs out before finishing, so the screen underneath sees the logged-out state.
            LoginUtil.logout(this);
            finish();
        });
        setContentView(logout);
    }
}
