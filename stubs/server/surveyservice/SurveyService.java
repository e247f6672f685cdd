/*
 * Stand-in for the survey web service, which can't be had here. It serves the paths the app posts
 * to, on this machine:
 * - /Survey/web_service/login is a plain sign-in stand-in: it accepts the username/password pairs
 *   it was started with, answering {"status":"1","data":{"username":...,"password":...}}, and
 *   answers {"status":"0"} to anything else.
 * - /Survey/web_service/form, /form/fgd_forms and /form/other_forms read the posted fields and
 *   files (multipart or url-encoded), keep each form in received and print it, and answer
 *   {"status":"1"}; a post with no fields gets {"status":"0"}.
 * Run on its own: java -cp target/test-classes surveyservice.SurveyService PORT USER:PASSWORD...
 */
package surveyservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SurveyService {
    private static final String BASE = "/Survey/web_service/";

    /** One posted form: the path it came to, its text fields and its files' contents by field name. */
    public static class Form {
        public final String path;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Form(String path) {
            this.path = path;
        }

        @Override
        public String toString() {
            StringBuilder text = new StringBuilder(path).append(' ').append(fields);
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                text.append(' ').append(file.getKey()).append("=<").append(file.getValue().length).append(" bytes>");
            }
            return text.toString();
        }
    }

    public final List<Form> received = new CopyOnWriteArrayList<>();
    private final Map<String, String> users;
    private final HttpServer server;

    public SurveyService(int port, Map<String, String> users) throws IOException {
        this.users = users;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BASE + "login", exchange -> {
            Form form = read(exchange);
            String username = form.fields.get("username"), password = form.fields.get("password");
            boolean known = username != null && password != null && password.equals(users.get(username));
            answer(exchange, known ? "{\"status\":\"1\",\"data\":{\"username\":" + quote(username)
                    + ",\"password\":" + quote(password) + "}}" : "{\"status\":\"0\"}");
        });
        for (String path : new String[]{"form", "form/fgd_forms", "form/other_forms"}) {
            server.createContext(BASE + path, exchange -> {
                Form form = read(exchange);
                if (form.fields.isEmpty()) {
                    answer(exchange, "{\"status\":\"0\"}");
                    return;
                }
                received.add(form);
                System.out.println("received " + form);
                answer(exchange, "{\"status\":\"1\"}");
            });
        }
        server.start();
    }

    /** The address of one of the service's paths, such as "login" or "form/fgd_forms". */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE + path;
    }

    public void stop() {
        server.stop(0);
    }

    private static Form read(HttpExchange exchange) throws IOException {
        Form form = new Form(exchange.getRequestURI().getPath());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/form-data") && boundary.find()) {
            readMultipart(form, body, ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1));
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    form.fields.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return form;
    }

    private static void readMultipart(Form form, byte[] body, byte[] boundary) {
        Pattern name = Pattern.compile("name=\"([^\"]*)\""), filename = Pattern.compile("filename=\"");
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                Matcher field = name.matcher(headers);
                if (field.find()) {
                    if (filename.matcher(headers).find()) {
                        form.files.put(field.group(1), content);
                    } else {
                        form.fields.put(field.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        Map<String, String> users = new LinkedHashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split(":", 2);
            users.put(pair[0], pair.length > 1 ? pair[1] : "");
        }
        SurveyService service = new SurveyService(Integer.parseInt(args[0]), users);
        System.out.println("survey service stand-in on " + service.url(""));
    }
}
