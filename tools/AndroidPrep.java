// Build step run by Maven (exec plugin, generate-sources); JDK only, no dependencies.
// Unpacks the AAR libraries into the class output dirs, rewrites their resources into a form that
// Debian's aapt (v1) links, and runs aapt to make R.java and the resource apk Robolectric reads.
// Arguments are key=value: aars, testAars (class path files of AAR paths), work, classes,
// testClasses, manifest, res, assets, framework, gen, apk.

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * main first empties the work and both class dirs, then unpacks the main AARs into classes,
 * gathering their res dirs and the package names that need an R class. It then does the same for
 * test-only AARs into testClasses, but their resources and packages are dropped. Service files
 * collected by unjar accumulate in the shared services map; writeServices flushes it into each
 * class dir and it is cleared in between, so the order of these calls matters. rewrite then edits
 * the gathered XML in place, tallying each rule in counts. Finally aapt is run with every res dir
 * and the extra packages.
 */
public class AndroidPrep {
    /**
     * Filled from argv by main; every key the header lists must be present, or Path.of receives
     * null.
     */
    static final Map<String, String> args = new HashMap<>();
    /**
     * Keyed by entry path such as META-INF/services/X, holding the concatenated provider lines of
     * all jars; TreeMap keeps the write order stable.
     */
    static final Map<String, StringBuilder> services = new TreeMap<>();
    /**
     * Number of files or dirs each rewrite rule changed, printed after rewrite.
     */
    static final Map<String, Integer> counts = new TreeMap<>();

