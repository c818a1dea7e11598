package com.alnoren.main;

import static org.junit.Assert.*;

import com.alnoren.main.helper.WayBillHelper;
import com.alnoren.main.http.RxHttpConfig;
import com.alnoren.main.http.RxHttpListener;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.function.Function;

import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.mockwebserver.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    private static final String OK = "{\"code\":200,\"data\":{\"n\":1}}";
    private final MockWebServer server = new MockWebServer();
    private final List<Object> events = new ArrayList<>();

    private Object answer(String body, Function<RxHttpListener<?>, Disposable> call) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        events.clear();
        call.apply(new RxHttpListener<Map<String, Integer>>() {
            public void success(Map<String, Integer> data) { events.add(data); }
            public void fail(int code, String msg) { super.fail(code, msg); events.add(code + " " + msg); }
            public void onError(Throwable error) { events.add(error.getClass()); }
            public void returnImagePath(String path) { events.add(path); }
        });
        AppTest.await(() -> !events.isEmpty());
        return events.get(0);
    }

    @Test
    public void requestsCarryTokenAndParseTypedData() throws Exception {
        AppTest.launch();
        new WayBillHelper().syncUserData("{\"token\":\"t\"}");
        String url = server.url("/x").toString();
        assertEquals(Map.of("n", 1), answer(OK, l -> RxHttpConfig.post(Map.of("a", 1), url, l)));
        RecordedRequest post = server.takeRequest();
        assertEquals("t {\"a\":1}", post.getHeader("x-access-token") + " " + post.getBody().readUtf8());
        answer(OK, l -> RxHttpConfig.postLogin(Map.of(), url, l));
        assertNull(server.takeRequest().getHeader("x-access-token"));
        answer(OK, l -> RxHttpConfig.get(url, l));
        post = server.takeRequest();
        assertEquals("GET t", post.getMethod() + " " + post.getHeader("x-access-token"));
        File file = File.createTempFile("upload", "");
        Files.writeString(file.toPath(), "hello");
        answer(OK, l -> RxHttpConfig.upload(url, file, l));
        assertTrue(server.takeRequest().getBody().readUtf8().matches("(?s).*name=\"file\".*hello.*"));
        assertEquals(file.getPath(), answer("bytes", l -> RxHttpConfig.downLoadFile(url, file.getPath(), l)));
        assertEquals("bytes", Files.readString(file.toPath()));
    }

    @Test
    public void failuresReachFailOrErrorAndCacheAnswers() throws Exception {
        AppTest.launch();
        String url = server.url("/x").toString();
        assertEquals("500 bad", answer("{\"code\":500,\"msg\":\"bad\"}", l -> RxHttpConfig.get(url, l)));
        assertEquals("bad", ShadowToast.getTextOfLatestToast());
        assertEquals("-1 网络异常", answer("<html>", l -> RxHttpConfig.get(url, l)));
        answer(OK, l -> RxHttpConfig.get(url, l));
        server.shutdown();
        assertEquals(Map.of("n", 1), answer(OK, l -> RxHttpConfig.get(url, l)));
        assertEquals(IOException.class, answer(OK, l -> RxHttpConfig.post(Map.of(), url, l)));
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        Disposable running = RxHttpConfig.get(url, null);
        RxHttpConfig.cancel(running);
        RxHttpConfig.cancel(null);
        assertTrue(running.isDisposed());
    }
}
