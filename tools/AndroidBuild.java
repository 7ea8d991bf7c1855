// The project's own build step, run by Maven at generate-sources with `java tools/AndroidBuild.java
// <basedir> <framework-res.apk> <excluded globs>`. It mirrors the sources that are in the build into
// target/src, unpacks the AARs' classes, links the app's and the AARs' resources with Debian's aapt,
// writes the R classes, the merged manifest and Robolectric's test_config.properties.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Prepares an Android app for a plain JVM build and Robolectric tests in one fixed sequence, each
 * step reading what an earlier one wrote under target. Sources are linked into target/src, then
 * the AAR lists are fingerprinted so classes and resources are only re-extracted when the lists
 * change, while each Aar still reads its manifest, package and R.txt on every run. The staged app
 * resources, the merged manifest and the AARs' res directories go to a single aapt run. Its R.txt
 * drives the per-library R classes, and the properties file points Robolectric at the manifest and
 * resource archive.
 */
public class AndroidBuild {
    /**
     * Replaces ${applicationId} in library manifests, becomes the test config's custom package,
     * and marks the one package whose R class is left to aapt.
     */
    static final String APP_PACKAGE = "com.obtetro.tvquranapp";
    /**
     * Set at the start of main; every other method resolves its paths against them, so they must
     * not be called before main sets them.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // Made absolute so the symlinks and the paths written into test_config.properties do not
        // depend on the working directory.
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        String framework = args[1];
        List<PathMatcher> excluded = new ArrayList<>();
        for (String glob : (args.length > 2 ? args[2] : "").trim().split("\\s+"))
            if (!glob.isEmpty()) excluded.add(FileSystems.getDefault().getPathMatcher("glob:" + glob));

        mirrorSources(excluded);

        List<Path> runtime = readList(target.resolve("aars-runtime.txt"));
        List<Path> test = readList(target.resolve("aars-test.txt"));
        // An AAR on both lists counts as runtime only, so its classes land in target/classes once
        // and its manifest is merged.
        test.removeAll(runtime);
        String fingerprint = runtime + "\n" + test;
        Path fp = target.resolve("aars/fingerprint");
        boolean fresh = Files.exists(fp) && Files.readString(fp).equals(fingerprint);
        // A changed list wipes the extracted outputs, so classes from an AAR that was dropped
        // cannot linger in classes or test-classes.
        if (!fresh) {
            delete(target.resolve("classes"));
            delete(target.resolve("test-classes"));
            delete(target.resolve("aars"));
        }
        List<Aar> aars = new ArrayList<>();
        int n = 0;
        // The numbering runs on across both loops, so each AAR gets its own aars/<n>. Because the
        // numbers follow list order, the fingerprint compares the lists in order.
        for (Path p : runtime) aars.add(new Aar(p, target.resolve("aars/" + n++), target.resolve("classes"), fresh));
        for (Path p : test) aars.add(new Aar(p, target.resolve("aars/" + n++), target.resolve("test-classes"), fresh));
        Files.createDirectories(fp.getParent());
        // Written only after every Aar succeeded; if extraction throws, the old fingerprint is
        // already gone with target/aars, so the next run extracts again.
        Files.writeString(fp, fingerprint);

        Path appRes = stageAppResources();
        Path manifest = mergeManifest(aars);
        Path rDir = target.resolve("generated-sources/r");
        // Cleared on every run so R classes for libraries that are no longer present do not
        // survive.
        delete(rDir);
        Files.createDirectories(rDir);
        Path symbols = target.resolve("r-symbols");
        Files.createDirectories(symbols);
        // The app's res is passed before the AARs' res directories. --output-text-symbols makes
        // aapt write R.txt into r-symbols, which writeLibraryRClasses reads.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework, "-J", rDir.toString(),
                "-F", target.resolve("resources.ap_").toString(), "--output-text-symbols", symbols.toString(),
                "-S", appRes.toString()));
        for (Aar a : aars) if (a.res != null) { cmd.add("-S"); cmd.add(a.res.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Process proc = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit stops the build before any library R class or test config is written;
        // inheritIO puts aapt's errors in the build log.
        if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed");

        writeLibraryRClasses(aars, symbols.resolve("R.txt"), rDir);

        // Written into test-classes under com/android/tools, where Robolectric looks for it on the
        // classpath.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\nandroid_resource_apk="
                + target.resolve("resources.ap_") + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
    }

    /** target/src: links to every source in the build, from src/main/java and the stand-ins in stubs/ (not stubs/server). */
    static void mirrorSources(List<PathMatcher> excluded) throws IOException {
        Path mirror = target.resolve("src");
        // Files.walk does not follow links, so delete removes only the old links and not the real
        // sources.
        delete(mirror);
        for (Path root : List.of(base.resolve("src/main/java"), base.resolve("stubs"))) {
            if (!Files.isDirectory(root)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(root)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
            for (Path f : files) {
                String name = f.getFileName().toString();
                if (!name.endsWith(".java") && !name.endsWith(".kt")) continue;
                Path rel = root.relativize(f);
                // Skips anything under a top-level server directory of either root.
                if (rel.startsWith("server")) continue;
                // For src/main/java, globs see the path inside the app package, so
                // com/obtetro/tvquranapp/ui/Main.java is matched as ui/Main.java; files in stubs
                // are matched by their path under stubs.
                Path inPackage = root.getFileName().toString().equals("stubs") ? rel
                        : Paths.get("com/obtetro/tvquranapp").relativize(rel);
                if (excluded.stream().anyMatch(m -> m.matches(inPackage))) continue;
                // Both roots feed the same tree by relative path, so two files with the same
                // relative path make createSymbolicLink throw FileAlreadyExistsException.
                Path link = mirror.resolve(rel);
                Files.createDirectories(link.getParent());
                Files.createSymbolicLink(link, f);
            }
        }
    }

    /** The app's res, with res/navigation staged as xml resources that R.navigation points to (aapt 1 has no navigation type). */
    static Path stageAppResources() throws IOException {
        // Works on a copy, so the moves below never touch src/main/res.
        Path src = base.resolve("src/main/res"), out = target.resolve("app-res");
        delete(out);
        copyTree(src, out);
        Path nav = out.resolve("navigation");
        if (Files.isDirectory(nav)) {
            StringBuilder items = new StringBuilder("<resources>\n");
            Files.createDirectories(out.resolve("xml"));
            try (Stream<Path> s = Files.list(nav)) {
                for (Path f : s.collect(Collectors.toList())) {
                    String name = f.getFileName().toString().replace(".xml", "");
                    Files.move(f, out.resolve("xml/" + f.getFileName()));
                    // For example, main_graph.xml becomes <item type="navigation"
                    // name="main_graph">@xml/main_graph</item>, so R.navigation.main_graph exists
                    // and points to the moved file.
                    items.append("  <item type=\"navigation\" name=\"").append(name).append("\">@xml/").append(name).append("</item>\n");
                }
            }
            Files.delete(nav);
            Files.createDirectories(out.resolve("values"));
            Files.writeString(out.resolve("values/navigation_graphs.xml"), items + "</resources>\n");
        }
        return out;
    }

    /** The app's manifest with the libraries' permissions and application children added. */
    static Path mergeManifest(List<Aar> aars) throws IOException {
        String app = Files.readString(base.resolve("src/main/AndroidManifest.xml"));
        StringBuilder perms = new StringBuilder(), children = new StringBuilder();
        Set<String> seen = new HashSet<>();
        // The app's own permissions are recorded first, so libraries cannot add them a second
        // time.
        Matcher own = Pattern.compile("<uses-permission[^>]*?android:name=\"([^\"]+)\"").matcher(app);
        while (own.find()) seen.add(own.group(1));
        for (Aar a : aars) {
            if (a.manifest == null || a.testOnly) continue;
            // Drops tools: attributes and turns relative class names into full ones, for example
            // android:name=".Foo" in package com.lib becomes com.lib.Foo.
            String m = a.manifest.replace("${applicationId}", APP_PACKAGE)
                    .replaceAll("\\s+tools:[a-zA-Z]+=\"[^\"]*\"", "")
                    .replaceAll("android:name=\"\\.", "android:name=\"" + a.pkg + ".");
            Matcher p = Pattern.compile("<uses-permission[^>]*?android:name=\"([^\"]+)\"[^>]*/>").matcher(m);
            while (p.find()) if (seen.add(p.group(1))) perms.append("    ").append(p.group()).append('\n');
            // The greedy DOTALL group spans from the first non-self-closing <application ...> to
            // the last </application>. A self-closing <application/> fails the lookbehind and adds
            // nothing.
            Matcher body = Pattern.compile("<application[^>]*?(?<!/)>(.*)</application>", Pattern.DOTALL).matcher(m);
            if (body.find()) children.append(body.group(1).replaceAll("<!--.*?-->", "")).append('\n');
        }
        // The permissions go before the app's first <application, and $1 keeps its original
        // leading whitespace. quoteReplacement stops $ or \ in library text from being read as
        // group references.
        app = app.replaceFirst("(?s)(\\s*<application)", "\n" + Matcher.quoteReplacement(perms.toString()) + "$1");
        app = app.replaceFirst("</application>", Matcher.quoteReplacement(children.toString()) + "</application>");
        Path out = target.resolve("AndroidManifest.xml");
        Files.writeString(out, app);
        return out;
    }

    /** Each library's R class: the names of its own R.txt, with the final ids aapt gave the app. */
    static void writeLibraryRClasses(List<Aar> aars, Path appSymbols, Path rDir) throws IOException {
        Map<String, String> lines = new HashMap<>();
        // Each line has the form "<java type> <type> <name> <value>". For example, "int string
        // app_name 0x7f0b0001" maps "string app_name" to "int 0x7f0b0001". The limit of 4 keeps a
        // styleable's "{ ... }" array whole as the value.
        for (String l : Files.readAllLines(appSymbols)) {
            String[] t = l.split(" ", 4);
            if (t.length == 4) lines.put(t[1] + " " + t[2], t[0] + " " + t[3]);
        }
        // Sorted maps and sets give stable, deduplicated output, and AARs that share a package
        // share one R class.
        Map<String, TreeMap<String, TreeSet<String>>> byPackage = new TreeMap<>();
        for (Aar a : aars) {
            // The app's own R was already generated by aapt through -J.
            if (a.rTxt == null || a.pkg == null || a.pkg.equals(APP_PACKAGE)) continue;
            TreeMap<String, TreeSet<String>> types = byPackage.computeIfAbsent(a.pkg, k -> new TreeMap<>());
            for (String l : a.rTxt.split("\n")) {
                String[] t = l.trim().split(" ", 4);
                // Only names present in the app's final symbols are emitted, each with the final
                // id aapt assigned and not the library's own value.
                if (t.length == 4 && lines.containsKey(t[1] + " " + t[2]))
                    types.computeIfAbsent(t[1], k -> new TreeSet<>()).add(t[2]);
            }
        }
        for (Map.Entry<String, TreeMap<String, TreeSet<String>>> e : byPackage.entrySet()) {
            StringBuilder java = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeSet<String>> type : e.getValue().entrySet()) {
                java.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (String name : type.getValue()) {
                    String[] v = lines.get(type.getKey() + " " + name).split(" ", 2);
                    // Styleable arrays become non-final int[] fields whose "{ ... }" value is a
                    // valid Java array initializer.
                    boolean array = v[0].equals("int[]");
                    java.append("    public static ").append(array ? "int[] " : "final int ").append(name).append(" = ")
                            .append(v[1]).append(";\n");
                }
                java.append("  }\n");
            }
            Path out = rDir.resolve(e.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, java.append("}\n"));
        }
    }

