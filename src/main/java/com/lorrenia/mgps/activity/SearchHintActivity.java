/*
 * Shows a keyword field whose hint comes from the hint extra. A tap on the search icon starts
 * SearchListActivity1_ with the keyword.
 */
package com.lorrenia.mgps.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.lorrenia.android.app.mgsim.wufun.R;

/**
 * The search screen: a keyword field showing the hint; an empty field searches the hint.
 */
public class SearchHintActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_hint);
        final EditText keyword = (EditText) findViewById(R.id.keyword);
        keyword.setHint(getIntent().getStringExtra("hint"));
        findViewById(R.id.searchIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = keyword.getText().toString().trim();
                // Trimmed text wins. An empty field, or one of only spaces, falls back to the
                // hint, and with no hint the trimmed text is sent as it is.
                if (text.isEmpty() && keyword.getHint() != null) text = keyword.getHint().toString();
                SearchListActivity1_.intent(SearchHintActivity.this).keyword(text).start();
            }
        });
    }
}
