/*
 * Only puts the activity_terms_condition layout on screen; it keeps no state and handles no input.
 */
package in.video.chat.call.terms_condition;

import android.os.Bundle;

import base.BaseActivity;

import in.video.chat.call.R;

/**
 * Shows the terms text.
 */
public class TermsConditionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);
    }
}
