// Stand-in for Fabric Loader's FabricLoader: the config folder is config/ under the folder the game
// runs in, the working directory, as with the real launcher.
package net.fabricmc.loader.api;

import java.nio.file.Path;

@FunctionalInterface
public interface FabricLoader {
    static FabricLoader getInstance() {
        return () -> Path.of("config").toAbsolutePath();
    }

    Path getConfigDir();
}
