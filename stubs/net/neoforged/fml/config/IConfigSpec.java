// Stand-in for the loader's IConfigSpec (host class, not served): a spec the loader fills from a file.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec {
    /** Brings the file's values in line with the spec; answers how many entries it changed. */
    int correct(CommentedConfig config);

    void acceptConfig(ILoadedConfig config);

    interface ILoadedConfig {
        CommentedConfig config();

        void save();
    }
}
