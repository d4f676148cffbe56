// Stand-in for the vendor's voucher server (it can't be had here): the JDK's HTTP server on 127.0.0.1,
// with the endpoints that the app calls under /voucher/ and its users kept in memory. The app keeps its
// fixed address; the JVM setting http.proxyHost=127.0.0.1 / http.proxyPort=<port> sends it here. Mail
// it would send (activation link, login data) is printed instead.
// Alone: java stubs/server/voucherserver/VoucherServer.java [port]
package voucherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class VoucherServer {
    public static class User {
        public int id;
        public boolean activated, active = true;
        public String token = UUID.randomUUID().toString();
        public final Map<String, String> fields = new HashMap<>();
        /** device id -> whether it is an active device of this user */
        public final Map<String, Boolean> devices = new LinkedHashMap<>();
    }

    public final List<User> users = new ArrayList<>();
    public final List<String> mails = new ArrayList<>();
    private final HttpServer http;

    public VoucherServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/voucher/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        VoucherServer s = new VoucherServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Voucher server on 127.0.0.1:" + s.port() + " (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port() + ")");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String name = path.substring("/voucher/".length()).replace("/", "");
        String answer = name.equals("KorisnikRegistracija") ? register(q) : name.equals("Login") ? login(q)
                : name.equals("KorisnikResendPrijava") ? resend(q) : name.equals("Aktivacija") ? activate(q) : null;
        byte[] body = (answer == null ? "Not found" : answer).getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private User find(String field, String value) {
        for (User u : users)
            if (u.fields.get(field).equalsIgnoreCase(value))
                return u;
        return null;
    }

    private String register(Map<String, String> q) {
        for (String k : new String[] {"imei", "naz", "oib", "oso", "eml", "uname", "pwd", "lokacija"})
            if (q.getOrDefault(k, "").isEmpty())
                return error("Polje " + k + " je obavezno.");
        if (find("uname", q.get("uname")) != null)
            return error("Korisničko ime je zauzeto.");
        if (find("eml", q.get("eml")) != null)
            return error("eMail adresa je već registrirana.");
        User u = new User();
        u.id = users.size() + 1;
        u.fields.putAll(q);
        u.devices.put(q.get("imei"), true);
        users.add(u);
        mail(q.get("eml"), "aktivirajte registraciju na http://127.0.0.1:" + port() + "/voucher/Aktivacija?k=" + u.token);
        return "{\"response\":\"1\"}";
    }

    private static String error(String text) {
        return "{\"response\":\"0\",\"_error\":" + quote(text) + "}";
    }

    private String activate(Map<String, String> q) {
        for (User u : users)
            if (u.token.equals(q.get("k"))) {
                u.activated = true;
                return "Registracija je aktivirana.";
            }
        return "Nepoznata aktivacija.";
    }

    private String login(Map<String, String> q) {
        User u = find("uname", q.getOrDefault("u", ""));
        if (u == null || !u.fields.get("pwd").equals(q.get("p")))
            return "{\"ID\":-1}";
        String imei = q.getOrDefault("imei", "");
        u.devices.putIfAbsent(imei, false);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("ID", u.activated ? u.id : -2);
        r.put("Naziv", u.fields.get("naz"));
        r.put("Adresa", "");
        r.put("OIB", u.fields.get("oib"));
        r.put("KontaktOsoba", u.fields.get("oso"));
        r.put("eMail", u.fields.get("eml"));
        r.put("Telefon", "");
        r.put("PaketDo", 0);
        r.put("Valuta1", "");
        r.put("Valuta2", "");
        r.put("IsActive", u.active ? 1 : 0);
        r.put("IMEIisActive", u.devices.get(imei) ? 1 : 0);
        r.put("IsAdminIMEI", imei.equals(u.fields.get("imei")) ? 1 : 0);
        for (String k : new String[] {"IsCanScan", "IsCanCreate", "ScanAutomaticProceed", "MaxIMEI",
                "MaxProizvodaPoVaucheru", "VoucherDatumPolaskaInd", "VoucherMjestoPolaskaInd", "VoucherNacinKoristenja"})
            r.put(k, 0);
        for (String k : new String[] {"VoucherMsgText", "VoucherQRText", "VoucherDatumPolaskaText", "VoucherMjestoPolaskaText"})
            r.put(k, "");
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> e : r.entrySet())
            sb.append(sb.length() > 1 ? "," : "").append(quote(e.getKey())).append(':')
                    .append(e.getValue() instanceof String ? quote((String) e.getValue()) : e.getValue());
        return sb.append('}').toString();
    }

    private String resend(Map<String, String> q) {
        User u = find("eml", q.getOrDefault("eml", ""));
        if (u == null)
            return "{\"response\":\"0\"}";
        mail(u.fields.get("eml"), "korisničko ime " + u.fields.get("uname") + ", lozinka " + u.fields.get("pwd"));
        return "{\"response\":\"1\"}";
    }

    private void mail(String to, String text) {
        mails.add("Mail to " + to + ": " + text);
        System.out.println(mails.get(mails.size() - 1));
    }

    private static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