    public static void main(String[] argv) throws Exception {
        for (String a : argv) {
            // Splits at the first '='; an argument without one makes indexOf return -1 and
            // substring throw.
            int i = a.indexOf('=');
            args.put(a.substring(0, i), a.substring(i + 1));
        }
        Path work = Path.of(args.get("work"));
        Path classes = Path.of(args.get("classes"));
        Path testClasses = Path.of(args.get("testClasses"));
        deleteTree(work);
        deleteTree(classes);
        deleteTree(testClasses);
        Files.createDirectories(work);
        List<Path> mainAars = readList(args.get("aars"));
        List<Path> testOnly = new ArrayList<>(readList(args.get("testAars")));
        // AARs on both lists are unpacked only once, into classes, and so are visible to tests as
        // well.
        testOnly.removeAll(mainAars);

        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        for (Path aar : mainAars) unpack(aar, work, classes, resDirs, packages);
        writeServices(classes);
        // Without this, the main AARs' service files would be written again into testClasses.
        services.clear();
        // Test-only AARs get throwaway lists, so their resources never reach aapt.
        for (Path aar : testOnly) unpack(aar, work, testClasses, new ArrayList<>(), new TreeSet<>());
        writeServices(testClasses);

        rewrite(resDirs);
        counts.forEach((k, v) -> System.out.println("AndroidPrep: " + k + " " + v));

        Path gen = Path.of(args.get("gen"));
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", args.get("manifest"), "-I", args.get("framework"), "-J", gen.toString(),
                "-F", args.get("apk")));
        Path appRes = Path.of(args.get("res"));
        // aapt gives the first -S directory priority, so the app's own resources, added first, win
        // over library ones.
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        // Sorting by path makes the library order, and so which duplicate wins, the same on every
        // run.
        resDirs.sort(Comparator.comparing(Path::toString));
        for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
        Path assets = Path.of(args.get("assets"));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        // Asks aapt for an R class in each library package found by unpack, besides the manifest's
        // own.
        cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        // The exact command is kept in the work dir for rerunning by hand.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        // A failed aapt fails the build step instead of leaving stale R.java behind.
        if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc);
    }

    static List<Path> readList(String file) throws IOException {
        // A blank file gives an empty list; otherwise entries are split on the platform path
        // separator, ':' on Unix.
        String s = Files.readString(Path.of(file)).trim();
        if (s.isEmpty()) return List.of();
        return Arrays.stream(s.split(File.pathSeparator)).map(Path::of).collect(Collectors.toList());
    }

    static void unpack(Path aar, Path work, Path classes, List<Path> resDirs, Set<String> packages)
            throws IOException {
        // Each AAR gets a work subdir named after its file, e.g. "appcompat-1.6.1.aar" gives
        // "appcompat-1.6.1"; two AARs with the same file name would share one.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = work.resolve(name);
        Files.createDirectories(dir);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // Only classes.jar, jars under libs/, R.txt, the manifest and res/ are extracted;
                // assets and everything else are skipped.
                boolean keep = n.equals("classes.jar") || n.equals("R.txt") || n.equals("AndroidManifest.xml")
                        || (n.startsWith("libs/") && n.endsWith(".jar")) || n.startsWith("res/");
                if (!keep) continue;
                Path out = dir.resolve(n);
                Files.createDirectories(out.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
                // Every kept jar is expanded straight into the class output dir right after
                // extraction.
                if (n.endsWith(".jar")) unjar(out, classes);
            }
        }
        Path res = dir.resolve("res");
        if (Files.isDirectory(res)) resDirs.add(res);
        Path rtxt = dir.resolve("R.txt");
        Path manifest = dir.resolve("AndroidManifest.xml");
        // A package is added only when the AAR has a non-empty R.txt, so libraries with no
        // resource symbols get no R class.
        if (Files.exists(rtxt) && Files.size(rtxt) > 0 && Files.exists(manifest)) {
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (m.find()) packages.add(m.group(1));
        }
    }

    static void unjar(Path jar, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // module-info classes are skipped wherever they sit, so merged jars do not leave
                // one module descriptor over the whole dir.
                if (e.isDirectory() || n.equals("module-info.class") || n.endsWith("/module-info.class")) continue;
                if (n.startsWith("META-INF/services/")) {
                    // Appended rather than copied, so a service file present in several jars keeps
                    // the providers of all of them.
                    services.computeIfAbsent(n, k -> new StringBuilder())
                            .append(new String(in.readAllBytes(), StandardCharsets.UTF_8)).append('\n');
                    continue;
                }
                // Other META-INF files, such as manifests and signatures, are dropped; Kotlin
                // .kotlin_module files are kept.
                if (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) continue;
                Path out = classes.resolve(n);
                Files.createDirectories(out.getParent());
                // Copies only the current entry's bytes; a class in several jars ends up as the
                // last one extracted.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void writeServices(Path classes) throws IOException {
        for (Map.Entry<String, StringBuilder> e : services.entrySet()) {
            Path out = classes.resolve(e.getKey());
            Files.createDirectories(out.getParent());
            // Overwrites any copy of the same file, so the merged list is the only one left.
            Files.writeString(out, e.getValue());
        }
    }

    // The rewrites aapt v1 needs; each counts the files (or dirs) it changed.
    static void rewrite(List<Path> resDirs) throws IOException {
        // Matches any name ending in -vN or with -vN before another qualifier, e.g.
        // "values-night-v31" gives 31 and is deleted, while "values-v21" is kept. Only direct
        // children of each res dir are checked.
        Pattern highApi = Pattern.compile(".*-v(\\d+)(-.*)?");
        // One map for all libraries: a macro name defined twice keeps the definition read last.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        List<Path> xmls = new ArrayList<>();
        for (Path res : resDirs) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) {
                for (Path d : ds) {
                    Matcher m = highApi.matcher(d.getFileName().toString());
                    if (m.matches() && Integer.parseInt(m.group(1)) >= 30) {
                        deleteTree(d);
                        count("R1 drop -v30+ dirs");
                    }
                }
            }
            try (Stream<Path> s = Files.walk(res)) {
                s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add);
            }
        }
        for (Path x : xmls) {
            // Collects every macro definition first, so a reference can use a macro from any file.
            Matcher m = macro.matcher(Files.readString(x));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (Path x : xmls) {
            String s = Files.readString(x), o = s;
            boolean layout = x.getParent().getFileName().toString().startsWith("layout");
            String t = macro.matcher(s).replaceAll("");
            // Up to five passes let macros that refer to other macros resolve.
            for (int i = 0; i < 5 && macroRef.matcher(t).find(); i++) {
                t = macroRef.matcher(t).replaceAll(r -> Matcher.quoteReplacement(macros.get(r.group(1))));
            }
            if (!t.equals(s)) count("R2 macros");
            s = t;
            // An id tag becomes the generic item form with type id.
            t = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            if (!t.equals(s)) count("R3 id tags");
            s = t;
            // The format is stripped from android: attributes in either attribute order, so the
            // attribute is only referenced, not redeclared with a format.
            t = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                    .replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
            if (!t.equals(s)) count("R4 android attr formats");
            s = t;
            // A dimen whose value ends in '%' becomes a typed item holding the fraction.
            t = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
            if (!t.equals(s)) count("R5 fraction dimens");
            s = t;
            // The android:lStar reference is replaced by a local float attribute named
            // android_lStar.
            t = s.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
            if (!t.equals(s)) count("R6 lStar");
            s = t;
            // Only in layout dirs, @id references become @+id, so an id first named in a layout is
            // created rather than having to exist already.
            if (layout) {
                t = s.replace("\"@id/", "\"@+id/");
                if (!t.equals(s)) count("R7 layout forward ids");
                s = t;
            }
            // A file is written back only when some rule changed it.
            if (!s.equals(o)) Files.writeString(x, s);
        }
    }

    /**
     * One increment per call, so every file or dir a rule changes adds one.
     */
    static void count(String rule) {
        counts.merge(rule, 1, Integer::sum);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order lists children before their parents, so each directory is empty
            // when deleted; a missing path is simply skipped.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