    /**
     * Reads one AAR; a field stays null when the archive lacks the matching entry.
     */
    static class Aar {
        Path res;
        String manifest, pkg, rTxt;
        boolean testOnly;

        Aar(Path aar, Path dir, Path classes, boolean fresh) throws IOException {
            testOnly = classes.endsWith("test-classes");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String name = e.getName();
                    if (e.isDirectory()) continue;
                    if (name.equals("AndroidManifest.xml")) manifest = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    else if (name.equals("R.txt")) rTxt = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    else if (!fresh && (name.equals("classes.jar") || name.matches("libs/[^/]+\\.jar"))) unzipJar(zip.getInputStream(e), classes);
                    else if (!fresh && name.startsWith("res/")) {
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // XML resources pass through fixForAapt1, and other resource files are
                        // copied byte for byte.
                        if (name.endsWith(".xml")) data = fixForAapt1(name, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                        Path out = dir.resolve(name);
                        Files.createDirectories(out.getParent());
                        Files.write(out, data);
                    }
                }
            }
            if (manifest != null) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                if (m.find()) pkg = m.group(1);
            }
            // On a fresh run this relies on the res directory left by an earlier extraction.
            if (Files.isDirectory(dir.resolve("res"))) res = dir.resolve("res");
        }

        /** Rewrites the AAPT2-only forms that aapt 1 rejects. */
        static String fixForAapt1(String name, String xml) {
            if (name.startsWith("res/values")) {
                // In values files, <id name="x"/> becomes <item type="id" name="x"/>.
                xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                Matcher m = Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>").matcher(xml);
                StringBuilder sb = new StringBuilder();
                while (m.find())
                    m.appendReplacement(sb, Matcher.quoteReplacement(
                            m.group().replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                                    .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")));
                m.appendTail(sb);
                return sb.toString();
            }
            // In other XML, every "@id/x reference becomes "@+id/x, so an id may be referenced
            // before the element that declares it.
            return xml.replace("\"@id/", "\"@+id/");
        }

        static void unzipJar(InputStream in, Path classes) throws IOException {
            ZipInputStream jar = new ZipInputStream(in);
            for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                // META-INF is dropped except the Kotlin module files, which list a library's
                // top-level functions (extension functions such as Koin's androidContext).
                if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module")) continue;
                // Files.write truncates, so a class present in two jars keeps the copy extracted
                // last.
                Path out = classes.resolve(e.getName());
                Files.createDirectories(out.getParent());
                byte[] bytes = jar.readAllBytes();
                // A Java 7 class (major 51) built without stack map frames (com.scalified:fab) fails
                // the JVM's verifier; marked as Java 6 (major 50), it is verified the older way.
                if (e.getName().endsWith(".class") && bytes.length > 8 && bytes[7] == 51
                        && !new String(bytes, StandardCharsets.ISO_8859_1).contains("StackMapTable")) bytes[7] = 50;
                Files.write(out, bytes);
            }
        }
    }

    static List<Path> readList(Path file) throws IOException {
        List<Path> list = new ArrayList<>();
        if (Files.exists(file))
            for (String s : Files.readString(file).trim().split(File.pathSeparator)) if (!s.isEmpty()) list.add(Paths.get(s));
        return list;
    }

    static void copyTree(Path from, Path to) throws IOException {
        // A missing source directory still yields an empty one, so the -S path given to aapt
        // exists.
        if (!Files.isDirectory(from)) { Files.createDirectories(to); return; }
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                // The walk's first entry is from itself, whose empty relative path resolves to to.
                Path out = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(out);
                else Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void delete(Path p) throws IOException {
        // NOFOLLOW_LINKS lets a dangling symlink still be found and deleted.
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parents, so every directory is already
            // empty when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
