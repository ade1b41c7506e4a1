package in.video.chat.call.profile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import base.BaseActivity;

import in.video.chat.call.MainActivity;
import in.video.chat.call.R;

/**
 * Shows the user's name and saves it under "name" in the "HotCall" preferences. Saving opens a new
 * home screen in place of the old one, so its drawer header reads the saved name.
 */
public class ProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        EditText etName = findViewById(R.id.etName);
        etName.setText(getSharedPreferences("HotCall", MODE_PRIVATE).getString("name", "User Name"));

        findViewById(R.id.btnSave).setOnClickListener(view -> {
            getSharedPreferences("HotCall", MODE_PRIVATE).edit()
                    .putString("name", etName.getText().toString()).apply();
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });
    }
}
