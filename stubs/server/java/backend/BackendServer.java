// Stand-in for the app's own API server: a small HTTP server on a loopback port that reads requests the
// way the app writes them (POST {"data": AES ciphertext of the JSON params}, GET query params, the SignUtil
// "sign"/"Authorization" headers, the session cookie) and answers in the BaseBean envelope
// {code, message, data} with data AES-encrypted, as CustomizeGsonConverterFactory reads it. Every answer
// is computed from the request, the in-memory State and the seed file stubs/server/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {

    /** The salt SignUtil appends to the "sign" base string. */
    static final String SIGN_SALT = "www.site-a.example";
    static final String COOKIE = "miao_session";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer mServer;
    private final State mState = new State();
    private final Api mApi;
    private final SecretKeySpec mKey;
    private final IvParameterSpec mIv;
    /** The picture every picture path of files/ serves (placeholder.png beside the seed): one solid shape. */
    private final byte[] mPicture;
    /** The pages of files/ (files beside the seed): the web-link task's download page. */
    private final File mPages;

    private BackendServer(JsonObject seed, byte[] picture, File pages) throws IOException {
        mPicture = picture;
        mPages = pages;
        // Same key and IV as AppApplication.initEncrpt, padded as AesUtils.init pads them.
        byte[] key = System.getProperty("backend.aesKey", "YOUR_AES_KEY").getBytes(StandardCharsets.UTF_8);
        mKey = new SecretKeySpec(Arrays.copyOf(key, key.length <= 16 ? 16 : key.length <= 24 ? 24 : 32), "AES");
        mIv = new IvParameterSpec(Arrays.copyOf(System.getProperty("backend.aesIv", "YOUR_AES_IV").getBytes(StandardCharsets.UTF_8), 16));
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mApi = new Api(mState, seed, this);
        mServer.createContext("/", this::handle);
        mServer.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        mServer.start();
    }

    /** Starts on a free loopback port with the seed file (system property backend.seed, else stubs/server/seed.json). */
    public static BackendServer start() {
        try {
            File f = new File(System.getProperty("backend.seed", "stubs/server/seed.json"));
            for (File dir = new File("").getAbsoluteFile(); !f.isFile() && dir != null; dir = dir.getParentFile())
                f = new File(dir, "stubs/server/seed.json");
            return new BackendServer(JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject(),
                    Files.readAllBytes(new File(f.getAbsoluteFile().getParentFile(), "placeholder.png").toPath()), new File(f.getAbsoluteFile().getParentFile(), "files"));
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/"; }

    public State state() { return mState; }

    public void stop() { mServer.stop(0); }

    // ---- the cipher, as AesUtils: AES/CBC/PKCS5Padding, Base64 without line breaks ----
    public String encrypt(String text) { return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8))); }

    public String decrypt(String text) { return new String(cipher(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8); }

    private byte[] cipher(int mode, byte[] in) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, mKey, mIv);
            return c.doFinal(in);
        } catch (Exception e) {
            throw new IllegalArgumentException("bad cipher text", e);
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Thrown by a handler to answer a non-200 code in the envelope. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) { super(message); this.code = code; }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        String method = ex.getRequestMethod();
        byte[] body = ex.getRequestBody().readAllBytes();
        if (ex.getRequestURI().isAbsolute()) path = "cos/" + mApi.bucket() + "/" + path; // another host's, through the proxy setting: the upload bucket's CDN, which serves an object by its path
        if (path.startsWith("cos/")) { // the object store's stand-in: PUT keeps the file, GET gives it back
            if (method.equals("PUT")) mState.uploads.put(path.substring(4), body);
            byte[] file = mState.uploads.get(path.substring(4));
            send(ex, file == null ? 404 : 200, "application/octet-stream", method.equals("PUT") || file == null ? new byte[0] : file);
            return;
        }
        if (path.matches("files/.*\\.(png|jpe?g|gif|webp)")) { // pictures named in the seed (banners, icons)
            send(ex, 200, "image/png", mPicture);
            return;
        }
        if (path.matches("files/[\\w-]+\\.html") && new File(mPages, path.substring(6)).isFile()) { // a web page of a task, as it is
            send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(new File(mPages, path.substring(6)).toPath()));
            return;
        }
        if (path.startsWith("files/")) { // downloads named in the seed (apk, patch): a few bytes
            send(ex, 200, "application/octet-stream", ("stand-in file " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) for (String kv : rawQuery.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) params.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
        int code = 200;
        String message = "success";
        Object data = null;
        Integer userId = null;
        boolean signOk = signOk(ex, method, path, rawQuery, body.length);
        try {
            if (body.length > 0) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                JsonElement cipher = json.isJsonObject() ? json.getAsJsonObject().get("data") : null;
                if (cipher == null || !cipher.isJsonPrimitive()) throw new Fail(400, "请求格式错误");
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(decrypt(cipher.getAsString())).getAsJsonObject().entrySet())
                    params.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
            if (!signOk) throw new Fail(1001, "签名错误");
            State.User user = user(ex);
            userId = user == null ? null : user.id;
            Api.Result r = mApi.dispatch(path, params, user);
            data = r.data;
            if (r.message != null) message = r.message;
            if (r.setSession != null) ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + r.setSession + "; Max-Age=2592000; Path=/");
            if (r.userId != null) userId = r.userId;
        } catch (Fail f) {
            code = f.code;
            message = f.getMessage();
        } catch (RuntimeException e) {
            code = 500;
            message = "服务器错误: " + e;
        }
        mState.requests.add(new State.Request(method, path, params, signOk, userId, code));
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("message", message);
        if (data != null) out.addProperty("data", encrypt(GSON.toJson(data)));
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * SignUtil: base = method + lower-cased path + query (without "?") + body length;
     * sign = md5(base + SIGN_SALT), Authorization = "<token> " + md5(base + token).
     */
    private boolean signOk(HttpExchange ex, String method, String path, String rawQuery, int length) {
        String base = method + ("/" + path).toLowerCase() + (rawQuery == null ? "" : rawQuery.replace("?", "")) + length;
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !md5(base + SIGN_SALT).equals(ex.getRequestHeaders().getFirst("sign"))) return false;
        int i = auth.trim().lastIndexOf(' ');
        String token = i < 0 ? "" : auth.trim().substring(0, i);
        return md5(base + token).equals(auth.trim().substring(i + 1));
    }

    private State.User user(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) for (String line : cookies) for (String c : line.split(";")) {
            String[] kv = c.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(COOKIE) && mState.sessions.containsKey(kv[1])) return mState.users.get(mState.sessions.get(kv[1]));
        }
        return null;
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
