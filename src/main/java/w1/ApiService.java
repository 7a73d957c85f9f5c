package w1;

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
    @POST("search/home")
    Call<ResponseModel<SearchHomeData>> F(@Body RequestModel<Object> request);

    @POST("search/list")
    Call<ResponseModel<List<GameInfoBean>>> searchGames(@Body RequestModel<Object> request);
}
