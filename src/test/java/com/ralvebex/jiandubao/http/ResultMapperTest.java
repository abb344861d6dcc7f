/*
 * Feeds HttpResult values parsed from JSON straight into ApiClient.ResultMapper. It checks which
 * ones throw ApiException with which message and which post an AppEvent on the default EventBus.
 * The test registers itself as a subscriber and collects event types in a list, unregistering in
 * finally so it never stays on the bus after a failure.
 */
package com.ralvebex.jiandubao.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvebex.jiandubao.AppTestCase;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.http.entity.HttpResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/** An answer with code 1003 or 1004 ends the session; other failures only fail the call. */
public class ResultMapperTest extends AppTestCase {
    /**
     * Holds the type of each AppEvent posted while this test is registered, in arrival order.
     */
    private final List<EventType> events = new ArrayList<>();

    @Subscribe
    public void onEvent(AppEvent event) {
        events.add(event.type);
    }

    private static HttpResult<String> result(String json) {
        // The anonymous TypeToken keeps the String type argument so Gson builds
        // HttpResult<String>; the unquoted keys parse because fromJson reads leniently.
        return new Gson().fromJson(json, new TypeToken<HttpResult<String>>() { }.getType());
    }

    @Test
    public void failedAnswersThrowAndOnlyTokenCodesAskForLogin() {
        EventBus.getDefault().register(this);
        try {
            for (String json : new String[]{"{code:1003}", "{code:1004,msg:'x'}", "{code:500,msg:'服务器错误'}"}) {
                try {
                    new ApiClient.ResultMapper<String>().call(result(json));
                    fail(json);
                } catch (ApiException e) {
                    // 1003 and 1004 both give the login-expired message whatever their own msg, as
                    // 'x' shows; 500 keeps the server's msg.
                    assertEquals(e.getCode() == 500 ? "服务器错误" : "登录失效", e.getMessage());
                }
            }
            // One TOKEN_INVALID each for 1003 and 1004, and nothing for 500.
            assertEquals(List.of(EventType.TOKEN_INVALID, EventType.TOKEN_INVALID), events);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void successPassesTheDataThrough() {
        assertEquals("ok", new ApiClient.ResultMapper<String>().call(result("{code:200,data:'ok'}")));
    }
}
