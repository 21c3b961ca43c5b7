/*
 * Posts the typed user name and password to the backend's login action and parses the JSON reply.
 * When code is "200" it stores the returned key and userid in the private preferences file
 * whj_login and finishes. Any other code shows the server's error text. A network failure and a
 * reply that fails to parse both show the same "网络错误" toast.
 */
package com.garmera.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.garmera.R;
import com.garmera.util.ApiConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/** The gate of the member screens: logs in and keeps the key in whj_login, then finishes. */
public class LoginActivity extends AppCompatActivity {
    private EditText userEdit;
    private EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        userEdit = (EditText) findViewById(R.id.login_user);
        passwordEdit = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // Both fields are sent exactly as typed, with no trimming and no empty check, and
        // tag(this) lets OkHttpUtils cancel the request by this activity.
        OkHttpUtils.post().url(ApiConfig.BASE_URL + "act=login")
                .addParams("username", userEdit.getText().toString())
                .addParams("password", passwordEdit.getText().toString())
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(LoginActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // "datas" is read before the code is checked, so a reply without it, on
                    // success or failure, falls into the catch and shows the network error instead
                    // of the server message.
                    JSONObject datas = obj.getJSONObject("datas");
                    if (obj.getString("code").equals("200")) {
                        // commit() writes synchronously, so both values are stored before finish()
                        // returns control to the previous screen.
                        getSharedPreferences("whj_login", Context.MODE_PRIVATE).edit()
                                .putString("key", datas.getString("key"))
                                .putString("userid", datas.getString("userid"))
                                .commit();
                        finish();
                    } else {
                        Toast.makeText(LoginActivity.this, datas.getString("error"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(LoginActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
