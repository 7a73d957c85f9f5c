/*
 * Searches games by the keyword extra and lists their names. The empty view carries the state: it
 * reads searching while the request runs, then a not-found message that shows only when no names
 * came back, or a network message on failure. The nested builder, called as
 * intent(context).keyword(...), fills that extra and starts the screen.
 */
package com.lorrenia.mgps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.wufun.R;
import com.lorrenia.mgps.dto.GameInfoBean;
import com.lorrenia.mgps.dto.RequestModel;
import com.lorrenia.mgps.dto.ResponseModel;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import w1.ApiClient;

/**
 * The server's games whose names match the keyword.
 */
public final class SearchListActivity1_ extends AppCompatActivity {
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_music_list);
        final String keyword = getIntent().getStringExtra("keyword");
        setTitle("搜索：" + keyword);
        final ListView list = (ListView) findViewById(R.id.list);
        final TextView empty = (TextView) findViewById(R.id.empty);
        empty.setText("正在搜索…");
        // After setEmptyView the text shows whenever the list has no adapter or no rows, so later
        // setText calls change what an empty result looks like.
        list.setEmptyView(empty);
        ApiClient.getInstance().getApi().searchGames(RequestModel.of(this, Collections.singletonMap("keyword", keyword))).enqueue(new Callback<ResponseModel<List<GameInfoBean>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<GameInfoBean>>> call, Response<ResponseModel<List<GameInfoBean>>> response) {
                ResponseModel<List<GameInfoBean>> body = response.body();
                if (body == null || body.code != 200) {
                    // A missing body or a non-200 code shares the failure text, and the null
                    // Throwable is harmless because onFailure does not read it.
                    onFailure(call, null);
                    return;
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(SearchListActivity1_.this, android.R.layout.simple_list_item_1);
                for (GameInfoBean game : body.data) adapter.add(game.game_name);
                list.setAdapter(adapter);
                // Set after the adapter, so a result with no games shows this text instead of the
                // searching one.
                empty.setText("没有找到与“" + keyword + "”相关的游戏");
            }

            @Override
            public void onFailure(Call<ResponseModel<List<GameInfoBean>>> call, Throwable t) {
                empty.setText("网络不可用，请稍后重试");
            }
        });
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        public IntentBuilder_(Context context) {
            super(context, SearchListActivity1_.class);
        }

        public IntentBuilder_ keyword(String keyword) {
            return extra("keyword", keyword);
        }

        @Override
        public void startForResult(int requestCode) {
            // An Activity can receive the result. Any other context has no task to start into, so
            // FLAG_ACTIVITY_NEW_TASK is added and no result comes back.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), lastOptions);
            }
        }
    }
}
