/*
 * Calls HttpUtils directly against AppTestCase's server and records each callback into answers in
 * arrival order. recorder fails any callback that runs off the main thread, so every answer is
 * also checked for being delivered on the main looper. answer() waits until something arrives and
 * removes the oldest entry, so each call is paired with the next answer in turn. Tests cover a
 * login whose token carries to a later call, the mapping of failures to errorHttp, and an upload
 * read back from its URL.
 */
package com.prinenex.baoduhui.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.prinenex.baoduhui.AppTestCase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpUtilsTest extends AppTestCase {
    /**
     * JSON objects from successHttp and error strings from errorHttp share this list, so callers
     * cast by what they expect.
     */
    private final List<Object> answers = new ArrayList<>();

    private final HttpUtils.HttpCallBack recorder = new HttpUtils.HttpCallBack() {
        @Override
        public void successHttp(JSONObject json, int id) {
            assertTrue(Looper.getMainLooper().isCurrentThread());
            answers.add(json);
        }

        @Override
        public void errorHttp(String error) {
            assertTrue(Looper.getMainLooper().isCurrentThread());
            answers.add(error);
        }
    };

    /**
     * Always removes index 0, so a leftover answer from an earlier call would be returned before a
     * newer one.
     */
    private Object answer() {
        waitUntil("an answer", () -> !answers.isEmpty());
        return answers.remove(0);
    }

    @Test
    public void loginThenLaterCallsCarryTheSession() {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> params = new HashMap<>();
        params.put("username", "13800000000");
        params.put("password", "123456");
        HttpUtils.postHttp(params, UrlCommon.login, recorder);
        JSONObject login = (JSONObject) answer();
        assertEquals(0, login.optInt("code"));

        // Stores the returned user_token, after which the null-param getUserInfo call must still
        // be answered with code 0 and this user's name.
        CommonUtils.setToken(context, login.optJSONObject("data").optString("user_token"));
        HttpUtils.postHttp(null, UrlCommon.getUserInfo, recorder);
        JSONObject info = (JSONObject) answer();
        assertEquals(0, info.optInt("code"));
        assertEquals("13800000000", info.optJSONObject("data").optString("username"));
    }

    @Test
    public void transportAndParseFailuresGoToErrorHttp() {
        // Port 1 on loopback refuses the connection, so the failure arrives as the network-error
        // string.
        HttpUtils.postHttp(null, "http://127.0.0.1:1/api/index", recorder);
        assertEquals("网络请求失败", answer());
        // This page is HTML, not JSON, so the answer arrives as the parse-error string instead of
        // a success.
        HttpUtils.getHttp(UrlCommon.upload_ip + "privacy.html", null, recorder);
        assertEquals("数据解析失败", answer());
    }

    @Test
    public void uploadedImageComesBackFromItsUrl() throws Exception {
        File image = File.createTempFile("face", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(image.toPath(), bytes);
        HttpUtils.uploadImage(new HashMap<String, String>(), UrlCommon.uploadImg, image, recorder);
        JSONObject data = ((JSONObject) answer()).optJSONObject("data");
        assertTrue(data.optInt("id") > 0);
        // The returned path, appended to upload_ip and /upload/picture/, must serve back exactly
        // the bytes written.
        try (InputStream in = new URL(UrlCommon.upload_ip + "/upload/picture/" + data.optString("path")).openStream()) {
            byte[] served = new byte[bytes.length];
            assertEquals(bytes.length, in.read(served));
            assertArrayEquals(bytes, served);
        }
    }
}
