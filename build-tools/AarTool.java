// Build helper run by exec-maven-plugin (single-file Java launch).
// "aapt AAR_DIR CLASSES_DIR -- aapt args...": expands each AAR copied by maven-dependency-plugin,
// extracts its classes into CLASSES_DIR (never overwriting), then runs aapt with one -S per AAR that
// has resources and --extra-packages for every AAR whose classes read their own R.
// "unpack AAR_DIR CLASSES_DIR": only the expansion and extraction (test AARs).
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

public class AarTool {
    public static void main(String[] args) throws Exception {
        // args[0] picks the mode, args[1] is the directory holding the copied AARs and args[2] is
        // the class output directory.
        Path aarDir = Paths.get(args[1]), classes = Paths.get(args[2]);
        Files.createDirectories(classes);
        List<Path> libs = new ArrayList<>();
        // A missing AAR directory leaves libs empty, so unpack mode only creates the class
        // directory and aapt mode runs with no extra -S or packages.
        if (Files.isDirectory(aarDir)) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarDir, "*.aar")) {
                // Expansion runs in both modes, before the mode check; each returned path is the
                // AAR's expanded directory.
                for (Path aar : ds) libs.add(expand(aar, classes));
            }
        }
        if (!args[0].equals("aapt")) return;
        // subList(4) drops the mode, both directories and the separator at index 3, so the rest is
        // the aapt command line, beginning with the executable that ProcessBuilder starts.
        List<String> cmd = new ArrayList<>(Arrays.asList(args).subList(4, args.length));
        if (!Files.exists(Paths.get("/usr/bin/aapt")) || !Files.exists(Paths.get("/usr/share/android-framework-res/framework-res.apk")))
            throw new IllegalStateException("aapt missing: apt-get install -y aapt android-framework-res");
        List<Path> withRes = new ArrayList<>();
        StringBuilder extra = new StringBuilder();
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            // A res directory counts only if some regular file exists somewhere beneath it, so an
            // empty tree gets no -S.
            if (Files.isDirectory(res) && Files.walk(res).anyMatch(Files::isRegularFile)) withRes.add(lib);
            String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
            // The package becomes a class-path prefix, e.g. com.example.lib gives
            // com/example/lib/R$, which matches nested classes such as R$string; the package is
            // added only when another class of the library contains that prefix.
            if (pkg != null && readsOwnR(lib.resolve("classes.jar"), pkg.replace('.', '/') + "/R$")) extra.append(':').append(pkg);
        }
        // Libraries with larger R.txt files come first among the -S directories; a missing R.txt
        // counts as size 0 and sorts last.
        withRes.sort(Comparator.comparingLong((Path p) -> size(p.resolve("R.txt"))).reversed());
        for (Path lib : withRes) { cmd.add("-S"); cmd.add(lib.resolve("res").toString()); }
        int ep = cmd.indexOf("--extra-packages");
        // Each package carries a leading colon, so a value "app" becomes "app:com.a:com.b";
        // without --extra-packages in the arguments the collected names are not used.
        if (ep >= 0) cmd.set(ep + 1, cmd.get(ep + 1) + extra);
        int jp = cmd.indexOf("-J");
        // aapt writes into a sibling scratch directory (gen becomes gen-scratch) instead of the -J
        // directory, which is then updated file by file.
        Path out = Paths.get(cmd.get(jp + 1)), scratch = out.resolveSibling(out.getFileName() + "-scratch");
        cmd.set(jp + 1, scratch.toString());
        Files.createDirectories(scratch);
        // The parent directory of the -F output must exist before aapt runs.
        Files.createDirectories(Paths.get(cmd.get(cmd.indexOf("-F") + 1)).getParent());
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // stderr is merged into stdout, and all output is read before waitFor, so the child never
        // waits on a full pipe.
        String log = new String(p.getInputStream().readAllBytes());
        // On failure the whole command and aapt's output are printed, and the step exits with
        // status 1.
        if (p.waitFor() != 0) { System.err.println(String.join(" ", cmd) + "\n" + log); System.exit(1); }
        try (java.util.stream.Stream<Path> s = Files.walk(scratch)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path t = out.resolve(scratch.relativize(f).toString());
                // Byte-identical files are skipped, so unchanged outputs keep their modification
                // time.
                if (Files.exists(t) && Arrays.equals(Files.readAllBytes(t), Files.readAllBytes(f))) continue;
                Files.createDirectories(t.getParent());
                Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Any I/O error, including a missing file, counts as size 0.
     */
    static long size(Path p) { try { return Files.size(p); } catch (IOException e) { return 0; } }

    static Path expand(Path aar, Path classes) throws IOException {
        String name = aar.getFileName().toString();
        // The AAR name minus its last four characters names the directory, e.g. lib-1.0.aar
        // expands into lib-1.0 beside it.
        Path dir = aar.resolveSibling(name.substring(0, name.length() - 4));
        Path stamp = dir.resolve(".unpacked");
        // Expands again when the stamp is missing or older than the AAR; the stamp is written only
        // after unzip succeeds, so an interrupted expansion repeats next run.
        if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
            unzip(aar, dir, null);
            Files.write(stamp, new byte[0]);
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) { for (Path j : ds) jars.add(j); }
        }
        // Class jars skip META-INF and never overwrite, so the first jar that provides a class
        // keeps it; the order follows the directory listing.
        for (Path j : jars) unzip(j, classes, "META-INF/");
        return dir;
    }

    static void unzip(Path zip, Path to, String skipPrefix) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || (skipPrefix != null && e.getName().startsWith(skipPrefix))) continue;
                Path t = to.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves the target, such as ../x, are skipped.
                if (!t.startsWith(to)) continue;
                // With a skip prefix (class extraction) existing files are kept; without one (AAR
                // expansion) they are replaced.
                if (skipPrefix != null && Files.exists(t)) continue;
                Files.createDirectories(t.getParent());
                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." attribute in the raw manifest text, decoded with the
        // platform charset; a null result skips the R check.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest)));
        return m.find() ? m.group(1) : null;
    }

    static boolean readsOwnR(Path jar, String rPrefix) throws IOException {
        if (!Files.exists(jar)) return false;
        byte[] needle = rPrefix.getBytes();
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // The library's own R classes are excluded, so only other code counts; each class
                // file is searched as raw bytes for the prefix.
                if (!e.getName().endsWith(".class") || e.getName().startsWith(rPrefix)) continue;
                byte[] b = in.readAllBytes();
                outer:
                for (int i = 0; i + needle.length <= b.length; i++) {
                    // A byte mismatch moves the scan to the next start offset; a full match
                    // returns true at once.
                    for (int k = 0; k < needle.length; k++) if (b[i + k] != needle[k]) continue outer;
                    return true;
                }
            }
        }
        return false;
    }
}
