/*
 * Declares the server endpoints as Retrofit POST calls. Each takes a RequestModel body and returns
 * a Call whose ResponseModel wraps one DTO or a list of them, resolved against the base URL that
 * ApiClient sets.
 */
package w1;

import com.lorrenia.android.live.dto.LiveCharmlistItem;
import com.lorrenia.android.live.dto.LivePayInfo;
import com.lorrenia.android.live.dto.LiveRoom;
import com.lorrenia.mgps.dto.GameInfoBean;
import com.lorrenia.mgps.dto.RequestModel;
import com.lorrenia.mgps.dto.ResponseModel;
import com.lorrenia.mgps.dto.SearchHomeData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The game and live server's calls.
 */
public interface ApiService {
    /**
     * The paths have no leading slash, so Retrofit resolves them relative to the base URL's path
     * instead of the host root.
     */
    @POST("search/home")
    Call<ResponseModel<SearchHomeData>> searchHome(@Body RequestModel<Object> request);

    @POST("search/list")
    Call<ResponseModel<List<GameInfoBean>>> searchGames(@Body RequestModel<Object> request);

    @POST("live/list")
    Call<ResponseModel<List<LiveRoom>>> liveList(@Body RequestModel<Object> request);

    @POST("live/payinfo")
    Call<ResponseModel<LivePayInfo>> payInfo(@Body RequestModel<Object> request);

    @POST("live/contribution")
    Call<ResponseModel<List<LiveCharmlistItem>>> contribution(@Body RequestModel<Object> request);
}
