/*
 * Builds one ApiService for the whole process on first use. It uses the base URL from resources
 * and Gson for JSON bodies, and it posts every response callback onto the main looper. Callers can
 * therefore update views straight from their Retrofit callbacks.
 */
package w1;

import android.os.Handler;
import android.os.Looper;

import com.valsavia.musicplayer.App;
import com.valsavia.musicplayer.R;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The retrofit client of the game and live server, at the base URL of R.string.api_base_url;
 * callbacks run on the main thread.
 */
public class ApiClient {
    private static ApiClient instance;
    private final ApiService api;

    private ApiClient() {
        final Handler main = new Handler(Looper.getMainLooper());
        api = new Retrofit.Builder()
                .baseUrl(App.get().getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        main.post(command);
                    }
                })
                .build()
                .create(ApiService.class);
    }

    /**
     * Synchronized so that threads racing on the first call cannot each build a client. Every
     * later call returns the same instance.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) instance = new ApiClient();
        return instance;
    }

    public ApiService getApi() {
        return api;
    }
}
