// Stand-in for the league's backend server, used for running the app and its tests on this machine.
// It answers the app's actions (GET /<action>?arg=value) from the data file stubs/backend/league.json
// (read relative to the working directory, the repo root) and serves stubs/backend/logo.png as the
// club images. Run: java -cp <android-all jar> stubs/backend/LeagueBackend.java [port]
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeagueBackend {
    /** device -> {status, clubIds}, as sent by the last notificationStatus call of that device. */
    public static final Map<String, String[]> choices = new ConcurrentHashMap<>();
    static final Path DIR = Paths.get("stubs", "backend");

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
        System.out.println("LeagueBackend listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        try {
            Data data = new Data(new JSONObject(Files.readString(DIR.resolve("league.json"), StandardCharsets.UTF_8)),
                    Files.readAllBytes(DIR.resolve("logo.png")),
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/images/");
            server.createContext("/", data::handle);
        } catch (JSONException e) {
            throw new IOException("bad league.json: " + e.getMessage(), e);
        }
        server.start();
        return server;
    }

    /** The league data of one server, and the answers computed from it. */
    static class Data {
        final Map<String, JSONObject> clubs = new LinkedHashMap<>();
        final List<JSONObject> matches = new ArrayList<>(), events = new ArrayList<>();
        final JSONArray rounds;
        final byte[] logo;
        final String imageBase;

        Data(JSONObject json, byte[] logo, String imageBase) throws JSONException {
            for (JSONObject c : list(json.getJSONArray("clubs"))) clubs.put(c.getString("id"), c);
            matches.addAll(list(json.getJSONArray("matches")));
            events.addAll(list(json.getJSONArray("events")));
            rounds = json.getJSONArray("rounds");
            this.logo = logo;
            this.imageBase = imageBase;
        }

        void handle(HttpExchange ex) throws IOException {
            try {
                String path = ex.getRequestURI().getPath();
                if (path.startsWith("/images/")) {
                    String file = path.substring(8);
                    boolean known = clubs.values().stream().anyMatch(c -> c.optString("image").equals(file));
                    send(ex, known ? 200 : 404, "image/png", known ? logo : new byte[0]);
                    return;
                }
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                JSONArray data;
                try {
                    data = answer(path.substring(1), q);
                } catch (IllegalArgumentException e) {
                    data = null;
                }
                JSONObject out = new JSONObject().put("status", data == null ? "ERROR" : "SUCCESS")
                        .put("data", data == null ? new JSONArray() : data);
                send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "application/json; charset=utf-8",
                        "{\"status\":\"ERROR\",\"data\":[]}".getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        }

        /** The data array for an action, or null for an ERROR answer. */
        JSONArray answer(String action, Map<String, String> q) throws JSONException {
            JSONArray out = new JSONArray();
            switch (action) {
                case "showRounds":
                    for (int i = 0; i < rounds.length(); i++) out.put(new JSONObject().put("id", rounds.getString(i)));
                    TreeSet<Integer> cup = new TreeSet<>();
                    for (JSONObject m : matches)
                        if (knockout(m) && m.getInt("round") >= 38) cup.add(m.getInt("round"));
                    for (int r : cup) out.put(new JSONObject().put("id", String.valueOf(r)));
                    return out;
                case "showMatchListByRound":
                case "showKnockoutRound":
                    String round = arg(q, "round");
                    for (JSONObject m : matches)
                        if (knockout(m) == action.equals("showKnockoutRound") && m.getString("round").equals(round))
                            out.put(match(m));
                    return out;
                case "showMatchDetail":
                    JSONObject m = find(arg(q, "id"));
                    return m == null ? null : out.put(match(m));
                case "showEvents":
                    return events(arg(q, "matchId"));
                case "showStandings":
                    return standings();
                case "showTopScores":
                    return topScores();
                case "showClubList":
                    for (JSONObject c : clubs.values())
                        out.put(new JSONObject().put("id", c.getString("id")).put("name", c.getString("name"))
                                .put("image", imageBase + c.getString("image")));
                    return out;
                case "notificationStatus":
                    String device = arg(q, "device"), status = arg(q, "status"), clubIds = q.get("clubIds");
                    if (clubIds == null) return null;
                    choices.put(device, new String[] {status, clubIds});
                    System.out.println("notificationStatus: device=" + device + " status=" + status + " clubIds=" + clubIds);
                    return out;
                default:
                    return null;
            }
        }

        JSONObject match(JSONObject m) throws JSONException {
            JSONObject home = clubs.get(m.getString("home")), away = clubs.get(m.getString("away"));
            boolean ko = knockout(m);
            JSONArray first = ko ? m.getJSONArray("first") : m.getJSONArray("score");
            JSONArray second = ko ? m.getJSONArray("second") : new JSONArray().put("0").put("0");
            boolean played = isNum(first.getString(0)) && isNum(first.getString(1))
                    && isNum(second.getString(0)) && isNum(second.getString(1));
            JSONObject o = new JSONObject().put("id", m.getString("id")).put("status", played ? "1" : "0")
                    .put("time", m.getString("time")).put("groupId", ko ? "0" : "1").put("round", m.getString("round"))
                    .put("home", home.getString("id")).put("away", away.getString("id"))
                    .put("homeName", home.getString("name")).put("awayName", away.getString("name"))
                    .put("homeImage", imageBase + home.getString("image")).put("awayImage", imageBase + away.getString("image"))
                    .put("homeScore", played ? String.valueOf(first.getInt(0) + second.getInt(0)) : "?")
                    .put("awayScore", played ? String.valueOf(first.getInt(1) + second.getInt(1)) : "?")
                    .put("stadium", m.optString("stadium", home.getString("stadium")));
            if (ko)
                o.put("team_1_image", imageBase + home.getString("image")).put("team_2_image", imageBase + away.getString("image"))
                        .put("team_1_score_first", first.getString(0)).put("team_1_score_second", second.getString(0))
                        .put("team_2_score_first", first.getString(1)).put("team_2_score_second", second.getString(1));
            return o;
        }

        /** The match's events in minute order, each with the score after it (home first). */
        JSONArray events(String matchId) throws JSONException {
            JSONObject m = find(matchId);
            if (m == null) return null;
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject e : events) if (e.getString("matchId").equals(matchId)) list.add(e);
            list.sort(Comparator.comparingInt(e -> e.optInt("minute")));
            JSONArray out = new JSONArray();
            int home = 0, away = 0;
            for (JSONObject e : list) {
                if (e.getString("type").equals("goal")) {
                    if (e.getString("clubId").equals(m.getString("home"))) home++; else away++;
                }
                out.put(new JSONObject().put("id", e.getString("id")).put("matchId", matchId)
                        .put("clubId", e.getString("clubId")).put("minute", e.getString("minute"))
                        .put("player", e.getString("player")).put("type", e.getString("type"))
                        .put("currentScore", home + "-" + away));
            }
            return out;
        }

        /** One group with all clubs, from the finished league matches: {played, win, draw, lose, for, against, point}. */
        JSONArray standings() throws JSONException {
            Map<String, int[]> t = new HashMap<>();
            for (String id : clubs.keySet()) t.put(id, new int[7]);
            for (JSONObject m : matches) {
                JSONArray s = knockout(m) ? null : m.getJSONArray("score");
                if (s == null || !isNum(s.getString(0)) || !isNum(s.getString(1))) continue;
                record(t.get(m.getString("home")), s.getInt(0), s.getInt(1));
                record(t.get(m.getString("away")), s.getInt(1), s.getInt(0));
            }
            List<String> ids = new ArrayList<>(clubs.keySet());
            ids.sort(Comparator.<String>comparingInt(id -> -t.get(id)[6])
                    .thenComparingInt(id -> -(t.get(id)[4] - t.get(id)[5]))
                    .thenComparingInt(id -> -t.get(id)[4])
                    .thenComparing(id -> clubs.get(id).optString("name")));
            JSONArray teams = new JSONArray();
            for (String id : ids) {
                int[] r = t.get(id);
                teams.put(new JSONObject().put("id", id).put("groupId", "1").put("name", clubs.get(id).getString("name"))
                        .put("image", imageBase + clubs.get(id).getString("image")).put("played", "" + r[0])
                        .put("win", "" + r[1]).put("draw", "" + r[2]).put("lose", "" + r[3])
                        .put("gDiff", "" + (r[4] - r[5])).put("point", "" + r[6]));
            }
            return new JSONArray().put(new JSONObject().put("id", "1").put("groupId", "1").put("groupLetter", "A").put("teams", teams));
        }

        static void record(int[] r, int scored, int conceded) {
            r[0]++;
            r[scored > conceded ? 1 : scored == conceded ? 2 : 3]++;
            r[4] += scored;
            r[5] += conceded;
            r[6] += scored > conceded ? 3 : scored == conceded ? 1 : 0;
        }

        /** Goal counts per (player, club) over the events of all matches, most first, ties by player name. */
        JSONArray topScores() throws JSONException {
            Map<List<String>, Integer> goals = new HashMap<>();
            for (JSONObject e : events)
                if (e.getString("type").equals("goal")) goals.merge(List.of(e.getString("player"), e.getString("clubId")), 1, Integer::sum);
            List<List<String>> keys = new ArrayList<>(goals.keySet());
            keys.sort(Comparator.<List<String>>comparingInt(k -> -goals.get(k)).thenComparing(k -> k.get(0))
                    .thenComparing(k -> clubs.get(k.get(1)).optString("name")));
            JSONArray out = new JSONArray();
            for (int i = 0; i < keys.size(); i++)
                out.put(new JSONObject().put("id", "" + (i + 1)).put("player", keys.get(i).get(0))
                        .put("club", clubs.get(keys.get(i).get(1)).getString("name")).put("goal", "" + goals.get(keys.get(i))));
            return out;
        }

        JSONObject find(String id) {
            for (JSONObject m : matches) if (m.optString("id").equals(id)) return m;
            return null;
        }
    }

    static boolean knockout(JSONObject m) {
        return m.optString("kind").equals("knockout");
    }

    static boolean isNum(String s) {
        return s.matches("\\d+");
    }

    /** A required, non-empty argument; else IllegalArgumentException, answered as ERROR. */
    static String arg(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing " + name);
        return v;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null)
            for (String p : raw.split("&")) {
                if (p.isEmpty()) continue;
                int i = p.indexOf('=');
                q.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
            }
        return q;
    }

    static List<JSONObject> list(JSONArray a) throws JSONException {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
}
