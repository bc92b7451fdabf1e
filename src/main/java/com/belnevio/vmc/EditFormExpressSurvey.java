package com.belnevio.vmc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import fragment.ExistingPropertyExpressSurvey;

/**
 * Hosts ExistingPropertyExpressSurvey, the one-page express survey of a downloaded property
 * (extra "occupierId"); the page closes this activity after saving.
 */
public class EditFormExpressSurvey extends AppCompatActivity {
    public static String occupierId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_form);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.setTitle(R.string.app_name);
        occupierId = getIntent().getStringExtra("occupierId");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, new ExistingPropertyExpressSurvey(EditFormExpressSurvey.this),
                        ExistingPropertyExpressSurvey.class.getSimpleName())
                .commit();
    }
}
