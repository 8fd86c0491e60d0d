/*
 * Shows the login screen by inflating activity_login after BaseActivity's onCreate has run; it
 * holds no logic of its own.
 */
package com.bh.login;

import android.os.Bundle;

import com.bh.R;
import com.bh.utility.BaseActivity;

public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }
}
