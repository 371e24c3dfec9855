// Stand-in for Minecraft 1.12.2's net.minecraft.util.text.TextComponentTranslation (not the real class): translated through assets/<domain>/lang/en_us.lang on the classpath.
package net.minecraft.util.text;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

import net.minecraftforge.fml.common.Loader;

public class TextComponentTranslation implements ITextComponent {

    private static final Map<String, Map<String, String>> LANG = new HashMap<String, Map<String, String>>();

    private final String key;
    private final Object[] args;

    public TextComponentTranslation(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    /** The translated text ("minecraft" and every loaded mod's en_us.lang), or the key when none has it. */
    @Override
    public String func_150260_c() {
        // Only en_us.lang is read here, whatever language the game client has selected.
        String value = lookup("minecraft", key);
        for (String modId : Loader.getModIds()) {
            String v = lookup(modId, key);
            if (v != null) {
                value = v;
            }
        }
        if (value == null) {
            return key;
        }
        if (args.length == 0) {
            return value;
        }
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof ITextComponent ? ((ITextComponent) args[i]).func_150260_c() : args[i];
        }
        try {
            // String.format accepts any Java conversion here, while Minecraft's translation parses
            // only %s and %n$s.
            return String.format(value, shown);
        } catch (IllegalFormatException e) {
            return value;
        }
    }

    private static synchronized String lookup(String domain, String key) {
        Map<String, String> lang = LANG.get(domain);
        if (lang == null) {
            lang = load(domain);
            LANG.put(domain, lang);
        }
        return lang.get(key);
    }

    private static Map<String, String> load(String domain) {
        Map<String, String> lang = new HashMap<String, String>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = TextComponentTranslation.class.getClassLoader();
        }
        InputStream in = loader.getResourceAsStream("assets/" + domain + "/lang/en_us.lang");
        if (in == null) {
            return lang;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int eq = line.indexOf('=');
                if (!line.isEmpty() && line.charAt(0) != '#' && eq > 0) {
                    lang.put(line.substring(0, eq), line.substring(eq + 1));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return lang;
    }

    @Override
    public String toString() {
        return "TranslatableComponent{key='" + key + "', args=" + Arrays.toString(args) + "}";
    }
}
