package com.lorrenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the game and live server, on 127.0.0.1:18080 (R.string.api_base_url). It answers
 * the app's requests from stub-data.json: the four search rankings, games by keyword, live rooms
 * and the contribution list by page of 10, and the pay info with its first page of ranking.
 */
public class StubServer {
    public static final int PAGE_SIZE = 10;
    private static final String[] RANKINGS = {"hot_search_ranking", "net_search_ranking", "config_ranking", "standalone_search_ranking"};
    /** The server's data; a test may change it. */
    public static JsonObject data;
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) return;
        data = JsonParser.parseReader(new InputStreamReader(
                new FileInputStream("stubs/server/stub-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        server.createContext("/", exchange -> {
            JsonElement args = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(),
                    StandardCharsets.UTF_8)).getAsJsonObject().get("args");
            JsonElement answer = answer(exchange.getRequestURI().getPath(),
                    args != null && args.isJsonObject() ? args.getAsJsonObject() : new JsonObject());
            JsonObject response = new JsonObject();
            response.addProperty("code", answer == null ? 404 : 200);
            response.add("data", answer);
            byte[] body = response.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
    }

    private static JsonElement answer(String path, JsonObject args) {
        JsonArray games = data.getAsJsonArray("games");
        switch (path) {
            case "/search/home":
                JsonObject home = new JsonObject();
                for (String ranking : RANKINGS) {
                    JsonArray list = new JsonArray();
                    for (JsonElement game : games) {
                        if (game.getAsJsonObject().getAsJsonArray("rankings").toString().contains("\"" + ranking + "\"")) list.add(game);
                    }
                    home.add(ranking, list);
                }
                return home;
            case "/search/list":
                String keyword = args.has("keyword") ? args.get("keyword").getAsString().toLowerCase() : "";
                JsonArray found = new JsonArray();
                for (JsonElement game : games) {
                    if (game.getAsJsonObject().get("game_name").getAsString().toLowerCase().contains(keyword)) found.add(game);
                }
                return found;
            case "/live/list":
                return page(data.getAsJsonArray("rooms"), args);
            case "/live/contribution":
                return page(data.getAsJsonArray("contribution"), args);
            case "/live/payinfo":
                JsonObject pay = data.getAsJsonObject("pay").deepCopy();
                pay.add("list", page(data.getAsJsonArray("contribution"), new JsonObject()));
                return pay;
            default:
                return null;
        }
    }

    /** Page "page" (from 1) of the list. */
    private static JsonArray page(JsonArray all, JsonObject args) {
        int page = args.has("page") ? args.get("page").getAsInt() : 1;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(page * PAGE_SIZE, all.size()); i++) out.add(all.get(i));
        return out;
    }
}
