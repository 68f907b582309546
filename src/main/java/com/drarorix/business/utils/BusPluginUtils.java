/*
 * Tracks the version of a plugin loaded through the Zeus plugin framework. updateBytePluginVersion
 * reads the installed plugin's integer version, formats it as a dotted string, and saves it to
 * MMKV when it is non-empty and differs from the stored value. getBytePluginVersion returns that
 * stored string, or empty if none was saved. BYTE_SDK_VERSION is a fixed constant in the same
 * dotted form.
 */
package com.drarorix.business.utils;

import android.text.TextUtils;

import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.plugin.Plugin;
import com.drarorix.business.helper.BusMMKVHelper;

public class BusPluginUtils {

    public static final String BYTE_SDK_VERSION = "4.6.0.7";
    private static final String BYTE_PLUGIN_VERSION = "bus_byte_plugin_version";

    public static String getBytePluginVersion() {
        String bytePluginVersion = BusMMKVHelper.getDefaultMMKV().getString(BYTE_PLUGIN_VERSION, "");
        BusLogUtils.i("获取bytePluginVersion->" + bytePluginVersion);
        return bytePluginVersion;
    }

    public static void updateBytePluginVersion() {
        String bytePluginVersion = getBytePluginVersion("com.byted.pangle");
        // Skipping empty values keeps a previously saved version when the plugin is absent or
        // unreadable.
        if (!getBytePluginVersion().equals(bytePluginVersion) && !TextUtils.isEmpty(bytePluginVersion)) {
            BusLogUtils.i("更新bytePluginVersion->" + bytePluginVersion);
            BusMMKVHelper.getDefaultMMKV().putString(BYTE_PLUGIN_VERSION, bytePluginVersion);
        }
    }

    /**
     * Catches any Throwable, errors as well as exceptions. An uninstalled plugin, a null plugin
     * object and a thrown failure all give an empty string.
     */
    private static String getBytePluginVersion(String pluginPackage) {
        try {
            if (Zeus.isPluginInstalled(pluginPackage)) {
                Plugin plugin = Zeus.getPlugin(pluginPackage);
                if (plugin != null) {
                    int pluginVersion = plugin.getVersion();
                    return formatVersion(pluginVersion);
                }
            }
        } catch (Throwable t) {
        }
        return "";
    }

    // Inserts a dot between the digits of the version number, e.g. 4607 -> "4.6.0.7"
    private static String formatVersion(int version) {
        // Each decimal digit becomes its own part, so 41210 becomes "4.1.2.1.0", while a one-digit
        // version gets no dot.
        char[] versionCodes = String.valueOf(version).toCharArray();
        StringBuilder pluginVersion = new StringBuilder();
        for (int index = 0; index < versionCodes.length; index++) {
            pluginVersion.append(versionCodes[index]);
            if (index < versionCodes.length - 1)
                pluginVersion.append(".");
        }
        return pluginVersion.toString();
    }
}
