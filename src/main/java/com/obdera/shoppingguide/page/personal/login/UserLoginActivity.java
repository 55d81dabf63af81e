/*
 * Builds a phone field and a login button in code. A tap trims the phone, rejects an empty one
 * with a toast, and otherwise sends it, URI-encoded, to "login". On success it stores the reply's
 * token, name and logo through LoginUtil and closes; on failure the screen stays open with the
 * message.
 */
package com.obdera.shoppingguide.page.personal.login;

import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dataoke.shoppingguide.app1171848.R;
import com.obdera.shoppingguide.util.common.HttpUtil;
import com.obdera.shoppingguide.util.common.LoginUtil;

import java.util.Map;

/**
 * 登录: signs a phone in through the server's login and keeps the user with LoginUtil.
 */
public class UserLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText phone = new EditText(this);
        phone.setHint(R.string.phone);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        Button login = new Button(this);
        login.setText(R.string.login);
        // The text is trimmed, so input of only spaces counts as empty.
        login.setOnClickListener(v -> login(phone.getText().toString().trim()));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(phone);
        layout.addView(login);
        setContentView(layout);
    }

    private void login(String phone) {
        if (phone.isEmpty()) {
            Toast.makeText(this, R.string.phone_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The reply is parsed with raw Map.class, and its values are read as strings.
        HttpUtil.get(this, "login?phone=" + Uri.encode(phone), Map.class, new HttpUtil.Callback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> user, int total) {
                LoginUtil.login(UserLoginActivity.this, user.get("token"), user.get("name"), user.get("logo"));
                // Closes once the user is stored, so the caller's refresh can find the token.
                finish();
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(UserLoginActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
