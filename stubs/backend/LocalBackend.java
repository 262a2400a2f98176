// A plain stand-in for the app's REST backend, which cannot be had here: an in-process HTTP server on this
// machine, used by the start command (README). It keeps one account and its one enterprise in memory and answers
// the requests that login and the choice of enterprise make; any other path answers 404.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class LocalBackend {
    private final String phone;
    private final String password;
    private final String enterpriseName;
    private final Gson gson = new Gson();
    private HttpServer server;
    private String token;

    public LocalBackend(String phone, String password, String enterpriseName) {
        this.phone = phone;
        this.password = password;
        this.enterpriseName = enterpriseName;
    }

    /** Listens on localhost:port (0 for any free port) and returns the base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String answer;
        if (path.endsWith("/phoneNumberAndPassword")) {
            JsonObject body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            if (phone.equals(body.get("phoneNumber").getAsString()) && password.equals(body.get("password").getAsString())) {
                token = UUID.randomUUID().toString();
                answer = "{\"code\":1,\"msg\":\"登录成功\",\"data\":\"" + token + "\"}";
            } else {
                answer = "{\"code\":0,\"msg\":\"手机号或密码错误\",\"data\":null}";
            }
        } else if (token == null || !token.equals(exchange.getRequestHeaders().getFirst("access_token"))) {
            answer = null;
        } else if (path.endsWith("/checkCompanyInfo")) {
            answer = "{\"code\":1,\"msg\":\"\",\"data\":\"1\"}";
        } else if (path.endsWith("/companyForApp")) {
            answer = "{\"code\":1,\"msg\":\"\",\"data\":[{\"id\":\"1\",\"name\":\"" + enterpriseName + "\",\"bizType\":\"1\",\"companyType\":\"1\",\"children\":[]}]}";
        } else if (path.endsWith("/getUserInfoForApp")) {
            String account = "\"id\":\"1\",\"loginPhone\":\"" + phone + "\"";
            if ("companyId=1".equals(query)) {
                answer = "{\"code\":1,\"msg\":\"\",\"data\":{" + account
                        + ",\"bCompany\":{\"id\":\"1\",\"name\":\"" + enterpriseName + "\",\"bizType\":\"1\"}"
                        + ",\"bComEmployee\":{\"id\":\"1\",\"phone\":\"" + phone + "\",\"employeeName\":\"" + phone
                        + "\",\"avatar\":\"\",\"imUserId\":\"" + phone + "\",\"companyId\":\"1\"}}}";
            } else {
                answer = "{\"code\":1,\"msg\":\"\",\"data\":{" + account + "}}";
            }
        } else {
            answer = null;
        }
        byte[] bytes = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
