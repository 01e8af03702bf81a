// Stand-in for Minecraft 1.19.2: runs the data providers into an output folder.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataGenerator {
    private final Path outputFolder;
    private final List<DataProvider> providersToRun = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.outputFolder = outputFolder;
    }

    public Path m_123916_() {
        return outputFolder;
    }

    /** Adds the provider; it is run only when {@code run} is true. */
    public void m_236039_(boolean run, DataProvider provider) {
        if (run) providersToRun.add(provider);
    }

    public void run() throws IOException {
        CachedOutput cache = (path, data) -> {
            if (Files.isRegularFile(path) && Arrays.equals(Files.readAllBytes(path), data)) return;
            Path parent = path.getParent();
            if (parent != null) Files.createDirectories(parent);
            Files.write(path, data);
        };
        for (DataProvider provider : providersToRun) {
            provider.m_213708_(cache);
        }
    }
}
