import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/** Unpacks the AARs listed in target/aar-*.txt and runs aapt. Usage: java AarSetup.java basedir target */
public class AarSetup {
    /**
     * Takes the whitespace-free token ending in ".aar" at the end of the line, which must be an
     * absolute path; lines without one are skipped.
     */
    static final Pattern PATH = Pattern.compile("(/\\S+\\.aar)\\s*$");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        Files.createDirectories(target.resolve("tmp"));
        List<String> res = new ArrayList<>(), packages = new ArrayList<>();
        unpack(target.resolve("aar-main.txt"), target.resolve("classes"), target, res, packages);
        unpack(target.resolve("aar-test.txt"), target.resolve("test-classes"), target, null, null);

        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", gen.toString(), "-F", target.resolve("laligaspain-resources.apk").toString()));
        // aapt lets the first -S directory win a clash, so the app's own res goes before the
        // library directories appended below.
        if (Files.isDirectory(base.resolve("src/main/res"))) add(cmd, "-S", base.resolve("src/main/res").toString());
        if (Files.isDirectory(base.resolve("src/main/assets"))) add(cmd, "-A", base.resolve("src/main/assets").toString());
        for (String r : res) add(cmd, "-S", r);
        // aapt also generates an R class for each package named here, e.g. two libraries give
        // "com.a.lib:com.b.ui".
        if (!packages.isEmpty()) add(cmd, "--extra-packages", String.join(":", packages));
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc);
    }

    static void add(List<String> cmd, String... items) {
        cmd.addAll(Arrays.asList(items));
    }

    /** Reads a dependency:list output file; classes go to classesDir, the rest to target/aar/group.artifact. */
    static void unpack(Path list, Path classesDir, Path target, List<String> res, List<String> packages) throws IOException {
        if (!Files.exists(list)) return;
        for (String line : Files.readAllLines(list)) {
            Matcher m = PATH.matcher(line);
            if (!m.find()) continue;
            // The first two colon-separated fields, group and artifact, name the output folder:
            // "com.example:lib:aar:1.0:compile:/repo/lib-1.0.aar" unpacks to
            // target/aar/com.example.lib.
            String[] gav = line.trim().split(":");
            Path out = target.resolve("aar/" + gav[0] + "." + gav[1]);
            boolean hasRes = false, hasR = false;
            try (ZipFile aar = new ZipFile(m.group(1))) {
                for (ZipEntry e : Collections.list(aar.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        copyJar(aar.getInputStream(e), classesDir);
                    } else if (!e.isDirectory() && (n.startsWith("res/") || n.startsWith("assets/")
                            || n.equals("AndroidManifest.xml") || n.equals("R.txt"))) {
                        write(aar.getInputStream(e), out.resolve(n), e.getTime());
                        hasRes |= n.startsWith("res/");
                        // An empty R.txt means the library defines no resources, so no R class is
                        // requested for it.
                        hasR |= n.equals("R.txt") && e.getSize() != 0;
                    }
                }
            }
            // Test AARs only contribute classes and files; they never reach the aapt command.
            if (res == null) continue;
            if (hasRes) res.add(out.resolve("res").toString());
            if (hasR) {
                // Reads the manifest written by the loop above; an AAR with a non-empty R.txt but
                // no AndroidManifest.xml makes readString throw.
                Matcher p = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(out.resolve("AndroidManifest.xml")));
                if (p.find()) packages.add(p.group(1));
            }
        }
    }

    static void copyJar(InputStream in, Path dir) throws IOException {
        ZipInputStream zip = new ZipInputStream(in);
        for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
            // Skipped so that one jar's manifest isn't copied over another's; any other clashing
            // entries are replaced by whichever jar is read last.
            if (!e.isDirectory() && !e.getName().startsWith("META-INF/MANIFEST.MF")) {
                write(zip, dir.resolve(e.getName()), e.getTime());
            }
        }
    }

    static void write(InputStream in, Path file, long time) throws IOException {
        Files.createDirectories(file.getParent());
        Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
        // Keeps the archive entry's own timestamp; -1 means the archive recorded none, so the copy
        // keeps its creation time.
        if (time != -1) Files.setLastModifiedTime(file, java.nio.file.attribute.FileTime.fromMillis(time));
    }
}
