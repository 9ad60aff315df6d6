// Stand-in for the institute's web site (www.institute-site.example, institute-site.example and school.example),
// which can't be had here. It answers the app's URLs by path, from the files beside it: notes/ (the PDFs),
// gallery/ID-Title/ (each gallery's pictures, the first its cover) and results.tsv; registrations are kept while it runs.
// Run from the project's root: java stubs/site/InstituteSite.java PORT (the tests reach it as their HTTP proxy).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class InstituteSite {
    static final Path SITE = Path.of("stubs/site");
    static final Path NOTES = SITE.resolve("notes");
    static final Path GALLERY = SITE.resolve("gallery");
    static final Map<String, String> registered = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/notes.php", ex -> send(ex, "text/xml", notes()));
        server.createContext("/app_pdfs/", ex -> file(ex, NOTES, "/app_pdfs/"));
        server.createContext("/android-app-files/app_gallery.php", ex -> send(ex, "text/xml", galleries()));
        server.createContext("/android-app-files/gallery_list.php", ex -> send(ex, "text/xml", pictures(query(ex).get("gallery_id"))));
        server.createContext("/android-app-files/images/gallery/", ex -> file(ex, GALLERY, "/android-app-files/images/gallery/"));
        server.createContext("/app_registration.php", ex -> send(ex, "text/xml", register(query(ex))));
        server.createContext("/app_student_result.php", ex -> send(ex, "text/html", result(query(ex))));
        server.start();
    }

    static String notes() throws IOException {
        StringBuilder xml = new StringBuilder("<notes>");
        List<Path> pdfs = list(NOTES);
        for (int i = 0; i < pdfs.size(); i++) {
            String link = pdfs.get(i).getFileName().toString();
            xml.append(row("pdfs", "id", "" + (i + 1), "title", words(link.replaceFirst("\\.pdf$", "")), "link", link));
        }
        return xml.append("</notes>").toString();
    }

    static String galleries() throws IOException {
        StringBuilder xml = new StringBuilder("<galleries>");
        for (Path dir : list(GALLERY)) {
            String[] name = dir.getFileName().toString().split("-", 2);
            xml.append(row("app_gallery", "id", name[0], "title", words(name[1]), "image", image(list(dir).get(0))));
        }
        return xml.append("</galleries>").toString();
    }

    static String pictures(String galleryId) throws IOException {
        StringBuilder xml = new StringBuilder("<gallery>");
        Optional<Path> dir = list(GALLERY).stream().filter(d -> d.getFileName().toString().startsWith(galleryId + "-")).findFirst();
        List<Path> pictures = dir.isPresent() ? list(dir.get()) : List.of();
        for (int i = 0; i < pictures.size(); i++) {
            xml.append(row("app_gallery", "id", "" + (i + 1), "image", image(pictures.get(i))));
        }
        return xml.append("</gallery>").toString();
    }

    // status 1 and the stored name when every value is given and the mobile number is new, else status 0
    static String register(Map<String, String> q) {
        boolean full = Stream.of("stuName", "fatherName", "mobile", "email", "course", "timing")
                .allMatch(key -> !q.getOrDefault(key, "").isEmpty());
        String name = q.get("stuName");
        boolean stored = full && registered.putIfAbsent(q.get("mobile"), name) == null;
        return row("register", "status", stored ? "1" : "0", "student_name", stored ? name : "");
    }

    // results.tsv: a header (roll_no, student_name, father_name, then one column a subject) and a line a student
    static String result(Map<String, String> q) throws IOException {
        List<String[]> lines = Files.readAllLines(SITE.resolve("results.tsv")).stream().map(l -> l.split("\t")).collect(Collectors.toList());
        String[] subjects = lines.get(0);
        for (String[] student : lines.subList(1, lines.size())) {
            if (student[0].equals(q.get("roll_no")) && student[1].equalsIgnoreCase(q.get("student_name"))
                    && student[2].equalsIgnoreCase(q.get("father_name"))) {
                StringBuilder html = new StringBuilder("<html><body><h2>Result of " + esc(student[1]) + ", roll no. " + esc(student[0]) + "</h2><table>");
                for (int i = 3; i < subjects.length; i++) {
                    html.append("<tr><td>").append(esc(subjects[i])).append("</td><td>").append(esc(student[i])).append("</td></tr>");
                }
                return html.append("</table></body></html>").toString();
            }
        }
        return "<html><body><p>No result found for these details.</p></body></html>";
    }

    static String row(String item, String... namesAndValues) {
        StringBuilder xml = new StringBuilder("<" + item + ">");
        for (int i = 0; i < namesAndValues.length; i += 2) {
            xml.append("<").append(namesAndValues[i]).append(">").append(esc(namesAndValues[i + 1])).append("</").append(namesAndValues[i]).append(">");
        }
        return xml.append("</").append(item).append(">").toString();
    }

    static String image(Path picture) {
        return GALLERY.relativize(picture).toString().replace('\\', '/');
    }

    static String words(String fileName) {
        return fileName.replace('-', ' ');
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static List<Path> list(Path dir) throws IOException {
        try (Stream<Path> files = Files.list(dir)) {
            return files.sorted().collect(Collectors.toList());
        }
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    static void file(HttpExchange ex, Path dir, String prefix) throws IOException {
        Path f = dir.resolve(ex.getRequestURI().getPath().substring(prefix.length()));
        if (!Files.isRegularFile(f)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String type = Files.probeContentType(f);
        send(ex, type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
    }

    static void send(HttpExchange ex, String type, String body) throws IOException {
        send(ex, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    // Content-Length is the body's length
    static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
