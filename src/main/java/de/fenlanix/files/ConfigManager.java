/*
 * Binds one YAML file, given as a directory and file name, to a map of defaults. Construction
 * merges the defaults into the file and writes it back. Every getter parses the file from disk
 * again, so outside edits show up on the next read.
 */
package de.fenlanix.files;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager
{
    String fileName, path;

    Map<String, Object> defaults;

    public ConfigManager(final String path, final String fileName,
        final Map<String, Object> defaults)
    {
        this.path = path;
        this.fileName = fileName;
        this.defaults = defaults;

        // copyDefaults must be on before saving, so that only absent keys receive their default
        // values and existing ones are kept.
        final FileConfiguration cfg = getFileConfiguration();
        cfg.options().copyDefaults(true);

        cfg.addDefaults(defaults);

        try
        {
            cfg.save(getFile());
        }
        catch ( final IOException e )
        {
            e.printStackTrace();
        }

    }

    private FileConfiguration getFileConfiguration()
    {
        return YamlConfiguration.loadConfiguration(getFile());
    }

    private File getFile()
    {
        return new File(path, fileName);
    }

    /**
     * Returns the raw stored value, whatever its type, or null when the key is absent.
     */
    public Object getString(final String path)
    {
        final FileConfiguration cfg = getFileConfiguration();
        return cfg.get(path);
    }

    public Object getInt(final String path)
    {
        final FileConfiguration cfg = getFileConfiguration();
        return cfg.getInt(path);
    }

    public boolean getBoolean(final String path)
    {
        final FileConfiguration cfg = getFileConfiguration();
        return cfg.getBoolean(path);
    }

}
