/*
 * Runs aapt on the manifest and resources into a temporary directory, then checks that the
 * resource id lines of the committed R.java match the ones aapt generated.
 */
package com.lorvovio.tattoocameradesign;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;

public class ResourcesTest {
    private static final String R_JAVA_PATH = "com/lorvovio/tattoocameradesign/R.java";

    /**
     * Lines are trimmed first so that indented fields of nested classes match the prefix. Only
     * these id declarations are compared, so comments and class headers may differ.
     */
    private static List<String> idLines(Path file) throws Exception {
        return Files.readAllLines(file).stream().map(String::trim)
                .filter(line -> line.startsWith("public static final int ")).collect(Collectors.toList());
    }

    @Test
    public void aaptMakesTheIdsOfR() throws Exception {
        Path out = Files.createTempDirectory("aapt");
        Process aapt = new ProcessBuilder("aapt", "package", "-m", "-J", out.toString(),
                "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res").inheritIO().start();
        // A nonzero exit fails here, before the generated file is read.
        assertEquals(0, aapt.waitFor());
        // The lists are compared in order, so reordered ids also fail.
        assertEquals(idLines(Path.of("src/main/java", R_JAVA_PATH)), idLines(out.resolve(R_JAVA_PATH)));
    }
}
